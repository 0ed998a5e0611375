/*
 * Runs the Chinese character evaluation as one signed HTTP POST instead of a WebSocket stream.
 * connect signs the parameters and builds the query URL only for the start log. startSendSignHttp
 * then sends the provider's body and URL parameters through SendSignHttp. The reply comes back
 * through an OkHttp Callback and becomes a single ResultOnlineEntity for mEvaluatorListener:
 * status 0 with a parsed ChineseAiOnlineResult when the response code equals MSG_OK, otherwise
 * status -100.
 */
package com.garrora.speechonline.recognizer2;

import com.garrora.ailab.enums.RequestMethod;
import com.garrora.speechonline.http.ResponseResult;
import com.garrora.speechonline.http.SendSignHttp;
import com.garrora.speechonline.speechrecognizer.ChineseAiOnlineResult;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.utils.DateUtil;
import com.garrora.speechonline.utils.SpeechEvaluationUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SpeechRecognitionChineseEvaluationManager extends SpeechBaseEvaluatorManager {
    /**
     * Response code that marks a successful evaluation; any other code is reported as status -100.
     */
    public static final int MSG_OK = 20000;
    /**
     * Created on first use and reused for later requests from this manager.
     */
    private SendSignHttp sendSignHttp;

    public SpeechRecognitionChineseEvaluationManager(Map<String, String> mParams, int finalSampleRate) {
        super(mParams, finalSampleRate);
    }

    @Override
    public void connect(final Map<String, String> mParams) {
        String url = wxPassOnlineDataSourceProvider.getServiceURL();

        String date = DateUtil.getCurrentDate();
        String business_type = mParams.get("business_type");

        String bizNo = SignatureSDK.getAccessKeyId(business_type);
        //公共参数
        Map publicParam = wxPassOnlineDataSourceProvider.getUrlHashMapParam();
        //业务参数
        Map<String, Object> businessParam = wxPassOnlineDataSourceProvider.getBodyHashMapParam();

        SignatureSDK.getSignature(
                bizNo,
                SignatureSDK.getAccessKeySecret(business_type),
                date,
                publicParam,
                businessParam);
        // 组装URL
        String queryString = SignatureSDK.generateQueryString(publicParam);
        // This signed URL is only logged. The request in startSendSignHttp is built again from the
        // bare service URL and the parameter maps.
        url = url + "?" + queryString;

        Loger.d("Speech WebSocketManager", "WebSocket connect url: " + url);

        final String sid = wxPassOnlineDataSourceProvider.getSid();
        final boolean isEnglish = SpeechEvaluationUtil.isEnglish(mParams);
        SnoLogReco.putWebSocketStartOnline(business_type, isEnglish, (String) publicParam.get("signature_nonce"), url, sid, wxPassOnlineDataSourceProvider.getServiceURL(), SignatureSDK.getAccessKeyId(business_type));
        startSendSignHttp();
    }

    private void startSendSignHttp() {

        final String url = wxPassOnlineDataSourceProvider.getServiceURL();
        Map<String, Object> requestBody = wxPassOnlineDataSourceProvider.getBodyHashMapParam();
        Map<String, Object> urlHashMapParam = wxPassOnlineDataSourceProvider.getUrlHashMapParam();
        String date = DateUtil.getCurrentDate();
        if (sendSignHttp == null) {
            sendSignHttp = new SendSignHttp();
        }
        try {
            // Signed with the access key pair for the fixed type "SPEECH_SHOW", not for
            // business_type. An exception thrown while sending is printed, and no result reaches
            // the listener.
            sendSignHttp.sendRequest(SignatureSDK.getAccessKeyId("SPEECH_SHOW"), SignatureSDK.getAccessKeySecret("SPEECH_SHOW"), date, url, urlHashMapParam,
                    requestBody, RequestMethod.POST, "application/json", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Transport failures report only status -100, with no error number or
                            // socket details, so the binder's end log has no socket fields.
                            ResultOnlineEntity resultEntity = new ResultOnlineEntity();
                            resultEntity.setStatus(-100);
                            if (mEvaluatorListener != null) {
                                mEvaluatorListener.onResult(resultEntity);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            ResultOnlineEntity resultEntity = new ResultOnlineEntity();
                            if (response.isSuccessful()) {
                                // The body is read as text and parsed into ResponseResult. Its
                                // data is then serialized back to JSON and parsed again as
                                // ChineseAiOnlineResult, so the data field's shape must match that
                                // class.
                                String body = response.body().string();
                                ResponseResult responseResult = JsonUtil.getEntityFromJson(body, ResponseResult.class);

                                String bodyJson = JsonUtil.toJson(responseResult.getData());
                                int code = responseResult.getCode();
                                // For example, code 20000 gives status 0 with the parsed result,
                                // while any other code gives -100 with no result set.
                                if (code == MSG_OK) {
                                    resultEntity.setStatus(0);
                                    resultEntity.setChineseAiOnlineResult(JsonUtil.getEntityFromJson(bodyJson, ChineseAiOnlineResult.class));
                                } else {
                                    resultEntity.setStatus(-100);
                                }
                            } else {
                                // A non-success HTTP status closes the response and reports -100
                                // without reading the body.
                                response.close();
                                resultEntity.setStatus(-100);
                            }
                            // The listener is called once per reply, in both the success and the
                            // failure branches.
                            if (mEvaluatorListener != null) {
                                mEvaluatorListener.onResult(resultEntity);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
