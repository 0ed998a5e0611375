/*
 * Carries one product line of the order settlement page: identity, names, prices kept as strings,
 * teacher lists, gift details and refund state, all filled through plain setters. Several boolean
 * methods derive their answers from integer codes rather than stored flags: purchasability from
 * allProductStatus, refund or cancel ability from returnStatus, and single or combined refund type
 * from refundProductType. A product can nest further products of the same type in list. The
 * gift-related fields reuse the nested types of OrderProductGiveawayEntity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.evrirex.common.base.BaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.entity.ActionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单结算页中商品information
 */
public class OrderProductEntity extends BaseEntity {

    /**
     * These are returnStatus codes. Because returnStatus is a single int, enableReturnRefund and
     * enableReturnCancel can never both be true.
     */
    public static final int RETURN_STATUS_REFUND_ENABLE = 1;//可退款
    public static final int RETURN_STATUS_CANCEL_ENABLE = 2;//可取消
    /**
     * These are refundProductType codes. Any other value, including the default 0, makes both
     * isRefundProductTypeSingle and isRefundProductTypeCompose return false.
     */
    public static final int RETURN_PRODUCT_TYPE_SINGLE = 1;//单品
    public static final int RETURN_PRODUCT_TYPE_COMPOSE = 2;//组合

    /**
     * Kept as a raw int and returned unchanged; this class does not turn it into a boolean.
     */
    private int isList;  //订单在审批中，用于处理ui显示

    private int allProductStatus; // 状态字段 （预发布虚拟订单所需字段）
    private String promPrice; // 活动中的价格
    /**
     * The flag and the scheme are stored independently, and nothing here checks that a scheme is
     * present when the flag is true.
     */
    private boolean canStudyCenter;
    private String studyCenterScheme;
    private boolean canReturn;//可退款标识符
    private int returnStatus;//退款状态
    // 退款描述
    private String refundProductMsg;
    private int refundProductType;
    private ActionEntity refundAction;
    /**
     * Holds child products of the same type, so one product can act as a group of products. It
     * stays null until setList is called.
     */
    private List<OrderProductEntity> list;

    public List<OrderProductEntity> getList() {
        return list;
    }

    public void setList(List<OrderProductEntity> list) {
        this.list = list;
    }

    public int getIsList() {
        return isList;
    }

    public void setIsList(int isList) {
        this.isList = isList;
    }

    /**
     * 全部产品的状态如果是未发布提示不可购买，已发布可以购买
     */
    public boolean getAllProductStatus() {
        // Only the raw values 1 and 4 count as purchasable. Every other value, including the unset
        // default 0, returns false. Callers get only this boolean and never the stored code.
        return allProductStatus == 1 || allProductStatus == 4;
    }

    public void setAllProductStatus(int allProductStatus) {
        this.allProductStatus = allProductStatus;
    }

    public void setPromPrice(String promPrice) {
        this.promPrice = promPrice;
    }

    public String getPromPrice() {
        return promPrice;
    }

    public boolean isCanStudyCenter() {
        return canStudyCenter;
    }

    public void setCanStudyCenter(boolean canStudyCenter) {
        this.canStudyCenter = canStudyCenter;
    }

    public String getStudyCenterScheme() {
        return studyCenterScheme;
    }

    public void setStudyCenterScheme(String studyCenterScheme) {
        this.studyCenterScheme = studyCenterScheme;
    }

    public String getChangeHref() {
        return changeHref;
    }

    public void setChangeHref(String changeHref) {
        this.changeHref = changeHref;
    }

    private String changeHref;

    public String getRefundProductMsg() {
        return refundProductMsg;
    }

    public void setRefundProductMsg(String refundProductMsg) {
        this.refundProductMsg = refundProductMsg;
    }

    public int getRefundProductType() {
        return refundProductType;
    }

    public void setRefundProductType(int refundProductType) {
        this.refundProductType = refundProductType;
    }

    /**
     * Compares against RETURN_PRODUCT_TYPE_SINGLE. For example, refundProductType 1 gives true
     * here and false from isRefundProductTypeCompose.
     */
    public boolean isRefundProductTypeSingle() {
        return refundProductType == RETURN_PRODUCT_TYPE_SINGLE;
    }

    public boolean isRefundProductTypeCompose() {
        return refundProductType == RETURN_PRODUCT_TYPE_COMPOSE;
    }

    /**
     * True only when returnStatus is 1; for 2 only enableReturnCancel is true.
     */
    public boolean enableReturnRefund() {
        return RETURN_STATUS_REFUND_ENABLE == returnStatus;
    }

    public boolean enableReturnCancel() {
        return RETURN_STATUS_CANCEL_ENABLE == returnStatus;
    }

    /**
     * Gift details split into a goods section and an others section, as modelled by
     * OrderProductGiveawayEntity.BuyGiftDetailEntity.
     */
    private OrderProductGiveawayEntity.BuyGiftDetailEntity buyGiftDetail;

    public void setBuyGiftDetail(OrderProductGiveawayEntity.BuyGiftDetailEntity buyGiftDetail) {
        this.buyGiftDetail = buyGiftDetail;
    }

    public OrderProductGiveawayEntity.BuyGiftDetailEntity getBuyGiftDetail() {
        return buyGiftDetail;
    }

