/*
 * Models one order for the mall's order screens and extends the course entity. It adds prices, the
 * deposit and balance payment windows, delivery and tracking data, product lists and a
 * server-chosen operation button. Most behaviour is a set of predicates that turn the numeric
 * orderStatus, orderType and operationType codes into yes/no checks; isOpClickAble combines the
 * operation predicates into one answer. The expanded flag is local view state that works with
 * expandable to fold long product lists. PresaleOrderInfo groups the presale deposit and balance
 * details into one nested object.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.evrirex.common.base.BaseEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单实体类
 */
public class OrderEntity extends CourseMallEntity {

    // 订单未支付 未提交
    public static final int STATUS_WAIT_PAYMENT = 1;
    // 订单未支付 提交成功
    public static final int STATUS_WAIT_AUDIT = 2;
    // 订单完成
    public static final int STATUS_FINISH = 3;
    // 订单取消
    public static final int STATUS_CANCLE = 4;
    // 订单自动取消
    public static final int STATUS_AUTO_CANCEL = 5;
    /** 待支付尾款 6*/
    public static final int STATUS_WAIT_DELIVERY = 6;
    /** 待开课 7*/
    public static final int STATUS_WAIT_RECEIVE = 7;

    /** 拼团 3*/
    public static final int ORDER_TYPE_GROUPON = 3;

    /** 开团 3*/
    public static final int ORDER_TYPE_OPEN_GROUPON = 3;
    private String earnestPrice;
    private String tailPrice;
    private String tailPayStartTime;
    private String tailPayEndTime;
    private String expressCode;
    private String expressCom;
    private String orderNum;
    private String createTime;
    private String payEndTime;
    private String orderSendStatus;//是否提醒过发货 0 ->未提醒  1->已提醒
    private String orderPrice;
    private int orderType;
    private String statusDes;
    private int orderStatus;
    private String sendId;//是否已点击通知物流，不为零为已经点过了
    private String expressNum;
    private String operationParams;//操作按钮参数
    private boolean hasExpress;//是否通知发货
    private boolean seeExpress;//查看物流
    private boolean canModifyAddr;
    private String operationText;
    private int operationType;
    private int viewType;
    private List<OrderProductEntity> productInfos;
    /**
     * Starts as an empty list so callers can iterate it without a null check, until a setter
     * passes something else.
     */
    private List<CourseDetailEntity> courseDetailList = new ArrayList<>();
    /**
     * Has no setter; callers fill it through getCoursesMallEntitys, which hands out this same list
     * object.
     */
    private ArrayList<CourseMallEntity> coursesMallEntitys = new ArrayList<>();
    /**
     * Stays null until getLstLogistics creates it on first access.
     */
    private ArrayList<LogisticsEntity> lstLogistics;
    /**
     * Declared transient, so Java serialization leaves it out; it records only whether the product
     * list is shown unfolded.
     */
    private transient boolean expanded;
    /**
     * Starts empty like courseDetailList, so it is non-null unless setCourseServiceList replaces
     * it with null.
     */
    private ArrayList<CourseServiceEntity> courseServiceList = new ArrayList<>();
    private int orderShowStatus;
    private PresaleOrderInfo presaleOrderInfo;
    /** 官网地址*/
    private String officialWeb;
    /** 应用市场地址*/
    private String appStore;
    /** APP跳转地址*/
    private String schema;
    private String promotionBtnColor;
    private HotspotJumpCardEntity hotspotJumpCardInfo;
    private String orderHint;
    private List<TipEntity> tipInfoList;


    public int getOrderShowStatus () {
        return orderShowStatus;
    }

    public void setOrderShowStatus(int orderShowStatus) {
        this.orderShowStatus = orderShowStatus;
    }

    public void setPromotionBtnColor(String promotionBtnImg) {
        this.promotionBtnColor = promotionBtnImg;
    }

    public String getPromotionBtnColor() {
        return promotionBtnColor;
    }

    public boolean isSeeExpress() {
        return seeExpress;
    }

    public void setSeeExpress(boolean seeExpress) {
        this.seeExpress = seeExpress;
    }

    public String getOrderHint() {
        return orderHint;
    }

