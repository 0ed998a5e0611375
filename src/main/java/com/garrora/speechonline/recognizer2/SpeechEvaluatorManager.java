/*
 * Opens the evaluation WebSocket for the base manager and turns socket events into the shared
 * session state. connect builds a URL whose query comes from the provider's signed parameters,
 * then registers callbacks: messages go to parseJson, while close and error stop the encode and
 * send threads and report a status -100 result unless cancelled. A close with a 401 reason before
 * stopEncode makes DateUtil switch time sources and triggers one reconnect with the same params. A
 * later onOpen turns on server time for the dates of later connections.
 */
package com.garrora.speechonline.recognizer2;

import android.text.TextUtils;

import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.WebSocketASR;
import com.garrora.speechonline.utils.AiSpeechErrorUtil;
import com.garrora.speechonline.utils.DateUtil;
import com.garrora.speechonline.utils.SpeechEvaluationUtil;
import com.evrirex.lib.log.Loger;

import java.util.Map;

import org.json.JSONArray;

/**
 * WebSocket连接网络评测语音引擎
 */

public class SpeechEvaluatorManager extends SpeechBaseEvaluatorManager {


    public SpeechEvaluatorManager(Map<String, String> mParams, int bufferSize) {
        // The base constructor calls connect, so the socket is opened during this call.
        super(mParams, bufferSize);
    }

