package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.io.Serializable;

/**
 * 作业提交成功的返回（JSON 字段名即成员名）
 */
public class SubmitSuccessEntity implements Serializable {
    public String commit_id;
    public int status;
    public int objective_status;
    public int multidimensional;
    public String msg;
    public Gold gold;

    /**
     * 提交所得金币：按时提交、累计提交次数与总数
     */
    public static class Gold implements Serializable {
        public int ontime_gold;
        public int total_times;
        public int total_gold;
    }
}
