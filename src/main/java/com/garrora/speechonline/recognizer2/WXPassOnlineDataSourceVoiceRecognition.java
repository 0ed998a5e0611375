/*
 * Feeds a WebSocket speech recognition session and turns the server's JSON replies into
 * ResultOnlineEntity values. The caller queues audio blocks with set and drains them one at a time
 * through getBodyDataPackage. It sends the first JSON package, then the audio, then the plain
 * "end" marker. parseJson sorts each reply into a handshake, a close, a service error or a
 * recognition result, and gives each a status code. Two timestamps are shared between calls:
 * setWebSocketOpenTime must run before the "started" reply is parsed, so that the handshake
 * duration is measured from the real open time.
 */
package com.garrora.speechonline.recognizer2;

import android.text.TextUtils;

import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.utils.SpeechEvaluationUtil;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.lib.log.Loger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPassOnlineDataSourceVoiceRecognition implements WXPassOnlineDataSourceProvider {

    /**
     * Works as a first-in, first-out queue: set appends at the end and getBodyDataPackage removes
     * from the front.
     */
    private List<byte[]> mBlkData = new ArrayList<>();
    private Map<String, String> param;
    /**
     * A code in this array marks the reply as a service failure, but only when the reply's action
     * is "close" or "error".
     */
    private String[] errorCodeArray = new String[]{"3006015001", "3006015002", "3006015003", "3006015004", "3006015005",
            "3006015006", "3006015007", "3006015008"};
    protected List<String> errorCodeList = new ArrayList<>();
    protected String businessType;
    /**
     * Created once per instance, so every log call from this session carries the same sid.
     */
    private UUID mSid = UUID.randomUUID();
    protected boolean isEnglish = true;
    /**
     * The handshake duration is webSocketHandTime minus webSocketOpenTime; for example, an open at
     * 1000 and a "started" reply at 1250 give 250. The success log measures from webSocketHandTime
     * instead.
     */
    protected long webSocketOpenTime, webSocketHandTime;

    /**
     * param must not be null, because it is read straight away; businessType stays null if the
     * "business_type" key is absent.
     */
    public WXPassOnlineDataSourceVoiceRecognition(Map<String, String> param) {
        this.param = param;

        errorCodeList.addAll(Arrays.asList(errorCodeArray));

        businessType = param.get("business_type");
        isEnglish = SpeechEvaluationUtil.isEnglish(param);
    }

    @Override
    public void set(byte[] blkData) {
        mBlkData.add(blkData);
    }

    @Override
    public String getSid() {
        String sid = mSid.toString();
        if (TextUtils.isEmpty(sid)) {
            sid = "";
        }
        return sid;
    }

    @Override
    public String getServiceURL() {
        return AppHostInfo.getHostWSSOpenAi() + "/airtasr";
    }

    @Override
    public Map<String, Object> getUrlHashMapParam() {
        Map<String, Object> map = new HashMap<>();
        // The "mod" URL parameter depends only on the language flag worked out in the constructor.
        if (isEnglish) {
            map.put("mod", "PEIY-Eng-0-STU");
        } else {
            map.put("mod", "PEIY-Chn-0-STU");
        }
        return map;
    }

    @Override
    public Map<String, Object> getBodyHashMapParam() {
        return new HashMap<>();
    }

    @Override
    public String getFirstDataPackage() throws Exception {
        Loger.d("Speech WebSocketManager", "Send first package data");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("nbest", 10);
        jsonObject.put("output_end_silence", false);
        jsonObject.put("platform", "android");
        // user_info is added as the string form of a nested object, so the server receives it as a
        // JSON string value, not as an object.
        JSONObject jsonObjectTmp01 = new JSONObject();
        jsonObjectTmp01.put("platform", "android");
        jsonObject.put("user_info", jsonObjectTmp01.toString());

        // log
        SnoLogReco.putWebSocketSendFirstPackage(businessType, isEnglish, getSid());

        return jsonObject.toString();
    }

    @Override
    public String getEndDataPackage() throws Exception {
        Loger.d("Speech WebSocketManager", "Send end package data");

        // log
        SnoLogReco.putWebSocketSendEndPackage(businessType, isEnglish, getSid());

        return "end";
    }

    @Override
    public byte[] getBodyDataPackage(ByteArrayOutputStream baos) throws Exception {
        // Throws IndexOutOfBoundsException if no block is queued, so each call needs a matching
        // earlier set. toByteArray returns everything written to baos so far, so a caller that
        // reuses baos without resetting it gets the earlier blocks again.
        byte[] bytes = mBlkData.remove(0);
        baos.write(bytes);
        return baos.toByteArray();
    }

    @Override
    public ResultOnlineEntity parseJson(String json, boolean isFinish) {
        ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.optString("code");
            String action = jsonObject.optString("action");
            String request_id = jsonObject.optString("request_id");

            // Control replies return early and never reach the result fields below. "20000" with
            // "started" gives status 1, with "close" it gives 2, and a listed error code with
            // "close" or "error" gives -100.
            if ("20000".equals(code) && "started".equals(action)) {
                Loger.d("Speech WebSocketManager", "连接 WebSocket 成功");
                resultOnlineEntity.setStatus(1);

                webSocketHandTime = System.currentTimeMillis();

                long webSocketDuration = webSocketHandTime - webSocketOpenTime;
                SnoLogReco.putWebSocketHand(businessType, isEnglish, webSocketDuration, action, request_id, getSid());

                return resultOnlineEntity;
            } else if ("20000".equals(code) && "close".equals(action)) {
                Loger.d("Speech WebSocketManager", "断开 WebSocket 成功");
                resultOnlineEntity.setStatus(2);
                return resultOnlineEntity;
            } else if (errorCodeList.contains(code) && "close".equals(action)) {
                Loger.d("Speech WebSocketManager", "WebSocket 异常断开");
                resultOnlineEntity.setStatus(-100);
                return resultOnlineEntity;
            } else if (errorCodeList.contains(code) && "error".equals(action)) {
                Loger.d("Speech WebSocketManager", "连接 WebSocket 失败");
                SnoLogReco.putWebSocketServiceErrorRecoOnline(businessType, isEnglish, code,
                        "", request_id, getSid(), isFinish
                        , getServiceURL(),
                        SignatureSDK.getAccessKeyId(businessType));
                resultOnlineEntity.setStatus(-100);
                return resultOnlineEntity;
            }

            int duration = jsonObject.optInt("duration");
            String result = jsonObject.optString("result");
            boolean is_partial = jsonObject.optBoolean("is_partial");

            // A code with digits only can still overflow int. For example, a listed code such as
            // 3006015001 with any other action is larger than 2147483647, so parseInt throws and
            // the catch sets error 1135.
            if (TextUtils.isDigitsOnly(code)) {
                int businessCode = Integer.parseInt(code);
                // Code 0 with a final, non-empty result gives status 0 and logs a success; a
                // partial or empty result gives status 1.
                if (businessCode == 0) {
                    if (!is_partial && !TextUtils.isEmpty(result)) {
                        resultOnlineEntity.setStatus(0);

                        JSONObject extra = new JSONObject();
                        extra.put("duration", jsonObject.optInt("duration"));
                        extra.put("result", result);

                        long webSocketDuration = System.currentTimeMillis() - webSocketHandTime;
                        // log
                        SnoLogReco.putWebSocketServiceSuccessOnline(businessType, isEnglish, webSocketDuration,
                                String.valueOf(businessCode), request_id, extra, getSid(), isFinish,
                                getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                    } else {
                        resultOnlineEntity.setStatus(1);
                    }

                    try {
                        // Integer division drops the remainder, so 2500 becomes 2.
                        resultOnlineEntity.setSpeechDuration(duration / 1000);
                    } catch (Exception e) {
                        resultOnlineEntity.setSpeechDuration(0);
                    }
                } else {
                    // Any non-zero code gives -100, and the code is still stored as the error
                    // number below.
                    resultOnlineEntity.setStatus(-100);
                }
                resultOnlineEntity.setErrorNo(businessCode);
            }

            // Set on every path that reaches this line, including non-numeric codes; it is an
            // empty string when the reply has no "result".
            resultOnlineEntity.setCurString(result);
        } catch (JSONException | NumberFormatException e) {
            Loger.e("PassDataSourceVoiceEvaluation", "解析识别失败", e);
            resultOnlineEntity.setStatus(-100);
            resultOnlineEntity.setErrorNo(1135);
            return resultOnlineEntity;
        }

        return resultOnlineEntity;
    }

    @Override
    public void cancel() {
        // log
        SnoLogReco.putWebSocketServiceCancel(businessType, isEnglish, true, getSid());
    }

    @Override
    public void stop() {
        // log
        SnoLogReco.putWebSocketServiceStop(businessType, isEnglish, true, getSid());
    }

    @Override
    public void setWebSocketOpenTime() {
        // Sets the start point for the handshake duration computed in parseJson.
        webSocketOpenTime = System.currentTimeMillis();
    }

    @Override
    public JSONArray getPackageJSON() {
        return null;
    }

    @Override
    public boolean isCanSendDataPackage() {
        // Always returns true, so this provider never holds back sending data.
        return true;
    }
}
