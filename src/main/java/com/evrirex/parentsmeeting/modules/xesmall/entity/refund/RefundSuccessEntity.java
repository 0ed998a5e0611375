/*
 * Refund result model, filled from JSON by the keys in its Gson @SerializedName annotations and
 * passable through a Parcel. It holds the total, the refund split per payment method (PayItem),
 * product names (ProductItem), RefundCheckEntity.OperateInfo entries, an optional ad (AdsInfo) and
 * gold info (RefundGoldInfo). isApply and showDialogTip derive flags from refundType and status.
 * writeToParcel writes thirteen values and the Parcel constructor reads them back in the same
 * order, each nested type through its own CREATOR or class loader.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.refund;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundCheckEntity;

import java.util.ArrayList;
import java.util.List;

public class RefundSuccessEntity implements Parcelable {
    /**
     * Codes for refundType, 1 and 2, as described on that field; DIALOG_TIP_REFUND is the status
     * value that turns on showDialogTip.
     */
    private static final int REFUND_TYPE_SUCC = 1;
    private static final int REFUND_TYPE_APPLY = 2;
    private static final int DIALOG_TIP_REFUND = 10006;
    /**
     * 退款后处理
     */
    private String tips;
    /**
     * 总退款金额
     */
    @SerializedName("totalPrice")
    private String totalPrice;
    /**
     * 1  退款成功  2 退款申请
     */
    @SerializedName("type")
    private int refundType;
    /**
     * 退款拆分
     */
    @SerializedName("payTypes")
    private List<PayItem> payItems;

    /**
     * Has no getter or setter, yet it still travels in the parcel, between payItems and msg.
     */
    private int coinType;//退款方式 0:不退金币 1:退金币

    /**
     * 退款成功或退款申请提示（刚刚发起申请的提示, msg 和touid出现，退款申请的提示。退款成功，只有 msg）
     */
    @SerializedName("msg")
    private String msg;
    private String productMsg;
    /**
     * The JSON key operateInfo differs from the field name. The elements are parceled with the
     * untyped writeList, so each one carries a type tag.
     */
    @SerializedName("operateInfo")
    private List<RefundCheckEntity.OperateInfo> operateInfoList;
    @SerializedName("productInfos")
    private List<ProductItem> productInfoList;
    private AdsInfo adsInfo;
    private int status;
    private RefundGoldInfo goldInfo;

    private String ppcPrice;

    public String getPpcPrice() {
        return ppcPrice;
    }

    public void setPpcPrice(String ppcPrice) {
        this.ppcPrice = ppcPrice;
    }

    public RefundGoldInfo getGoldInfo() {
        return goldInfo;
    }

    public void setGoldInfo(RefundGoldInfo goldInfo) {
        this.goldInfo = goldInfo;
    }

    public String getProductMsg() {
        return productMsg;
    }

    public void setProductMsg(String productMsg) {
        this.productMsg = productMsg;
    }

    /**
     * True only when status equals DIALOG_TIP_REFUND; the default 0 from a missing status gives
     * false.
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
     * Compares refundType with REFUND_TYPE_APPLY: type 2 gives true, while 1 or an absent type (0)
     * gives false.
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

    public AdsInfo getAdsInfo() {
        return adsInfo;
    }

    public void setAdsInfo(AdsInfo adsInfo) {
        this.adsInfo = adsInfo;
    }

    public RefundSuccessEntity() {
    }

    /**
     * One slice of the refund per payment method. The JSON key type feeds payStr as a string,
     * while payType is a separate int with no setter, read by isPayBalance and parceled between
     * amount and msg.
     */
    public static class PayItem implements Parcelable {
        private static final int PAY_TYPE_BALANCE = 1;
        @SerializedName("type")
        private String payStr;
        //退款金额
        private String amount;

        //支付类型：1余额
        private int payType;
        private String msg;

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

        /**
         * payType 1 gives true; any other value gives false, including 0 when the field was never
         * set.
         */
        public boolean isPayBalance() {
            return payType == PAY_TYPE_BALANCE;
        }

        public PayItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.payStr);
            dest.writeString(this.amount);
            dest.writeInt(this.payType);
            dest.writeString(this.msg);
        }

        /**
         * Reads payStr, amount, payType and msg in the order writeToParcel writes them; the int
         * sits between strings, so a mismatch would shift every later read.
         */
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
     * Each write here has a matching read at the same position in the Parcel constructor. A new
     * field must go in at the same slot on both sides, or every value after it is read from the
     * wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tips);
        dest.writeString(this.totalPrice);
        dest.writeInt(this.refundType);
        // Typed lists store no class names; a null list is written as a negative count and comes
        // back null.
        dest.writeTypedList(this.payItems);
        dest.writeInt(this.coinType);
        dest.writeString(this.msg);
        dest.writeString(this.productMsg);
        // writeList tags each element with its type, unlike the typed lists around it.
        dest.writeList(this.operateInfoList);
        dest.writeTypedList(this.productInfoList);
        // writeTypedObject writes a presence marker before the object, so a null adsInfo or
        // goldInfo round-trips as null.
        dest.writeTypedObject(this.adsInfo, flags);
        dest.writeInt(this.status);
        dest.writeTypedObject(this.goldInfo,flags);
        dest.writeString(this.ppcPrice);
    }

    protected RefundSuccessEntity(Parcel in) {
        this.tips = in.readString();
        this.totalPrice = in.readString();
        this.refundType = in.readInt();
        this.payItems = in.createTypedArrayList(PayItem.CREATOR);
        this.coinType = in.readInt();
        this.msg = in.readString();
        this.productMsg = in.readString();
        // The list is created before readList fills it, so a null operateInfoList comes back as an
        // empty list, not null.
        this.operateInfoList = new ArrayList<>();
        in.readList(this.operateInfoList, RefundCheckEntity.OperateInfo.class.getClassLoader());
        this.productInfoList = in.createTypedArrayList(ProductItem.CREATOR);
        // The CREATORs are passed directly, matching writeTypedObject, so no class name is read.
        this.adsInfo = in.readTypedObject(AdsInfo.CREATOR);
        this.status = in.readInt();
        this.goldInfo = in.readTypedObject(RefundGoldInfo.CREATOR);
        this.ppcPrice = in.readString();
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
     * Holds one product name; the list of them maps from the JSON key productInfos.
     */
    public static class ProductItem implements Parcelable {
        private String productName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.productName);
        }

        public ProductItem() {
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

    /**
     * Ad block with an image URL, a target URL and a scheme. It declares only the protected Parcel
     * constructor, so it has no public no-argument constructor; Gson keys match the field names as
     * written, img_url included.
     */
    public static class AdsInfo implements Parcelable {
        private String img_url;
        private String url;
        private String scheme;

        protected AdsInfo(Parcel in) {
            img_url = in.readString();
            url = in.readString();
            scheme = in.readString();
        }

        public static final Creator<AdsInfo> CREATOR = new Creator<AdsInfo>() {
            @Override
            public AdsInfo createFromParcel(Parcel in) {
                return new AdsInfo(in);
            }

            @Override
            public AdsInfo[] newArray(int size) {
                return new AdsInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order img_url, url, scheme must match the Parcel constructor above.
            dest.writeString(img_url);
            dest.writeString(url);
            dest.writeString(scheme);
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }
}
