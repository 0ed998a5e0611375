/*
 * Describes returning a purchased product as a tree of public fields mapped from JSON. The top
 * level gives the total refund, an OpInfo block, agreement texts, warnings, selectable reasons,
 * and a list of product entries read from the JSON key productInfo. Each product entry nests
 * price, chapter, goods, teacher and counselor details. Promotions are described by PromotionInfo
 * in both PriceDetail and FullPriceOffInfo. Apart from FullPriceOffInfo, the types expose their
 * fields directly and have no behaviour.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnProductJustCourseEntity {

    public String productType;
    public String totalRefund;
    public OpInfo opInfo;
    public List<Agreement> agreement;
    public List<String> warning;
    public List<ReturnReason> returnReason;
    public String returnFailDesc;
    /**
     * The JSON key is productInfo, but callers use the Java name returnInfo.
     */
    @SerializedName("productInfo")
    public List<ReturnInfo> returnInfo;

    /**
     * ReturnReason groups ReasonInfo entries under one title. Each ReasonInfo pairs a display text
     * with its numeric reasonId.
     */
    public class ReturnReason {
        public List<ReasonInfo> reasonInfo;
        public String reasonTitle;
    }

    public class ReasonInfo {
        public String reasonDesc;
        public int reasonId;
    }

    public class ReturnInfo {
        /**
         * foreignInfos and teacherInfos both hold TeacherInfo. counselorInfos uses CounselorInfo,
         * which declares the same four fields.
         */
        public List<TeacherInfo> foreignInfos;
        public List<CounselorInfo> counselorInfos;
        public String gongbenfei;
        public FullPriceOffInfo fullPriceOffInfo;
        public String productName;

        public String subjectName;
        public String termName;

        public String returnPrice;
        public int stuProductId;
        public String canRefund;
        public String failDesc;
        public String showName;
        public String productTag;
        public PriceDetail priceDetail;
        public ChapterInfo chapterInfo;
        public List<TeacherInfo> teacherInfos;
        public List<GoodsDetail> goodsDetail;
    }

    /**
     * This is the only static nested type and the only one with private fields and accessors. Its
     * JSON key detail is read into promotionInfoList.
     */
    public static class FullPriceOffInfo {

        /**
         * title : 满减优惠
         * desc : 自动免减
         * totalPrice : ¥-180
         * detail : [{"promotionName":"满减优惠","promotionPrice":"¥-60","subjectName":"地理（人阅）","productName":"初二（新）地理暑十"},{"promotionName":"满减优惠","promotionPrice":"¥-60","subjectName":"化学（国新）","productName":"初二（新）地理暑十"},{"promotionName":"满减优惠","promotionPrice":"¥-60","subjectName":"物理（人新）","productName":"初二（新）地理暑十"}]
         */

        private String title;
        private String desc;
        private String totalPrice;
        @SerializedName("detail")
        private List<PromotionInfo> promotionInfoList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public List<PromotionInfo> getPromotionInfoList() {
            return promotionInfoList;
        }

        public void setPromotionInfoList(List<PromotionInfo> promotionInfoList) {
            this.promotionInfoList = promotionInfoList;
        }
    }

    public class PromotionInfo {
        public String promotionName;
        public String promotionPrice;
        public String subjectName;
        public String productName;
    }

    public class PriceDetail {
        public String productPrice;
        public String realPrice;
        public List<PromotionInfo> promotionInfos;
    }

    public class ChapterInfo {
        /**
         * Chapter counts and prices are strings, so learnCnt and totalCnt must be parsed before
         * they can be compared numerically.
         */
        public String chapterTotalPrice;
        public String learnCnt;
        public String totalCnt;
        public List<ChapterDetail> chapterDetail;
    }

    public class ChapterDetail {
        public String chapterName;
        public String chapterTag;
        public String chapterTime;
        public String chapterPrice;
    }


    public class GoodsDetail {
        public String goodsName;
        public String goodsPrice;
    }

    public class Agreement {
        public String agreementTitle;
        public List<String> agreementInfo;
    }

    public class TeacherInfo {
        public int teacherId;
        public String teacherName;
        public String teacherIcon;
        public int teacherType;
    }

    public class CounselorInfo {
        public int teacherId;
        public String teacherName;
        public String teacherIcon;
        public int teacherType;
    }

    public class OpInfo {
        /**
         * canOp is an int flag paired with the opDesc text.
         */
        public int canOp;
        public String opDesc;
    }
}
