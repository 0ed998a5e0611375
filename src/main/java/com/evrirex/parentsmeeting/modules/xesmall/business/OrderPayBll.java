package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesMD5Utils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderPayActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderPaySuccessActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.PayLog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderSuccessEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderPayHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderPayHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.Map;

/**
 * The pay sheet's business: loads the order's pay sheet (payShow), asks the mall for the payment of
 * the chosen pay type (resetPay, with the signed order number and pay code), hands the returned order
 * string to the Alipay SDK or the returned pay page to the browser, and asks the mall whether the
 * order is paid (paySuccess) before the success page opens. Nothing is taken as paid on the client's
 * word: only the mall's paySuccess answer opens the success page.
 */
public class OrderPayBll extends BaseBll {
    /** Pay code of a balance-only payment: the mall settles it without an outside payment. */
    private static final int PAY_TYPE_BALANCE = 301000;
    /** Pay code of Alipay (the pay sheet's item shows Alipay's icon for it). */
    private static final int PAY_TYPE_ALIPAY = 401004;
    /** How often the paid check is asked again, 3 s apart, before the payment counts as failed. */
    private static final int RETRY_ORDER_PAY_COUNT = 3;

    private final OrderPayHttpManager mOrderPayHttpManager;
    private final OrderPayHttpResponseParser mOrderPayHttpResponseParser;
    private final String orderNum;
    private OrderPayEntity mOrderPayEntity;
    /** 0: a failed payment opens the order's detail page; otherwise the pay page just closes. */
    private int payFailAction;
    private String whereFrom;
    private String extra;

    public OrderPayBll(Context context, String orderNum) {
        super(context);
        this.orderNum = orderNum;
        mOrderPayHttpManager = new OrderPayHttpManager(context);
        mOrderPayHttpResponseParser = new OrderPayHttpResponseParser();
    }

    public void setPayFailAction(int payFailAction) {
        this.payFailAction = payFailAction;
    }

