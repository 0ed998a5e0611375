package com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.entity;

/**
 * What a student shows to the group: English name and picture (the "extra" of a grouping request).
 */
public class SubGroupPostExtra {
    private String englishName;
    private String iconUrl;

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
