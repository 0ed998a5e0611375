/*
 * Collects the fields of one payment-flow event and reports them as a system log under the fixed
 * order_trade_confirm event id. Callers get a PayLogBuilder from newPayLogBuilder, set whichever
 * fields they have, call build, and pass the result to the static paySystemLog. PayLog has no
 * setters, so the builder is the only way to fill its fields.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.trade;

import android.content.Context;
import android.util.Log;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.util.HashMap;
import java.util.Map;

public class PayLog {
    public static final String PAY_LOG_TYPE_ORDER_PAY_START = "order_pay_start";

    public static final String PAY_LOG_TYPE_ORDER_PAY_SIGN_START = "order_pay_sign_start";
    public static final String PAY_LOG_TYPE_ORDER_PAY_SIGN_SUCC = "order_pay_sign_succ";
    public static final String PAY_LOG_TYPE_ORDER_PAY_SHOW_START = "order_pay_show_start";
    public static final String PAY_LOG_TYPE_ORDER_PAY_SHOW_ERROR = "order_pay_show_error";
    public static final String PAY_LOG_TYPE_ORDER_PAY_SHOW_SUCC = "order_pay_show_succ";
    public static final String PAY_LOG_TYPE_ORDER_PAY_SUCC = "order_pay_succ";
    public static final String PAY_LOG_TYPE_ORDER_PAY_QUERY = "order_pay_succ_query";
    public static final String PAY_LOG_TYPE_ORDER_PAY_CLICK = "order_pay_click";
    public static final String PAY_LOG_TYPE_ORDER_PAY_ERROR = "order_pay_error";
    public static final String PAY_LOG_TYPE_ORDER_PAY_ORDERNUM_EMPTY = "order_pay_ordernum_empty";
    public static final String PAY_LOG_TYPE_ORDER_PAY_SIGN_ERROR = "order_pay_sign_error";
    public static final String PAY_LOG_TYPE_ORDER_PAY_NOT_INSTALL_WX = "order_pay_not_install_wx";

    private static final String ORDER_TRADE_CONFIRM_EVENT_ID = "order_trade_confirm";

    private String type;
    private String errorStatus;
    private String errorMsg;
    private String payType;
    private String orderNum;
    private Context context;

    /**
     * Does nothing for a null log. Each of the five text fields becomes a map entry under its own
     * name, with null values kept, since HashMap allows them. The context is passed separately to
     * UmsAgentManager.systemLog. An exception thrown while building or sending the map is caught
     * and printed, so it does not reach the caller.
     */
    public static void paySystemLog(PayLog payLog) {
        if (payLog == null)
            return;
        try {
            Map<String, String> type = new HashMap<>();
            type.put("type", payLog.type);
            type.put("errorStatus", payLog.errorStatus);
            type.put("errorMsg", payLog.errorMsg);
            type.put("payType", payLog.payType);
            type.put("orderNum", payLog.orderNum);
            UmsAgentManager.systemLog(payLog.context, ORDER_TRADE_CONFIRM_EVENT_ID, type);

            // In debug builds, the same map is also written to logcat under the event id tag.
            if (AppConfig.DEBUG)
                Log.d(ORDER_TRADE_CONFIRM_EVENT_ID, "paySystemLog: " + type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each with method stores one value and returns the builder, so calls chain in any order. A
     * field that is never set stays null in the built PayLog.
     */
    public final static class PayLogBuilder {
        private String type;
        private String errorStatus;
        private String errorMsg;
        private String payType;
        private String orderNum;
        private Context context;

        /**
         * Private, so newPayLogBuilder is the only entry point.
         */
        private PayLogBuilder() {
        }

        public static PayLogBuilder newPayLogBuilder() {
            return new PayLogBuilder();
        }

        public PayLogBuilder withType(String type) {
            this.type = type;
            return this;
        }

        public PayLogBuilder withErrorStatus(String errorStatus) {
            this.errorStatus = errorStatus;
            return this;
        }

        public PayLogBuilder withErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public PayLogBuilder withPayType(String payType) {
            this.payType = payType;
            return this;
        }

        public PayLogBuilder withOrderNum(String orderNum) {
            this.orderNum = orderNum;
            return this;
        }

        public PayLogBuilder withContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Copies all six builder fields into a new PayLog. The builder keeps its values, so
         * calling build again gives another log with the same contents.
         */
        public PayLog build() {
            PayLog payLog = new PayLog();
            payLog.payType = payType;
            payLog.errorStatus = errorStatus;
            payLog.orderNum = orderNum;
            payLog.context = context;
            payLog.type = type;
            payLog.errorMsg = errorMsg;
            return payLog;
        }
    }
}
