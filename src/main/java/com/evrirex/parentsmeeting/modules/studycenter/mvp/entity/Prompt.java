package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * The prompt of a plan: its type, the tip and toast texts and the scheme it opens.
 */
public class Prompt {
    private String type;
    private String tip;
    private String toast;
    private String scheme;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

}
