/*
 * Runs a Chinese evaluation session in which the request content travels in a body map instead of
 * a control message. getBodyHashMapParam gathers the mime type, base64 audio, an assess_ref object
 * built from the reference text and grading settings, a control_param object with voice-activity
 * settings, and optional user info. The first package is an empty JSON object and the end package
 * is "end". Queued audio chunks are handed out one per getBodyDataPackage call. parseJson maps
 * replies to status 1, 0 or -100 and logs success latency measured from setWebSocketOpenTime, so
 * that method must be called when the socket opens.
 */
package com.garrora.speechonline.recognizer2;

import android.text.TextUtils;

import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechControlParam;
import com.garrora.speechonline.utils.SpeechEvaluationUtil;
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

public class WXPassOnlineDataSourceChineseEvaluation  implements WXPassOnlineDataSourceProvider {
    private Map<String, String> param;

    private String businessType;
    /**
     * A first-in, first-out queue of audio chunks: set appends and getBodyDataPackage removes from
     * the front.
     */
    private List<byte[]> mBlkData = new ArrayList<byte[]>();
    private long webSocketOpenTime;
    private long webSocketHandTime;
    private String[] errorCodeArray = {"3006015001", "3006015002", "3006015003", "3006015004", "3006015005", "3006015006", "3006015007", "3006015008"};
    private List<String> errorCodeList = new ArrayList<>();
    private UUID mSid = UUID.randomUUID();
    private boolean isEnglish = true;

    public WXPassOnlineDataSourceChineseEvaluation(Map<String, String> param){
        this.param = param;
        errorCodeList.addAll(Arrays.asList(errorCodeArray));
        businessType = param.get("business_type");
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
    public Map<String, Object> getUrlHashMapParam() {
        Map<String, Object> paramHashMap = new HashMap<String, Object>();
        // The Chinese model value is sent whatever isEnglish holds; isEnglish only reaches the log
        // calls.
        paramHashMap.put("mod", "PEIY-Chn-0-STU");
        return paramHashMap;
    }

    @Override
    public Map<String, Object> getBodyHashMapParam() {
        Map<String, Object> paramHashMap = new HashMap<String, Object>();

        try {
            // The mime type and audio come from param through SpeechEvaluationUtil rather than
            // from the chunk queue.
            paramHashMap.put("mime_type", SpeechEvaluationUtil.getMimeType(param));
            paramHashMap.put("audio_base64", SpeechEvaluationUtil.getAudioBase64(param));
            String assess_ref = param.get("assess_ref");

            // The text comes straight from the assess_ref param, so it is null when that key is
            // absent. Core type, grade tightness and the pinyin flag come from params, while rank,
            // repeat support and wb support are fixed.
            AssessRef assessRef = new AssessRef();
            assessRef.setText(assess_ref);
            assessRef.setCore_type(SpeechEvaluationUtil.getCoreType(param));
            assessRef.setRank(100);
            assessRef.setSupport_repeat(false);
            assessRef.setGrade_tight(SpeechEvaluationUtil.getgrade_tight(param));
            assessRef.setIs_pinyin(SpeechEvaluationUtil.getIsPinYin(param));
            assessRef.setSupport_wb(false);

            // assess_ref and control_param are stored as objects, not JSON text, so how they are
            // serialized is left to whoever consumes this map.
            paramHashMap.put("assess_ref", assessRef);
            paramHashMap.put("need_url", true);

            SpeechControlParam controlParam = new SpeechControlParam();
            // The maximum length is fixed at -1. The pause, start-silence and suffix-penalty
            // values are read from params.
            controlParam.setVad_max_sec(-1);
            controlParam.setVad_pause_sec(SpeechEvaluationUtil.getvad_pause_sec(param));
            controlParam.setVad_st_sil_sec(SpeechEvaluationUtil.getvad_st_sil_sec(param));
            controlParam.setSuffix_penal_quick(SpeechEvaluationUtil.getsuffix_penal_quick(param));

            paramHashMap.put("control_param", controlParam);

            String userInfo = param.get("user_info");
            // user_info is added only when the param is non-empty. For example "u1" becomes the
            // string {"userid":"u1","client":"android"}.
            if (!TextUtils.isEmpty(userInfo)) {
                JSONObject userInfoJson = new JSONObject();
                userInfoJson.put("userid", userInfo);
                userInfoJson.put("client", "android");
                paramHashMap.put("user_info", userInfoJson.toString());
            }

        } catch (JSONException e) {
            // After a JSONException the method still returns the map, holding only the entries
            // added before the failing step.
            e.printStackTrace();
        }
        return paramHashMap;
    }

    @Override
    public String getFirstDataPackage() throws Exception {
        // The control package is always "{}" because every request setting is carried in the body
        // map.
        JSONObject paramJSON = new JSONObject();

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
        // result is the buffer's whole content, so the caller must reset the buffer to avoid
        // resending earlier chunks.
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
            int code = jsonObject.optInt("code");
            String action = jsonObject.optString("action");
            String requestId = jsonObject.optString("requestId");
            // A non-final "started" reply returns at once with status 1 and no error number or
            // text. A final one falls through to the result check.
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
                // Latency is counted from setWebSocketOpenTime rather than from a first-package
                // stamp.
                long webSocketFinalTime = webSocketHandTime2 - webSocketOpenTime;
                SnoLogReco.putWebSocketServiceSuccessOnline(businessType, isEnglish, webSocketFinalTime, String.valueOf(code), requestId, resultJson, getSid(), isFinish, getServiceURL(),SignatureSDK.getAccessKeyId(businessType));
            } else {
                // 直接返回异常信息，告知上层异常
                resultOnlineEntity.setStatus(-100);
            }

            // optInt gives 0 for a missing code, so such replies end with status -100 and error
            // number 0.
            resultOnlineEntity.setErrorNo(code);
            if (result != null) {
                // Only the result object's text is passed on, or "" when there is none.
                resultOnlineEntity.setCurString(result.toString());
            } else {
                resultOnlineEntity.setCurString("");
            }
        } catch (JSONException e) {
            Loger.e("PassDataSourceVoiceEvaluation", "解析识别失败", e);
            resultOnlineEntity.setStatus(-100);
            // 1135 marks a reply that could not be parsed as JSON.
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

    @Override
    public String getServiceURL() {
        return "https://speech-api.example/aiaudio/cn-evaluation";
    }
}
