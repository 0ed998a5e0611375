/*
 * Holds the data of one order's payment step: order identity, payment methods, account balance,
 * coupon, prepaid card, group-buy and price texts, mostly through plain getters and setters. The
 * int status code is sorted by two switch methods into coupon failures and prepaid card failures,
 * so callers can tell them apart. Static helpers join product, course and class ids into
 * comma-separated request strings. The object crosses Android components as a Parcelable:
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. A few
 * fields, such as schemaData, orderSource, balanceAvailable, promoteConfig, prepaidReduced,
 * prepaidReducedAmount and finalRealPrice, are not in that stream.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.PromotionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：订单支付方式+账户余额
 */
public class OrderPayEntity implements Parcelable {
    private static final String TAG = "OrderPayEntity";
    /**
     * Not written by writeToParcel, so an instance rebuilt from a Parcel has null here even if the
     * sender set it.
     */
    private String schemaData;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 无聚合云接口返回的可以展示的msg
     */
    private String errorMsg;

    /**
     * Status codes compared against the status field; PARAM_ERROR is also one of the codes
     * isPrePaidCardError accepts, so a parameter error is reported as a prepaid card error.
     */
    public static final int PARAM_ERROR = 20000;
    /**
     * 优惠券不可用
     */
    public static final int COUPON_LOCKED = 55150;
    /**
     * Together with COUPON_LOCKED these are the only three codes for which isCouponError returns
     * true.
     */
    public static final int COUPON_EXPIRED = 55151;
    public static final int COUPON_OBSOLETE = 55152;

    /**
     * 无可用状态
     */
    public static final int NO_AVAILABLE = 0;

    /* 预付卡错误码 */
    /** 帐户已冻结 */
    public static final int CARD_FROZEN = 55302;
    /** 账户已过期 */
    public static final int CARD_EXPIRED = 55304;
    /** 帐户已锁定 */
    public static final int CARD_LOCKED = 55308;
    /** 帐户无效 */
    public static final int CARD_INVALID = 55309;
    /** 帐户余额已用完 */
    public static final int CARD_BALANCE_EXHAUSTED = 55310;
    /** 帐户余额不足 */
    public static final int CARD_BALANCE_ERROR = 55311;

    /**
     * 预付卡是否发生错误
     */
    public boolean isPrePaidCardError() {
        // Matches the status against the listed codes; for example 55310 returns true and 55151
        // returns false, because the coupon codes are handled only by isCouponError.
        switch (this.status) {
            case PARAM_ERROR:
            case CARD_FROZEN:
            case CARD_EXPIRED:
            case CARD_LOCKED:
            case CARD_INVALID:
            case CARD_BALANCE_EXHAUSTED:
            case CARD_BALANCE_ERROR:
                return true;
            default:
                return false;
        }
    }

    public String getSchemaData() {
        return schemaData;
    }

    public void setSchemaData(String schemaData) {
        this.schemaData = schemaData;
    }

    /**
     * balanceAvailable and orderSource are left out of the Parcel stream, so after a round trip
     * they come back as false and null.
     */
    public boolean isBalanceAvailable() {
        return balanceAvailable;
    }

    public void setBalanceAvailable(boolean balanceAvailable) {
        this.balanceAvailable = balanceAvailable;
    }

    /**
     * 商户的标识码
     */
    private String orderSource;

    /**
     * 是否可以使用积分
     */
    private boolean balanceAvailable;

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    /** 订单编码 */
    private String orderNum;

    /**
     * Stored in the same int as orderType; setOrderType accepts any value without checking it
     * against this constant.
     */
    public static final int ORDER_TYPE_COUPON_EXPAND = 13;// 优惠券首页拓展新增订单类型

    /**
     * Result code set through setStatus and read by isCouponError and isPrePaidCardError; it is
     * the first value written to and read from the Parcel.
     */
    private int status;

    private String payURL;

    private String courseIds;

    /**
     * 默认支付方式
     */
    private PayTypeEntity payTypeEntity;

    /**
     * 没有选择的时候用，来控制默认不选中
     */
    private PayTypeEntity balancePayType;

    /**
     * Starts as an empty list so a new instance never returns null, but the Parcel constructor
     * replaces it with the list rebuilt by createTypedArrayList.
     */
    private List<PayTypeEntity> lstOnLinePayType = new ArrayList<>();

    /** 账户本次可抵扣的最大金额 */
    private int accountBalance;

