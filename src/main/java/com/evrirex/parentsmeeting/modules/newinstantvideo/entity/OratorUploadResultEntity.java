package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;

/**
 * 场景视频地址提交的返回：提交后跳转的目标地址
 */
public class OratorUploadResultEntity implements Serializable {
    private String target;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
