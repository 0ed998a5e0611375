package com.evrirex.parentsmeeting.modules.personals.entity;

/**
 * "关于"页的一行：标题、副标题、内容、类型（1 时显示右侧箭头）与跳转地址。
 */
public class AboutIllegalEntity {
    private String title;
    private String subTitle;
    private String content;
    private int type;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
