/*
 * Opens a signed WebSocket session for oral evaluation and feeds the socket's events back into the
 * shared base-class state. connect signs the provider's URL and body parameter maps, appends the
 * URL map as a query string, logs the start and hands a callback to webSocketASR. Text frames and
 * any non-empty close reason go through parseJson. Close and error both stop the encode-and-send
 * path and, unless the session was cancelled, push a failure ResultOnlineEntity to
 * mEvaluatorListener. onOpen wakes any thread waiting on mRequestLock.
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

/**
 * <p>类名称：口语测评WebSocketManager</p>
 */
public class SpeechOralEvaluatorManager extends SpeechBaseEvaluatorManager {

    /**
     * 构造函数
     *
     * @param params           入参参数
     * @param decodeBufferSize 编码缓存大小，写缓存
     */
    public SpeechOralEvaluatorManager(Map<String, String> params, int decodeBufferSize) {
        super(params, decodeBufferSize);
    }

    @Override
    public void connect(Map<String, String> params) {
        final String url = wxPassOnlineDataSourceProvider.getServiceURL() ;
        // The current date string serves as the serial number for this signature, so every connect
        // signs with a fresh value.
        String serialNo = DateUtil.getCurrentDate();
        final String businessType = params.get("business_type");
        Map urlHashMapParam = wxPassOnlineDataSourceProvider.getUrlHashMapParam();
        Map<String, Object> bodyHashMapParam = wxPassOnlineDataSourceProvider.getBodyHashMapParam();
        // Signing runs before the query string is generated from the same urlHashMapParam, so the
        // URL carries the map as it stands after signing, including the signature_nonce read below
        // for the log.
        SignatureSDK.getSignature(SignatureSDK.getAccessKeyId(businessType), SignatureSDK.getAccessKeySecret(businessType), serialNo, urlHashMapParam, bodyHashMapParam);

        String query = SignatureSDK.generateQueryString(urlHashMapParam);
        String connectUrl = url + "?" + query;
        Loger.d("Speech WebSocketManager", "WebSocket connect url: " + connectUrl);
        final String sid = wxPassOnlineDataSourceProvider.getSid();
        final boolean is_English = SpeechEvaluationUtil.isEnglish(params);
        SnoLogEval.putWebSocketStartOnline(businessType, is_English, (String) urlHashMapParam.get("signature_nonce"), connectUrl, sid, wxPassOnlineDataSourceProvider.getServiceURL(), SignatureSDK.getAccessKeyId(businessType));

        webSocketASR.connect(connectUrl, new WebSocketASR.RealWebSocketCallBack() {
            @Override
            public void onClose(int code, String reason, boolean remote) {
                Loger.d("Speech WebSocketManager", "WebSocket is closed, code: " + code + " , reason: "+reason);
                // The connection flag is cleared first, so anything checking isConnectWebSocket
                // sees the socket as down before cleanup and reporting run.
                isConnectWebSocket.set(false);
                stopEncodeAndSend("SpeechOralEvaluatorManager onClose");
                SnoLogEval.putWebSocketClose(businessType, is_English, sid, code, reason, remote);
                if (!TextUtils.isEmpty(reason)) {
                    // A close reason is parsed like a server message, which can set aiReturnError
                    // or aiReturnResult before the guard below checks them.
                    parseJson(reason);
                }
                //保护
                if (aiReturnError.get() || aiReturnResult.get()) {
                    return;
                }
                if (TextUtils.isEmpty(reason)) {
                    // The placeholder only affects the error log; it is applied after parsing, so
                    // it is never fed to parseJson.
                    reason = "暂无原因";
                }
                SnoLogEval.putWebSocketServiceErrorSocket(businessType, is_English, code, AiSpeechErrorUtil.getErrorReason(reason), sid, url, SignatureSDK.getAccessKeyId(businessType));
                // A cancelled session ends quietly; otherwise the listener gets status -100 with
                // error number 1132, which onError keeps apart by using 1133.
                if (!isCancel) {
                    Loger.d("Speech WebSocketManager", "WebSocket is closed, " + "还没返回数据，我主动返回数据好了");
                    ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                    resultOnlineEntity.setStatus(-100);
                    resultOnlineEntity.setErrorNo(1132);
                    if (mEvaluatorListener != null) {
                        mEvaluatorListener.onResult(resultOnlineEntity);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                Loger.d("Speech WebSocketManager", "WebSocket is error, message: " + e.getMessage());
                // Only the first error is logged to SnoLogEval; later errors skip the log but
                // still stop sending and report to the listener.
                if(!aiReturnError.get()){
                    aiReturnError.set(true);
                    SnoLogEval.putWebSocketServiceErrorSocket(businessType,is_English,100010001, AiSpeechErrorUtil.getErrorReason(e.getMessage()),sid,url,SignatureSDK.getAccessKeyId(businessType));
                }
                stopEncodeAndSend("SpeechOralEvaluatorManager onError");
                if (!isCancel) {
                    ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                    resultOnlineEntity.setStatus(-100);
                    resultOnlineEntity.setErrorNo(1133);
                    // The original exception travels with the result so the listener can inspect
                    // the socket failure.
                    ResultOnlineEntity.SoketErrorExtra soketErrorExtra = new ResultOnlineEntity.SoketErrorExtra();
                    soketErrorExtra.e=e;
                    resultOnlineEntity.setSoketErrorExtra(soketErrorExtra);
                    if (mEvaluatorListener != null) {
                        mEvaluatorListener.onResult(resultOnlineEntity);
                    }
                }
            }


            @Override
            public void onOpen() {
                Loger.d("Speech WebSocketManager", "WebSocket is connected");
                if (null != wxPassOnlineDataSourceProvider) {
                    wxPassOnlineDataSourceProvider.setWebSocketOpenTime();
                }
                SnoLogEval.putWebSocketOpen(businessType, is_English, sid);
                // notifyAll must be called while holding the monitor, hence the synchronized block
                // on mRequestLock.
                synchronized (mRequestLock) {
                    try {
                        mRequestLock.notifyAll();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onMessage(String s) {
                parseJson(s);
            }
        });
    }

}