    public void setWhereFrom(String whereFrom) {
        this.whereFrom = whereFrom;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setmOrderPayEntity(OrderPayEntity orderPayEntity) {
        this.mOrderPayEntity = orderPayEntity;
    }

    /**
     * 获取支付信息: the pay sheet of the order (price, balance, online pay types).
     */
    public void requestOrderPayShow(String orderNum, final AbstractBusinessDataCallBack callBack, final DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_SHOW_START, null, null, null);
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        mOrderPayHttpManager.requestOrderPayShow(enstuId, orderNum, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                OrderPayEntity entity = mOrderPayHttpResponseParser.orderPayShowParser(responseEntity);
                if (entity == null) {
                    payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_SHOW_ERROR, null, "parse", null);
                    callBack.onDataFail(0, "数据解析失败");
                    return;
                }
                payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_SHOW_SUCC, null, null, null);
                callBack.onDataSucess(entity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_SHOW_ERROR, null, msg, null);
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_SHOW_ERROR, "" + responseEntity.getmStatus(), responseEntity.getErrorMsg(), null);
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 发起支付: asks the mall for the payment of this order with the given pay code. A balance-only
     * payment (301000) is settled by the mall, so the paid check follows at once; Alipay returns the
     * order string that the Alipay SDK pays; any other pay type returns the pay page, which opens in
     * the browser and reports back by the "h5_pay_progress" broadcast.
     */
    public void requestOrderPaySign(OrderPayEntity orderPayEntity, final int payTypeId, final AbstractBusinessDataCallBack callBack) {
        if (orderPayEntity != null) {
            mOrderPayEntity = orderPayEntity;
        }
        payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_SIGN_START, null, null, "" + payTypeId);
        JSONObject object = new JSONObject(true);
        object.put("orderNum", getOrderNum());
        object.put("payCode", payTypeId);
        mOrderPayHttpManager.requestOrderPayReset(getSignData(object), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                OrderPayEntity signEntity = mOrderPayHttpResponseParser.orderPayParser(mOrderPayEntity, responseEntity);
                payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_SIGN_SUCC, "" + signEntity.getStatus(), null, "" + payTypeId);
                if (payTypeId == PAY_TYPE_BALANCE || !TextUtils.isEmpty(signEntity.getPayURL())) {
                    callBack.onDataSucess(signEntity);
                }
                if (payTypeId == PAY_TYPE_BALANCE) {
                    payLocalSuccess();
                } else if (payTypeId == PAY_TYPE_ALIPAY && mContext instanceof Activity && !TextUtils.isEmpty(signEntity.getPayURL())) {
                    aliPay((Activity) mContext, signEntity.getPayURL());
                } else if (!TextUtils.isEmpty(signEntity.getPayURL())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", signEntity.getPayURL());
                    bundle.putBoolean("token", true);
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                } else {
                    payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_SIGN_ERROR, "" + signEntity.getStatus(), signEntity.getErrorMsg(), "" + payTypeId);
                    callBack.onDataFail(signEntity.getStatus(), TextUtils.isEmpty(signEntity.getErrorMsg()) ? "支付失败" : signEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_SIGN_ERROR, null, msg, "" + payTypeId);
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_SIGN_ERROR, "" + responseEntity.getmStatus(), responseEntity.getErrorMsg(), "" + payTypeId);
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 微信支付结果: WeChat's errCode, 0 paid, -2 cancelled, anything else failed. Paid is still asked of
     * the mall before the success page opens.
     */
    public void weChatPayResult(int resultCode) {
        if (resultCode == 0) {
            payLocalSuccess();
        } else {
            XesToastUtils.showToast(resultCode == -2 ? "支付取消" : "支付失败");
            payFailed();
        }
    }

    /**
     * 支付宝支付: the SDK pays the order string off the main thread (payV2 waits for the user); its
     * resultStatus 9000 is paid, which the mall is asked to confirm, 6001 cancelled, anything else failed.
     */
    private void aliPay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            payLocalSuccess();
                        } else {
                            XesToastUtils.showToast("6001".equals(status) ? "支付取消" : "支付失败");
                            payFailed();
                        }
                    }
                });
            }
        }).start();
    }

    /** 支付成功: the outside payment says paid; the mall is asked whether the order is paid. */
    public void payLocalSuccess() {
        payLocalSuccess(0);
    }

    private void payLocalSuccess(final int retry) {
        final int num = retry + 1;
        final String orderNumber = getOrderNum();
        payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_QUERY, null, null, null);
        mOrderPayHttpManager.requestOrderPaySuccess(orderNumber, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                paySuccessEvent(mOrderPayHttpResponseParser.parserOrderPaySuccess(responseEntity));
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                retryOrFail(num, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                retryOrFail(num, responseEntity.getErrorMsg());
            }
        });
    }

    private void retryOrFail(final int num, String msg) {
        if (num <= RETRY_ORDER_PAY_COUNT) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    payLocalSuccess(num);
                }
            }, 3000);
        } else {
            payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_ERROR, null, "支付验证失败_" + msg, null);
            XesToastUtils.showToast("支付验证失败");
            payFailed();
        }
    }

    /** The mall's answer that the order is paid: opens the success page and closes the pay sheet. */
    public void paySuccessEvent(OrderSuccessEntity orderSuccessEntity) {
        if (orderSuccessEntity == null) {
            payFailedEvent();
            return;
        }
        payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_SUCC, null, null, null);
        OrderPaySuccessActivity.openOrderPaySuccessActivity(mContext, orderSuccessEntity, whereFrom);
        if (mContext instanceof OrderPayActivity) {
            ((OrderPayActivity) mContext).callBuryOrderPayResult(true);
            closeCurrentActivity();
        }
    }

    /** 支付失败 on the pay sheet: as payFailedEvent, then the pay sheet closes. */
    public void payFailed() {
        payFailedEvent();
        if (mContext instanceof OrderPayActivity) {
            ((OrderPayActivity) mContext).callBuryOrderPayResult(false);
            closeCurrentActivity();
        }
    }

    /** A failed payment: logged, and with fail action 0 the order's detail page opens to pay later. */
    public void payFailedEvent() {
        payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_ERROR, null, "pay failed", null);
        if (payFailAction == 0 && !TextUtils.isEmpty(getOrderNum())) {
            OrderListDetailActivity.intentTo(mContext, getOrderNum());
        }
    }

    /** Logs a pay result code of the outside payment (1x cancelled, 2x failed). */
    public void showBuryToast(String code) {
        payLog(PayLog.PAY_LOG_TYPE_ORDER_PAY_ERROR, code, null, null);
    }

    private String getOrderNum() {
        if (mOrderPayEntity != null && !TextUtils.isEmpty(mOrderPayEntity.getOrderNum())) {
            return mOrderPayEntity.getOrderNum();
        }
        return orderNum;
    }

    private void payLog(String type, String errorStatus, String errorMsg, String payType) {
        PayLog.PayLogBuilder builder = PayLog.PayLogBuilder.newPayLogBuilder().withType(type)
                .withOrderNum(getOrderNum()).withContext(mContext);
        if (errorStatus != null) {
            builder.withErrorStatus(errorStatus);
        }
        if (errorMsg != null) {
            builder.withErrorMsg(errorMsg);
        }
        if (payType != null) {
            builder.withPayType(payType);
        }
        PayLog.paySystemLog(builder.build());
    }

    /** The signed request body, as OrderConfirmBll signs the confirm step's. */
    private String getSignData(JSONObject jsonObject) {
        int stuId = XesConvertUtils.tryParseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId(), 0);
        jsonObject.put("stuId", stuId);
        jsonObject.put("key", XesMD5Utils.disgest(jsonObject.toJSONString()));
        return Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
    }
}
