package com.evrirex.parentsmeeting.modules.creative.common.entity;

/**
 * Where a tap on a creative item leads: the jump kind, the address and the address's page name,
 * as CtSchemeUtils takes them.
 */
public class CtJumpMessage {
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

    public void setJumpUrlName(String jumpUrlName) {
        this.jumpUrlName = jumpUrlName;
    }
}
