package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 条目跳转信息
 */
public class CtJumpMessage implements Serializable {
    private int jumpType;
    private String jumpUrl;
    private String jumpUrlName;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpUrlName() {
        return jumpUrlName;
    }
}
