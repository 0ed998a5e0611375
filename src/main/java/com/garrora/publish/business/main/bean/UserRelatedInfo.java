/*
 * Wraps the level_icon object of user data. getLevel returns it, and it stays null when the key is
 * absent.
 */
package com.garrora.publish.business.main.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRelatedInfo implements Serializable {
    @SerializedName("level_icon")
    UserLevelInfo levelIcon;

    public UserLevelInfo getLevel() {
        return levelIcon;
    }

    public void setLevel(UserLevelInfo levelIcon) {
        this.levelIcon = levelIcon;
    }

}
