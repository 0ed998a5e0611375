package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单详情：订单状态、商品、价格、预售、操作按钮和物流信息（OrderDetailHttpResponseParser 解析）
 */
public class OrderDetailEntity implements Serializable {
    private boolean confirmReceive;
    private boolean opInviteFriends;
    private boolean opPayEarnest;
    private boolean opPayNow;
    private boolean opPayTailAble;
    private boolean opReOpenGroupOn;
    private boolean opReSub;
    private boolean payWait;
    private boolean timesCard;
    private int canModifyAddr;
    private String createTime;
    private DiscountDetailEntity discountDetailEntity;
    private List<ElectronicCardEntity> electronicCardEntities;
    private OrderDetailGrouponEntity groupOn;
    private List<AddressAdjustEntity> lstAddress;
    private List<NumCardInfoEntity> numCardInfoEntities;
    private OperationEntity operateInfo;
    private String operationParams;
    private String operationText;
    private int operationType;
    private String orderHint;
    private String orderNum;
    private String orderStatus;
    private String orderType;
    private PayPriceEntity payPriceEntity;
    private int payStatus;
    private String payStatusId;
    private String payTypeName;
    private String prePaidCardPrice;
    private PreSaleEntity preSaleEntity;
    private List<OrderProductEntity> productInfoList;
    private PromiseInfo promiseInfo;
    private int seeExpress;
    private String sendId;
    private ArrayList<SendInfo> sendInfos;
    private String sourceCode;
    private String sourceType;
    private String statusDes;

    public boolean isConfirmReceive() {
        return confirmReceive;
    }

    public void setConfirmReceive(boolean confirmReceive) {
        this.confirmReceive = confirmReceive;
    }

    public boolean isOpInviteFriends() {
        return opInviteFriends;
    }

    public void setOpInviteFriends(boolean opInviteFriends) {
        this.opInviteFriends = opInviteFriends;
    }

    public boolean isOpPayEarnest() {
        return opPayEarnest;
    }

    public void setOpPayEarnest(boolean opPayEarnest) {
        this.opPayEarnest = opPayEarnest;
    }

    public boolean isOpPayNow() {
        return opPayNow;
    }

    public void setOpPayNow(boolean opPayNow) {
        this.opPayNow = opPayNow;
    }

    public boolean isOpPayTailAble() {
        return opPayTailAble;
    }

    public void setOpPayTailAble(boolean opPayTailAble) {
        this.opPayTailAble = opPayTailAble;
    }

    public boolean isOpReOpenGroupOn() {
        return opReOpenGroupOn;
    }

    public void setOpReOpenGroupOn(boolean opReOpenGroupOn) {
        this.opReOpenGroupOn = opReOpenGroupOn;
    }

    public boolean isOpReSub() {
        return opReSub;
    }

    public void setOpReSub(boolean opReSub) {
        this.opReSub = opReSub;
    }

    public boolean isPayWait() {
        return payWait;
    }

    public void setPayWait(boolean payWait) {
        this.payWait = payWait;
    }

    public boolean isTimesCard() {
        return timesCard;
    }

    public void setTimesCard(boolean timesCard) {
        this.timesCard = timesCard;
    }

    public int getCanModifyAddr() {
        return canModifyAddr;
    }

