/*
 * Builds the messages of one streaming speech transcription session over a WebSocket and turns the
 * server's JSON replies into ResultOnlineEntity objects. The constructor reads the engine settings
 * from the multiple_engine_param entry of the parameter map, and getFirstDataPackage produces the
 * StartTranscription request. Only after parseJson sees a TranscriptionStarted reply does
 * isTranscriptionStarted let getBodyDataPackage drain the audio blocks queued by set, and let
 * getEndDataPackage produce StopTranscription. parseJson accumulates confirmed sentence text and
 * durations, which TranscriptionCompleted returns as the final result; a TaskFailed reply stops
 * further sending.
 */
package com.garrora.speechonline.recognizer2;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrora.speechonline.speechrecognizer.MultiEngineAsrEntity;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.utils.GsonUtils;
import com.garrora.speechonline.utils.SpeechEvaluationUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPassOnlineDataSourceVoiceRecognitionMultiEngine implements WXPassOnlineDataSourceProvider {

    /**
     * 音频的二进制数据队列
     */
    private List<byte[]> mBlkData = new ArrayList<>();
    /**
     * Wall-clock time in milliseconds, stored by setWebSocketOpenTime.
     */
    protected long webSocketOpenTime;
    protected long webSocketHandTime;
    /**
     * Header fields copied from the latest parsed reply. status, namespace and name change on
     * every header, but TranscriptionResultChanged replies leave status_text, message_id and
     * task_id alone, so those keep the values of the previous other reply.
     */
    int status;
    String namespace, name, message_id, status_text, task_id;
    /**
     * Count and wall-clock time of audio blocks sent by getBodyDataPackage; they are used only in
     * the end-package log entry.
     */
    private int sendBodyDataCount = 0;
    private long sendAudioDataTime = 0;

    // 错误码列表
    private String[] errorCodeArray = {"3006015001", "3006015002", "3006015003",
            "3006015004", "3006015005", "3006015006", "3006015007",
            "3006015008",};

    /**
     * Filled by the constructor with the codes in errorCodeArray.
     */
    protected List<String> errorCodeList = new ArrayList<>();
    /**
     * Random session id that getSid returns when no engine settings were parsed.
     */
    private UUID mSid = UUID.randomUUID();
    protected boolean isEnglish = true;
    /**
     * When 1, interim and sentence results carry all text confirmed so far plus the new piece. Any
     * other value, including the default 0, returns each piece on its own.
     */
    private int recognitioningResultType = 0;

    /**
     * resultText gathers every SentenceEnd result in arrival order and becomes the final text.
     * completeResultChangedText is only scratch space for building one cumulative interim string
     * and is cleared right after use.
     */
    private StringBuffer resultText = new StringBuffer();
    private StringBuffer completeResultChangedText = new StringBuffer();
    private int speechDuration = 0;
    /**
     * Set by a TranscriptionStarted reply and cleared by TaskFailed in any namespace. It gates
     * body packages, the end package and isCanSendDataPackage.
     */
    private boolean isTranscriptionStarted = false;
    /**
     * Once the end package has been built, no further body packages are produced, even while
     * transcription is still started.
     */
    private boolean isSendEndDataPackage = false;
    private Map<String, String> param;
    protected String businessType;
    /**
     * elapsedRealtime taken at TranscriptionStarted, used to report elapsed time on sentence and
     * completion replies.
     */
    private long startSpeechTime = 0;
    protected MultiEngineAsrEntity mMultiEngineAsrEntity;

    /**
     * Reads business_type, the language flag and the engine settings from param, which must be
     * non-null. If multiple_engine_param is empty or fails to parse, mMultiEngineAsrEntity stays
     * null: getSid falls back to the random UUID, getServiceURL to the built-in address, and
     * recognitioningResultType stays 0.
     */
    public WXPassOnlineDataSourceVoiceRecognitionMultiEngine(Map<String, String> param) {
        this.param = param;
        errorCodeList.addAll(Arrays.asList(errorCodeArray));
        businessType = param.get("business_type");
        isEnglish = SpeechEvaluationUtil.isEnglish(param);
        String multiple_engine_param = param.get("multiple_engine_param");
        try {
            if (!TextUtils.isEmpty(multiple_engine_param)) {
                mMultiEngineAsrEntity = GsonUtils.fromJson(multiple_engine_param,
                        MultiEngineAsrEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.resultText.setLength(0);
        this.completeResultChangedText.setLength(0);
        this.speechDuration = 0;
        this.isTranscriptionStarted = false;
        this.isSendEndDataPackage = false;
        this.sendBodyDataCount = 0;
        if (mMultiEngineAsrEntity != null) {
            this.recognitioningResultType = mMultiEngineAsrEntity.getRecognitioning_result_type();
        }
    }

    @Override
    public void set(byte[] blkData) {
        // Queues one audio block at the tail. getBodyDataPackage takes blocks from the head, so
        // audio goes out in the order it was set.
        mBlkData.add(blkData);
    }

    @Override
    public String getSid() {
        // With engine settings present, the task id is returned unchanged with any dashes, unlike
        // the request headers, which strip them.
        if (mMultiEngineAsrEntity != null) {
            return mMultiEngineAsrEntity.getTask_id();
        }
        String sid = mSid.toString();
        return TextUtils.isEmpty(sid) ? "" : sid;
    }

    @Override
    public String getServiceURL() {
        // A non-empty wssUrl in the engine settings overrides the built-in address.
        if (mMultiEngineAsrEntity != null && !TextUtils.isEmpty(mMultiEngineAsrEntity.getWssUrl())) {
            return mMultiEngineAsrEntity.getWssUrl();
        }
        return "wss://speech.garrora.com/v1/ws";
    }

    @Override
    public Map<String, Object> getUrlHashMapParam() {
        Map<String, Object> hashMap = new HashMap<>();
        // The mod value depends only on the language flag derived from param.
        if (isEnglish) {
            hashMap.put("mod", "PEIY-Eng-0-STU");
        } else {
            hashMap.put("mod", "PEIY-Chn-0-STU");
        }
        return hashMap;
    }

    @Override
    public Map<String, Object> getBodyHashMapParam() {
        return new HashMap<>();
    }

    @Override
    public org.json.JSONArray getPackageJSON() {
        return null;
    }

    /**
     * Builds the StartTranscription request as a JSON object with header, payload and context. The
     * engine settings, including their message and task ids, must be non-null. Dashes are removed
     * from both ids, so an id "ab-12" is sent as "ab12".
     */
    @Override
    public String getFirstDataPackage() throws Exception {
        JSONObject packageJson = new JSONObject();
        {
            JSONObject headerJson = new JSONObject();
            {
                headerJson.put("message_id", mMultiEngineAsrEntity.getMessage_id().replaceAll("-", ""));

                headerJson.put("task_id", mMultiEngineAsrEntity.getTask_id().replaceAll("-", ""));

                headerJson.put("namespace", mMultiEngineAsrEntity.getNamespace());

                headerJson.put("name", "StartTranscription");

                headerJson.put("appkey", mMultiEngineAsrEntity.getAppkey());
            }

            packageJson.put("header", headerJson);
        }
        {
            JSONObject payloadJson;
            // A non-empty raw payload string is used as the whole payload and the fields below are
            // ignored. If that string is not valid JSON, the JSONException propagates to the
            // caller.
            if (!TextUtils.isEmpty(mMultiEngineAsrEntity.getPayload())) {
                payloadJson = new JSONObject(mMultiEngineAsrEntity.getPayload());
            } else {
                payloadJson = new JSONObject();
                {
                    payloadJson.put("cluster", mMultiEngineAsrEntity.getCluster());
                    payloadJson.put("format", mMultiEngineAsrEntity.getFormat());
                    // sample_rate is sent only when positive, so 0 or a negative value omits the
                    // key.
                    if (mMultiEngineAsrEntity.getSample_rate() > 0) {
                        payloadJson.put("sample_rate", mMultiEngineAsrEntity.getSample_rate());
                    }
                    if (!TextUtils.isEmpty(mMultiEngineAsrEntity.getAudio_data())) {
                        payloadJson.put("audio_data", mMultiEngineAsrEntity.getAudio_data());
                    }
                    if (!TextUtils.isEmpty(mMultiEngineAsrEntity.getAudio_address())) {
                        payloadJson.put("audio_address", mMultiEngineAsrEntity.getAudio_address());
                    }
                    if (!TextUtils.isEmpty(mMultiEngineAsrEntity.getLanguage())) {
                        payloadJson.put("language", mMultiEngineAsrEntity.getLanguage());
                    }
                    // The hot word list is serialised with fastjson and reparsed into an org.json
                    // array. Any failure is only printed, and the request goes out without
                    // hot_words.
                    try {
                        if (mMultiEngineAsrEntity.getHot_words() != null
                                && mMultiEngineAsrEntity.getHot_words().size() > 0) {
                            JSONArray hot_words = JSONArray
                                    .parseArray(JSON.toJSONString(mMultiEngineAsrEntity.getHot_words()));
                            payloadJson.put("hot_words", new org.json.JSONArray(hot_words.toString()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(mMultiEngineAsrEntity.getModel())) {
                        payloadJson.put("model", mMultiEngineAsrEntity.getModel());
                    }
                    try {
                        // extra must be a JSON object string. If it fails to parse it is dropped,
                        // and the rest of the payload is still sent.
                        if (!TextUtils.isEmpty(mMultiEngineAsrEntity.getExtra())) {
                            payloadJson.put("extra", new JSONObject(mMultiEngineAsrEntity.getExtra()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            packageJson.put("payload", payloadJson);
        }
        {
            JSONObject contextJson = new JSONObject();
            {
                JSONObject sdk = new JSONObject();
                sdk.put("name", "nls-java-sdk");
                sdk.put("version", "0.0.1");
                sdk.put("language", "java");

                contextJson.put("sdk", sdk);
            }
            // Unlike extra, an appJson that fails to parse is not caught, so the exception aborts
            // the whole request.
            if (!TextUtils.isEmpty(mMultiEngineAsrEntity.getAppJson())) {
                contextJson.put("app", new JSONObject(mMultiEngineAsrEntity.getAppJson()));
            }
            packageJson.put("context", contextJson);
        }

        SnoLogReco.putWebSocketSendFirstPackage(businessType, isEnglish, getSid());
        showLog("Send first package data：" + packageJson.toString());
        return packageJson.toString();
    }

    /**
     * Returns null before the server has confirmed TranscriptionStarted, or after a TaskFailed
     * reply has cleared the flag. In that case no StopTranscription is sent.
     */
    @Override
    public String getEndDataPackage() throws Exception {
        showLog("Send end package data: isTranscriptionStarted = " + isTranscriptionStarted);
        if (!isTranscriptionStarted) {
            return null;
        }
        SnoLogReco.putWebSocketSendEndPackageV2(businessType, isEnglish, getSid(), "sendBodyDataCount = " + sendBodyDataCount + " ,sendAudioDataLastTime = " + sendAudioDataTime);
        // The stop request carries the same header fields as the start request, but no payload.
        JSONObject packageJson = new JSONObject();
        JSONObject headerJson = new JSONObject();
        {
            headerJson.put("message_id", mMultiEngineAsrEntity.getMessage_id().replaceAll("-", ""));

            headerJson.put("task_id", mMultiEngineAsrEntity.getTask_id().replaceAll("-", ""));

            headerJson.put("namespace", mMultiEngineAsrEntity.getNamespace());

            headerJson.put("name", "StopTranscription");

            headerJson.put("appkey", mMultiEngineAsrEntity.getAppkey());
        }
        packageJson.put("header", headerJson);
        JSONObject contextJson = new JSONObject();
        {
            JSONObject sdk = new JSONObject();
            {
                sdk.put("name", "nls-go-sdk");
                sdk.put("version", "0.0.1fix");
                sdk.put("language", "java");
            }
            contextJson.put("sdk", sdk);
        }
        packageJson.put("context", contextJson);
        // From here on getBodyDataPackage returns null, so no audio follows the stop request.
        isSendEndDataPackage = true;
        return packageJson.toString();
    }

    /**
     * Takes the oldest queued block, writes it into the caller's stream and returns every byte the
     * stream then holds; a stream that is not empty yields its earlier bytes as well. Returns null
     * before start or after the end package. At least one block must be queued, since removing
     * from an empty list throws IndexOutOfBoundsException.
     */
    @Override
    public byte[] getBodyDataPackage(ByteArrayOutputStream outputStream) throws Exception {
        if (!isTranscriptionStarted) {
            return null;
        }
        if (isSendEndDataPackage) {
            return null;
        }
        outputStream.write(mBlkData.remove(0));
        sendBodyDataCount++;
        sendAudioDataTime = System.currentTimeMillis();
        return outputStream.toByteArray();
    }

    /**
     * Parses one server reply and returns a result, or null when the reply needs no action.
     * Replies with a header are dispatched on namespace and name. A reply without a header, or one
     * that produced no result, is then checked for a close acknowledgement. Only JSONException is
     * caught.
     */
    @Override
    public ResultOnlineEntity parseJson(String jsonData, boolean isFinish) {
        ResultOnlineEntity resultOnlineEntity = null;
        JSONObject json = null;
        try {
            json = new JSONObject(jsonData);
            JSONObject headerJson = json.optJSONObject("header");
            // Messages without a header fall through to the close check below
            if (headerJson != null) {
                namespace = headerJson.optString("namespace");
                name = headerJson.optString("name");
                status = headerJson.optInt("status");
                if (!TextUtils.equals("TranscriptionResultChanged", name)) {
                    status_text = headerJson.optString("status_text");
                    message_id = headerJson.optString("message_id");
                    task_id = headerJson.optString("task_id");
                }
                if (TextUtils.equals(namespace, "SpeechTranscriber")) {
                    // Maps the event name to a code. Unknown names stay -1 and match no case
                    // below, which leaves the result null.
                    int type = -1;
                    switch (name) {
                        case "TranscriptionStarted":
                            type = 0;
                            break;
                        case "TranscriptionResultChanged":
                            type = 1;
                            break;
                        case "SentenceEnd":
                            type = 2;
                            break;
                        case "TranscriptionCompleted":
                            type = 3;
                            break;
                        case "TaskFailed":
                            type = 4;
                            break;
                        default:
                            break;
                    }
                    switch (type) {
                        case 0:
                            showLog("WebSocket 开始识别回调，可以开始发音频数据了");
                            // From here isCanSendDataPackage is true and audio may be sent. The
                            // start time is taken for the elapsed-time reports.
                            isTranscriptionStarted = true;
                            startSpeechTime = SystemClock.elapsedRealtime();
                            SnoLogReco.putWebSocketStartOnline(businessType, isEnglish, jsonData, message_id, "TranscriptionStarted", task_id, getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                            break;
                        case 1:
                            JSONObject payloadResultChanged = json.optJSONObject("payload");
                            String resultChanged = payloadResultChanged.optString("result");
                            // An empty interim result yields no entity, so the caller receives
                            // null for it.
                            if (!TextUtils.isEmpty(resultChanged)) {
                                int timeResultChanged = payloadResultChanged.optInt("time");
                                resultOnlineEntity = new ResultOnlineEntity();
                                resultOnlineEntity.setStatus(1);
                                resultOnlineEntity.setCurStatus(1);
                                // Cumulative mode example: with "Hello. " already confirmed and
                                // the partial "how ar", the interim string is "Hello. how ar". The
                                // scratch buffer is then cleared so the next interim does not
                                // repeat it.
                                if (recognitioningResultType == 1) {
                                    completeResultChangedText.append(resultText.toString()).append(resultChanged);
                                    resultOnlineEntity.setCurString(completeResultChangedText.toString());
                                    completeResultChangedText.setLength(0);
                                } else {
                                    resultOnlineEntity.setCurString(resultChanged);
                                }
                                resultOnlineEntity.setSpeechDuration(timeResultChanged);
                            }
                            break;
                        case 2:
                            SnoLogReco.putWebSocketServiceSuccessOnline(businessType, isEnglish,
                                    SystemClock.elapsedRealtime() - startSpeechTime,
                                    String.valueOf(status), message_id, json, task_id, false,
                                    getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                            showLog("WebSocket 句子识别返回：" + jsonData);
                            JSONObject payload = json.optJSONObject("payload");
                            String result = payload.optString("result");
                            int time = payload.optInt("time");
                            // Each finished sentence is appended, and its time is added to the
                            // running total used at completion.
                            resultText.append(result);
                            speechDuration += time;
                            resultOnlineEntity = new ResultOnlineEntity();
                            resultOnlineEntity.setStatus(1);
                            resultOnlineEntity.setCurStatus(2);
                            // Cumulative mode returns all confirmed sentences including this one;
                            // otherwise only this sentence is returned.
                            if (recognitioningResultType == 1) {
                                resultOnlineEntity.setCurString(resultText.toString());
                            } else {
                                resultOnlineEntity.setCurString(result);
                            }
                            resultOnlineEntity.setSpeechDuration(time);
                            break;
                        case 3:
                            SnoLogReco.putWebSocketServiceSuccessOnline(businessType, isEnglish,
                                    SystemClock.elapsedRealtime() - startSpeechTime,
                                    String.valueOf(status), message_id, json, task_id, true,
                                    getServiceURL(), SignatureSDK.getAccessKeyId(businessType));
                            showLog("WebSocket TranscriptionCompleted 最终识别结果：" + resultText.toString());
                            resultOnlineEntity = new ResultOnlineEntity();
                            resultOnlineEntity.setStatus(0);
                            // The final result has status 0 and every confirmed sentence.
                            // speechDuration is divided by 1000 in integer arithmetic, so totals
                            // of 1500 and 1999 both give 1.
                            resultOnlineEntity.setCurString(resultText.toString());
                            resultOnlineEntity.setSpeechDuration(speechDuration / 1000);
                            break;
                        case 4:
                            showLog("WebSocket 错误事件：" + jsonData);
                            SnoLogReco.putWebSocketServiceTaskFailedRecoOnline(businessType, isEnglish, String.valueOf(status), jsonData, message_id, task_id, false);
                            // Clearing the flag stops body and end packages. The error result
                            // carries the last status_text and uses the header status as its error
                            // number.
                            isTranscriptionStarted = false;
                            resultOnlineEntity = new ResultOnlineEntity();
                            resultOnlineEntity.setStatus(-100);
                            resultOnlineEntity.setCurString(status_text);
                            resultOnlineEntity.setErrorNo(status);
                            resultOnlineEntity.setSpeechDuration(0.0);
                            break;
                    }
                } else if (TextUtils.equals(namespace, "Default")) {
                    // Every Default-namespace reply is logged as a failure, but only TaskFailed
                    // produces an error result. Any other name returns null unless the close check
                    // below matches.
                    SnoLogReco.putWebSocketServiceTaskFailedRecoOnline(businessType, isEnglish, String.valueOf(status), status_text, message_id, task_id, false);
                    showLog("WebSocket 错误事件：" + jsonData);
                    if (TextUtils.equals(name, "TaskFailed")) {
                        isTranscriptionStarted = false;
                        resultOnlineEntity = new ResultOnlineEntity();
                        resultOnlineEntity.setStatus(-100);
                        resultOnlineEntity.setCurString(status_text);
                        resultOnlineEntity.setErrorNo(status);
                        resultOnlineEntity.setSpeechDuration(0.0);
                    }
                } else {
                    // Any other namespace is handled the same way as Default.
                    SnoLogReco.putWebSocketServiceTaskFailedRecoOnline(businessType, isEnglish, String.valueOf(status), status_text, message_id, task_id, false);
                    showLog("WebSocket 错误事件：" + jsonData);
                    if (TextUtils.equals(name, "TaskFailed")) {
                        isTranscriptionStarted = false;
                        resultOnlineEntity = new ResultOnlineEntity();
                        resultOnlineEntity.setStatus(-100);
                        resultOnlineEntity.setCurString(status_text);
                        resultOnlineEntity.setErrorNo(status);
                        resultOnlineEntity.setSpeechDuration(0.0);
                    }
                }
            }
        } catch (JSONException e) {
            // Unparseable replies are logged with code 1109. They become an error result only
            // before transcription has started; after that they are dropped by returning null.
            showLog("解析识别失败：" + jsonData);
            SnoLogReco.putWebSocketServiceTaskFailedRecoOnline(businessType, isEnglish, String.valueOf(1109), jsonData, "", getSid(), false);
            if (!isTranscriptionStarted) {
                resultOnlineEntity = new ResultOnlineEntity();
                resultOnlineEntity.setStatus(-100);
                resultOnlineEntity.setCurString(jsonData);
                resultOnlineEntity.setErrorNo(1109);
                resultOnlineEntity.setSpeechDuration(0.0);
            }
            return resultOnlineEntity;
        }

        if (resultOnlineEntity != null) {
            return resultOnlineEntity;
        }

        // This local status shadows the header status field. A top-level code of 20000 together
        // with action close yields status 2.
        String status = json.optString("code");
        String action = json.optString("action");
        if ("20000".equals(status) && "close".equals(action)) {
            {
                showLog("断开 WebSocket 成功");
                if (resultOnlineEntity == null) {
                    resultOnlineEntity = new ResultOnlineEntity();
                }
                resultOnlineEntity.setStatus(2);
            }
            return resultOnlineEntity;
        }
        return resultOnlineEntity;
    }

    @Override
    public boolean isCanSendDataPackage() {
        return isTranscriptionStarted;
    }

    /**
     * cancel and stop only write log entries. They leave the audio queue and the session flags
     * unchanged.
     */
    @Override
    public void cancel() {
        SnoLogReco.putWebSocketServiceCancel(businessType, isEnglish, true, getSid());
    }

    @Override
    public void stop() {
        SnoLogReco.putWebSocketServiceStop(businessType, isEnglish, true, getSid());
    }

    @Override
    public void setWebSocketOpenTime() {
        webSocketOpenTime = System.currentTimeMillis();
    }

    private void showLog(String content) {
    }
}