    /** 订单总额 */
    private int sumCoursePrice;

    private AddressEntity addressEntity;

    /**
     * 优惠券已选中
     */
    private CouponEntity couponEntity;

    /**
     * 优惠券抵扣活动名称，有效时间等等
     */
    private DiscountDetailEntity discountDetailEntity;

    /**
     * 储值卡信息
     */
    private OrderPrePaidCardEntity orderPrePaidCardEntity;

    /**
     * 优惠券详情，优恵券首页拓展
     */
    private CouponInfoEntity couponInfoEntity;

    /** 优惠券可用张数 */
    private int isLimit;

    /**
     * Written and read right after orderNum; both are strings, so swapping their order on only one
     * side would exchange them silently.
     */
    private String oldOrderNum;

    public String getOldOrderNum() {
        return oldOrderNum;
    }

    public void setOldOrderNum(String oldOrderNum) {
        this.oldOrderNum = oldOrderNum;
    }

    /**
     * Summed by getSumCourseOrignPrice, so it must not be set to null before that method runs.
     */
    private List<CourseMallEntity> lstCourseEntity = new ArrayList<>();

    /**
     * These three effective amounts have setters and travel through the Parcel, but the class
     * offers no getters for them.
     */
    private int effectiveCouponPrice = 0;

    private int effectiveBalanceAccount = 0;

    private int effectiveOrderPrice = 0;

    /**
     * 是否可选，false不可选，只能是1抵1
     */
    private boolean isPayBalance = true;

    /**
     * Read through getOrderCouponTip, which turns null or empty into an empty string.
     */
    private String orderCouponTip;

    /**
     * Not part of the Parcel stream, so a copy rebuilt from a Parcel has null here.
     */
    private PromotionConfig promoteConfig;
    /** 预付定金模式下，应付价格 */
    protected String realPayPrice;

    /** 立即支付的价格 */
    protected int realPayPriceNum;

    /** 普通支付模式下，应付金额（如果首次支付不是全款，这里返回首次支付的金额） */
    private String payPrice;

    /** 商品的类型 */
    private int productType;

    /**
     * Written with writeList rather than writeTypedList, so the Parcel constructor must read it
     * with readList and OrderPayInfoEntity's class loader.
     */
    private List<OrderPayInfoEntity> lstPriceInfoEntity = new ArrayList<>();

    /** 立即支付金额描述 */
    private String immediatelyPayDesc;
    /** 合同URL */
    private String agreementUrl;
    /** 合同说明 */
    private String agreementDescription;
    /** 是否拼团订单 */
    private int grouponId = -1;
    /**
     * isGroupon returns true when this string is non-empty, even while grouponId still holds its
     * default of -1.
     */
    private String grouponOrderNum;
    /** 是否新生 */
    private int isNewStuType = -1;

    /**
     * Parcelled as a Parcelable after isNewStuType and read back with PreSaleEntity's class
     * loader.
     */
    private PreSaleEntity preSaleEntity;

    /**
     * 下单标识
     */
    private int orderType;

    /**
     * 是否赠送
     */
    private boolean isSend;

    private String productPromType;

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    /**
     * Declared after its accessors; in the Parcel it comes right after productPromType.
     */
    private String courseType;

    public String getProductPromType() {
        return productPromType;
    }

    public void setProductPromType(String productPromType) {
        this.productPromType = productPromType;
    }

    /**
     * 适用于新版本的所以选用对象类型list
     */
    private List<List<CourseMallEntity>> orderConfirmCourseList;

    /**
     * 商品总数
     */
    private int totalProduct;

    /**
     * Each inner list is written by writeList as a generic value and rebuilt in the Parcel
     * constructor with CourseMallEntity's class loader.
     */
    public void setOrderConfirmCourseList(List<List<CourseMallEntity>> orderConfirmCourseList) {
        this.orderConfirmCourseList = orderConfirmCourseList;
    }

    public List<List<CourseMallEntity>> getOrderConfirmCourseList() {
        return orderConfirmCourseList;
    }

    public void setTotalProduct(int totalProduct) {
        this.totalProduct = totalProduct;
    }

    public int getTotalProduct() {
        return totalProduct;
    }

    /**
     * 多点扣款金额
     */
    public String prepaidReduced;

    /**
     * 多点累计优惠金额
     */
    public String prepaidReducedAmount;

    /**
     * 多点最终应付金额
     */
    private String finalRealPrice;

