/*
 * Drives the order confirmation and payment requests: it builds JSON payloads, signs and encodes
 * them, sends them through OrderPayHttpManager and parses replies with OrderPayHttpResponseParser.
 * Results go back either as EventBus events or through an AbstractBusinessDataCallBack supplied by
 * the caller. The field mOrderPayEntity is shared state: getOrderConfirm and
 * updatePpcAndCouponStatus replace it, while recalculateOrderPrice, selectedAddressEntity and
 * confirmOrderPay read or change it. Because of that, a confirm call must succeed before the
 * price, address or pay steps do anything useful. Every signed payload passes through getSignData,
 * which appends the student id and a digest before Base64 encoding.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.BaseEvent;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.XpadCPSEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAppTrack;
import com.evrirex.common.provider.xpadcps.XpadCPSdHelper;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesMD5Utils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmSingleCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PrePaidCardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PrePainCardSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.UserCheckedCouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.OrderPayEvent;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderPayHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderPayHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one order flow at a time, so calls for different orders on the same instance overwrite
 * each other's confirmed entity.
 */
public class OrderConfirmBll extends BaseBll {
    OrderPayHttpManager mOrderPayHttpManager;
    OrderPayHttpResponseParser mOrderPayHttpResponseParser;
    /**
     * Latest confirmed order. It is reassigned by each confirm response and read again when prices
     * are recalculated and when the order is paid.
     */
    private OrderPayEntity mOrderPayEntity;
    private String whereFrom;

    public OrderConfirmBll(Context context) {
        super(context);
        mOrderPayHttpManager = new OrderPayHttpManager(context);
        mOrderPayHttpResponseParser = new OrderPayHttpResponseParser();
    }

