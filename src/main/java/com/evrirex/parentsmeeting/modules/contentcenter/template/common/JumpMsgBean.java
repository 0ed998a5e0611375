package com.evrirex.parentsmeeting.modules.contentcenter.template.common;

import java.io.Serializable;

/**
 * Jump target of a template section or item; TemplateUtil.jumpScheme opens jumpUrl.
 */
public class JumpMsgBean implements Serializable {
    private String jumpUrl;
    private String jumpType;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }
}
