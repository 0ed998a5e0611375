package com.evrirex.parentsmeeting.modules.xesmall.entity.list;

import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

/**
 * A course list page with its grading link, share texts, discount texts and the cart button of
 * the additional-course list.
 */
public class CourseListEntity extends BaseCourseListEntity {

    private GradingEntity grading;
    private String shareTitle;
    private String shareUrl;
    private String discountPrice;
    private String discountContent;
    private String headerTips;
    private int showCartButton;
    private String cartButtonText;
    private String cartButtonPromotionText;

    public GradingEntity getGrading() {
        return grading;
    }

    public void setGrading(GradingEntity grading) {
        this.grading = grading;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscountContent() {
        return discountContent;
    }

    public void setDiscountContent(String discountContent) {
        this.discountContent = discountContent;
    }

    public String getHeaderTips() {
        return headerTips;
    }

    public int getShowCartButton() {
        return showCartButton;
    }

    public String getCartButtonText() {
        return cartButtonText;
    }

    public String getCartButtonPromotionText() {
        return cartButtonPromotionText;
    }

    /** The exam tip shown as the first row of a course list (style type "11"). */
    public static class TopExamTipsEntity extends CourseListItemEntity {
        private String title;
        private String subTitle;
        private String buttonText;
        private String clickId;
        private String showId;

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

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }
    }

    /** The exam dialog offered once over a course list. */
    public static class ExamDialogEntity {
        private String title;
        private String subTitle;
        private String url;
        private String buttonText;
        private String clickId;
        private String showId;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }
    }
}
