/*
 * Profile block of the work response, filled by Gson from the keys tilte, head_img_url,
 * redirect_url and is_show. The empty constructor serves deserialization, and the four-argument
 * one builds an instance directly in code.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity;

import com.google.gson.annotations.SerializedName;

public class MyWorkInfo {
    /**
     * The key is spelled "tilte". JSON using "title" leaves name null.
     */
    @SerializedName("tilte")
    private String name;
    @SerializedName("head_img_url")
    private String iconImg;
    @SerializedName("redirect_url")
    private String jumpUrl;
    /**
     * isShow stays false when the key is absent.
     */
    @SerializedName("is_show")
    private boolean isShow;

    public MyWorkInfo(String name, String iconImg, String jumpUrl,boolean isShow) {
        this.name = name;
        this.iconImg = iconImg;
        this.jumpUrl = jumpUrl;
        this.isShow = isShow;
    }

    public MyWorkInfo() {
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns iconImg. The accessor name differs from the field name, and the value comes from
     * head_img_url.
     */
    public String getImgUrl() {
        return iconImg;
    }

    public void setImgUrl(String iconImg) {
        this.iconImg = iconImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
