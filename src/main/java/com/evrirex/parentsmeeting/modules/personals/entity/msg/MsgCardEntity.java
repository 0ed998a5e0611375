package com.evrirex.parentsmeeting.modules.personals.entity.msg;

/**
 * 卡片消息：标题、内容、封面与跳转地址。
 */
public class MsgCardEntity {
    private String title;
    private String content;
    private String cover;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
