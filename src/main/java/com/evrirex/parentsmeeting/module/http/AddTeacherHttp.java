/*
 * Posts a session id, order id and scheme type to the ads host's qiWei QR-code endpoint and passes
 * the outcome to a business callback. On success the response's JSON object goes to onDataSucess.
 * A server-side error and a transport failure both log, run the base HttpCallBack handling, then
 * call onDataFail, with HTTP_ERROR_ERROR for the first and HTTP_ERROR_FAIL for the second so the
 * caller can tell them apart.
 */
package com.evrirex.parentsmeeting.module.http;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.XesLog;

public class AddTeacherHttp extends BaseHttpBusiness {
    private String TAG = "AddTeacherHttp";

    public AddTeacherHttp(Context context) {
        super(context);
    }

    /**
     * 获取七微二维码地址
     */
    public void qiWeiAcqUrl(String sessionId, String orderId, String schemeType, final AbstractBusinessDataCallBack callBack) {
        String url = AppConfig.HTTP_HOST_ADS + "/app/inquiry/qiWei/qrCode";
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("sessionId", sessionId);
        requestParams.addBodyParam("orderId", orderId);
        requestParams.addBodyParam("schemeType", schemeType);
        // The anonymous callback captures callBack and calls it on every branch without a null
        // check, so a caller must pass a non-null callback.
        HttpCallBack httpCallBack = new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                XesLog.dt(AddTeacherHttp.this.TAG, "qiWeiAcqUrl:onPmSuccess=" + responseEntity.getJsonObject());
                callBack.onDataSucess(responseEntity.getJsonObject());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesLog.dt(AddTeacherHttp.this.TAG, "qiWeiAcqUrl:onPmError=" + responseEntity.getErrorMsg());
                // The base handler runs before the caller is told of the error, so whatever it
                // does happens first.
                super.onPmError(responseEntity);
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesLog.dt(AddTeacherHttp.this.TAG, "qiWeiAcqUrl:onPmFailure=" + msg);
                super.onPmFailure(error, msg);
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }
        };
        sendPost(url, requestParams, httpCallBack);
    }
}
