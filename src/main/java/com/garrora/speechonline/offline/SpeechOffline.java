/*
 * Runs speech assessment on a local engine behind the SpeechEvaluatorInter contract. Callers fill
 * a string parameter map, call start with a listener, and then feed audio, stop or cancel. start
 * turns the map into engine params and a JSON content object, resets the per-session flags, and
 * chooses engine-side recording or caller-fed audio from "is_need_record". The engine reports back
 * through the inner listener, which parses each JSON result with convertJson into a
 * ResultOnlineEntity, logs success or error through SnoLogEval, and forwards it. Atomic flags drop
 * results that arrive after a cancel or after a result has been promoted to final, and they keep
 * stop and cancel from both acting on one session.
 */
package com.garrora.speechonline.offline;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.client.TalAssessClient;
import com.garrora.speech.entity.TalAudioChanel;
import com.garrora.speech.entity.TalEvalParams;
import com.garrora.speech.entity.TalLanguageType;
import com.garrora.speech.entity.TalServerType;
import com.garrora.speechonline.recognizer2.SignatureSDK;
import com.garrora.speechonline.recognizer2.SnoLogEval;
import com.garrora.speechonline.recognizer2.SpeechEvaluatorInter;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.PhoneScoreOnline;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.utils.SpeechEvaluationUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 离线测评
 */
public class SpeechOffline implements SpeechEvaluatorInter {

    private static final String TAG = "SpeechTalOffline";
    private EvaluatorOnlineListener listener;
    /**
     * Caller parameters. start reads them, and so do getUserInfo, every engine callback and
     * convertJson while a session runs, so changing or clearing the map mid-session changes what
     * those see.
     */
    private Map<String, String> mParams = new HashMap<>();

    private TalAssessClient talAssessClient;
    /**
     * This field and the next one drive early stop in convertJson: the best partial score so far,
     * and when it was last raised. start resets both.
     */
    private long lastReturnScoreTime = 0;//上次返回分数的时间
    private long lastReturnScore = 0;//上次返回的分数
    /**
     * Chooses how cancel ends a session: true calls assessCancel, false calls assessStopListening.
     * start sets it from "is_need_record", and it is true until the first start.
     */
    private AtomicBoolean isNeedRecordAtomic = new AtomicBoolean(true);
    private AtomicBoolean isCancelAtomic = new AtomicBoolean(false);
    private AtomicBoolean isStopAtomic = new AtomicBoolean(false);
    /**
     * Set once a partial result has been promoted to final (status 0 or -100). From then on, every
     * later partial and final result is dropped until start or onAssessInitialLocalEngine clears
     * it.
     */
    private AtomicBoolean isReturnResultAtomic = new AtomicBoolean(false);

    private String businessType;
    /**
     * Created once per instance, so every session of this instance logs under the same sid.
     */
    private UUID mSid = UUID.randomUUID();
    private Integer[] errorCodeArray = {1100, 1101, 1105, 1115, 1120, 1125, 1145, 1146, 1150, 1155,
            4001, 4002, 4003, 4004, 4005, 4006, 4007, 4008, 4009, 4010, 4011, 4012};
    private Integer[] evaluationSuccessCodeArray = {1001, 1002, 2001, 2002, 2003, 2006};
    private List<Integer> errorCodeList = new ArrayList<>();
    private List<Integer> evaluationNoChangeCodeList = new ArrayList<>();
    private List<Integer> evaluationCodeSuccessList = new ArrayList<>();
    /**
     * Scores of partial multirec results whose idx is above -1. start clears it, and it is
     * summarized into the success log when a final result arrives.
     */
    private List<Integer> evaluationScoreResultList = new ArrayList<>();
    private boolean isEnglish = true;

    /**
     * Registers the inner listener with the client right away, so callbacks can arrive before
     * start has stored a listener. Each callback null-checks listener for that reason.
     */
    public SpeechOffline(TalAssessClient talAssessClient) {
        this.talAssessClient = talAssessClient;
        errorCodeList.addAll(Arrays.asList(errorCodeArray));
        evaluationCodeSuccessList.addAll(Arrays.asList(evaluationSuccessCodeArray));
        talAssessClient.setAssessListener(mTalEvaluatorListener);
    }

