/*
 * Describes a content card: a title, body text, and a picture address with its description. It may
 * also hold a button, whose BtnInfo keeps its label and three target strings: a schema, an
 * app-store entry and an official web address. Both classes are plain holders filled through
 * constructors or setters, and each has a toString that prints every field.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

public class HotspotJumpCardEntity {

    private String title;
    private String content;
    private String pictureUrl;
    private String pictureDesc;
    private BtnInfo btnInfo;

    public HotspotJumpCardEntity() {
    }

    /**
     * Leaves btnInfo null; a card that needs a button uses the five-argument form or setBtnInfo.
     */
    public HotspotJumpCardEntity(String title, String content, String pictureUrl, String pictureDesc) {
        this.title = title;
        this.content = content;
        this.pictureUrl = pictureUrl;
        this.pictureDesc = pictureDesc;
    }

    public HotspotJumpCardEntity(String title, String content, String pictureUrl, String pictureDesc, BtnInfo btnInfo) {
        this.title = title;
        this.content = content;
        this.pictureUrl = pictureUrl;
        this.pictureDesc = pictureDesc;
        this.btnInfo = btnInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureDesc() {
        return pictureDesc;
    }

    public void setPictureDesc(String pictureDesc) {
        this.pictureDesc = pictureDesc;
    }

    public BtnInfo getBtnInfo() {
        return btnInfo;
    }

    public void setBtnInfo(BtnInfo btnInfo) {
        this.btnInfo = btnInfo;
    }

    @Override
    public String toString() {
        // The btnInfo check prints null for a card without a button instead of calling toString on
        // a null reference; otherwise the nested BtnInfo text is embedded.
        return "HotspotJumpCardEntity{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", pictureDesc='" + pictureDesc + '\'' +
                ", btnInfo=" + (btnInfo == null ? "null" : btnInfo.toString()) +
                '}';
    }

    /**
     * Button data for the card. Nothing here chooses between schema, appStore and officialWeb; all
     * four values are only stored and returned.
     */
    public static class BtnInfo {

        private String btnText;
        private String schema;
        private String appStore;
        private String officialWeb;

        public BtnInfo() {
        }

        public BtnInfo(String btnText, String schema, String appStore, String officialWeb) {
            this.btnText = btnText;
            this.schema = schema;
            this.appStore = appStore;
            this.officialWeb = officialWeb;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getSchema() {
            return schema;
        }

        public void setSchema(String schema) {
            this.schema = schema;
        }

        public String getAppStore() {
            return appStore;
        }

        public void setAppStore(String appStore) {
            this.appStore = appStore;
        }

        public String getOfficialWeb() {
            return officialWeb;
        }

        public void setOfficialWeb(String officialWeb) {
            this.officialWeb = officialWeb;
        }

        @Override
        public String toString() {
            // Each string is wrapped in single quotes, so an unset field prints as 'null'.
            return "BtnInfo{" +
                    "btnText='" + btnText + '\'' +
                    ", schema='" + schema + '\'' +
                    ", appStore='" + appStore + '\'' +
                    ", officialWeb='" + officialWeb + '\'' +
                    '}';
        }
    }
}
