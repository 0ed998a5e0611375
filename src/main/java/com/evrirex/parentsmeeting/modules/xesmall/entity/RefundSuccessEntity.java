/*
 * Carries the server's reply after a refund request and lets it travel between Android components
 * as a Parcelable. Gson fills the fields from JSON: the annotations rename type, payTypes,
 * operateInfo and productInfos, and unannotated fields match keys of their own names. The nested
 * PayItem and ProductItem classes are written and read through their own CREATOR fields inside the
 * outer object's parcel. Callers check isApply and showDialogTip to decide how to present the
 * result.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 完成退款申请后的返回实体
 */
public class RefundSuccessEntity implements Parcelable {

    /**
     * These values are compared against refundType, which Gson fills from the JSON key type.
     */
    private static final int REFUND_TYPE_SUCC = 1;//退款成功
    private static final int REFUND_TYPE_APPLY = 2;//退款申请

    /**
     * This status code is the one value that makes showDialogTip return true.
     */
    private static final int DIALOG_TIP_REFUND = 10006;

    /**
     * type : 1
     * totalPrice : 0
     * payTypes : null
     * msg : 提交申请成功
     */

    @SerializedName("type")
    private int refundType;
    @SerializedName("totalPrice")
    private String totalPrice;
    @SerializedName("msg")
    private String msg;
    /**
     * tips, productMsg and status have no SerializedName, so Gson reads them from JSON keys with
     * the same names.
     */
    private String tips;
    @SerializedName("payTypes")
    private List<PayItem> payItems;
    @SerializedName("operateInfo")
    private List<RefundCheckEntity.OperateInfo> operateInfoList;//已购商品退款成功弹框数据
    private String productMsg;
    private int status;
    @SerializedName("productInfos")
    private List<ProductItem> productInfoList;//已购商品数据

    public String getProductMsg() {
        return productMsg;
    }

    public void setProductMsg(String productMsg) {
        this.productMsg = productMsg;
    }

    /**
     * True only when status equals 10006. For example, a reply with status 0 gives false, and 0 is
     * also the value when the key is absent.
     */
    public boolean showDialogTip() {
        return status == DIALOG_TIP_REFUND;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<RefundCheckEntity.OperateInfo> getOperateInfoList() {
        return operateInfoList;
    }

    public void setOperateInfoList(List<RefundCheckEntity.OperateInfo> operateInfoList) {
        this.operateInfoList = operateInfoList;
    }

    public List<ProductItem> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<ProductItem> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * True only when refundType is 2. A reply with type 1, or with no type key so the field stays
     * 0, gives false.
     */
    public boolean isApply() {
        return refundType == REFUND_TYPE_APPLY;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public List<PayItem> getPayItems() {
        return payItems;
    }

    public void setPayItems(List<PayItem> payItems) {
        this.payItems = payItems;
    }

    /**
     * coinType has no getter or setter; in this class it is only written to the parcel and read
     * back from it.
     */
    private int coinType;//量无实用

    public RefundSuccessEntity() {
    }

    public static class PayItem implements Parcelable {

        /**
         * This is the payType value that makes isPayBalance return true.
         */
        private static final int PAY_TYPE_BALANCE = 1;

        /**
         * type : 退回眼睛
         * amount : 196
         */

        @SerializedName("type")
        private String payStr;
        /**
         * Gson fills amount, msg and payType from keys with the same names. payType has no setter,
         * so JSON or a parcel is its only source.
         */
        private String amount;
        private String msg;
        private int payType;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPayStr() {
            return payStr;
        }

        public void setPayStr(String payStr) {
            this.payStr = payStr;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public boolean isPayBalance() {
            return payType == PAY_TYPE_BALANCE;
        }

        public PayItem() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is payStr, amount, payType, msg. The Parcel constructor below must read
         * in exactly this order, or the fields receive each other's values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.payStr);
            dest.writeString(this.amount);
            dest.writeInt(this.payType);
            dest.writeString(this.msg);
        }

        protected PayItem(Parcel in) {
            this.payStr = in.readString();
            this.amount = in.readString();
            this.payType = in.readInt();
            this.msg = in.readString();
        }

        public static final Creator<PayItem> CREATOR = new Creator<PayItem>() {
            @Override
            public PayItem createFromParcel(Parcel source) {
                return new PayItem(source);
            }

            @Override
            public PayItem[] newArray(int size) {
                return new PayItem[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel carries ten values in a fixed order that the Parcel constructor repeats, so a new
     * field must go in at the same position in both methods. payItems and productInfoList use the
     * nested CREATORs, while operateInfoList goes through writeList and is read back with the
     * OperateInfo class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tips);
        dest.writeString(this.totalPrice);
        dest.writeInt(this.refundType);
        dest.writeTypedList(payItems);
        dest.writeInt(this.coinType);
        dest.writeString(this.msg);
        dest.writeString(this.productMsg);
        dest.writeList(this.operateInfoList);
        dest.writeTypedList(this.productInfoList);
        dest.writeInt(this.status);
    }

    protected RefundSuccessEntity(Parcel in) {
        this.tips = in.readString();
        this.totalPrice = in.readString();
        this.refundType = in.readInt();
        // createTypedArrayList builds PayItem objects through PayItem.CREATOR, matching the
        // writeTypedList call in writeToParcel.
        this.payItems = in.createTypedArrayList(PayItem.CREATOR);
        this.coinType = in.readInt();
        this.msg = in.readString();
        this.productMsg = in.readString();
        // readList appends into an existing list, so one is created first. The class loader of
        // RefundCheckEntity.OperateInfo lets the element classes be resolved.
        this.operateInfoList = new ArrayList<>();
        in.readList(this.operateInfoList, RefundCheckEntity.OperateInfo.class.getClassLoader());
        this.productInfoList = in.createTypedArrayList(ProductItem.CREATOR);
        this.status = in.readInt();
    }

    public static final Creator<RefundSuccessEntity> CREATOR = new Creator<RefundSuccessEntity>() {
        @Override
        public RefundSuccessEntity createFromParcel(Parcel source) {
            return new RefundSuccessEntity(source);
        }

        @Override
        public RefundSuccessEntity[] newArray(int size) {
            return new RefundSuccessEntity[size];
        }
    };

    /**
     * Parcelable holder for one product name, filled by Gson from each entry of productInfos and
     * parcelled as a single string.
     */
    public static class ProductItem implements Parcelable {

        private String productName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public ProductItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.productName);
        }

        protected ProductItem(Parcel in) {
            this.productName = in.readString();
        }

        public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {
            @Override
            public ProductItem createFromParcel(Parcel source) {
                return new ProductItem(source);
            }

            @Override
            public ProductItem[] newArray(int size) {
                return new ProductItem[size];
            }
        };
    }
}