    /**
     * Opaque string that is only stored and carried through the Parcel, right after
     * strSumCoursePrice.
     */
    private String ucProdInfo;

    /**
     * 存储优惠券的信息
     */
    private List<UserCheckedCouponEntity> userCheckedCouponEntityList;
    /**
     * 账户余额
     */
    private String strAccountBalance;
    /**
     * 每个订单的结算金额求和
     */
    private String strSumCoursePrice;
    /**
     * 每个课程单个报名信息
     */
    private List<OrderConfirmSingleCourseEntity> coursePriceEntityList = new ArrayList<>();

    /**
     * 过期时间
     */
    private String expireTime;

    /**
     * 现在时间
     */
    private String nowTime;

    /**
     * Sent with writeSerializable and cast back on read, so CartVerifyResultEntity must stay
     * Serializable or the Parcel constructor fails.
     */
    private CartVerifyResultEntity cartVerifyResultEntity;

    private OrderPayContractEntity orderPayContractEntity;

    /**
     * The effective amounts are set from outside; nothing in this class computes them from the
     * prices it holds.
     */
    public void setEffectiveCouponPrice(int effectiveCouponPrice) {
        this.effectiveCouponPrice = effectiveCouponPrice;
    }

    public void setEffectiveBalanceAccount(int effectiveBalanceAccount) {
        this.effectiveBalanceAccount = effectiveBalanceAccount;
    }

    public void setEffectiveOrderPrice(int effectiveOrderPrice) {
        this.effectiveOrderPrice = effectiveOrderPrice;
    }

    /**
     * Returns the number unchanged as text, with no unit conversion: 150 gives "150".
     */
    public String getPriceForYuan(int price) {
        return price + "";
    }

    /**
     * Used when the fields are filled through setters; the list fields start empty except
     * orderConfirmCourseList and userCheckedCouponEntityList, which start null.
     */
    public OrderPayEntity() {

    }

    /**
     * Rebuilds an instance written by writeToParcel; each read must match the type and position of
     * the matching write, or every later field is read from the wrong bytes.
     */
    protected OrderPayEntity(Parcel in) {
        status = in.readInt();
        orderNum = in.readString();
        oldOrderNum = in.readString();
        payURL = in.readString();
        courseIds = in.readString();
        payTypeEntity = in.readParcelable(PayTypeEntity.class.getClassLoader());
        balancePayType = in.readParcelable(PayTypeEntity.class.getClassLoader());
        // Turns a list written by writeTypedList back into an ArrayList using
        // PayTypeEntity.CREATOR.
        lstOnLinePayType = in.createTypedArrayList(PayTypeEntity.CREATOR);
        accountBalance = in.readInt();
        sumCoursePrice = in.readInt();
        // Serializable fields are read back as Object and cast; a class mismatch here raises
        // ClassCastException.
        addressEntity = (AddressEntity) in.readSerializable();
        couponEntity = in.readParcelable(CouponEntity.class.getClassLoader());
        isLimit = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads as
        // true.
        isSend = in.readByte() != 0;
        lstCourseEntity = in.createTypedArrayList(CourseMallEntity.CREATOR);
        effectiveCouponPrice = in.readInt();
        effectiveBalanceAccount = in.readInt();
        effectiveOrderPrice = in.readInt();
        isPayBalance = in.readByte() != 0;
        orderCouponTip = in.readString();
        realPayPrice = in.readString();
        realPayPriceNum = in.readInt();
        payPrice = in.readString();
        productType = in.readInt();
        // The field gets a new empty list first, because readList only appends into an existing
        // list.
        in.readList(lstPriceInfoEntity = new ArrayList<>(), OrderPayInfoEntity.class.getClassLoader());
        immediatelyPayDesc = in.readString();
        agreementUrl = in.readString();
        agreementDescription = in.readString();
        grouponId = in.readInt();
        grouponOrderNum = in.readString();
        isNewStuType = in.readInt();
        preSaleEntity = in.readParcelable(PreSaleEntity.class.getClassLoader());
        orderType = in.readInt();
        productPromType = in.readString();
        courseType = in.readString();
        // Same pattern as lstPriceInfoEntity: a new outer list is filled with the inner lists
        // stored by writeList.
        in.readList(orderConfirmCourseList = new ArrayList<>(), CourseMallEntity.class.getClassLoader());
        totalProduct = in.readInt();
        expireTime = in.readString();
        nowTime = in.readString();
        cartVerifyResultEntity = (CartVerifyResultEntity) in.readSerializable();
        orderPayContractEntity = in.readParcelable(OrderPayContractEntity.class.getClassLoader());
        // same order as writeToParcel
        discountDetailEntity = in.readParcelable(DiscountDetailEntity.class.getClassLoader());
        // Read with UserCheckedCouponEntity.CREATOR to match writeTypedList on the writing side.
        userCheckedCouponEntityList = in.createTypedArrayList(UserCheckedCouponEntity.CREATOR);
        couponInfoEntity = (CouponInfoEntity) in.readSerializable();
        errorMsg = in.readString();
        strAccountBalance = in.readString();
        strSumCoursePrice = in.readString();
        ucProdInfo = in.readString();
        coursePriceEntityList = in.createTypedArrayList(OrderConfirmSingleCourseEntity.CREATOR);
        orderPrePaidCardEntity = in.readParcelable(OrderPrePaidCardEntity.class.getClassLoader());
        // The gold coin entity is the last value in the stream; new fields should be added after
        // it on both sides.
        gold = in.readParcelable(GoldCoinEntity.class.getClassLoader());
    }

