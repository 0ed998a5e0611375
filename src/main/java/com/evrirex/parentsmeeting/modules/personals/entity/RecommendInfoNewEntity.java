/*
 * A recommendation model that keeps its nested ActivityInfo hidden; callers read the image and
 * click URLs through getters that check it for null.
 */
package com.evrirex.parentsmeeting.modules.personals.entity;

public class RecommendInfoNewEntity {
    private ActivityInfo activityInfo;
    private int isShow;

    /**
     * Only a stored value of exactly 1 counts as shown.
     */
    public boolean isShow() {
        return isShow == 1;
    }

    /**
     * A null activityInfo yields an empty string, but a present one can still return a null URL.
     */
    public String getImageUrl() {
        return activityInfo != null ? activityInfo.getImgUrl() : "";
    }

    public String getClickUrl() {
        return activityInfo != null ? activityInfo.getClickUrl() : "";
    }

    public static class ActivityInfo {
        private String name;
        private String clickUrl;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
