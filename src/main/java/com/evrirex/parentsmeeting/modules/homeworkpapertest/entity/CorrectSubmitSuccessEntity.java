package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.io.Serializable;

/**
 * 订正提交成功的返回（JSON 字段名即成员名）
 */
public class CorrectSubmitSuccessEntity implements Serializable {
    public String commit_id;
    public int status;
    public int objective_status;
    public int multidimensional;
    public int gold_num;
}