    public List<OrderConfirmSingleCourseEntity> getCoursePriceEntityList() {
        return coursePriceEntityList;
    }

    public void setCoursePriceEntityList(List<OrderConfirmSingleCourseEntity> coursePriceEntityList) {
        this.coursePriceEntityList = coursePriceEntityList;
    }

    /** 账户余额 */
    public String getStrAccountBalance() {
        // Text form of the balance, kept apart from the int accountBalance; the two are set
        // separately and nothing here keeps them in sync.
        return strAccountBalance;
    }

    public void setStrAccountBalance(String strAccountBalance) {
        this.strAccountBalance = strAccountBalance;
    }

    public String getStrSumCoursePrice() {
        return strSumCoursePrice;
    }

    public void setStrSumCoursePrice(String strSumCoursePrice) {
        this.strSumCoursePrice = strSumCoursePrice;
    }

    public OrderPayContractEntity getOrderPayContractEntity() {
        return orderPayContractEntity;
    }

    public void setOrderPayContractEntity(OrderPayContractEntity orderPayContractEntity) {
        this.orderPayContractEntity = orderPayContractEntity;
    }

    public CartVerifyResultEntity getCartVerifyResultEntity() {
        return cartVerifyResultEntity;
    }

    public void setCartVerifyResultEntity(CartVerifyResultEntity cartVerifyResultEntity) {
        this.cartVerifyResultEntity = cartVerifyResultEntity;
    }

    public void setFinalRealPrice(String finalRealPrice) {
        this.finalRealPrice = finalRealPrice;
    }

    public String getFinalRealPrice() {
        return finalRealPrice;
    }

    public String getPrepaidReducedAmount() {
        return prepaidReducedAmount;
    }

    public void setPrepaidReducedAmount(String prepaidReducedAmount) {
        this.prepaidReducedAmount = prepaidReducedAmount;
    }

    public void setPrepaidReduced(String prepaidReduced) {
        this.prepaidReduced = prepaidReduced;
    }

    public String getPrepaidReduced() {
        return prepaidReduced;
    }

    /**
     * 表示优惠券不可用
     */
    public boolean isCouponError() {
        // Example: status 55152 returns true; the prepaid card codes and PARAM_ERROR return false
        // here.
        switch (this.status) {
            case COUPON_LOCKED:
            case COUPON_EXPIRED:
            case COUPON_OBSOLETE:
                return true;
            default:
                return false;
        }
    }

    public DiscountDetailEntity getDiscountDetailEntity() {
        return discountDetailEntity;
    }

    public OrderPrePaidCardEntity getOrderPrePaidCardEntity() {
        return orderPrePaidCardEntity;
    }

    public void setOrderPrePaidCardEntity(OrderPrePaidCardEntity orderPrePaidCardEntity) {
        this.orderPrePaidCardEntity = orderPrePaidCardEntity;
    }

    public void setDiscountDetailEntity(DiscountDetailEntity discountDetailEntity) {
        this.discountDetailEntity = discountDetailEntity;
    }

    public List<UserCheckedCouponEntity> getUserCheckedCouponEntityList() {
        return userCheckedCouponEntityList;
    }

    public void setUserCheckedCouponEntityList(List<UserCheckedCouponEntity> userCheckedCouponEntityList) {
        this.userCheckedCouponEntityList = userCheckedCouponEntityList;
    }

