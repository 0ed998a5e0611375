package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.List;

/**
 * Gson model of the renewal centre response: the in-sale, full-gift, pre-sale and recommended
 * course lists, the remark texts shown above them and the server times of the pre-hot countdown
 * (seconds). Rows built by the screens themselves use sale types 10 (no-more footer), 11 (header
 * remark), 12 (more-recommend row) and 13 (section tip); course rows carry the server's sale type.
 */
public class RenewEntity {

    private String url;
    private String topRem;
    private String commonRem;
    private String fullGiftRem;
    private String fullReduRem;
    private String remender;
    private long currentTime;
    private long recentSaleTime;
    private boolean enableAddCart;
    private List<RenewalItemEntity> inSaleRenewItemEntities;
    private List<RenewalItemEntity> fullGiftRenewItemEntities;
    private List<RenewalItemEntity> preSaleRenewItemEntities;
    private List<RenewalItemEntity> recommmendRenewItemEntities;
    private MoreRecommendEntity moreRecommendEntity;

    public String getUrl() {
        return url;
    }

    public String getTopRem() {
        return topRem;
    }

    public String getCommonRem() {
        return commonRem;
    }

    public String getFullGiftRem() {
        return fullGiftRem;
    }

    public String getFullReduRem() {
        return fullReduRem;
    }

