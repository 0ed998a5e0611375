package com.evrirex.parentsmeeting.modules.contentcenter.subject.model;

/**
 * What the audio player shares, read by Gson from the share-info response: title, description,
 * cover and link of the audio, and the name and avatar of the sharing user.
 */
public class ShareInfoEntity {
    private String title;
    private String desc;
    private String cover;
    private String url;
    private String userName;
    private String avatarPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
