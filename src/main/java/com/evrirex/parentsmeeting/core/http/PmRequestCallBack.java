/*
 * Turns the library's raw string callbacks into three outcomes: onPmSuccess, onPmError and
 * onPmFailure. A reply that the server answered is parsed by HttpResponseParser.baseParser. If the
 * result is unreadable (null) or its status is false, onPmError is called; otherwise onPmSuccess
 * is called. A transport failure goes to onPmFailure. Both the success and failure paths first
 * close the optional loading dialog.
 */
package com.evrirex.parentsmeeting.core.http;

import android.app.Dialog;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.util.BaiduStatisticsUtil;

public abstract class PmRequestCallBack extends RequestCallBack<String> {

    /**
     * Written by HttpManager just before sending. If a caller sends with this callback some other
     * way, it stays null and the logs show "null".
     */
    protected String url;

    private Dialog loadDialog;

    public PmRequestCallBack() {
    }

    public PmRequestCallBack(Dialog loadDialog) {
        this.loadDialog = loadDialog;
    }

    private void dismissLoadDialog() {
        if (loadDialog != null) {
            // Exceptions from dismiss are swallowed so that a dialog failing to close cannot stop
            // the result from being delivered.
            try {
                loadDialog.dismiss();
            } catch (Exception exception) {
            }
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        dismissLoadDialog();
        Log.d("responseInfo", url + "-->" + responseInfo.result);
        ResponseEntity responseEntity;
        responseEntity = HttpResponseParser.baseParser(responseInfo.result);
        if (responseEntity == null || !responseEntity.isStatus()) {
            // onPmError may receive null. Statistics are recorded only for an unparseable reply,
            // not for a false status.
            onPmError(responseEntity);
            if (null == responseEntity) {
                BaiduStatisticsUtil.httpExceptionStatistics("Error:" + url);
            }
            return;
        }
        onPmSuccess(responseEntity);

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        dismissLoadDialog();
        Log.d("httpException", url + "-->" + error.getMessage());
        onPmFailure(error, msg);
        // Statistics are recorded after onPmFailure has run.
        BaiduStatisticsUtil.httpExceptionStatistics("failure:" + url);
    }

    public abstract void onPmSuccess(ResponseEntity responseEntity);

    public abstract void onPmError(ResponseEntity responseEntity);

    public abstract void onPmFailure(HttpException error, String msg);
}
