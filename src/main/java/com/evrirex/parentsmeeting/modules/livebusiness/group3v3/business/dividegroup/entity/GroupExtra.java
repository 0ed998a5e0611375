package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 分组里一个学生的展示信息：头像、英文名、中文名（json 键 IconURL/EnName/CnName）。
 */
public class GroupExtra {
    @SerializedName("IconURL")
    private String iconUrl;
    @SerializedName("EnName")
    private String englishName;
    @SerializedName("CnName")
    private String chineseName;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
}