    private String termName;
    private String subjectName;
    /**
     * productType, productStatus and reSub are raw integer codes passed through unchanged. Nothing
     * in this class interprets them.
     */
    private int productType;
    private int stuProductId;
    private int productId;
    private String productTag;
    private String productName;
    private String productImg;
    private String showName;
    private String totalSections;
    /**
     * The three teacher lists are independent, and each stays null until its setter runs, so
     * callers must handle null as well as an empty list.
     */
    private List<CourseMallTeacherEntity> teacherInfos;
    private List<CourseMallTeacherEntity> counselorTeacher;
    private List<CourseMallTeacherEntity> foreignTeacher;
    /**
     * Prices are kept as strings exactly as set. No parsing or arithmetic happens here, so the
     * supplier of the values decides their formatting.
     */
    private String origPrice;
    private String discPrice;
    private String currPrice;
    private String welfareDesc;
    private int productStatus;
    private boolean canChange;
    private int reSub;
    private String productHref;
    /**
     * Gift entries for this product, held as OrderProductGiveawayEntity.GiveAwayInfoEntity items.
     * The field is null until it is set.
     */
    private List<OrderProductGiveawayEntity.GiveAwayInfoEntity> giveAwayInfos;
    /**
     * An int count, unlike GiveAwayInfoEntity.productNum, which is stored as a String.
     */
    private int productNum;
    private String productCardHref;
    /**
     * Both identifiers are strings, while productId and stuProductId above are ints.
     */
    private String courseBatchId;
    private String orderProductId;
    private ExpandCoupon expandCoupon;

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getStuProductId() {
        return stuProductId;
    }

    public void setStuProductId(int stuProductId) {
        this.stuProductId = stuProductId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductTag() {
        return productTag;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getTotalSections() {
        return totalSections;
    }

    public void setTotalSections(String totalSections) {
        this.totalSections = totalSections;
    }

    public List<CourseMallTeacherEntity> getTeacherInfos() {
        return teacherInfos;
    }

    public void setTeacherInfos(List<CourseMallTeacherEntity> teacherInfos) {
        this.teacherInfos = teacherInfos;
    }

    public List<CourseMallTeacherEntity> getCounselorTeacher() {
        return counselorTeacher;
    }

    public void setCounselorTeacher(List<CourseMallTeacherEntity> counselorTeacher) {
        this.counselorTeacher = counselorTeacher;
    }

    public List<CourseMallTeacherEntity> getForeignTeacher() {
        return foreignTeacher;
    }

    public void setForeignTeacher(List<CourseMallTeacherEntity> foreignTeacher) {
        this.foreignTeacher = foreignTeacher;
    }

    public String getOrigPrice() {
        return origPrice;
    }

    public void setOrigPrice(String origPrice) {
        this.origPrice = origPrice;
    }

    public String getDiscPrice() {
        return discPrice;
    }

    public void setDiscPrice(String discPrice) {
        this.discPrice = discPrice;
    }

    public String getCurrPrice() {
        return currPrice;
    }

    public void setCurrPrice(String currPrice) {
        this.currPrice = currPrice;
    }

    public String getWelfareDesc() {
        return welfareDesc;
    }

    public void setWelfareDesc(String welfareDesc) {
        this.welfareDesc = welfareDesc;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    /**
     * Derived from returnStatus rather than read from a stored flag. It is true for 1 (refund) or
     * 2 (cancel), and false for 0 or any other code.
     */
    public boolean isCanReturn() {
        return returnStatus == RETURN_STATUS_CANCEL_ENABLE || returnStatus == RETURN_STATUS_REFUND_ENABLE;
    }

    public void setCanReturn(boolean canReturn) {
        this.canReturn = canReturn;
    }

    public boolean isCanChange() {
        return canChange;
    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }

    public int getReSub() {
        return reSub;
    }

    public void setReSub(int reSub) {
        this.reSub = reSub;
    }

    public String getProductHref() {
        return productHref;
    }

    public void setProductHref(String productHref) {
        this.productHref = productHref;
    }

    public List<OrderProductGiveawayEntity.GiveAwayInfoEntity> getGiveAwayInfos() {
        return giveAwayInfos;
    }

    public void setGiveAwayInfos(List<OrderProductGiveawayEntity.GiveAwayInfoEntity> giveAwayInfos) {
        this.giveAwayInfos = giveAwayInfos;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public ExpandCoupon getExpandCoupon() {
        return expandCoupon;
    }

    public void setExpandCoupon(ExpandCoupon expandCoupon) {
        this.expandCoupon = expandCoupon;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public ActionEntity getRefundAction() {
        return refundAction;
    }

    public void setRefundAction(ActionEntity refundAction) {
        this.refundAction = refundAction;
    }

    public String getProductCardHref() {
        return productCardHref;
    }

    public void setProductCardHref(String productCardHref) {
        this.productCardHref = productCardHref;
    }

    public String getCourseBatchId() {
        return courseBatchId;
    }

    public void setCourseBatchId(String courseBatchId) {
        this.courseBatchId = courseBatchId;
    }

    public String getOrderProductId() {
        return orderProductId;
    }

    public void setOrderProductId(String orderProductId) {
        this.orderProductId = orderProductId;
    }

    // 新订单确认页多种赠品
    private int isMixGift;
    /**
     * Starts as an empty list, so getEntityList returns non-null unless setEntityList is given
     * null. The getter returns the live list, so a caller's changes alter this entity.
     */
    private ArrayList<OrderKindsEntity> entityList = new ArrayList<>();

    public ArrayList<OrderKindsEntity> getEntityList() {
        return entityList;
    }

    public void setEntityList(ArrayList<OrderKindsEntity> entityList) {
        this.entityList = entityList;
    }

    /**
     * Returned exactly as stored; no conversion to a boolean is done.
     */
    public int getIsMixGift() {
        return isMixGift;
    }

    public void setIsMixGift(int isMixGift) {
        this.isMixGift = isMixGift;
    }
}
