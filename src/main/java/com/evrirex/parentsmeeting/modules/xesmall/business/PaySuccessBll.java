package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderPayHttpManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * The pay success page's business: ties the paid order to this app user, and sends the buying
 * survey of the order.
 */
public class PaySuccessBll extends BaseBll {
    private final OrderPayHttpManager mOrderPayHttpManager;

    public PaySuccessBll(Context context) {
        super(context);
        mOrderPayHttpManager = new OrderPayHttpManager(context);
    }

    /** 关联订单与app用户: the answer is not read. */
    public void postCreateAppUserOrderRelation(String orderNum) {
        mOrderPayHttpManager.postCreateAppUserOrderRelation(orderNum);
    }

    /**
     * 提交买课调查问卷. Success hands on the server's message (objData[0]), failure its status and
     * message.
     */
    public void postSurveyPurchaseProcess(String orderNum, Map<String, String> params, final AbstractBusinessDataCallBack callBack) {
        mOrderPayHttpManager.postSurveyPurchaseProcess(orderNum, params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Object data = responseEntity.getJsonObject();
                String msg;
                if (data instanceof JSONObject) {
                    msg = ((JSONObject) data).optString("msg");
                } else {
                    msg = data == null ? "" : String.valueOf(data);
                }
                callBack.onDataSucess(TextUtils.isEmpty(msg) ? "提交成功" : msg);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }
}
