package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 退课申请预览（OrderRefundBll 用 Gson 读出），字段直接读取。与 ReturnProductJustCourseEntity
 * 同构，另有客服入口、金币/储值卡退款、订单券与多科优惠抵扣，以及整单的优惠明细。
 */
public class RefundProductEntity {

    public String productType;
    public String totalRefund;
    public OpInfo opInfo;
    public List<Agreement> agreement;
    public List<String> warning;
    public List<ReturnReason> returnReason;
    public String returnFailDesc;
    /** 客服入口 */
    public CustomerEntity customerEntity;
    /** 整单商品原价 */
    public String productPrice;
    /** 整单实付 */
    public String realPrice;
    /** 整单优惠明细 */
    public List<PromotionInfo> promotionPriceInfo;
    /**
     * JSON key "productInfo" fills returnInfo, as in ReturnProductJustCourseEntity.
     */
    @SerializedName("productInfo")
    public List<ReturnInfo> returnInfo;

    public static class ReturnReason {
        public List<ReasonInfo> reasonInfo;
        public String reasonTitle;
    }

    public static class ReasonInfo {
        public String reasonDesc;
        public int reasonId;
    }

    /**
     * 一门课的退款明细；价格字段按下发的字符串保存
     */
    public static class ReturnInfo {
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
        /** 金币抵扣个数 */
        public String decGoldCoinCount;
        /** 金币抵扣金额 */
        public String decGoldCoinPrice;
        /** 应退金币个数 */
        public String returnGoldCoinCount;
        /** 应退金币金额 */
        public String returnGoldCoinPrice;
        /** 应退储值卡金额 */
        public String returnPpcPrice;
        /** 订单优惠券抵扣 */
        public DeductInfo orderCouponDeduct;
        /** 多科优惠抵扣 */
        public DeductInfo multiSubjectInfo;
    }

    /**
     * 满减优惠；JSON "detail" 为 promotionInfoList
     */
    public static class FullPriceOffInfo {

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

    /**
     * 一项抵扣（订单券、多科优惠）的金额
     */
    public static class DeductInfo {
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    public static class PromotionInfo {
        public String promotionName;
        public String promotionPrice;
        public String subjectName;
        public String productName;
    }

    /**
     * 一门课享受的优惠
     */
    public static class CoursePromotionInfo {
        public String name;
        public String price;
        public String subject;
    }

    public static class PriceDetail {
        public String productPrice;
        public String realPrice;
        /** 储值卡支付金额 */
        public String prepaidCardPrice;
        public List<PromotionInfo> promotionInfos;
    }

    public static class ChapterInfo {
        public String chapterTotalPrice;
        public String learnCnt;
        public String totalCnt;
        public List<ChapterDetail> chapterDetail;
    }

    public static class ChapterDetail {
        public String chapterName;
        public String chapterTag;
        public String chapterTime;
        public String chapterPrice;
    }

    public static class GoodsDetail {
        public String goodsName;
        public String goodsPrice;
    }

    public static class Agreement {
        public String agreementTitle;
        public List<String> agreementInfo;
    }

    public static class TeacherInfo {
        public int teacherId;
        public String teacherName;
        public String teacherIcon;
        public int teacherType;
    }

    public static class CounselorInfo {
        public int teacherId;
        public String teacherName;
        public String teacherIcon;
        public int teacherType;
    }

    public static class OpInfo {
        public int canOp;
        public String opDesc;
    }

    /**
     * 客服入口：提示、按钮文案与跳转地址
     */
    public static class CustomerEntity {
        public String tips;
        public String customerBtnTxt;
        public String link;
    }
}