    public void setCanModifyAddr(int canModifyAddr) {
        this.canModifyAddr = canModifyAddr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public DiscountDetailEntity getDiscountDetailEntity() {
        return discountDetailEntity;
    }

    public void setDiscountDetailEntity(DiscountDetailEntity discountDetailEntity) {
        this.discountDetailEntity = discountDetailEntity;
    }

    public List<ElectronicCardEntity> getElectronicCardEntities() {
        return electronicCardEntities;
    }

    public void setElectronicCardEntities(List<ElectronicCardEntity> electronicCardEntities) {
        this.electronicCardEntities = electronicCardEntities;
    }

    public OrderDetailGrouponEntity getGroupOn() {
        return groupOn;
    }

    public void setGroupOn(OrderDetailGrouponEntity groupOn) {
        this.groupOn = groupOn;
    }

    public List<AddressAdjustEntity> getLstAddress() {
        return lstAddress;
    }

    public void setLstAddress(List<AddressAdjustEntity> lstAddress) {
        this.lstAddress = lstAddress;
    }

    public List<NumCardInfoEntity> getNumCardInfoEntities() {
        return numCardInfoEntities;
    }

    public void setNumCardInfoEntities(List<NumCardInfoEntity> numCardInfoEntities) {
        this.numCardInfoEntities = numCardInfoEntities;
    }

    public OperationEntity getOperateInfo() {
        return operateInfo;
    }

    public void setOperateInfo(OperationEntity operateInfo) {
        this.operateInfo = operateInfo;
    }

    public String getOperationParams() {
        return operationParams;
    }

    public void setOperationParams(String operationParams) {
        this.operationParams = operationParams;
    }

    public String getOperationText() {
        return operationText;
    }

    public void setOperationText(String operationText) {
        this.operationText = operationText;
    }

    public int getOperationType() {
        return operationType;
    }

    /** The operation's code sets its key's kind, as OrderEntity reads it: 1 re-sign-up, 2 pay now, 3 pay the deposit,
     * 4 pay the rest, 6 invite friends, 7 open a new group buy. */
    public void setOperationType(int operationType) {
        this.operationType = operationType;
        opReSub = operationType == 1;
        opPayNow = operationType == 2;
        opPayEarnest = operationType == 3;
        opPayTailAble = operationType == 4;
        opInviteFriends = operationType == 6;
        opReOpenGroupOn = operationType == 7;
        if (operateInfo != null) {
            operateInfo.setOpClickAble(opReSub || opPayNow || opPayEarnest || opPayTailAble || opInviteFriends
                    || opReOpenGroupOn || operationType == 100);
        }
    }

    public String getOrderHint() {
        return orderHint;
    }

    public void setOrderHint(String orderHint) {
        this.orderHint = orderHint;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public PayPriceEntity getPayPriceEntity() {
        return payPriceEntity;
    }

    public void setPayPriceEntity(PayPriceEntity payPriceEntity) {
        this.payPriceEntity = payPriceEntity;
    }

    public int getPayStatus() {
        return payStatus;
    }

    /** Statuses 1 and 2 wait for the payment (OrderEntity.isPayWait). */
    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
        payWait = payStatus == 1 || payStatus == 2;
    }

    public String getPayStatusId() {
        return payStatusId;
    }

    public void setPayStatusId(String payStatusId) {
        this.payStatusId = payStatusId;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPrePaidCardPrice() {
        return prePaidCardPrice;
    }

    public void setPrePaidCardPrice(String prePaidCardPrice) {
        this.prePaidCardPrice = prePaidCardPrice;
    }

    public PreSaleEntity getPreSaleEntity() {
        return preSaleEntity;
    }

    public void setPreSaleEntity(PreSaleEntity preSaleEntity) {
        this.preSaleEntity = preSaleEntity;
    }

    public List<OrderProductEntity> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<OrderProductEntity> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public PromiseInfo getPromiseInfo() {
        return promiseInfo;
    }

    public void setPromiseInfo(PromiseInfo promiseInfo) {
        this.promiseInfo = promiseInfo;
    }

    public int getSeeExpress() {
        return seeExpress;
    }

    public void setSeeExpress(int seeExpress) {
        this.seeExpress = seeExpress;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public ArrayList<SendInfo> getSendInfos() {
        return sendInfos;
    }

    public void setSendInfos(ArrayList<SendInfo> sendInfos) {
        this.sendInfos = sendInfos;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    /**
     * canModifyAddr 为 1 时可修改收货地址
     */
    public boolean isCanModifyAddr() {
        return canModifyAddr == 1;
    }

    public static class OperationEntity implements Serializable {
        private boolean opClickAble;
        private String operateParam;
        private int operateStatus;
        private String operateText;

        public boolean isOpClickAble() {
            return opClickAble;
        }

        public void setOpClickAble(boolean opClickAble) {
            this.opClickAble = opClickAble;
        }

        public String getOperateParam() {
            return operateParam;
        }

        public void setOperateParam(String operateParam) {
            this.operateParam = operateParam;
        }

        public int getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(int operateStatus) {
            this.operateStatus = operateStatus;
        }

        public String getOperateText() {
            return operateText;
        }

        public void setOperateText(String operateText) {
            this.operateText = operateText;
        }

    }

    public static class PayPriceEntity implements Serializable {
        private String originalPrice;
        private boolean preSale;
        private List<PromotionEntity> promotionEntities;
        private String realPrice;

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public boolean getPreSale() {
            return preSale;
        }

        public void setPreSale(boolean preSale) {
            this.preSale = preSale;
        }

        public List<PromotionEntity> getPromotionEntities() {
            return promotionEntities;
        }

        public void setPromotionEntities(List<PromotionEntity> promotionEntities) {
            this.promotionEntities = promotionEntities;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

    }

    public static class PreSaleEntity implements Serializable {
        private int earnestExpandPrice;
        private int earnestPrice;
        private int opStatus;
        private String orderStatus;
        private int stage;
        private String tailPayEndTime;
        private String tailPayStartTime;
        private String tailPrice;
        private String tailTimeHint;
        private int tailTimeStatus;

        public int getEarnestExpandPrice() {
            return earnestExpandPrice;
        }

        public void setEarnestExpandPrice(int earnestExpandPrice) {
            this.earnestExpandPrice = earnestExpandPrice;
        }

        public int getEarnestPrice() {
            return earnestPrice;
        }

        public void setEarnestPrice(int earnestPrice) {
            this.earnestPrice = earnestPrice;
        }

        public int getOpStatus() {
            return opStatus;
        }

        public void setOpStatus(int opStatus) {
            this.opStatus = opStatus;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public String getTailPayEndTime() {
            return tailPayEndTime;
        }

        public void setTailPayEndTime(String tailPayEndTime) {
            this.tailPayEndTime = tailPayEndTime;
        }

        public String getTailPayStartTime() {
            return tailPayStartTime;
        }

        public void setTailPayStartTime(String tailPayStartTime) {
            this.tailPayStartTime = tailPayStartTime;
        }

        public String getTailPrice() {
            return tailPrice;
        }

        public void setTailPrice(String tailPrice) {
            this.tailPrice = tailPrice;
        }

        public String getTailTimeHint() {
            return tailTimeHint;
        }

        public void setTailTimeHint(String tailTimeHint) {
            this.tailTimeHint = tailTimeHint;
        }

        public int getTailTimeStatus() {
            return tailTimeStatus;
        }

        public void setTailTimeStatus(int tailTimeStatus) {
            this.tailTimeStatus = tailTimeStatus;
        }

    }

    public static class PromiseInfo implements Serializable {
        private String expressDesc;
        private String promise;

        public String getExpressDesc() {
            return expressDesc;
        }

        public void setExpressDesc(String expressDesc) {
            this.expressDesc = expressDesc;
        }

        public String getPromise() {
            return promise;
        }

        public void setPromise(String promise) {
            this.promise = promise;
        }

    }

    public static class PromotionEntity implements Serializable {
        private String promotionName;
        private String promotionPrice;

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

    }
}