    /**
     * 获取订单确认信息
     */
    public void getOrderConfirm(final String source, final String promotionInfos, final String courseIds, int orderType, int productType, final int grouponId, final String grouponOrderNum, final int isNewStuType, String presaleOrderNum, int promotionType, String promotionId, final DataLoadEntity dataLoadEntity) {
        UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        // Begins the loading state on the caller's DataLoadEntity before the request is built. The
        // same entity is handed to the HttpCallBack below.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // Passing true makes fastjson keep insertion order. The digest in getSignData is taken
        // over the serialized text, so the order of the put calls below fixes the exact string
        // that gets signed.
        JSONObject object = new JSONObject(true);
        object.put("productIds", courseIds);
        object.put("productType", productType);

        // A non-empty grouponOrderNum wins over grouponId, and -1 means no groupon at all. For
        // example, grouponOrderNum "" with grouponId 5 sends grouponId 5, while "G1" with
        // grouponId 5 sends only grouponOrderNum.
        if (!TextUtils.isEmpty(grouponOrderNum)) {
            object.put("grouponOrderNum", grouponOrderNum);
        } else if (grouponId != -1) {
            object.put("grouponId", grouponId);
        }
        if (!TextUtils.isEmpty(presaleOrderNum)) {
            object.put("presaleOrderNum", presaleOrderNum);
        }
        // Only positive promotion types are sent; 0 or a negative value leaves the key out.
        if (promotionType > 0) {
            object.put("promotionType", promotionType);
        }
        if (!TextUtils.isEmpty(promotionId)) {
            object.put("promotionId", promotionId);
        }
        // -1 is the sentinel for leaving isNewStu out; any other value, including 0, is sent.
        if (isNewStuType != -1) {
            object.put("isNewStu", isNewStuType);
        }
        if (!TextUtils.isEmpty(promotionInfos)) {
            object.put("promotionInfos", promotionInfos);
        }
        object.put("source", source);
        // An orderType of 0 is omitted. Here it is added after source, while
        // updatePpcAndCouponStatus adds it earlier, so the two signed strings order their keys
        // differently.
        if (orderType != 0) {
            object.put("orderType", orderType);
        }
        String signData = getSignData(object);
        mOrderPayHttpManager.requestOrderConfirm(signData, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The parsed result replaces the shared entity even before the emptiness check
                // below decides whether to go on.
                mOrderPayEntity = mOrderPayHttpResponseParser.parserOrderConfirmInfo(responseEntity);
                if (!isEmpty(mOrderPayEntity, dataLoadEntity)) {
                    // When the server reports an existing order number, only that number is
                    // posted. The course ids and new-student type are then not copied onto the
                    // entity.
                    if (TextUtils.isEmpty(mOrderPayEntity.getOldOrderNum())) {
                        // These are stored on the entity because confirmOrderPay later reads the
                        // course ids and new-student type from it rather than from its own
                        // parameters.
                        mOrderPayEntity.setCourseIds(courseIds);
                        mOrderPayEntity.setIsNewStuType(isNewStuType);
                        EventBus.getDefault().post(new OrderPayEvent.OnConfirmOrderEvent(mOrderPayEntity));
                    } else {
                        EventBus.getDefault().post(new OrderPayEvent.OnConfirmOrderOldOrderNumEvent(mOrderPayEntity.getOldOrderNum()));
                    }

                }
            }

            // Failure and error are overridden with empty bodies and do not call super, so no
            // event is posted from these paths.
            @Override
            public void onPmFailure(Throwable error, String msg) {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
            }
        });
    }

    /**
     * 更新预付卡和优惠券的使用状态
     *
     * @param callBack
     */
    public void updatePpcAndCouponStatus(final String source, final String promotionInfos, final String courseIds, int orderType, int productType, final int grouponId, final String grouponOrderNum, final int isNewStuType,
                                         String presaleOrderNum, int promotionType, String promotionId, final AbstractBusinessDataCallBack callBack) {
        // Builds the same fields as getOrderConfirm but posts no loading event and reports through
        // the callback. Its result also becomes the shared entity that later pay and recalculation
        // calls use.
        JSONObject object = new JSONObject(true);
        object.put("productIds", courseIds);
        object.put("productType", productType);

        if (orderType != 0) {
            object.put("orderType", orderType);
        }
        if (!TextUtils.isEmpty(grouponOrderNum)) {
            object.put("grouponOrderNum", grouponOrderNum);
        } else if (grouponId != -1) {
            object.put("grouponId", grouponId);
        }
        if (!TextUtils.isEmpty(presaleOrderNum)) {
            object.put("presaleOrderNum", presaleOrderNum);
        }
        if (promotionType > 0) {
            object.put("promotionType", promotionType);
        }
        if (!TextUtils.isEmpty(promotionId)) {
            object.put("promotionId", promotionId);
        }
        if (isNewStuType != -1) {
            object.put("isNewStu", isNewStuType);
        }
        if (!TextUtils.isEmpty(promotionInfos)) {
            object.put("promotionInfos", promotionInfos);
        }
        object.put("source", source);
        String signData = getSignData(object);
        mOrderPayHttpManager.requestOrderConfirm(signData, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // No old-order-number check is made here; any non-null result is stored and
                // returned.
                mOrderPayEntity = mOrderPayHttpResponseParser.parserOrderConfirmInfo(responseEntity);
                if (mOrderPayEntity != null) {
                    mOrderPayEntity.setCourseIds(courseIds);
                    mOrderPayEntity.setIsNewStuType(isNewStuType);
                    callBack.onDataSucess(mOrderPayEntity);
                } else {
                    // A null parse result is reported with code -1 and a fixed message, the same
                    // code used for network failure and server error below.
                    callBack.onDataFail(-1, "返回数据为空");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(-1, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 优惠券选择重新计算价格的接口
     *
     * @param checkedCouponList
     * @param useGold
     * @param orderPromotionPrice
     */
    public void recalculateOrderPrice(String produceInfo, List<UserCheckedCouponEntity> checkedCouponList, Set<PrePaidCardEntity> prePaidCardEntitySet, int useGold, String orderPromotionPrice, final AbstractBusinessDataCallBack ordrCouponCallback) {
        // Uses its own DataLoadEntity for the loading state, because the HttpCallBack here is
        // built with false rather than with an entity.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // Both helpers return an empty string when nothing is selected, so an order with no
        // coupons or cards still sends the request.
        String payCouponInfo = getPayCouponInfo(checkedCouponList);
        String payPaidCard = getPayPaidCard(prePaidCardEntitySet);
        mOrderPayHttpManager.requestOrderPrice(produceInfo, payCouponInfo, useGold, payPaidCard, orderPromotionPrice, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Each of the three handlers makes this same call with a non-null placeholder
                // against dataLoadEntity. This pairs the beginLoading above with a closing step on
                // success, failure and error alike.
                isEmpty(new Object(), dataLoadEntity);
                // The recalculated prices are merged into the confirmed entity. With no prior
                // confirm, the caller gets code 1 instead of a result.
                if (mOrderPayEntity != null) {
                    mOrderPayEntity = mOrderPayHttpResponseParser.parserRecalculateOrderPriceJsonObject(mOrderPayEntity, responseEntity);
                    ordrCouponCallback.onDataSucess(mOrderPayEntity);
                } else {
                    ordrCouponCallback.onDataFail(1, "优惠信息获取失败");
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                isEmpty(new Object(), dataLoadEntity);
                ordrCouponCallback.onDataFail(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                isEmpty(new Object(), dataLoadEntity);
                // Unlike the failure path, which always uses code 1, server errors pass the
                // response status through as the failure code.
                ordrCouponCallback.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Turns the course list into a JSON array of product_id and price pairs, or an empty string
     * for a null or empty list. For example, two courses give a two-element array in list order.
     */
    private String getProduceInfo(List<OrderConfirmSingleCourseEntity> orderConfirmSingleCourseEntityList) {
        if (orderConfirmSingleCourseEntityList != null && orderConfirmSingleCourseEntityList.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < orderConfirmSingleCourseEntityList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("product_id", orderConfirmSingleCourseEntityList.get(i).product_id);
                object.put("price", orderConfirmSingleCourseEntityList.get(i).price);
                array.add(object);
            }
            return array.toJSONString();
        }
        return "";


    }

    /**
     * Each selected coupon becomes an object with user_coupon_id, and product_id only when it is
     * non-empty. For example, a coupon with no product_id and id 7 serializes to an object holding
     * only user_coupon_id 7.
     */
    private String getPayCouponInfo(List<UserCheckedCouponEntity> checkedCouponList) {
        if (checkedCouponList == null || checkedCouponList.isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (UserCheckedCouponEntity userCheckedCouponEntity : checkedCouponList) {
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(userCheckedCouponEntity.product_id)) {
                object.put("product_id", userCheckedCouponEntity.product_id);
            }
            object.put("user_coupon_id", userCheckedCouponEntity.user_coupon_id);
            array.add(object);
        }
        return array.toJSONString();
    }

    /**
     * Array order follows the Set's iteration order. Each card contributes its number and its
     * balance as card_balance_amount.
     */
    private String getPayPaidCard(Set<PrePaidCardEntity> prePaidCardEntitySet) {
        if (prePaidCardEntitySet == null || prePaidCardEntitySet.size() <= 0) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (PrePaidCardEntity prePaidCardEntity : prePaidCardEntitySet) {
            JSONObject object = new JSONObject();
            object.put("card_number", prePaidCardEntity.getCardNumber());
            object.put("card_balance_amount", prePaidCardEntity.getBalance());
            array.add(object);
        }
        return array.toJSONString();
    }

    /**
     * Fetches the card data for one course and hands the parsed set to the callback; every failure
     * path uses code -1.
     */
    public void getPrePaidCardInfo(String courseId, final AbstractBusinessDataCallBack callBack) {
        mOrderPayHttpManager.getPrePaidCardInfo(courseId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                PrePainCardSetEntity prePainCardSetEntity = mOrderPayHttpResponseParser.prePainCardParser(responseEntity);
                if (prePainCardSetEntity != null) {
                    callBack.onDataSucess(prePainCardSetEntity);
                } else {
                    callBack.onDataFail(-1, "返回数据为空");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // The response is null-checked here, and a fixed network-error message is used
                // when it is absent.
                if (responseEntity != null) {
                    callBack.onDataFail(-1, responseEntity.getErrorMsg());
                } else {
                    callBack.onDataFail(-1, "出现网络错误");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(-1, msg);
            }
        });
    }

    /**
     * Submits the order built from the shared confirmed entity. If no confirm has succeeded yet
     * the call returns silently, with no callback, toast or event.
     */
    public void confirmOrderPay(final String source, final String promotionInfos, int productType, String presaleOrderNum, int promotionType, String promotionId, String prePaidCardId, int useGold, int goldDeNum, List<UserCheckedCouponEntity> checkedCouponList, String extraData, final AbstractBusinessDataCallBack orderNumCallBack) {
        if (mOrderPayEntity != null) {
            DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
            String courseIds = mOrderPayEntity.getCourseIds();
            String addressId = "";
            // An entity without an address leaves addressId empty, which the delivery check below
            // treats as missing.
            if (mOrderPayEntity.getAddressEntity() != null) {
                addressId = mOrderPayEntity.getAddressEntity().getAddressId();
            }
            // Orders that need delivery but have no address id are stopped here: the attempt is
            // logged, a toast is shown and the method returns before any loading state starts.
            if (mOrderPayEntity.isSend() && TextUtils.isEmpty(addressId)) {
                //配送
                Map<String, String> map = new HashMap<>();
                map.put("type", "submit_order_no_set_address");
                UmsAgentManager.systemLog(mContext, "order_trade_confirm", map);
                XesToastUtils.showToast(mContext, "配送地址或配送日期不完整");
                return;
            }
            postDataLoadEvent(dataLoadEntity.beginLoading());
            JSONObject object = new JSONObject(true);
            object.put("productIds", courseIds);
            object.put("productType", productType);
            // The order type comes from the confirmed entity and is always sent, even when 0,
            // unlike in the confirm requests.
            object.put("orderType", mOrderPayEntity.getOrderType());
            if (checkedCouponList != null && checkedCouponList.size() > 0) {
                // The whole coupon list is serialized as one JSON string under stuCouponId, and
                // only when the list is non-empty.
                object.put("stuCouponId", JsonUtil.toJson(checkedCouponList));
            }
            if (!TextUtils.isEmpty(addressId)) {
                object.put("addId", addressId);
            }
            String mobileIp = "127.0.0.1";
            if (!TextUtils.isEmpty(mobileIp)) {
                object.put("ip", mobileIp);
            }
            if (!TextUtils.isEmpty(presaleOrderNum)) {
                object.put("presaleOrderNum", presaleOrderNum);
            }
            // Groupon keys and isNewStu are read from the confirmed entity and sent only for
            // groupon orders. If there is no groupon order number, the entity's grouponId is sent
            // instead.
            if (mOrderPayEntity.isGroupon()) {
                String grouponOrderNum = mOrderPayEntity.getGrouponOrderNum();
                if (!TextUtils.isEmpty(grouponOrderNum)) {
                    object.put("grouponOrderNum", grouponOrderNum);
                } else {
                    object.put("grouponId", mOrderPayEntity.getGrouponId());
                }
                if (mOrderPayEntity.getIsNewStuType() != -1) {
                    object.put("isNewStu", mOrderPayEntity.getIsNewStuType());
                }
            }
            if (promotionType > 0) {
                object.put("promotionType", promotionType);
            }
            if (!TextUtils.isEmpty(promotionId)) {
                object.put("promotionId", promotionId);
            }
            if (!TextUtils.isEmpty(promotionInfos)) {
                object.put("promotionInfos", promotionInfos);
            }
            if (!TextUtils.isEmpty(prePaidCardId)) {
                object.put("stuCardIds", prePaidCardId);
            }
            // Gold usage and the gold deduction count are always sent, including zero.
            object.put("useGold", useGold);
            object.put("goldDeNum", goldDeNum);
            object.put("source", source);
            // Starts from the caller's extras; the block below may append one more entry to them.
            String bExtras = extraData;
            try {
                // The extra entry is added unless the configuration value equals exactly "1". A
                // null value therefore counts as enabled.
                String disableXpadCps = PzcenterBll.getInstance().getConfigure("disableXpadCps");
                if (!Objects.equals(disableXpadCps, "1")) {
                    XpadCPSEntity xpadCPSEntity = XpadCPSdHelper.INSTANCE.getXpadCPS();
                    if (xpadCPSEntity != null) {
                        JSONArray extrasArr;
                        // Existing extras must parse as a JSON array; otherwise a new array is
                        // started.
                        if (!TextUtils.isEmpty(bExtras)) {
                            extrasArr = JSON.parseArray(bExtras);
                        } else {
                            extrasArr = new JSONArray();
                        }
                        JSONObject extra = new JSONObject();
                        extra.put("talDeviceSn", xpadCPSEntity.getTalDeviceSn());
                        extra.put("talId", xpadCPSEntity.getTalId());
                        JSONObject bexObj = new JSONObject();
                        // The appended entry holds the device serial number and id from the
                        // helper, next to the type value 16.
                        bexObj.put("bxtra_type", 16);
                        bexObj.put("bxtra_info", extra);
                        extrasArr.add(bexObj);
                        bExtras = extrasArr.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            object.put("bExtras", bExtras);

            String signData = getSignData(object);
            mOrderPayHttpManager.requestOrderPay(signData, new HttpCallBack(dataLoadEntity) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {
                    // The parser receives both the shared confirmed entity and the response to
                    // build the pay result.
                    OrderPayEntity orderPayEntity = mOrderPayHttpResponseParser.orderPayParser(mOrderPayEntity, responseEntity);
                    // A null result is logged for tracking, and the emptiness check below then
                    // decides whether processing continues.
                    if (orderPayEntity == null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "submit_order_pay_entity_empty");
                        UmsAgentManager.systemLog(mContext, "order_trade_confirm", map);

                    }
                    if (!isEmpty(orderPayEntity, mDataLoadEntity)) {
                        // The order number is cached under order_id before the caller's callback
                        // runs.
                        BaseCacheData.addUmsData("order_id", orderPayEntity.getOrderNum());
                        orderNumCallBack.onDataSucess(orderPayEntity);
                        // Payment tracking combines the new order number with the course ids and
                        // pay price of the confirmed entity.
                        if (mOrderPayEntity != null) {
                            MobAppTrack.submitPaymentTrack(mContext, orderPayEntity.getOrderNum(), mOrderPayEntity.getCourseIds(), String.valueOf(mOrderPayEntity.getPayPrice()));
                        }
                    }
                }

                // On network failure the generic error string is posted and the event is logged.
                // orderNumCallBack is not called on this path or on the error path.
                @Override
                public void onPmFailure(Throwable error, String msg) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "submit_order_error");
                    map.put("errorMsg", msg);
                    UmsAgentManager.systemLog(mContext, "order_trade_confirm", map);
                    EventBus.getDefault().post(new BaseEvent.OnWebDataError(mContext.getResources().getString(R.string.net_request_error)));
                }

                // Server errors log the status and message, then post that message as an error
                // event.
                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "submit_order_error");
                    map.put("errorMsg", responseEntity.getErrorMsg());
                    map.put("errorStatus", responseEntity.getmStatus() + "");
                    UmsAgentManager.systemLog(mContext, "order_trade_confirm", map);
                    EventBus.getDefault().post(new BaseEvent.OnWebDataError(responseEntity.getErrorMsg()));
                    // Groupon orders also show the server message as a toast when it is non-empty.
                    if (mOrderPayEntity != null && mOrderPayEntity.isGroupon()) {
                        String desc = responseEntity.getErrorMsg();
                        if (!TextUtils.isEmpty(desc)) {
                            XesToastUtils.showToast(desc);
                        }
                    }
                }
            });
        }
    }

    /**
     * 配送地址变更通知
     *
     * @param addressEntity
     */
    public void selectedAddressEntity(AddressEntity addressEntity) {
        // Ignored until a confirm has produced an entity. The address id is only read when
        // confirmOrderPay runs, so the change affects the next submission and its delivery check.
        if (mOrderPayEntity != null) {
            mOrderPayEntity.setAddressEntity(addressEntity);
        }
    }

    /**
     * Changes the object it is given. stuId is added first, with 0 when the stored id does not
     * parse as an integer. The MD5 key is then computed over the serialized JSON, which includes
     * stuId but not the key itself. The whole object, key included, is then Base64 encoded with
     * DEFAULT flags, which break long output into lines. A null object gives an empty string.
     */
    private String getSignData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return "";
        }
        int stuId = XesConvertUtils.tryParseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId(), 0);
        jsonObject.put("stuId", stuId);
        jsonObject.put("key", XesMD5Utils.disgest(jsonObject.toJSONString()));
        String signData = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
        return signData;
    }

    public void setWhereFrom(String whereFrom) {
        this.whereFrom = whereFrom;
    }

    /**
     * 获取优惠券
     *
     * @param courseEntityList 商品信息
     * @param isUseOptimal     是否使用“最优惠”
     * @param chooseCouponList 已选择的优惠券的list
     * @param callBack
     */
    public void getCouponList(List<OrderConfirmSingleCourseEntity> courseEntityList, boolean isUseOptimal, List<UserCheckedCouponEntity> chooseCouponList, final AbstractBusinessDataCallBack callBack) {
        // Passes null for the original coupon list; otherwise this is the same request as
        // getCouponSelectList.
        mOrderPayHttpManager.getCouponList(courseEntityList, isUseOptimal, chooseCouponList, null, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CouponPayEntity couponPayEntity = mOrderPayHttpResponseParser.couponPayEntityParser(responseEntity);
                if (couponPayEntity != null) {
                    callBack.onDataSucess(couponPayEntity);
                } else {
                    // An empty parse result uses code 2, which keeps it apart from the -1 used for
                    // server errors and network failures.
                    callBack.onDataFail(2, "数据为空");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(-1, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(-1, msg);
            }
        });
    }

    /**
     * Same flow as getCouponList, but it forwards originalCouponList to the manager so the server
     * receives the previously offered coupons as well.
     */
    public void getCouponSelectList(List<OrderConfirmSingleCourseEntity> courseEntityList, boolean isUseOptimal, List<UserCheckedCouponEntity> chooseCouponList, String originalCouponList, final AbstractBusinessDataCallBack callBack) {
        mOrderPayHttpManager.getCouponList(courseEntityList, isUseOptimal, chooseCouponList, originalCouponList, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CouponPayEntity couponPayEntity = mOrderPayHttpResponseParser.couponPayEntityParser(responseEntity);
                if (couponPayEntity != null) {
                    callBack.onDataSucess(couponPayEntity);
                } else {
                    // An empty parse result again uses code 2; server errors and network failures
                    // use -1 below.
                    callBack.onDataFail(2, "数据为空");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(-1, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(-1, msg);
            }
        });
    }

    /**
     * 选择优惠券
     *
     * @param couponPrice
     * @param courseIds
     * @param listPayInfo
     * @param ordrCouponCallback
     * @param dataLoadEntity
     */
    public void selectedCouponEntity(String couponPrice, String courseIds, List<OrderPayInfoEntity> listPayInfo, AbstractBusinessDataCallBack ordrCouponCallback, DataLoadEntity dataLoadEntity) {
    }


}