    @Override
    public void connect(final Map<String, String> mParams) {

        final String serviceURL = wxPassOnlineDataSourceProvider.getServiceURL();
        String dateNow = DateUtil.getCurrentDate();
        // The flag set in onOpen after a time error makes later connections sign with the server
        // date.
        if (DateUtil.isUseServerTime) {
            /*使用服务器时间*/
            dateNow = DateUtil.getServerDate();

        }
        final String date = dateNow;
        final String businessType = mParams.get("business_type");
        Map urlHashMapParam = wxPassOnlineDataSourceProvider.getUrlHashMapParam();

        Map<String, Object> bodyHashMapParam = wxPassOnlineDataSourceProvider.getBodyHashMapParam();

        // The return value of getSignature is not used; the query string is built from
        // urlHashMapParam afterwards, and signature_nonce is read from that map for logging.
        SignatureSDK.getSignature(SignatureSDK.getAccessKeyId(businessType),
                SignatureSDK.getAccessKeySecret(businessType), date, urlHashMapParam, bodyHashMapParam);

        String queryString = SignatureSDK.generateQueryString(urlHashMapParam);

        String url = serviceURL + "?" + queryString;

        Loger.d("Speech WebSocketManager", "WebSocket connect url: " + url);
        final String sid = wxPassOnlineDataSourceProvider.getSid();
        final boolean is_English = SpeechEvaluationUtil.isEnglish(mParams);
        SnoLogEval.putWebSocketStartOnline(businessType, is_English, (String) urlHashMapParam.get("signature_nonce"), url,
                sid, wxPassOnlineDataSourceProvider.getServiceURL(), SignatureSDK.getAccessKeyId(businessType));


        webSocketASR.connect(url, new WebSocketASR.RealWebSocketCallBack() {
            @Override
            public void onClose(int code, String reason, boolean remote) {
                // Only the exact 401 reason text, before stopEncode and when no retry has
                // happened, leads to the retry.
                if (!stopEncode && !isTimeError && TextUtils.equals(reason, "Invalid status code received: 401 Status line: HTTP/1.1 401 Unauthorized")) {
                    /*
                     * 签名时间校验失败
                     *
                     *  isSystemTime 改成false
                     * */
                    DateUtil.isSystemTime = false;
                    isTimeError = true;
                    SnoLogEval.putWebSocketCloseTimeError(businessType, is_English, sid, code, reason, remote);
                    // isTimeError is now true, so a second 401 falls through to the normal close
                    // handling below.
                    connect(mParams);
                    return;
                }

                Loger.d("Speech WebSocketManager", "WebSocket is closed, code: " + code + " , reason: " + reason);

                SnoLogEval.putWebSocketClose(businessType, is_English, sid, code, reason, remote);
                JSONArray packageJSON = wxPassOnlineDataSourceProvider.getPackageJSON();
                if (packageJSON != null && packageJSON.length() > 0) {
                    SnoLogEval.putWebSocketPackage(businessType, is_English, sid, code, remote, packageJSON.toString());
                }
                // The threads stop before the reason is parsed, so no further packages are sent.
                stopEncodeAndSend("SpeechEvaluatorManager onClose");

                // A close reason may carry a final JSON answer; parsing it first lets
                // aiReturnResult be set and keeps the failure below from being reported.
                if (!TextUtils.isEmpty(reason)) {
                    parseJson(reason);
                }

                // After this, data tasks go to the cache again.
                isConnectWebSocket.set(false);
                // Example: a close with an empty reason and no answer or error logs the reason
                // placeholder and, unless cancelled, gives the listener status -100 with error
                // 1132.
                if (!aiReturnError.get() && !aiReturnResult.get()) {
                    String errorMessage = reason;
                    if (TextUtils.isEmpty(reason)) {
                        errorMessage = "暂无原因";
                    }
                    SnoLogEval.putWebSocketServiceErrorSocket(businessType, is_English, code, AiSpeechErrorUtil.getErrorReason(errorMessage), sid, serviceURL, SignatureSDK.getAccessKeyId(businessType));
                    if (!isCancel) {
                        Loger.d("Speech WebSocketManager", "WebSocket is closed, 还没返回数据，我主动返回数据好了");
                        ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                        resultOnlineEntity.setStatus(-100);
                        resultOnlineEntity.setErrorNo(1132);
                        if (mEvaluatorListener != null) {
                            mEvaluatorListener.onResult(resultOnlineEntity);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                Loger.e("Speech WebSocketManager", "WebSocket is error, message: " + ex.getMessage());
                // The error is logged once per session; aiReturnError also stops a following
                // onClose from reporting 1132.
                if (!aiReturnError.get()) {
                    aiReturnError.set(true);
                    SnoLogEval.putWebSocketServiceErrorSocket(businessType, is_English, 100010001, AiSpeechErrorUtil.getErrorReason(ex.getMessage()), sid, serviceURL, SignatureSDK.getAccessKeyId(businessType));
                }
                stopEncodeAndSend("SpeechEvaluatorManager onError");

                // Here the -100 result, error 1133 with the exception attached, is sent whenever
                // the session is not cancelled.
                if (!isCancel) {
                    ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                    resultOnlineEntity.setStatus(-100);
                    resultOnlineEntity.setErrorNo(1133);
                    ResultOnlineEntity.SoketErrorExtra soketErrorExtra = new ResultOnlineEntity.SoketErrorExtra();
                    soketErrorExtra.e = ex;
                    resultOnlineEntity.setSoketErrorExtra(soketErrorExtra);
                    if (mEvaluatorListener != null) {
                        mEvaluatorListener.onResult(resultOnlineEntity);
                    }
                }

            }


            @Override
            public void onOpen() {
                // Once set, isUseServerTime stays true, so every later connect signs with the
                // server date.
                if (isTimeError || DateUtil.isUseServerTime) {
                    /*如果本地时间错误，开启服务器时间*/
                    DateUtil.isUseServerTime = true;
                    SnoLogEval.putWebSocketOpenTimeSuccess(businessType, is_English, sid);

                }
                Loger.d("Speech WebSocketManager", "WebSocket is connected");
                if (wxPassOnlineDataSourceProvider != null) {
                    wxPassOnlineDataSourceProvider.setWebSocketOpenTime();

                }
                SnoLogEval.putWebSocketOpen(businessType, is_English, sid);

                // Wakes the request thread, but data tasks stay cached until a status 1 message
                // confirms the connection.
                synchronized (mRequestLock) {
                    try {
                        mRequestLock.notifyAll();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onMessage(String message) {
                parseJson(message);
            }
        });
    }
}
