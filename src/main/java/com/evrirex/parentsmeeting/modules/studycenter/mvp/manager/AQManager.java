/*
 * Drives speech evaluation through one shared instance. setParams picks the language flag and the
 * offline or online engine, and startRecognize runs a recording. Each engine event becomes a JSON
 * message with a type and a string-encoded data object, which transmitToCourseWare hands to the
 * registered IProtocolListener. Call addListener and setParams before startRecognize: without a
 * delegate, recognition does nothing, and without a listener, every message is dropped. release
 * frees the player, engine and listener and clears the shared instance.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.manager;

import android.Manifest;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.PhoneScoreDelegate;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.IProtocolListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.StudyLogUtil;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:测评调用管理
 */
public class AQManager {

    private SpeechManagerDelegate speechManagerDelegate;
    private IProtocolListener mListener;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile AQManager sInstance;
    private MediaPlayer mMediaPlayer;
    /**
     * Defaults to "1", so isEnglish is true before setParams runs.
     */
    private String sourceType = "1"; //1: 英语
    private int testType; //1: 语音测评 2：拼音测评
    /**
     * Stored as given, null included; getStuCouId turns a null into "".
     */
    private String stuCouId;

    private AQManager() {
    }

    /**
     * Builds the instance on first use. The second null check inside the lock stops two threads
     * that both passed the first check from creating two managers.
     */
    public static AQManager getInstance() {
        if (sInstance == null) {
            synchronized (AQManager.class) {
                if (sInstance == null) {
                    sInstance = new AQManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Holds a single listener: a second call replaces the first, and release sets it back to null.
     */
    public void addListener(IProtocolListener listener) {
        this.mListener = listener;
    }

    /**
     * Each call redoes the engine setup with the new values, so change sourceType or testType
     * through this method. A null sourceType becomes "", which makes isEnglish false.
     */
    public void setParams(String sourceType, int testType, String stuCouId) {
        this.sourceType = sourceType == null ? "" : sourceType;
        this.testType = testType;
        this.stuCouId = stuCouId;
        initSpeechManager();
    }

    private void initSpeechManager() {
        speechManagerDelegate = SpeechManagerDelegate.getInstance(ContextUtil.getContext());
        speechManagerDelegate.setUseNewSpeech(true);
        // testType 1 runs the offline init and testType 2 the online one. Any other value still
        // obtains the delegate with setUseNewSpeech(true) but makes no init call.
        if (testType == 1) {
            //语音测评
            StudyLogUtil.log("语音评测-->" + isEnglish());
            SpeechInitParam speechInitParam = new SpeechInitParam("AQiuPractice", isEnglish(), AppConfig.DEBUG);
            speechManagerDelegate.initSpeechAssessOffline(speechInitParam, null);
        } else if (testType == 2) {
            //拼音测评
            StudyLogUtil.log("拼音评测-->");
            SpeechInitParam speechInitParam = new SpeechInitParam("PracticePinyin", isEnglish(), AppConfig.DEBUG);
            speechManagerDelegate.initSpeechAssessOnline(speechInitParam, null);
        }
    }

    public boolean isPinYin() {
        return testType == 2;
    }

    public String getStuCouId() {
        return stuCouId == null ? "" : stuCouId;
    }

    public boolean isEnglish() {
        return "1".equals(sourceType);
    }

    /**
     * 开始语音识别
     */
    public void startRecognize(SpeechParam params) {
        // Before setParams there is no delegate, and the request is ignored without any message to
        // the courseware.
        if (speechManagerDelegate == null) {
            return;
        }
        speechManagerDelegate.startSpeechLib(params, new EvaluatorDelegateListener() {
            @Override
            public void onBeginOfSpeech() {
                beginOfSpeech();
            }

            @Override
            public void onResult(String result) {
                Loger.d("AQManager", "测评返回：" + result);
                ResultEntityDelegate resultEntity = JsonUtil.GsonToBean(result, ResultEntityDelegate.class);
                int status = resultEntity.getStatus();
                // Joins the words with no separator to form curString, which onEvaluatorSuccess
                // sends as text; words "ni" and "hao" give "nihao".
                StringBuilder termsScore = new StringBuilder();
                if (resultEntity.getLstPhonemeScore() != null && resultEntity.getLstPhonemeScore().size() > 0) {
                    for (int i = 0; i < resultEntity.getLstPhonemeScore().size(); i++) {
                        PhoneScoreDelegate phoneScore = resultEntity.getLstPhonemeScore().get(i);
                        termsScore.append(phoneScore.getWord());
                    }
                }
                resultEntity.setCurString(termsScore.toString());
                onResultProcess(status, resultEntity);
            }

            @Override
            public void onVolumeUpdate(int volume) {
                volumeUpdate(volume);
                setVolume(volume);
            }
        });
    }

    private void onEvaluatorSuccess(ResultEntityDelegate resultEntity, JSONObject data) {
        try {
            // Increments the index stored on the entity itself, then sends at least 1: an index of
            // -1 becomes 0 and is sent as 1, and an index of 1 becomes 2.
            resultEntity.setNewSenIdx(resultEntity.getNewSenIdx() + 1);
            data.put("sentenceNo", Math.max(resultEntity.getNewSenIdx(), 1));
            data.put("text", resultEntity.getCurString());
            data.put("accurateScore", resultEntity.getPronScore());
            data.put("fluencyScore", resultEntity.getFluencyScore());
            data.put("score", resultEntity.getScore());
            // The speech duration is rounded half up and floored at 1: 2.5 gives 3, and 0.4 gives
            // 0, which is sent as 1.
            data.put("voiceTime", Math.max(getInt(resultEntity.getSpeechDuration()), 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only error numbers 1132, 1134 and 1131 show a toast. Every error, toast or not, overwrites
     * status with the error number and sends score 0, sentenceNo 1, voiceTime 1 and a fixed
     * failure text.
     */
    private void onEvaluatorError(ResultEntityDelegate resultEntity, JSONObject data) {
        if (resultEntity.getErrorNo() == 1132
                || resultEntity.getErrorNo() == 1134) {
            XesToastUtils.showToast("好像没网了，快检查一下!");
        } else if (resultEntity.getErrorNo() == 1131) {
            XesToastUtils.showToast("网络连接超时,请重新测评！");
        }
        try {
            data.put("status", resultEntity.getErrorNo());
            data.put("score", 0);
            data.put("sentenceNo", 1);
            data.put("voiceTime", 1);
            data.put("text", "解析失败");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one onResult message per engine result. Status 0 or 1 takes the success fields, -100
     * takes the error fields, and any other status is sent with only status and termsScore. Any
     * exception is reported through UmsAgentManager, and then no message is sent.
     */
    public void onResultProcess(int status, ResultEntityDelegate resultEntity) {
        try {
            JSONObject jsonResult = new JSONObject();
            JSONObject data = new JSONObject();
            jsonResult.put("type", "onResult");
            data.put("status", status);
            if (isEvaluatorSuccess(status)) {
                onEvaluatorSuccess(resultEntity, data);
            } else if (isEvaluatorError(status)) {
                onEvaluatorError(resultEntity, data);
            }
            // Unlike the joined text, this lists each word with its score, comma-separated, in one
            // string: "ni" at 80 and "hao" at 90 give "ni:80,hao:90", sent as a one-element array.
            // With no phonemes, the array is empty.
            StringBuilder termsScore = new StringBuilder();
            if (resultEntity.getLstPhonemeScore() != null && resultEntity.getLstPhonemeScore().size() > 0) {
                for (int i = 0; i < resultEntity.getLstPhonemeScore().size(); i++) {
                    PhoneScoreDelegate phoneScore = resultEntity.getLstPhonemeScore().get(i);
                    if (i > 0) {
                        termsScore.append(",");
                    }
                    termsScore.append(phoneScore.getWord());
                    termsScore.append(":");
                    termsScore.append(phoneScore.getScore());
                }
            }
            JSONArray jsonArray = new JSONArray();
            if (termsScore.length() > 0) {
                jsonArray.put(termsScore.toString());
            }
            data.put("termsScore", jsonArray);
            // data is nested as a JSON string, not as an object, matching the other messages this
            // class sends.
            jsonResult.put("data", data.toString());
            StudyLogUtil.log("onResult" + jsonResult.toString());
            transmitToCourseWare(jsonResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentDebug(ContextUtil.getContext(), this.getClass().getSimpleName(), "onResult" + e.getMessage());
        }
    }

    private boolean isEvaluatorSuccess(int status) {
        // Both testType branches accept the same statuses, so this is true for status 0 or 1 when
        // testType is 1 or 2, and false for any other testType; isEvaluatorError follows the same
        // pattern for -100.
        return (testType == 1 && (status == 0 || status == 1)) || (testType == 2 && (status == 0 || status == 1));
    }

    private boolean isEvaluatorError(int status) {
        return (testType == 1 && status == -100) || (testType == 2 && status == -100);
    }

    private void volumeUpdate(int volume) {
        JSONObject jsonResult = new JSONObject();
        JSONObject data;
        try {
            jsonResult.put("type", "volumeUpdate");
            data = new JSONObject();
            data.put("volume", volume);
            jsonResult.put("data", data.toString());
            transmitToCourseWare(jsonResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setVolume(int volume) {
        if (mListener != null) {
            mListener.setVolume(volume);
        }
    }

    private void beginOfSpeech() {
        try {
            JSONObject result = new JSONObject();
            result.put("type", "onBeginOfSpeech");
            transmitToCourseWare(result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消语音识别
     */
    public void cancelTranslate() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
        }
    }

    /**
     * Every message built in this class passes through here, and it is dropped when no listener is
     * set.
     */
    public void transmitToCourseWare(String data) {
        if (mListener != null) {
            Loger.d("AQManager: 测评发送给课件数据：" + data);
            mListener.transmitToCourseWare(data);
        }
    }

    public void startWave() {
        showSpeechVolume(true);
    }

    public void stopWave() {
        showSpeechVolume(false);
    }

    /**
     * 显示音量动画
     */
    private void showSpeechVolume(final boolean isShow) {
        if (mListener != null) {
            mListener.showSpeechVolume(isShow);
        }
    }

    public void onFinished(String json, long recTime) {
        if (mListener != null) {
            mListener.onFinished(json, recTime);
        }
    }

    /**
     * 语音识别权限检测
     */
    public void checkPermission() {
        // 检测权限
        if (!XesPermission.hasSelfPermission(ContextUtil.getContext(), Manifest.permission.RECORD_AUDIO)) {
            // When the permission is missing, a request is shown. onFinish checks again because
            // finishing the request does not by itself mean it was granted. A denial reports
            // status 0 through audioPermissionDeny.
            XesPermission.checkPermission(ContextUtil.getContext(), new PermissionCallback() {
                @Override
                public void onFinish() {
                    // 获得权限
                    if (XesPermission.hasSelfPermission(ContextUtil.getContext(), Manifest.permission.RECORD_AUDIO)) {
                        startAudioPermission();
                    }
                }

                @Override
                public void onDeny(String permission, int position) {
                    // 禁止
                    AQManager.getInstance().audioPermissionDeny();
                }

                @Override
                public void onGuarantee(String permission, int position) {

                }
            }, new int[]{202});
        } else {
            // Already granted: skip the request and report status 1 straight away.
            startAudioPermission();
        }
    }

    /**
     * 语音识别权限检测回传
     */
    public void startAudioPermission() {
        if (mListener != null) {
            mListener.startAudioPermission();
        }
        audioPermission(1);
    }

    /**
     * 权限结果回传
     *
     * @param status 0-禁止 其他-允许
     */
    public void audioPermission(int status) {
        if (mListener != null) {
            mListener.audioPermissionFinished(status);
        }
        JSONObject jsonResult = new JSONObject();
        JSONObject data;
        try {
            jsonResult.put("type", "onRequestPermissionResult");
            data = new JSONObject();
            //回传权限状态
            data.put("status", status);
            jsonResult.put("data", data.toString());
            transmitToCourseWare(jsonResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void audioPermissionDeny() {
        //返回已禁止权限
        audioPermission(0);
        SpannableStringBuilder ssb = new SpannableStringBuilder("麦克风不可用，去设置");
        // The text is ten characters long, and the span from 7 to 10 (end exclusive) colours its
        // last three characters, the ones after the comma.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EE264A")), 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mListener != null) {
            mListener.audioPermissionDeny(ssb);
        }
    }

    /**
     * 播放提示音
     */
    public void playAudio() {
        // The player is created once and reused on later calls until release drops it.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(ContextUtil.getContext(), R.raw.aq_speech_audio_record_start);
            if (mMediaPlayer != null) {
                mMediaPlayer.setVolume(5, 5);
            }
        }
        // MediaPlayer.create returns null when it cannot build the player, and the volume and
        // start are then skipped.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    /**
     * Rounds half up through BigDecimal, so 1.5 gives 2 and -1.5 gives -2. A value outside int
     * range makes parseInt throw NumberFormatException, which onResultProcess catches, so no
     * message is sent.
     */
    private int getInt(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value);
        return Integer.parseInt(decimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
    }

    /**
     * Stops and frees the player first, only logging any error so that the engine is still freed.
     * It then cancels and frees the engine and clears the listener. Afterwards, startRecognize on
     * this object does nothing until setParams runs again.
     */
    public void release() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            Loger.e("资源资源 media player error: " + e.getMessage());
        }
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
            speechManagerDelegate.release();
            speechManagerDelegate = null;
        }
        if (mListener != null) {
            mListener = null;
        }
        // Clearing the shared reference makes the next getInstance build a fresh manager with
        // sourceType "1" and no listener.
        sInstance = null;
    }

}
