/*
 * Opens a signed WebSocket for online speech recognition and routes its callbacks into state
 * inherited from the base manager. connect builds the URL from the provider's service URL plus a
 * signed query string, logs the start, then hands four callbacks to webSocketASR. Server messages
 * and non-empty close reasons both go through parseJson. A 401 close retries the connection with
 * the time-error flags set, while other closes and errors stop encoding; errors in a session that
 * is not cancelled also send a failure entity to the listener.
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

public class SpeechRecognitionManager extends SpeechBaseEvaluatorManager {


    public SpeechRecognitionManager(Map<String, String> params, int bufferSize) {
        super(params, bufferSize);
    }

    @Override
    public void connect(final Map<String, String> params) {
        String serviceURL = wxPassOnlineDataSourceProvider.getServiceURL();
        String date = DateUtil.getCurrentDate();
        // Starts as the local date and is replaced by the server date once isUseServerTime is set,
        // for example after an open that followed a time error.
        String Date = date;
        if (DateUtil.isUseServerTime) {
            Date = DateUtil.getServerDate();
        }
        String businessType =params.get("business_type");
        Map urlHashMap = wxPassOnlineDataSourceProvider.getUrlHashMapParam();
        Map<String, Object> bodyHashMap = wxPassOnlineDataSourceProvider.getBodyHashMapParam();
        // Signs the request; the signature fields are written into urlHashMap
        SignatureSDK.getSignature(SignatureSDK.getAccessKeyId(businessType), SignatureSDK.getAccessKeySecret(businessType), Date, urlHashMap, bodyHashMap);
        // The query string is built from urlHashMap only after the signing call above, so the
        // signature fields written into that map are part of the URL.
        String wssUrl = serviceURL + "?" + SignatureSDK.generateQueryString(urlHashMap);
        Loger.d("Speech WebSocketManager", "WebSocket connect url: " + wssUrl);
        final String SId = wxPassOnlineDataSourceProvider.getSid();
        final boolean isEn = SpeechEvaluationUtil.isEnglish(params);
        // The nonce is read back from the signed map so it can be logged with the start event.
        final String signature_nonce = (String) urlHashMap.get("signature_nonce");
        final String access_key_id = SignatureSDK.getAccessKeyId(businessType);
        SnoLogReco.putWebSocketStartOnline(businessType,isEn,signature_nonce,wssUrl,SId,serviceURL,access_key_id);
        webSocketASR.connect(wssUrl,new WebSocketASR.RealWebSocketCallBack() {
            @Override
            public void onOpen() {
                // An open that follows a time-error retry makes server time sticky, so later
                // connects sign with the server date.
                if (isTimeError || DateUtil.isUseServerTime) {
                    DateUtil.isUseServerTime = true;
                    SnoLogReco.putWebSocketOpenTimeSuccess(businessType,isEn,SId);
                }
                Loger.d("Speech WebSocketManager", "WebSocket is connected");
                if (wxPassOnlineDataSourceProvider != null) {
                    wxPassOnlineDataSourceProvider.setWebSocketOpenTime();
                }
                SnoLogReco.putWebSocketOpen(businessType,isEn,SId);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // Only this exact reason text matches. The retry is skipped once isTimeError is
                // set or encoding has stopped, so this path reconnects at most once while the flag
                // stays set.
                if (!stopEncode && !isTimeError && TextUtils.equals(reason, "Invalid status code received: 401 Status line: HTTP/1.1 401 Unauthorized")) {
                    //鉴权超期，切换系统时间
                    DateUtil.isSystemTime = false;
                    isTimeError = true;
                    SnoLogReco.putWebSocketCloseTimeError(businessType,isEn,SId,code,reason,remote);
                    connect(params);
                    // Returning here skips the normal close handling, so encoding is not stopped
                    // during the reconnect.
                    return;
                }
                Loger.d("Speech WebSocketManager", "WebSocket is closed, code: " + code + " , reason: " + reason);
                SnoLogReco.putWebSocketClose(businessType,isEn,SId,code,reason,remote);
                stopEncodeAndSend("SpeechRecognitionManager onClose");
                // A close reason may carry a server payload, so it is parsed the same way as a
                // message.
                if (!TextUtils.isEmpty(reason)) {
                    parseJson(reason);
                }
                isConnectWebSocket.set(false);
                // A service error is logged only when neither an error nor a result was seen, and
                // an empty reason is replaced with fixed placeholder text.
                if(!aiReturnError.get() && !aiReturnResult.get()){
                    if(TextUtils.isEmpty(reason)){
                        reason="暂无原因";
                    }
                    SnoLogReco.putWebSocketServiceErrorSocket(businessType,isEn,code
                            ,AiSpeechErrorUtil.getErrorReason(reason),SId,serviceURL,SignatureSDK.getAccessKeyId(businessType));
                }
            }

            @Override
            public void onMessage(String result) {
                parseJson(result);
            }

            @Override
            public void onError(Exception e) {
                Loger.d("Speech WebSocketManager", "WebSocket is error, message: " + e.getMessage());
                // The flag ensures a single error log and also stops a later onClose from logging
                // its own service error.
                if(!aiReturnError.get()){
                    aiReturnError.set(true);
                    SnoLogReco.putWebSocketServiceErrorSocket(businessType,isEn,100010001,
                            AiSpeechErrorUtil.getErrorReason(e.getMessage()),
                            SId,serviceURL,SignatureSDK.getAccessKeyId(businessType));
                }
                stopEncodeAndSend("SpeechRecognitionManager onError");
                // A cancelled session gets no callback. Otherwise the listener receives status
                // -100 and error number 1133, with the exception attached.
                if (!isCancel) {
                    ResultOnlineEntity entity = new ResultOnlineEntity();
                    entity.setStatus(-100);
                    entity.setErrorNo(1133);
                    ResultOnlineEntity.SoketErrorExtra soketErrorExtra = new ResultOnlineEntity.SoketErrorExtra();
                    soketErrorExtra.e = e;
                    entity.setSoketErrorExtra(soketErrorExtra);
                    if (mEvaluatorListener != null) {
                        mEvaluatorListener.onResult(entity);
                    }
                }
            }
        });
    }
}
