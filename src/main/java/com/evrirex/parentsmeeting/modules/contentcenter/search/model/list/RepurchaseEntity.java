package com.evrirex.parentsmeeting.modules.contentcenter.search.model.list;

/**
 * The repurchase offer of a course card: the promotion (rule, type, id, time), its discount,
 * the texts shown, whether it is checked and the reason dialog.
 */
public class RepurchaseEntity implements java.io.Serializable {

    private String description;
    private int discountPrice;
    private String endTime;
    private String extra;
    private int isCheck;
    private int promotionId;
    private ReasonEntity reason;
    private int ruleId;
    private String separation;
    private String startTime;
    private int subType;
    private String title;
    private String titleIcon;

    public String getDescription() {
        return description;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public ReasonEntity getReason() {
        return reason;
    }

    public String getSeparation() {
        return separation;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setReason(ReasonEntity reason) {
        this.reason = reason;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setSeparation(String separation) {
        this.separation = separation;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    /** Why the repurchase offer applies: type, title, content, description and link. */
    public static class ReasonEntity implements java.io.Serializable {

        private String content;
        private String description;
        private String title;
        private int type;
        private String url;

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