    @Override
    public void setParameter(String key, String value) {
        mParams.put(key, value);
    }

    @Override
    public void setPcmMakeProvider() {

    }

    @Override
    public void clearParameter() {
        mParams.clear();
    }

    @Override
    public void start(EvaluatorOnlineListener listener) throws IOException {
        this.listener = listener;
        // Engine params are built and applied before the flags are reset. If assessSetParam
        // returns false, the flags and timers are still reset but no engine session is started.
        TalEvalParams params = getParams(mParams);
        boolean paramSet = talAssessClient.assessSetParam(params);
        Loger.d(TAG, "设置测评配置：" + paramSet);
        isCancelAtomic.set(false);
        isStopAtomic.set(false);
        isReturnResultAtomic.set(false);
        lastReturnScore = 0;
        // The early-stop timer counts from session start, so a first qualifying partial is
        // measured against this moment until it raises lastReturnScore.
        lastReturnScoreTime = System.currentTimeMillis();
        evaluationScoreResultList.clear();
        // isEnglish and businessType are refreshed on every start. stop, cancel and the log calls
        // read these cached values.
        isEnglish = SpeechEvaluationUtil.isEnglish(mParams);
        businessType = mParams.get("business_type");
        if (paramSet) {
            String isNeedRecord = mParams.get("is_need_record");
            JSONObject jsonObject = getAssessContent(mParams);
            Loger.d(TAG, "设置离线测评参数：" + jsonObject.toString());
            String json = JsonUtil.toJson(params);
            Loger.d(TAG, "开始离线测评: " + json + " ,sid: " + getSid());
            // Bundles the serialized params and the content object only for the start log. A
            // JSONException here is printed and the session still starts.
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("talEvalParams", json);
                jsonObject1.put("assessJsonObject", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SnoLogEval.putSpeechEvalStartOffline(businessType, isEnglish, jsonObject1, getSid());
            // Only the exact string "0" takes the engine-recording path. A missing key or any
            // other value falls to the caller-fed branch.
            if (TextUtils.equals(isNeedRecord, "0")) { //0 录音测评
                isNeedRecordAtomic.set(true);
                talAssessClient.assessStartListening(jsonObject.toString());
            } else { //1 RTC测评
                isNeedRecordAtomic.set(false);
                // On this path, audio has to be pushed with transferData(byte[], int), and the
                // listener is told speech began right after the start call.
                talAssessClient.assessStartWithCustom(jsonObject.toString());
                if (listener != null) {
                    listener.onBeginOfSpeech();
                }
            }
        }
    }

    /**
     * 获取初始测评参数配置
     *
     * @param params 传入参数
     */
    public TalEvalParams getParams(Map<String, String> params) {
        // Builds engine settings from the map. Pause, start-silence and suffix-penalty values come
        // from SpeechEvaluationUtil, language follows isEnglish, and the save path is the raw
        // "audio_path" value, which may be null.
        TalEvalParams talEvalParams = new TalEvalParams();
        talEvalParams.vadMaxSec = -1;
        talEvalParams.vadPauseSec = SpeechEvaluationUtil.getvad_pause_sec(params);
        talEvalParams.vadStSilSec = SpeechEvaluationUtil.getvad_st_sil_sec(params);
        talEvalParams.suffixPenalQuick = SpeechEvaluationUtil.getsuffix_penal_quick(params);
        talEvalParams.serverType = TalServerType.SERVER_TYPE_NATIVE;
        talEvalParams.languageType = SpeechEvaluationUtil.isEnglish(params) ? TalLanguageType.LANG_TYPE_EN : TalLanguageType.LANG_TYPE_ZH;
        talEvalParams.audioChanel = TalAudioChanel.CHANEL_SINGLE;
        talEvalParams.saveFilePath = params.get("audio_path");
        // getUserInfo returns at least the text of an empty JSON object, so userInfo is set on
        // every call.
        String userInfoStr = getUserInfo(params);
        if (!TextUtils.isEmpty(userInfoStr)) {
            talEvalParams.userInfo = userInfoStr;
        }
        return talEvalParams;
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    private String getUserInfo(Map<String, String> param) {
        //{"user_info":{"type":"1","user_id":"1","login":true},"scene_info":{"accessId":"1"},"device_info":{"type":"3"},"note":{}}
        JSONObject userInfoJson = new JSONObject();
        // Builds a fixed-shape JSON object. Android's JSONObject.put drops a key whose value is
        // null, so a missing "user_info" parameter leaves user_id out rather than writing null.
        try {
            //用户信息
            JSONObject userObj = new JSONObject();
            userObj.put("type", "1");
            String userId = param.get("user_info");
            userObj.put("user_id", userId);
            userObj.put("login", true);
            userInfoJson.put("user_info", userObj);
            //接入方信息
            JSONObject sceneObj = new JSONObject();
            // accessId is looked up from the field mParams, not from the param argument, so it
            // follows the instance map even when another map is passed in.
            sceneObj.put("accessId", SignatureSDK.getAccessKeyId(mParams.get("business_type")));
            userInfoJson.put("scene_info", sceneObj);
            //设备信息
            JSONObject devObj = new JSONObject();
            devObj.put("type", "3");
            userInfoJson.put("device_info", devObj);
            //测评标识备注
            userInfoJson.put("note", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfoJson.toString();
    }

    /**
     * 测评参数配置
     */
    private JSONObject getAssessContent(Map<String, String> param) {
        // Content sent to the engine: reference text from "assess_ref" plus core type, grade
        // tightness and pinyin flag. Any exception is logged, and the object built up to that
        // point is returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", param.get("assess_ref"));
            jsonObject.put("core_type", SpeechEvaluationUtil.getCoreType(param));
            jsonObject.put("grade_tight", SpeechEvaluationUtil.getgrade_tight(param));
            jsonObject.put("is_pinyin", SpeechEvaluationUtil.getIsPinYin(param));
        } catch (Exception e) {
            Loger.e("获取信息失败：" + e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Does nothing if the session was cancelled or already stopped. The flag is set before the
     * client call, so the stop() made from onAssessPartialResults after a manual stop does not
     * stop twice. The check and the set are separate steps, not one atomic compare.
     */
    @Override
    public void stop() {
        Loger.d(TAG, "测评停止");
        if (isCancelAtomic.get()) {
            Loger.d(TAG, "录音 测评已经取消，不再停止");
            return;
        }
        if (!isStopAtomic.get()) {
            isStopAtomic.set(true);
            SnoLogEval.putWebSocketServiceStop(businessType, false, isEnglish, getSid());
            if (talAssessClient != null) {
                talAssessClient.assessStopListening();
            }
        } else {
            Loger.d(TAG, "录音 测评已经停止，不再停止");
        }

    }

    /**
     * Mirrors stop: it does nothing once stopped or already cancelled. In caller-fed mode the
     * engine is ended with assessStopListening instead of assessCancel, and any results that
     * arrive afterwards are dropped by the isCancelAtomic checks in the callbacks.
     */
    @Override
    public void cancel() {
        Loger.d(TAG, "测评取消");
        if (isStopAtomic.get()) {
            Loger.d(TAG, "录音 测评已经停止，不再取消");
            return;
        }
        if (!isCancelAtomic.get()) {
            isCancelAtomic.set(true);
            SnoLogEval.putWebSocketServiceCancel(businessType, false, isEnglish, getSid());
            if (talAssessClient != null) {
                if (isNeedRecordAtomic.get()) {
                    talAssessClient.assessCancel();
                    Loger.d(TAG, "录音 测评取消");
                } else {
                    talAssessClient.assessStopListening();
                    Loger.d(TAG, "RTC 测评停止");
                }
            }
        } else {
            Loger.d(TAG, "录音 测评已经取消，不再取消");
        }
    }

    /**
     * Passes caller-supplied PCM bytes and their length straight to the client. This feeds the
     * session started with assessStartWithCustom.
     */
    @Override
    public void transferData(byte[] pcmdata, int size) {
        if (talAssessClient != null) {
            talAssessClient.assessDecodeWithCustom(pcmdata, size);
        }
    }

    @Override
    public void transferData(short[] pcmdata, int size) {

    }

    @Override
    public void pause(boolean isPause) {

    }

    /**
     * Detaches the inner listener from the client. Only the constructor registers it, so this
     * class does not reattach it on a later start.
     */
    @Override
    public void release() {
        if (talAssessClient != null) {
            talAssessClient.unRegisterAssessListener();
        }
    }

    @Override
    public void reSubmit() {

    }

    /**
     * Bridges engine callbacks to the caller's listener. Each result path checks the cancel flag
     * and the returned-result flag before forwarding.
     */
    TalEvaluatorListener mTalEvaluatorListener = new TalEvaluatorListener() {

        @Override
        public void onAssessInitialLocalEngine() {
            Loger.d(TAG, "onAssessInitialLocalEngine()");
            if (listener != null) {
                listener.onBeginOfSpeech();
            }
            // Clearing the returned-result flag here lets results flow again when the engine
            // reports its local initialization.
            isReturnResultAtomic.set(false);
        }

        // Partial results are converted with isFinish false. A status-0 result (from early stop or
        // a rec match) or a -100 result (unparseable or no data) is logged, marked as returned,
        // and the session is stopped. The result is then forwarded either way, so status-1 results
        // simply stream through.
        @Override
        public void onAssessPartialResults(String result) {
            if (listener != null && !isCancelAtomic.get()) {
                if (!isReturnResultAtomic.get()) {
                    ResultOnlineEntity resultOnlineEntity = convertJson(mParams, result, false);
                    if (resultOnlineEntity.getStatus() == 0 || resultOnlineEntity.getStatus() == -100) {
                        String evalBusinessType = mParams.get("business_type");
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt and optString give 0 and empty text when keys are missing, so
                            // the log calls always receive values.
                            int code = jsonObject.optInt("code");
                            String requestId = jsonObject.optString("requestId");
                            JSONObject data = jsonObject.optJSONObject("data");
                            String process = data == null ? "" : data.toString();
                            if (resultOnlineEntity.getStatus() == 0) {
                                String totalScoreResultString = SpeechEvaluationUtil.getTotalScoreResultString(evaluationScoreResultList);
                                SnoLogEval.putSpeechEvalSuccessOffline(evalBusinessType, isEnglish, 1,
                                        String.valueOf(code), requestId, resultOnlineEntity.getScore(), totalScoreResultString,
                                        process, getSid(), "onAssessPartialResults", false);
                            } else if (resultOnlineEntity.getStatus() == -100) {
                                SnoLogEval.putSpeechEvalErrorOffline(evalBusinessType, isEnglish,
                                        String.valueOf(code), process, requestId, getSid(), false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Loger.d(TAG, "离线测评 完成，开始停止测评, status: " + resultOnlineEntity.getStatus());
                        // The flag is set before stop() and onResult, so any partial or final
                        // result the engine emits while stopping is dropped instead of being
                        // reported a second time.
                        isReturnResultAtomic.set(true);
                        stop();
                    }
                    listener.onResult(resultOnlineEntity);
                } else {
                    Loger.d(TAG, "已经返回结果 不再返回中间结果：" + result);
                }
            } else {
                Loger.d(TAG, "已经取消 不再返回中间结果：" + result);
            }
        }

        // Final results are converted with isFinish true and forwarded. Unlike the partial path,
        // this path neither sets the returned-result flag nor calls stop, so several final
        // callbacks would each be forwarded.
        @Override
        public void onAssessResults(String result) {
            if (listener != null && !isCancelAtomic.get()) {
                if (!isReturnResultAtomic.get()) {
                    ResultOnlineEntity resultOnlineEntity = convertJson(mParams, result, true);
                    try {
                        String evalBusinessType = mParams.get("business_type");
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        String requestId = jsonObject.optString("requestId");
                        JSONObject data = jsonObject.optJSONObject("data");
                        String process = data == null ? "" : data.toString();
                        if (resultOnlineEntity.getStatus() == 0) {
                            String totalScoreResultString = SpeechEvaluationUtil.getTotalScoreResultString(evaluationScoreResultList);
                            SnoLogEval.putSpeechEvalSuccessOffline(evalBusinessType, isEnglish, 1,
                                    String.valueOf(code), requestId, resultOnlineEntity.getScore(), totalScoreResultString,
                                    process, getSid(), "onAssessResults", false);
                        } else if (resultOnlineEntity.getStatus() == -100) {
                            SnoLogEval.putSpeechEvalErrorOffline(evalBusinessType, isEnglish,
                                    String.valueOf(code), process, requestId, getSid(), false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onResult(resultOnlineEntity);
                } else {
                    Loger.d(TAG, "已经返回结果 不再返回最终结果：" + result);
                }
            } else {
                Loger.d(TAG, "已经取消 不再返回最终结果：" + result);
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
            if (listener != null) {
                listener.onVolumeUpdate(volume);
            }
        }

        // Errors are forwarded whenever the session is not cancelled, even after a result was
        // already returned. The caller sees status -100 with the fixed error number 1111, and the
        // engine's own code and message go only to the log.
        @Override
        public void onAssessError(final int errorCode, final String res) {
            Loger.e(TAG, "onAssessError() code: " + errorCode + " ,msg: " + res);
            if (listener != null && !isCancelAtomic.get()) {
                ResultOnlineEntity result = new ResultOnlineEntity();
                result.setStatus(-100);
                result.setErrorNo(1111);
                listener.onResult(result);
                SnoLogEval.putSpeechEvalErrorOffline(mParams.get("business_type"), isEnglish,
                        String.valueOf(errorCode), res, "", getSid(), false);
            } else {
                Loger.d(TAG, "已经取消 不再返回最终结果：code: " + errorCode + " ,msg: " + res);
            }
        }

        @Override
        public void onStopListening() {
            Log.d(TAG, "onStopListening()");
        }
    };

    /**
     * 解析测评结果
     */
    public ResultOnlineEntity convertJson(Map<String, String> params, String json, boolean isFinish) {
        try {
            ResultOnlineEntity result;
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.optJSONObject("data");
            // 没有 data 时按错误结果返回
            if (data == null) {
                ResultOnlineEntity errResult = new ResultOnlineEntity();
                errResult.setStatus(-100);
                return errResult;
            }
            int speechDuration = data.optInt("speech_duration");//音频时长

            int integrity = data.optInt("integrity"); //音频完整度

            int pronScore = data.optInt("pron_score"); //准确度分数

            result = new ResultOnlineEntity();
            try {
                // speech_duration is treated as milliseconds and truncated to whole seconds, e.g.
                // 3500 becomes 3.
                result.setSpeechDuration(speechDuration / 1000);
            } catch (Exception e) {
                result.setSpeechDuration(0);
            }
            result.setPronScore(pronScore);

            JSONObject fluency = data.optJSONObject("fluency"); //流利度
            if (fluency != null) {
                int fluencyScore = fluency.optInt("overall");
                result.setFluencyScore(fluencyScore);
            }
            int totalScore = 0;

            String core_type = data.optString("core_type");

            if ("cn.word.score".equals(core_type) || "cn.snt.score".equals(core_type)
                    || "en.word.score".equals(core_type) || "en.snt.score".equals(core_type)
                    || "cn.pred.score".equals(core_type)) {
                // Word and sentence types. A final result gets status 0. A partial one gets 1
                // unless early stop promotes it.
                totalScore = data.optInt("total_score"); //总分

                List<PhoneScoreOnline> phoneScoreList = SpeechEvaluationUtil.getPhoneScoreList(data);
                // For cn.pred.score the per-sentence list replaces the phone list, which is still
                // built but not stored.
                if ("cn.pred.score".equals(core_type)) {
                    List<PhoneScoreOnline> sentencesScoreList = SpeechEvaluationUtil.getSentencesScoreList(data);
                    result.setLstPhonemeScore(sentencesScoreList);
                } else {
                    result.setLstPhonemeScore(phoneScoreList);
                }

                if (isFinish) {
                    result.setStatus(0);
                } else {
                    result.setStatus(1);
                    // Early stop example with early_return_score 80 and early_return_sec 2. A
                    // partial of 70 is ignored. A partial of 85 beats lastReturnScore 0, so it is
                    // recorded and the timer restarts. Another 85 that arrives 2500 ms later gives
                    // differenceTime 2500, which is more than 2000, so the status becomes 0. A
                    // score equal to or below the best does not restart the timer.
                    if (SpeechEvaluationUtil.isAutoStopEval(params.get("business_type"))) { //是否开启早停
                        float early_return_score = SpeechEvaluationUtil.getearly_return_score(params);
                        if (totalScore < early_return_score) {
                            Loger.d(TAG, "未超过设置分数，当前分数：" + totalScore + " ,early_return_score：" + early_return_score);
                        } else {
                            if (lastReturnScore < totalScore) {
                                Loger.d(TAG, "分数大于之前的分数，重新计时,当前分数：" + totalScore);
                                lastReturnScore = totalScore;
                                lastReturnScoreTime = System.currentTimeMillis();
                            } else {
                                long differenceTime = System.currentTimeMillis() - lastReturnScoreTime;
                                if (differenceTime > (SpeechEvaluationUtil.getearly_return_sec(params) * 1000)) {
                                    result.setStatus(0);
                                    Loger.d(TAG, "超过设置分数：" + totalScore + " ，已经超过设置时间，" + (differenceTime / 1000f) + " 秒后开始自动截停");
                                } else {
                                    Loger.d(TAG, "超过设置分数：" + totalScore + " ，未超过设置时间，" + (differenceTime / 1000f) + " 秒后开始自动截停");
                                }
                                result.setDifferenceTime(differenceTime);
                            }
                        }
                    }
                }
            } else if ("cn.rec.score".equals(core_type) || "en.rec.score".equals(core_type)) {
                // Recognition types. An empty rec gives idx -1 and status 1, even on a final
                // result. Otherwise a partial becomes final when idx > -1 and the score is at
                // least 60, e.g. idx 2 with 72 gives 0, and idx 2 with 55 gives 1.
                String rec = data.optString("rec");
                totalScore = data.optInt("total_score");
                if (!TextUtils.isEmpty(rec)) {
                    int idx = data.optInt("idx");
                    result.setNewSenIdx(idx);
                    if (isFinish) {//结束
                        result.setStatus(0);
                    } else {
                        if (idx > -1 && totalScore >= 60) {
                            result.setStatus(0);//有分数
                        } else {
                            result.setStatus(1);
                        }
                    }
                } else {
                    result.setNewSenIdx(-1);
                    result.setStatus(1);
                }

            } else if ("en.multirec.score".equals(core_type) || "cn.multirec.score".equals(core_type)) {
                try {
                    // Only the first multirec entry is read. Its rec text is upper-cased and
                    // stored as the single phoneme entry, and idx defaults to -1 when absent.
                    JSONArray multirecArray = data.optJSONArray("multirec");
                    if (multirecArray != null && multirecArray.length() > 0) {
                        JSONObject rec0Object = multirecArray.getJSONObject(0);
                        int idx = rec0Object.optInt("idx", -1);
                        totalScore = rec0Object.optInt("total_score");
                        String rec = rec0Object.optString("rec");
                        if (!TextUtils.isEmpty(rec)) {
                            rec = rec.toUpperCase();
                        }

                        List<PhoneScoreOnline> phoneScoreList = new ArrayList<>();
                        PhoneScoreOnline phoneScoreOnline = new PhoneScoreOnline(rec, totalScore);
                        phoneScoreList.add(phoneScoreOnline);
                        result.setLstPhonemeScore(phoneScoreList);
                        result.setNewSenIdx(idx);
                        //判断是否报告最终分数
                        if (isFinish) {//结束
                            result.setStatus(0);
                        } else {
                            // Partial multirec results always keep status 1, so they never trigger
                            // the early stop in onAssessPartialResults. Their scores are only
                            // collected for the final success log.
                            if (idx > -1) {
                                evaluationScoreResultList.add(totalScore);
                            }
                            result.setStatus(1);
                        }
                    } else {
                        result.setNewSenIdx(-1);
                        //判断是否报告最终分数
                        if (isFinish) {//结束
                            result.setStatus(0);
                        } else {
                            result.setStatus(1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // totalScore stays 0 for core types that set no score.
            result.setScore(totalScore);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when the outer JSON parse throws. Callers treat the -100 status as the end
        // of the session.
        ResultOnlineEntity errResult = new ResultOnlineEntity();
        errResult.setStatus(-100);
        return errResult;
    }

    /**
     * 获取sid
     */
    public String getSid() {
        // A UUID's string form is never empty, so this returns the instance's fixed identifier.
        String sid = mSid.toString();
        if (TextUtils.isEmpty(sid)) {
            sid = "";
        }
        return sid;
    }

}
