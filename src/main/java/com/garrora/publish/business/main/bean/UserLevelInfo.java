/*
 * Holds the level badge shown for a user: icon, label, animation icon, display value, show status
 * and jump URL, read and written through getters and setters.
 */
package com.garrora.publish.business.main.bean;

import com.google.gson.annotations.SerializedName;

public class UserLevelInfo {
    /**
     * label : 第1-11册用户
     */


    String icon;
    String label;
    @SerializedName("icon_lottie")
    String iconLottie;
    /**
     * Like icon and label, this field has no SerializedName, so its JSON key is the field name
     * itself.
     */
    String show_value;
    @SerializedName("show_status")
    String showStatus;

    @SerializedName("jump_url")
    String jumpUrl;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public String getIconLottie() {
        return iconLottie;
    }

    public void setIconLottie(String iconLottie) {
        this.iconLottie = iconLottie;
    }

    public String getShow_value() {
        return show_value;
    }

    public void setShow_value(String show_value) {
        this.show_value = show_value;
    }

    /**
     * Shows the level only when show_status is the string "1". Null or any other value hides it.
     */
    public boolean isShowLevel() {
        return "1".equals(showStatus);
    }
}
