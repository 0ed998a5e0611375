package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity;

/**
 * Extra of the team pk report: the student's English name and head image.
 */
public class Extra {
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