    public String getRemender() {
        return remender;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getRecentSaleTime() {
        return recentSaleTime;
    }

    public boolean isEnableAddCart() {
        return enableAddCart;
    }

    public List<RenewalItemEntity> getInSaleRenewItemEntities() {
        return inSaleRenewItemEntities;
    }

    public List<RenewalItemEntity> getFullGiftRenewItemEntities() {
        return fullGiftRenewItemEntities;
    }

    public List<RenewalItemEntity> getPreSaleRenewItemEntities() {
        return preSaleRenewItemEntities;
    }

    public List<RenewalItemEntity> getRecommmendRenewItemEntities() {
        return recommmendRenewItemEntities;
    }

    public MoreRecommendEntity getMoreRecommendEntity() {
        return moreRecommendEntity;
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public boolean hasInSaleCourse() {
        return !isEmpty(inSaleRenewItemEntities);
    }

    public boolean isInSaleListEmpty() {
        return isEmpty(inSaleRenewItemEntities);
    }

    /** Both the in-sale and the pre-sale list have courses (the screen shows two tabs). */
    public boolean hasTwoList() {
        return !isEmpty(inSaleRenewItemEntities) && !isEmpty(preSaleRenewItemEntities);
    }

    /** Neither the in-sale nor the pre-sale list has courses. */
    public boolean isTwoListEmpty() {
        return isEmpty(inSaleRenewItemEntities) && isEmpty(preSaleRenewItemEntities);
    }

    /** Neither the in-sale nor the full-gift list has courses. */
    public boolean isTwoListEmpty2() {
        return isEmpty(inSaleRenewItemEntities) && isEmpty(fullGiftRenewItemEntities);
    }

    /** Nothing is on sale yet and the next sale starts later than the server's current time. */
    public boolean needWait() {
        return isInSaleListEmpty() && recentSaleTime > currentTime;
    }

    public static class RenewalItemEntity {
        /** Sale types of course rows sent by the server. */
        public static final int SALE_TYPE_COURSE = 1;
        public static final int SALE_TYPE_IN_SALE = 2;
        public static final int SALE_TYPE_IN_SALE_REC = 3;
        public static final int SALE_TYPE_FULL_GIFT = 4;
        public static final int SALE_TYPE_FULL_GIFT_REC = 5;
        /** Sale types of rows the screens add themselves. */
        public static final int SALE_TYPE_NO_MORE = 10;
        public static final int SALE_TYPE_HEADER = 11;
        public static final int SALE_TYPE_REC_MORE = 12;
        public static final int SALE_TYPE_TIP = 13;

        private int saleType;
        private String tip;
        private boolean selected;
        private String recommendCnt;
        private String originCourseId;
        private String originClassId;
        private String cntCourseId;
        private String cntClassId;
        private String searchCourseId;
        private String searchClassId;
        private String urlKey;
        private String unionDiscountMsg;
        private int isPreSale;
        private int fullReductionInfo;
        private CourseInfo courseInfo;
        private PriceInfo priceinfo;
        private PreSaleInfo preSaleInfo;
        private CouOtherMsg couOtherMsg;
        private UnionPromotion unionPromotion;
        private RenewalItemEntity renewalUnionItemEntity;
        private List<RenewActivityInfo> activityInfo;
        private List<String> discountInfo;
        private List<TeacherEntity> speakerInfo;
        private List<TeacherEntity> foreignInfo;
        private List<TeacherEntity> counselorUnionExclusiveInfo;

        public int getSaleType() {
            return saleType;
        }

        public void setSaleType(int saleType) {
            this.saleType = saleType;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getRecommendCnt() {
            return recommendCnt;
        }

        public void setRecommendCnt(String recommendCnt) {
            this.recommendCnt = recommendCnt;
        }

        public String getOriginCourseId() {
            return originCourseId;
        }

        public String getOriginClassId() {
            return originClassId;
        }

        public String getCntCourseId() {
            return cntCourseId;
        }

        public String getCntClassId() {
            return cntClassId;
        }

        public String getSearchCourseId() {
            return searchCourseId;
        }

        public void setSearchCourseId(String searchCourseId) {
            this.searchCourseId = searchCourseId;
        }

        public String getSearchClassId() {
            return searchClassId;
        }

        public void setSearchClassId(String searchClassId) {
            this.searchClassId = searchClassId;
        }

        public String getUnionDiscountMsg() {
            return unionDiscountMsg;
        }

        public String getUrlKey() {
            return urlKey;
        }

        public CourseInfo getCourseInfo() {
            return courseInfo;
        }

        public PriceInfo getPriceinfo() {
            return priceinfo;
        }

        public PreSaleInfo getPreSaleInfo() {
            return preSaleInfo;
        }

        public CouOtherMsg getCouOtherMsg() {
            return couOtherMsg;
        }

        public UnionPromotion getUnionPromotion() {
            return unionPromotion;
        }

        public RenewalItemEntity getRenewalUnionItemEntity() {
            return renewalUnionItemEntity;
        }

        public void setRenewalUnionItemEntity(RenewalItemEntity renewalUnionItemEntity) {
            this.renewalUnionItemEntity = renewalUnionItemEntity;
        }

        public List<RenewActivityInfo> getActivityInfo() {
            return activityInfo;
        }

        public List<String> getDiscountInfo() {
            return discountInfo;
        }

        public List<TeacherEntity> getSpeakerInfo() {
            return speakerInfo;
        }

        public List<TeacherEntity> getForeignInfo() {
            return foreignInfo;
        }

        public List<TeacherEntity> getCounselorUnionExclusiveInfo() {
            return counselorUnionExclusiveInfo;
        }

        public boolean isPreSale() {
            return isPreSale == 1;
        }

        public boolean hasFullReductionInfo() {
            return fullReductionInfo == 1;
        }

        public boolean hasUnionCourse() {
            return renewalUnionItemEntity != null;
        }

        public boolean isItemCourse() {
            return saleType == SALE_TYPE_COURSE;
        }

        public boolean isItemCourseInSale() {
            return saleType == SALE_TYPE_IN_SALE;
        }

        public boolean isItemCourseInSaleRec() {
            return saleType == SALE_TYPE_IN_SALE_REC;
        }

        public boolean isItemCourseInSaleFullGift() {
            return saleType == SALE_TYPE_FULL_GIFT;
        }

        public boolean isItemCourseInSaleFullGiftRec() {
            return saleType == SALE_TYPE_FULL_GIFT_REC;
        }

        public boolean isItemRecMore() {
            return saleType == SALE_TYPE_REC_MORE;
        }
    }

    public static class CourseInfo {
        private String courseName;
        private String subjectName;
        private String schooltimeName;
        private String difficultyAlias;
        private String planNum;

        public String getCourseName() {
            return courseName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSchooltimeName() {
            return schooltimeName;
        }

        public String getDifficultyAlias() {
            return difficultyAlias;
        }

        public String getPlanNum() {
            return planNum;
        }
    }

    public static class RenewActivityInfo {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }

    public static class MoreRecommendEntity {
        private String gradeId;
        private String subjectId;
        private String termId;

        public String getGradeId() {
            return gradeId;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getTermId() {
            return termId;
        }
    }

    public static class CouOtherMsg {
        private String timeShowMsg;
        private boolean outSale;

        public String getTimeShowMsg() {
            return timeShowMsg;
        }

        public boolean isOutSale() {
            return outSale;
        }
    }

    public static class UnionPromotion {
        private String promotionId;
        private int promotionType;

        public String getPromotionId() {
            return promotionId;
        }

        public int getPromotionType() {
            return promotionType;
        }
    }

    public static class PreSaleInfo {
        /** 0: deposit not paid; 1: deposit paid, balance payable now; 2: deposit paid, balance not payable yet. */
        private int preSaleStatus;
        private String orderNum;
        private String depositPrice;
        private String balancePrice;

        public int getPreSaleStatus() {
            return preSaleStatus;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public String getBalancePrice() {
            return balancePrice;
        }

        public boolean isPayTailPriceAble() {
            return preSaleStatus == 1;
        }

        public boolean isPayTailPriceUnable() {
            return preSaleStatus == 2;
        }
    }

    public static class PriceInfo {
        private String originPrice;
        private String salePrice;

        public String getOriginPrice() {
            return originPrice;
        }

        public String getSalePrice() {
            return salePrice;
        }
    }
}
