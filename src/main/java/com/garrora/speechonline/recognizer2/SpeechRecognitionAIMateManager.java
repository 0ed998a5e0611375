/*
 * Opens the signed WebSocket session for the AIMate recognition type and routes its events into
 * the shared handling of SpeechBaseEvaluatorManager. connect signs the provider's URL and body
 * parameters with keys looked up by business_type, appends the query string to the service URL,
 * logs the start and hands webSocketASR a callback. Server messages, the message injected on open
 * and non-empty close reasons all go through parseJson. Errors are turned into a -100 result for
 * mEvaluatorListener. The flags aiReturnError, aiReturnResult, isConnectWebSocket and isCancel are
 * shared with the base class and decide what is logged and reported.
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

import org.json.JSONObject;

public class SpeechRecognitionAIMateManager extends SpeechBaseEvaluatorManager {


    public SpeechRecognitionAIMateManager(Map<String, String> mParams, int sampleRate) {
        super(mParams, sampleRate);
    }

    @Override
    public void connect(final Map<String, String> mParams) {

        String url = wxPassOnlineDataSourceProvider.getServiceURL();

        String date = DateUtil.getCurrentDate();
        final String business_type = mParams.get("business_type");

        final String bizNo = SignatureSDK.getAccessKeyId(business_type);
        //公共参数
        Map publicParam = wxPassOnlineDataSourceProvider.getUrlHashMapParam();
        //业务参数
        Map<String, Object> businessParam = wxPassOnlineDataSourceProvider.getBodyHashMapParam();

        // getSignature receives both parameter maps before publicParam is turned into the query
        // string. Its return value is not used here, so any signature can reach the URL only
        // through publicParam.
        SignatureSDK.getSignature(
                bizNo,
                SignatureSDK.getAccessKeySecret(business_type),
                date,
                publicParam,
                businessParam);
        // 组装URL
        String queryString = SignatureSDK.generateQueryString(publicParam);
        url = url + "?" + queryString;

        Loger.d("Speech WebSocketManager", "WebSocket connect url: " + url);

        final String sid = wxPassOnlineDataSourceProvider.getSid();
        final boolean isEnglish = SpeechEvaluationUtil.isEnglish(mParams);
        // The bare service URL without the query string, kept for the error logs in the callbacks.
        final String wxPassOnlineServerUrl = wxPassOnlineDataSourceProvider.getServiceURL();
        SnoLogReco.putWebSocketStartOnline(business_type, isEnglish, (String) publicParam.get("signature_nonce"), url, sid, wxPassOnlineServerUrl, SignatureSDK.getAccessKeyId(business_type));

        webSocketASR.connect(url, new WebSocketASR.RealWebSocketCallBack() {
            @Override
            public void onClose(int code, String reason, boolean remote) {
                Loger.d("Speech WebSocketManager", "WebSocket is closed, code: " + code + " , reason: " + reason);
                SnoLogReco.putWebSocketClose(business_type, isEnglish,sid, code, reason, remote);
                // Audio sending is stopped first on close. Then a non-empty reason is parsed like
                // a server message, which may set the result or error flags checked below.
                stopEncodeAndSend("SpeechRecognitionManager onClose");
                if (!TextUtils.isEmpty(reason)) {
                    parseJson(reason);
                }
                isConnectWebSocket.set(false);
                // A close is logged as a service error only when neither an error nor a result
                // came back earlier. An empty reason is replaced with a fixed placeholder text.
                if (aiReturnError.get() == false && aiReturnResult.get() == false) {
                    if (TextUtils.isEmpty(reason)) {
                        reason = "暂无原因";
                    }
                    SnoLogReco.putWebSocketServiceErrorSocket(business_type, isEnglish, code, AiSpeechErrorUtil.getErrorReason(reason),sid, wxPassOnlineServerUrl, SignatureSDK.getAccessKeyId(business_type));
                }
            }

            @Override
            public void onError(Exception ex) {
                Loger.d("Speech WebSocketManager", "WebSocket is error, message: " + ex.getMessage());
                // Only the first error in a session is logged as a service error. Later errors
                // skip the log but still stop sending and may still report.
                if (aiReturnError.get() == false) {
                    aiReturnError.set(true);
                    SnoLogReco.putWebSocketServiceErrorSocket(business_type, isEnglish, 100010001, AiSpeechErrorUtil.getErrorReason(ex.getMessage()), sid, wxPassOnlineServerUrl, SignatureSDK.getAccessKeyId(business_type));
                }
                stopEncodeAndSend("SpeechRecognitionManager onError");
                // A cancelled session gets no result. Otherwise the listener receives status -100
                // with error number 1133 and the exception, which SpeechRecogBinder2 logs as a
                // stack trace.
                if (!isCancel) {
                    ResultOnlineEntity resultEntity = new ResultOnlineEntity();
                    resultEntity.setStatus(-100);
                    resultEntity.setErrorNo(1133);
                    ResultOnlineEntity.SoketErrorExtra soketErrorExtra = new ResultOnlineEntity.SoketErrorExtra();
                    soketErrorExtra.e = ex;
                    resultEntity.setSoketErrorExtra(soketErrorExtra);
                    if (mEvaluatorListener != null) {
                        mEvaluatorListener.onResult(resultEntity);
                    }

                }
            }

            @Override
            public void onOpen() {
                Loger.d("Speech WebSocketManager", "WebSocket is connected");
                if (wxPassOnlineDataSourceProvider != null) {
                    // Records the open time on the provider before the started message is
                    // processed.
                    wxPassOnlineDataSourceProvider.setWebSocketOpenTime();
                }
                SnoLogReco.putWebSocketOpen(business_type, isEnglish, sid);
                try {
                    // 连接成功后模拟一条 {"code":20000,"action":"started"} 消息
                    JSONObject responseObj = new JSONObject();
                    responseObj.put("code", 20000);
                    responseObj.put("action", "started");
                    parseJson(responseObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(String message) {
                parseJson(message);
            }
        });


    }


}
