package com.evrirex.parentsmeeting.modules.personals.entity.msg;

/**
 * 链接消息：地址、解析出的标题、内容与网站图标，以及解析状态。
 */
public class MsgLinkEntity {
    private String url;
    private String title;
    private String content;
    private String favicon;
    private int status;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** 正在解析链接（只在本地用，不来自服务器） */
    public transient boolean isParsing;

}
