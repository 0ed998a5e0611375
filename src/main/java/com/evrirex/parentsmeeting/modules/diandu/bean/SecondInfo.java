package com.evrirex.parentsmeeting.modules.diandu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The second award (free course) popup: its pictures, where each one jumps, and the ids used to
 * report showing and clicking it. The first content is the background picture; the others are
 * the clickable items.
 */
public class SecondInfo {
    private List<Content> contents;
    @SerializedName("log_msg")
    private LogMsg logMsg;

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public LogMsg getLogMsg() {
        return logMsg;
    }

    public void setLogMsg(LogMsg logMsg) {
        this.logMsg = logMsg;
    }

    public static class Content {
        @SerializedName("img_url")
        private String imgUrl;
        /** 为空时点击即关闭 */
        private String scheme;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }

    public static class LogMsg {
        private String clickId;
        private BusinessInfo clickBusinessInfo;
        private String showId;
        private BusinessInfo showBusinessInfo;

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public BusinessInfo getClickBusinessInfo() {
            return clickBusinessInfo;
        }

        public void setClickBusinessInfo(BusinessInfo clickBusinessInfo) {
            this.clickBusinessInfo = clickBusinessInfo;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public BusinessInfo getShowBusinessInfo() {
            return showBusinessInfo;
        }

        public void setShowBusinessInfo(BusinessInfo showBusinessInfo) {
            this.showBusinessInfo = showBusinessInfo;
        }
    }

    /**
     * What the report carries; action_type is 1 for closing and 2 for jumping.
     */
    public static class BusinessInfo {
        @SerializedName("action_type")
        private int actionType;

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }
    }
}
