/*
 * Runs a short speech recognition session over a WebSocket. Audio chunks passed to set are queued,
 * and each getBodyDataPackage call hands out one of them. The first package is JSON asking for up
 * to 10 best results, with an optional science list. The end package is the text "end". Each
 * server reply is turned into a ResultOnlineEntity by parseJson. The language read from the params
 * picks the mod URL parameter, and one random UUID per instance tags every log call.
 * getFirstDataPackage has to run before a successful reply is parsed, because reply latency is
 * measured from the time it stores.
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

public class WXPassOnlineDataSourceAIMateRecognition implements WXPassOnlineDataSourceProvider{
    private Map<String, String> param;

    private String businessType;
    /**
     * Audio chunks are kept first in, first out: set appends and getBodyDataPackage removes from
     * the front, so chunks go out in the order they arrived.
     */
    private List<byte[]> mBlkData = new ArrayList<byte[]>();
    private long webSocketOpenTime;
    private long webSocketHandTime;
    private String[] errorCodeArray = {"3006015001", "3006015002", "3006015003", "3006015004", "3006015005", "3006015006", "3006015007", "3006015008"};
    private List<String> errorCodeList = new ArrayList<>();
    /**
     * The id is generated once per instance, so all log events of one session share it. UUID text
     * is never empty, so the empty check in getSid always returns this value.
     */
    private UUID mSid = UUID.randomUUID();
    private boolean isEnglish = true;

    public WXPassOnlineDataSourceAIMateRecognition(Map<String, String> param) {
        this.param = param;
        errorCodeList.addAll(Arrays.asList(errorCodeArray));
        businessType = param.get("business_type");
        // This flag picks the mod value below and is passed to every log call.
        isEnglish = SpeechEvaluationUtil.isEnglish(param);
    }

    @Override
    public void set(byte[] data) {
        mBlkData.add(data);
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
        return AppHostInfo.getDefaultHostWSSOpenAi() + "/aiaudio/sort-speak";
    }

    @Override
    public Map<String, Object> getUrlHashMapParam() {
        Map<String, Object> paramHashMap = new HashMap<String, Object>();
        if (isEnglish) {
            paramHashMap.put("mod", "PEIY-Eng-0-STU");
        } else {
            paramHashMap.put("mod", "PEIY-Chn-0-STU");
        }
        return paramHashMap;
    }

    @Override
    public Map<String, Object> getBodyHashMapParam() {
        return new HashMap<String, Object>();
    }

    @Override
    public String getFirstDataPackage() throws Exception {
        Loger.d("Speech WebSocketManager", "Send first package data");
        JSONObject paramJSON = new JSONObject();
        paramJSON.put("nbest", 10);
        paramJSON.put("output_end_silence", false);
        String science = param.get("science");
        if (!TextUtils.isEmpty(science)) {
            // The science param must hold JSON array text. Any other text makes the JSONArray
            // constructor throw JSONException, which leaves getFirstDataPackage through its throws
            // clause.
            paramJSON.put("science", new JSONArray(science));
        }
        JSONObject userInfo = new JSONObject();
        userInfo.put("platform", "android");
        // user_info goes out as a JSON string rather than a nested object, for example
        // "{\"platform\":\"android\"}".
        paramJSON.put("user_info", userInfo.toString());

        SnoLogReco.putWebSocketSendFirstPackage(businessType, isEnglish, getSid());
        // This stamp is the start point for the success latency logged in parseJson.
        webSocketHandTime = System.currentTimeMillis();
        Loger.d("Speech WebSocketManager", "Send first package data = " + paramJSON.toString());

        return paramJSON.toString();
    }

    @Override
    public String getEndDataPackage() throws Exception {
        Loger.d("Speech WebSocketManager", "Send end package data");
        SnoLogReco.putWebSocketSendEndPackage(businessType, isEnglish, getSid());
        return "end";
    }

    @Override
    public byte[] getBodyDataPackage(ByteArrayOutputStream bodyDataBuffer) throws Exception {
        // At least one chunk must be queued, or remove(0) throws IndexOutOfBoundsException. The
        // returned bytes are everything the caller's buffer holds, so earlier chunks are included
        // again unless the caller resets the buffer between calls.
        bodyDataBuffer.write(mBlkData.remove(0));
        return bodyDataBuffer.toByteArray();
    }

    @Override
    public JSONArray getPackageJSON() {
        return null;
    }

    @Override
    public ResultOnlineEntity parseJson(String json, boolean isFinish) {
        ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
        boolean last = isFinish ;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 when code is missing or not numeric, and 0 falls into the -100 branch
            // below.
            int code = jsonObject.optInt("code");
            String action = jsonObject.optString("action");
            String requestId = jsonObject.optString("requestId");
            // A "started" reply that is not final returns at once with status 1 and no error
            // number or text. A final "started" reply falls through, and without a result object
            // it ends as status -100.
            if (code == 20000 && "started".equals(action)) {
                if (!last) {
                    resultOnlineEntity.setStatus(1);
                    return resultOnlineEntity;
                }
            }
            JSONObject data = jsonObject.optJSONObject("data");
            JSONObject result = null;
            if (data != null) {
                result = data.optJSONObject("result");
            }
            if (code == 20000 && result != null) {
                resultOnlineEntity.setStatus(0);
                JSONObject resultJson = new JSONObject();
                resultJson.put("result", result.toString());
                long webSocketHandTime2 = System.currentTimeMillis();
                // Milliseconds since getFirstDataPackage was called.
                long webSocketFinalTime = webSocketHandTime2 - webSocketHandTime;
                SnoLogReco.putWebSocketServiceSuccessOnline(businessType, isEnglish, webSocketFinalTime, String.valueOf(code), requestId, resultJson, getSid(), isFinish, getServiceURL(),SignatureSDK.getAccessKeyId(businessType));
            } else {
                // 直接返回异常信息，告知上层异常
                resultOnlineEntity.setStatus(-100);
            }

            // The server code is stored even on success, so a good reply carries error number
            // 20000.
            resultOnlineEntity.setErrorNo(code);
            if (data != null) {
                // The whole data object's text is passed on, not only its result member.
                resultOnlineEntity.setCurString(data.toString());
            } else {
                resultOnlineEntity.setCurString("");
            }
        } catch (JSONException e) {
            Loger.e("PassDataSourceVoiceEvaluation", "解析识别失败", e);
            resultOnlineEntity.setStatus(-100);
            // 1135 marks a reply that is not valid JSON; the status is still -100.
            resultOnlineEntity.setErrorNo(1135);
        }
        return resultOnlineEntity;
    }

    @Override
    public void cancel() {
        SnoLogReco.putWebSocketServiceCancel(businessType, isEnglish, true, getSid());
    }

    @Override
    public void stop() {
        SnoLogReco.putWebSocketServiceStop(businessType, isEnglish, true, getSid());

    }

    @Override
    public boolean isCanSendDataPackage() {
        return true;
    }

    @Override
    public void setWebSocketOpenTime() {
        webSocketOpenTime = System.currentTimeMillis();
    }

}