    public CouponInfoEntity getCouponInfoEntity() {
        return couponInfoEntity;
    }

    public void setCouponInfoEntity(CouponInfoEntity couponInfoEntity) {
        this.couponInfoEntity = couponInfoEntity;
    }

    public PromotionConfig getPromoteConfig() {
        return promoteConfig;
    }

    public void setPromoteConfig(PromotionConfig promoteConfig) {
        this.promoteConfig = promoteConfig;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPayURL() {
        return payURL;
    }

    public void setPayURL(String payURL) {
        this.payURL = payURL;
    }

    public PayTypeEntity getPayTypeEntity() {
        return payTypeEntity;
    }

    public void setPayTypeEntity(PayTypeEntity payTypeEntity) {
        this.payTypeEntity = payTypeEntity;
    }

    public PayTypeEntity getBalancePayType() {
        return balancePayType;
    }

    public void setBalancePayType(PayTypeEntity balancePayType) {
        this.balancePayType = balancePayType;
    }

    public List<PayTypeEntity> getLstOnLinePayType() {
        return lstOnLinePayType;
    }

    public void setLstOnLinePayType(List<PayTypeEntity> lstOnLinePayType) {
        this.lstOnLinePayType = lstOnLinePayType;
    }

    public int getAccountBalance() {
        return accountBalance;
    }

    public Spanned getShowOrderPayAccountBalanceHTML() {
        // Builds the text from the int balance without scaling, so 30 gives "30元可用" wrapped as
        // Spanned.
        return Html.fromHtml(accountBalance + "元可用");
    }

    public void setAccountBalance(int accountBalance) {
        this.accountBalance = accountBalance;
    }

    public int getSumCoursePrice() {
        return sumCoursePrice;
    }

    public String getSumCoursePriceYuan() {
        // Same as getPriceForYuan applied to sumCoursePrice: the int is returned as plain text.
        return sumCoursePrice + "";
    }

    public void setSumCoursePrice(int sumCoursePrice) {
        this.sumCoursePrice = sumCoursePrice;
    }

    public List<CourseMallEntity> getLstCourseEntity() {
        return lstCourseEntity;
    }

    public void setLstCourseEntity(List<CourseMallEntity> lstCourseEntity) {
        this.lstCourseEntity = lstCourseEntity;
    }

    public AddressEntity getAddressEntity() {
        return addressEntity;
    }

    public void setAddressEntity(AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
    }

    public CouponEntity getCouponEntity() {
        return couponEntity;
    }

    /**
     * 设置学豆
     *
     * @param pGoldCoinEntity
     */
    public void setGoldCoinEntity(GoldCoinEntity pGoldCoinEntity) {
        // Stored in gold, which is written last in writeToParcel and read last in the Parcel
        // constructor.
        gold = pGoldCoinEntity;
    }

    /** 仅仅显示获取 */
    public GoldCoinEntity getGoldCoinEntity() {
        return gold;
    }

    private GoldCoinEntity gold;

    public void setCouponEntity(CouponEntity couponEntity) {
        this.couponEntity = couponEntity;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public String getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(String courseIds) {
        this.courseIds = courseIds;
    }

    public boolean isPayBalance() {
        return isPayBalance;
    }

    public void setPayBalance(boolean payBalance) {
        isPayBalance = payBalance;
    }

    public String getOrderCouponTip() {
        // Callers get an empty string instead of null, so they can use the tip without a null
        // check.
        if (TextUtils.isEmpty(orderCouponTip)) {
            return "";
        } else {
            return orderCouponTip;
        }
    }

    public void setOrderCouponTip(String orderCouponTip) {
        this.orderCouponTip = orderCouponTip;
    }

    public int getSelectCouponPrice() {
        // Returns 0 when no coupon is chosen or its price text is empty; otherwise the text is
        // parsed as an int, so "20" gives 20 and a non-numeric text throws NumberFormatException.
        if (couponEntity == null || TextUtils.isEmpty(couponEntity.getCouponPrice())) {
            return 0;
        } else {
            return Integer.valueOf(couponEntity.getCouponPrice());
        }
    }

    public static String getRequestOrderCourseIds(CourseMallEntity couponEntity) {
        // Joins course and class ids with a dash when a class id is present: course "88" with
        // class "5" gives "88-5", and with an empty class id only "88".
        String courseIds = couponEntity.getCourseID();
        if (!TextUtils.isEmpty(couponEntity.getClassID())) {
            return courseIds + "-" + couponEntity.getClassID();
        }
        return courseIds;
    }

    public static String getRequestOrderCourseIds(String productId, String classIds) {
        // String form of the same rule: ("88", "5") gives "88-5", while null or empty classIds
        // returns productId unchanged.
        if (!TextUtils.isEmpty(classIds)) {
            return productId + "-" + classIds;
        }
        return productId;
    }

    /**
     * 获取课程id
     *
     * @param productEntityList
     * @return
     */
    public static String getRequestCourseIds(List<OrderProductEntity> productEntityList) {
        int size;
        StringBuilder productId = new StringBuilder();
        // A null or empty list gives an empty string.
        if (productEntityList != null && productEntityList.size() > 0) {
            size = productEntityList.size();
            OrderProductEntity productEntity;
            for (int i = 0; i < size; i++) {
                productEntity = productEntityList.get(i);
                // Null entries add nothing; each product id goes through the helper with null
                // classIds, so it is used as is.
                if (productEntity != null) {
                    productId.append(getRequestOrderCourseIds("" + productEntity.getProductId(), null));
                    // A comma follows every entry except the last index, so ids 101 and 102 give
                    // "101,102".
                    if (i < size - 1) {
                        productId.append(",");
                    }
                }
            }
        }
        return productId.toString();
    }

    public int getSumCourseOrignPrice() {
        // Adds each course's original price; an empty list gives 0, and a null list throws because
        // the loop calls iterator on it.
        int coursePrice = 0;
        for (CourseMallEntity courseMallEntity : lstCourseEntity) {
            coursePrice += courseMallEntity.getCourseOrignPrice();
        }
        return coursePrice;
    }

    public static String getRequestOrderCourseIds(List<CourseMallEntity> lstCouponEntity) {
        String code = "";
        // Joins only course ids, leaving out class ids; courses "88" and "90" give "88,90", and an
        // empty list gives "". A null list throws.
        for (int i = 0; i < lstCouponEntity.size(); i++) {
            if (i < lstCouponEntity.size() - 1) {
                code += lstCouponEntity.get(i).getCourseID() + ",";
            } else {
                code += lstCouponEntity.get(i).getCourseID();
            }
        }
        return code;
    }

    public static String getRequestLiveOrderCourseIds(List<CourseMallEntity> lstCouponEntity) {
        String code = "";
        // Like the helper above, but each part includes the class id when present: course 88 with
        // class 5 and course 90 without one give "88-5,90".
        for (int i = 0; i < lstCouponEntity.size(); i++) {
            if (i < lstCouponEntity.size() - 1) {
                code += getRequestOrderCourseIds(lstCouponEntity.get(i)) + ",";
            } else {
                code += getRequestOrderCourseIds(lstCouponEntity.get(i));
            }
        }
        return code;
    }

    public String getRealPrice() {
        // getRealPrice and setRealPrice read and write the realPayPrice field, which also holds
        // the amount due in the deposit-first mode.
        return realPayPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPayPrice = realPrice;
    }

    public void setRealPayPriceNum(int realPayPriceNum) {
        this.realPayPriceNum = realPayPriceNum;
    }

    public int getRealPayPriceNum() {
        return realPayPriceNum;
    }

    public List<OrderPayInfoEntity> getLstPriceInfoEntity() {
        return lstPriceInfoEntity;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setLstPriceInfoEntity(List<OrderPayInfoEntity> lstPriceInfoEntity) {
        this.lstPriceInfoEntity = lstPriceInfoEntity;
    }

    public String getImmediatelyPayDesc() {
        return immediatelyPayDesc;
    }

    public void setImmediatelyPayDesc(String immediatelyPayDesc) {
        this.immediatelyPayDesc = immediatelyPayDesc;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getAgreementDescription() {
        return agreementDescription;
    }

    public void setAgreementDescription(String agreementDescription) {
        this.agreementDescription = agreementDescription;
    }

    /**
     * 是否拼团订单 大于0即为拼团需要拼团的ID
     */
    public boolean isGroupon() {

        // True when grouponId is positive or grouponOrderNum is non-empty; with the defaults of -1
        // and null it is false, and a grouponId of 0 also counts as false.
        return (grouponId != -1 && grouponId > 0) || !TextUtils.isEmpty(grouponOrderNum);
    }

    public int getGrouponId() {
        return grouponId;
    }

    public void setGrouponId(int grouponId) {
        this.grouponId = grouponId;
    }

    public String getGrouponOrderNum() {
        return grouponOrderNum;
    }

    public void setGrouponOrderNum(String grouponOrderNum) {
        this.grouponOrderNum = grouponOrderNum;
    }

    public int getIsNewStuType() {
        return isNewStuType;
    }

    public void setIsNewStuType(int isNewStuType) {
        this.isNewStuType = isNewStuType;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public PreSaleEntity getPreSaleEntity() {
        return preSaleEntity;
    }

    public void setPreSaleEntity(PreSaleEntity preSaleEntity) {
        this.preSaleEntity = preSaleEntity;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setUcProdInfo(String ucProdInfo) {
        this.ucProdInfo = ucProdInfo;
    }

    public String getUcProdInfo() {
        return ucProdInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the Parcel layout that the Parcel constructor reads back; any
        // change must be mirrored there at the same position.
        dest.writeInt(status);
        dest.writeString(orderNum);
        dest.writeString(oldOrderNum);
        dest.writeString(payURL);
        dest.writeString(courseIds);
        dest.writeParcelable(payTypeEntity, flags);
        dest.writeParcelable(balancePayType, flags);
        // writeTypedList needs PayTypeEntity to be Parcelable with a CREATOR, which
        // createTypedArrayList uses on the reading side.
        dest.writeTypedList(lstOnLinePayType);
        dest.writeInt(accountBalance);
        dest.writeInt(sumCoursePrice);
        // addressEntity, cartVerifyResultEntity and couponInfoEntity go through Java serialization
        // rather than Parcelable.
        dest.writeSerializable(addressEntity);
        dest.writeParcelable(couponEntity, flags);
        dest.writeInt(isLimit);
        // Writes the boolean as a byte because the constructor reads it with readByte and compares
        // with 0.
        dest.writeByte((byte) (isSend ? 1 : 0));
        dest.writeTypedList(lstCourseEntity);
        dest.writeInt(effectiveCouponPrice);
        dest.writeInt(effectiveBalanceAccount);
        dest.writeInt(effectiveOrderPrice);
        // Same byte encoding for isPayBalance, which defaults to true on a new instance.
        dest.writeByte((byte) (isPayBalance ? 1 : 0));
        dest.writeString(orderCouponTip);
        dest.writeString(realPayPrice);
        dest.writeInt(realPayPriceNum);
        dest.writeString(payPrice);
        dest.writeInt(productType);
        dest.writeList(lstPriceInfoEntity);
        dest.writeString(immediatelyPayDesc);
        dest.writeString(agreementUrl);
        dest.writeString(agreementDescription);
        dest.writeInt(grouponId);
        dest.writeString(grouponOrderNum);
        dest.writeInt(isNewStuType);
        dest.writeParcelable(preSaleEntity, flags);
        dest.writeInt(orderType);
        dest.writeString(productPromType);
        dest.writeString(courseType);
        dest.writeList(orderConfirmCourseList);
        dest.writeInt(totalProduct);
        dest.writeString(expireTime);
        dest.writeString(nowTime);
        dest.writeSerializable(cartVerifyResultEntity);
        dest.writeParcelable(orderPayContractEntity, flags);
        // Written after orderPayContractEntity, as the note in the constructor expects.
        dest.writeParcelable(discountDetailEntity, flags);
        dest.writeTypedList(userCheckedCouponEntityList);
        dest.writeSerializable(couponInfoEntity);
        dest.writeString(errorMsg);
        dest.writeString(strAccountBalance);
        dest.writeString(strSumCoursePrice);
        dest.writeString(ucProdInfo);
        dest.writeTypedList(coursePriceEntityList);
        dest.writeParcelable(orderPrePaidCardEntity, flags);
        // Last value in the stream, matching the final read in the Parcel constructor.
        dest.writeParcelable(gold, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Required by Parcelable: createFromParcel passes the Parcel to the protected constructor, and
     * newArray makes an array of nulls of the given size.
     */
    public static final Creator<OrderPayEntity> CREATOR = new Creator<OrderPayEntity>() {
        @Override
        public OrderPayEntity createFromParcel(Parcel in) {
            return new OrderPayEntity(in);
        }

        @Override
        public OrderPayEntity[] newArray(int size) {
            return new OrderPayEntity[size];
        }
    };
}
