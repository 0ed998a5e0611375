package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 站内推送 (in-app push) answer of /ads/app/home/innerPush: the advert to show and the delay in
 * seconds before the next request (recall).
 */
public class InnerPushEntity implements Serializable {
    private AdvertDTO advert;
    private int recall;

    public AdvertDTO getAdvert() {
        return advert;
    }

    public void setAdvert(AdvertDTO advert) {
        this.advert = advert;
    }

    public int getRecall() {
        return recall;
    }

    public void setRecall(int recall) {
        this.recall = recall;
    }

    public static class AdvertDTO implements Serializable {
        private int style;
        private String title;
        private String subTitle;
        private String titleImg;
        private String icon;
        private String imgUrl;
        private String bgImg;
        private String buttonText;
        private String buttonImg;
        private String scheme;
        private int countdown;
        private LogMsgDTO logMsg;

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBgImg() {
            return bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getButtonImg() {
            return buttonImg;
        }

        public void setButtonImg(String buttonImg) {
            this.buttonImg = buttonImg;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public LogMsgDTO getLogMsg() {
            return logMsg;
        }

        public void setLogMsg(LogMsgDTO logMsg) {
            this.logMsg = logMsg;
        }

        public static class LogMsgDTO implements Serializable {
            private String showId;
            private String clickId;
            private Map<String, Object> showBusinessInfo;
            private Map<String, Object> clickBusinessInfo;
            private Map<String, Object> closeExtraInfo;

            public String getShowId() {
                return showId;
            }

            public void setShowId(String showId) {
                this.showId = showId;
            }

            public String getClickId() {
                return clickId;
            }

            public void setClickId(String clickId) {
                this.clickId = clickId;
            }

            public Map<String, Object> getShowBusinessInfo() {
                return showBusinessInfo;
            }

            public void setShowBusinessInfo(Map<String, Object> showBusinessInfo) {
                this.showBusinessInfo = showBusinessInfo;
            }

            public Map<String, Object> getClickBusinessInfo() {
                return clickBusinessInfo;
            }

            public void setClickBusinessInfo(Map<String, Object> clickBusinessInfo) {
                this.clickBusinessInfo = clickBusinessInfo;
            }

            public Map<String, Object> getCloseExtraInfo() {
                return closeExtraInfo;
            }

            public void setCloseExtraInfo(Map<String, Object> closeExtraInfo) {
                this.closeExtraInfo = closeExtraInfo;
            }
        }
    }
}