    public void setOrderHint(String orderHint) {
        this.orderHint = orderHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * True when the product list holds more than MAX_SHOW_SIZE entries: 4 products give true, 3
     * give false. Read it together with isExpanded to decide whether to fold the list.
     */
    public boolean expandable() {
        return XesEmptyUtils.size(productInfos) > MAX_SHOW_SIZE;
    }

    /**
     * Product count above which the list counts as expandable. It is a static constant, so it can
     * be used above its declaration.
     */
    private static final int MAX_SHOW_SIZE = 3;

    /**
     * Creates an empty list on the first call and keeps it, so this never returns null and later
     * calls see the same list.
     */
    public ArrayList<LogisticsEntity> getLstLogistics() {
        if (lstLogistics == null) {
            lstLogistics = new ArrayList<>();
        }
        return lstLogistics;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    /**
     * Any positive type shows the button, including 5, which isOpClickAble treats as not
     * clickable.
     */
    public boolean isOperationShow() {
        return operationType > 0;
    }

    /**
     * True for operation types 1, 2, 3, 4, 6, 7 and 100. Type 5, zero and any unlisted value give
     * false, so a type-5 button is shown but cannot be tapped.
     */
    public boolean isOpClickAble() {
        return isOpReSub()
                || isOpPayNow()
                || isOpPayEarnest()
                || isOpPayTailAble()
                || isOpInviteFriends()
                || isOpReOpenGroupOn()
                || isOpReDownloadApp();
    }

    public boolean isOpReSub() {
        return operationType == 1;
    }

    public boolean isOpPayNow() {
        return operationType == 2;
    }

    public boolean isOpPayEarnest() {
        return operationType == 3;
    }

    public boolean isOpPayTailAble() {
        return operationType == 4;
    }

    public boolean isOpPayTailUnable() {
        return operationType == 5;
    }

    public boolean isOpInviteFriends() {
        return operationType == 6;
    }

    /**
     * 拼团已取消，重新开团
     */
    public boolean isOpReOpenGroupOn() {
        return operationType == 7;
    }

    /**
     * Uses 100, outside the 1 to 7 range of the other operation types.
     */
    public boolean isOpReDownloadApp() {
        return operationType == 100;
    }

    public String getOperationParams() {
        return operationParams;
    }

    public void setOperationParams(String operationParams) {
        this.operationParams = operationParams;
    }

    public boolean isHasExpress() {
        return hasExpress;
    }

    public void setHasExpress(boolean hasExpress) {
        this.hasExpress = hasExpress;
    }

    public String getExpressCom() {
        return expressCom;
    }

    public void setExpressCom(String expressCom) {
        this.expressCom = expressCom;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    /**
     * Overrides CourseMallEntity, so code holding a superclass reference reads this order's own
     * type field.
     */
    @Override
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Overrides the superclass check with orderType compared to ORDER_TYPE_GROUPON (3).
     */
    @Override
    public boolean isGroupon() {
        return orderType == ORDER_TYPE_GROUPON;
    }

    public boolean isOpenGroupon() {
        return orderType == ORDER_TYPE_OPEN_GROUPON;
    }
    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    public boolean isCanModifyAddr() {
        return canModifyAddr;
    }

    public void setCanModifyAddr(boolean canModifyAddr) {
        this.canModifyAddr = canModifyAddr;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public ArrayList<CourseMallEntity> getCoursesMallEntitys() {
        return coursesMallEntitys;
    }

    public List<CourseDetailEntity> getCourseDetailList() {
        return courseDetailList;
    }

    public void setCourseDetailList(List<CourseDetailEntity> courseDetailList) {
        this.courseDetailList = courseDetailList;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderSendStatus() {
        return orderSendStatus;
    }

    public void setOrderSendStatus(String orderSendStatus) {
        this.orderSendStatus = orderSendStatus;
    }

    public ArrayList<CourseServiceEntity> getCourseServiceList() {
        return courseServiceList;
    }

    public void setCourseServiceList(ArrayList<CourseServiceEntity> courseServiceList) {
        this.courseServiceList = courseServiceList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getTailPayStartTime() {
        return tailPayStartTime;
    }

    public void setTailPayStartTime(String tailPayStartTime) {
        this.tailPayStartTime = tailPayStartTime;
    }

    public String getTailPayEndTime() {
        return tailPayEndTime;
    }

    public void setTailPayEndTime(String tailPayEndTime) {
        this.tailPayEndTime = tailPayEndTime;
    }

    public String getEarnestPrice() {
        return earnestPrice;
    }

    public void setEarnestPrice(String earnestPrice) {
        this.earnestPrice = earnestPrice;
    }

    public String getTailPrice() {
        return tailPrice;
    }

    public void setTailPrice(String tailPrice) {
        this.tailPrice = tailPrice;
    }

    /**
     * Compares orderStatus with the literal 3, the same value as STATUS_FINISH.
     */
    public boolean isPaidSuccess() {
        return orderStatus == 3;
    }

    public boolean isPaidEarnestSuccess() {
        return orderStatus == 6;
    }

    /**
     * The value 303 matches none of the STATUS_ constants declared here.
     */
    public boolean isPaidGrouponing() {
        return orderStatus == 303;
    }

    /**
     * Statuses 1 and 2 both count as awaiting payment, whether or not the order was already
     * submitted.
     */
    public boolean isPayWait() {
        return orderStatus == STATUS_WAIT_PAYMENT
                || orderStatus == STATUS_WAIT_AUDIT;
    }

    public boolean isPayTailCancel() {
        return orderStatus == 7;
    }


    /**
     * Manual cancel (4) and automatic cancel (5) are reported alike.
     */
    public boolean isPayCancel() {
        return orderStatus == STATUS_CANCLE
                || orderStatus == STATUS_AUTO_CANCEL;
    }

    public String getOperationText() {
        return operationText;
    }

    public void setOperationText(String operationText) {
        this.operationText = operationText;
    }

    /**
     * Compares orderType with the literal 5; no constant is declared for that value.
     */
    public boolean isOrderTypePreSale() {
        return orderType == 5;
    }

    /**
     * 当前订单是否为学币卡订单
     */
    public boolean isTimesCard() {
        // Checks only the first product's type against 230. The && calls get(0) only after
        // XesEmptyUtils.isNotEmpty has passed.
        return XesEmptyUtils.isNotEmpty(productInfos) && productInfos.get(0).getProductType() == 230;
    }

    public List<OrderProductEntity> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<OrderProductEntity> productInfos) {
        this.productInfos = productInfos;
    }

    public void setPresaleOrderInfo(PresaleOrderInfo presaleOrderInfo) {
        this.presaleOrderInfo = presaleOrderInfo;
    }

    public PresaleOrderInfo getPresaleOrderInfo() {
        return presaleOrderInfo;
    }

    public String getOfficialWeb() {
        return officialWeb;
    }

    public void setOfficialWeb(String officialWeb) {
        this.officialWeb = officialWeb;
    }

    public String getAppStore() {
        return appStore;
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public HotspotJumpCardEntity getHotspotJumpCardInfo() {
        return hotspotJumpCardInfo;
    }

    public void setHotspotJumpCardInfo(HotspotJumpCardEntity hotspotJumpCardInfo) {
        this.hotspotJumpCardInfo = hotspotJumpCardInfo;
    }

    public List<TipEntity> getTipInfoList() {
        return tipInfoList;
    }

    public void setTipInfoList(List<TipEntity> tipInfoList) {
        this.tipInfoList = tipInfoList;
    }

    /**
     * Presale stage, deposit and balance prices, the balance payment window, and its status code
     * and hint text. It is a plain holder that adds nothing to BaseEntity beyond these accessors.
     */
    public static class PresaleOrderInfo extends BaseEntity {
        private int stage;
        private String earnestPrice;
        private String tailPrice;
        private String tailStartTime;
        private String tailEndTime;
        private int tailTimeStatus;
        private String tailTimeHint;

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public String getEarnestPrice() {
            return earnestPrice;
        }

        public void setEarnestPrice(String earnestPrice) {
            this.earnestPrice = earnestPrice;
        }

        public String getTailPrice() {
            return tailPrice;
        }

        public void setTailPrice(String tailPrice) {
            this.tailPrice = tailPrice;
        }

        public String getTailStartTime() {
            return tailStartTime;
        }

        public void setTailStartTime(String tailStartTime) {
            this.tailStartTime = tailStartTime;
        }

        public String getTailEndTime() {
            return tailEndTime;
        }

        public void setTailEndTime(String tailEndTime) {
            this.tailEndTime = tailEndTime;
        }

        public int getTailTimeStatus() {
            return tailTimeStatus;
        }

        public void setTailTimeStatus(int tailTimeStatus) {
            this.tailTimeStatus = tailTimeStatus;
        }

        public String getTailTimeHint() {
            return tailTimeHint;
        }

        public void setTailTimeHint(String tailTimeHint) {
            this.tailTimeHint = tailTimeHint;
        }
    }
}
