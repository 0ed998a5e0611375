/*
 * Connects an H5 courseware page with the online speech evaluation engine, passing JSON strings
 * both ways. processInterceptEvent takes page messages of three types and routes them to starting
 * recording, stopping it or checking microphone permission. startSpeechLib builds the engine
 * request and turns its begin, volume and result callbacks into messages sent back through
 * transmitToCourseware. Each outgoing message has a "type" and, when there is a payload, a "data"
 * field holding a JSON object serialized as a string. The constructor registers on EventBus and
 * starts the engine, so onDestroy must be called to unregister and release them.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.PhoneScoreDelegate;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.garrora.speech.speechrecognizer.ResultCode;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.AppEvent;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.chinesepreview.interfaces.H5ExamSpeechListener;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5ExamSpeechPagerProvider {
    private static final String TAG = "H5ExamSpeechPagerProvider";
    private final Context mContext;
    private final H5ExamSpeechListener mH5ExamSpeechListener;
    private final boolean isEnglish;
    private final String businessType;
    private SpeechManagerDelegate speechManagerDelegate;

    /**
     * Cache folder for recordings; each new instance deletes and recreates it, so recordings left
     * by earlier instances are removed.
     */
    private final File mDir;
    /**
     * Recording of the latest attempt: each startSpeechLib call replaces it, and onResultProcess
     * reads it on status 0 to upload that file.
     */
    private File localSaveFile;

    private MediaPlayer mMediaPlayer;

    /**
     * The folder is cleared before any recording can start, and the EventBus registration made
     * here lets onEvent report network changes until onDestroy unregisters it.
     */
    public H5ExamSpeechPagerProvider(Context context, boolean isEnglish, String businessType, H5ExamSpeechListener listener) {
        this.mContext = context;
        this.isEnglish = isEnglish;
        this.businessType = businessType;
        this.mH5ExamSpeechListener = listener;
        this.mDir = ExamUtil.geCacheFile(context, "examSpeechAssess");
        XesFileUtils.deleteDir(mDir);
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        EventBus.getDefault().register(this);
        initSpeechManager();
    }


    /**
     * Reports 1 straight away when the permission is already held. Otherwise it asks for it: a
     * denial reports 0 and shows a toast, and onFinish checks again and reports 1 only if the
     * permission is now granted.
     */
    private void checkPermission() {
        if (!XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
            XesPermission.checkPermission(mContext, new PermissionCallback() {
                @Override
                public void onDeny(String permission, int position) {
                    audioPermission(0);
                    XesToastUtils.showToast("麦克风不可用");
                }

                @Override
                public void onGuarantee(String permission, int position) {
                }

                @Override
                public void onFinish() {
                    if (XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                        audioPermission(1);
                    }
                }
            }, new int[]{202});
        } else {
            audioPermission(1);
        }
    }

    /**
     * The payload is nested as a string, e.g. status 1 gives
     * {"type":"onRequestPermissionResult","data":"{\"status\":1}"}, so the page has to parse
     * "data" a second time.
     */
    public void audioPermission(int status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "onRequestPermissionResult");
            JSONObject data = new JSONObject();
            data.put("status", status);
            jsonObject.put("data", data.toString());
            transmitToCourseware(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the delegate if one exists; after onDestroy has set it to null, calling this again
     * fetches a new one from the application context. The engine is forced to run online.
     */
    public void initSpeechManager() {
        if (speechManagerDelegate == null) {
            speechManagerDelegate = SpeechManagerDelegate.getInstance(ContextManager.getApplication());
        }
        SpeechInitParam speechInitParam = new SpeechInitParam(businessType, isEnglish, AppConfig.DEBUG);
        speechInitParam.setForceOnline(true);
        // 初始化引擎
        speechManagerDelegate.initSpeechAssessOnline(speechInitParam, null);
    }

    /**
     * Only the three types handled by processInterceptEvent pass; a null object or any other type
     * returns false, and the message is then ignored.
     */
    private boolean checkInterceptEvent(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String type = jsonObject.optString("type");
        if ("startTranslate".equals(type) || "stopTranslate".equals(type) || "requestPermission".equals(type)) {
            return true;
        }
        return false;
    }

    public void processInterceptEvent(JSONObject jsonObject) {
        if (!checkInterceptEvent(jsonObject)) {
            return;
        }
        Loger.d(TAG, "纯H5课件交互返回jsonObject信息 : " + jsonObject);
        String type = jsonObject.optString("type");
        if (TextUtils.equals(type, "startTranslate")) {
            JSONObject data = null;
            // If "data" is absent or is not a JSON object, null is passed, and startTranslate then
            // returns without doing anything.
            if (jsonObject.has("data")) {
                data = jsonObject.optJSONObject("data");
            }
            startTranslate(data);
        } else if (TextUtils.equals(type, "stopTranslate")) {
            stopTranslate();
        } else if (TextUtils.equals(type, "requestPermission")) {
            checkPermission();
        }
    }

    //开始识别语音
    private void startTranslate(final JSONObject data) {
        // A missing or non-array "source" throws JSONException, which is caught here, so the page
        // gets no reply. An empty array also starts nothing.
        if (data == null) {
            return;
        }
        try {
            //识别的文本
            JSONArray source = data.getJSONArray("source");
            if (source.length() > 0) {
                ArrayList<String> strArray = new ArrayList<>();
                for (int i = 0; i < source.length(); i++) {
                    strArray.add(source.getString(i));
                }
                String[] tempArray = new String[strArray.size()];
                String[] stringArray = strArray.toArray(tempArray);
                // Network is checked only after the sentences are copied; when it is unavailable
                // the page gets status 0 and the engine is not started.
                if (!NetWorkHelper.isNetworkAvailable(mContext)) {
                    netWordStatus(0);
                    return;
                }
                startSpeechLib(stringArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //结束识别
    public void stopTranslate() {
        // Does nothing once onDestroy has released the delegate.
        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
        }
    }

    //向H5汇报网络状态
    public void netWordStatus(int netword) {
        // Uses the same nested "data" string format as audioPermission; onEvent also calls this
        // for every network change.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "onNetworkStatusChange");
            JSONObject data = new JSONObject();
            data.put("status", netword);
            jsonObject.put("data", data.toString());
            transmitToCourseware(jsonObject.toString());
            Log.d(TAG, "onNetworkStatusChange_：" + jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startSpeechLib(final String[] stringArray) throws JSONException {
        // Sentences are joined with "|", e.g. ["cat","dog"] becomes "cat|dog". A lone "" gives
        // empty text and reports -100 with no engine call, while ["",""] gives "|", which is not
        // empty and goes on.
        StringBuilder sb = new StringBuilder();
        for (String str : stringArray) {
            if (sb.length() > 0) {
                sb.append("|");
            }
            sb.append(str);
        }
        if (TextUtils.isEmpty(sb.toString())) {
            onResultProcess(-100, null);
            return;
        }
        SpeechParam speechParam = new SpeechParam();
        speechParam.setEnglish(isEnglish);
        // The current time in milliseconds in the name gives each attempt its own file inside
        // mDir.
        localSaveFile = new File(mDir, "exam_speech" + System.currentTimeMillis() + ".mp3");
        speechParam.setLocalPath(localSaveFile.getPath());
        speechParam.setStrEvaluator(sb.toString());
        UserBll instance = UserBll.getInstance();
        speechParam.setStuId(instance.getMyUserInfoEntity().getStuId());
        // More than one sentence switches the request to multi-sentence evaluation with a
        // different core type.
        if (stringArray.length > 1) {
            speechParam.setMult("1");
            speechParam.setEvaluator_core_type("5");
        }
        speechParam.setBusinessType(businessType);
        if (isEnglish) {
            speechParam.setPid("1103801");
        } else {
            speechParam.setPid("1103802");
        }
        // 拼音模式标识,false:普通模式,true:拼音模式
        boolean isPinYin = TextUtils.equals("H5PinYin", businessType);
        speechParam.setPinYin(isPinYin);
        // Voice detection settings depend on which evaluation mode the engine reports.
        if (speechManagerDelegate.isUseNewEval()) {
            speechParam.setVad_pause_sec("-1");
            speechParam.setVad_st_sil_sec("-1");
            speechParam.setGrade_tight("1");
        } else {
            speechParam.setVad_max_sec("90");
            speechParam.setVad_pause_sec("90");
        }

        speechManagerDelegate.startSpeechLib(speechParam, new EvaluatorDelegateListener() {
            @Override
            public void onBeginOfSpeech() {
                beginOfSpeech();
            }

            @Override
            public void onVolumeUpdate(final int volume) {
                volumeUpdate(volume);
            }

            @Override
            public void onResult(String json) {
                ResultEntityDelegate resultEntity = JsonUtil.GsonToBean(json,
                        ResultEntityDelegate.class);
                int status = resultEntity.getStatus();
                StringBuilder words = new StringBuilder();
                if (resultEntity.getLstPhonemeScore() != null && !resultEntity.getLstPhonemeScore().isEmpty()) {
                    for (int i = 0; i < resultEntity.getLstPhonemeScore().size(); i++) {
                        PhoneScoreDelegate phoneScore = resultEntity.getLstPhonemeScore().get(i);
                        words.append(phoneScore.getWord());
                    }
                }
                if (TextUtils.isEmpty(words.toString())) { //无效值处理
                } else {
                    // With 3 sentences, index 1 selects the second sentence; index 3 fails this
                    // test and leaves curString unset.
                    if (stringArray.length > resultEntity.getNewSenIdx()) {
                        if (resultEntity.getNewSenIdx() < 0) {
                            resultEntity.setCurString(stringArray[0]);
                        } else {
                            resultEntity.setCurString(stringArray[resultEntity.getNewSenIdx()]);
                        }
                    }
                }
                onResultProcess(status, resultEntity);
            }
        });

    }

    public void beginOfSpeech() {
        JSONObject jsonObject = new JSONObject();
        Loger.d(TAG, "onBeginOfSpeech");
        try {
            jsonObject.put("type", "onBeginOfSpeech");
            transmitToCourseware(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void volumeUpdate(final int volume) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "volumeUpdate");
            JSONObject data = new JSONObject();
            data.put("volume", volume);
            jsonObject.put("data", data.toString());
            transmitToCourseware(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onResultProcess(int status, ResultEntityDelegate resultEntity) {

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject data = new JSONObject();
            jsonObject.put("type", "onResult");
            data.put("status", status);
            // Only status 0 uploads the recording; status 1 is reported the same way but is not
            // uploaded.
            if (status == 0) {
                uploadAudioTuCloud(localSaveFile.getPath());
            }
            if (status != 0 && status != 1) {
                if (resultEntity != null) {
                    // The engine's error number replaces the status the page sees, and the toast
                    // shows that code's default description.
                    data.put("status", resultEntity.getErrorNo());
                    String defaultDesc = ResultCode.getDefaultDesc(resultEntity.getErrorNo());
                    XesToastUtils.showToast(defaultDesc);
                    ExamUtil.debugLog("测评结果:" + resultEntity.jsonString());
                } else {
                    XesToastUtils.showToast("好像遇到了一些问题，请重新测评");
                    ExamUtil.debugLog("测评结果: resultEntity is null");
                }
                data.put("score", 0);
                data.put("sentenceNo", 1);
                data.put("voiceTime", 1);
                data.put("text", "解析失败");
            } else {
                // Makes the index 1-based for the page: 0 becomes sentence 1, and -1 becomes 0,
                // which Math.max raises to 1.
                resultEntity.setNewSenIdx(resultEntity.getNewSenIdx() + 1);
                data.put("sentenceNo", Math.max(resultEntity.getNewSenIdx(), 1));
                data.put("text", resultEntity.getCurString());
                data.put("accurateScore", resultEntity.getPronScore());
                data.put("fluencyScore", resultEntity.getFluencyScore());
                data.put("score", resultEntity.getScore());
                data.put("volumeScore", resultEntity.getVolume());
                data.put("integrityScore", resultEntity.getIntegrity());
                // Duration is rounded half up and kept at least 1, e.g. 2.5 gives 3 and 0.4 gives
                // 0, which becomes 1.
                data.put("voiceTime", Math.max(getInt(resultEntity.getSpeechDuration()), 1));
            }
            // termsScore holds one string such as "cat:80,dog:65" inside a one-element array, or
            // an empty array when there are no phonemes.
            StringBuilder words = new StringBuilder();
            if (resultEntity != null && resultEntity.getLstPhonemeScore() != null && !resultEntity.getLstPhonemeScore().isEmpty()) {
                for (int i = 0; i < resultEntity.getLstPhonemeScore().size(); i++) {
                    PhoneScoreDelegate phoneScore = resultEntity.getLstPhonemeScore().get(i);
                    if (i > 0) {
                        words.append(",");
                    }
                    words.append(phoneScore.getWord());
                    words.append(":");
                    words.append(phoneScore.getScore());
                }
            }
            JSONArray array = new JSONArray();
            if (words.length() > 0) {
                array.put(words.toString());
            }
            data.put("termsScore", array);


            // One "word:tone" entry per phoneme; an empty array when resultEntity is null or has
            // no phonemes.
            data.put("tone", getPinyinTone(resultEntity));

            jsonObject.put("data", data.toString());
            Log.d(TAG, "识别结果：onResultProcess  " + jsonObject);
            transmitToCourseware(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds half up (away from zero), e.g. 2.4 gives 2 and -2.5 gives -3. A value beyond int
     * range makes parseInt throw, and the exception is caught in onResultProcess, so no result
     * message is sent.
     */
    private int getInt(double speechDuration) {
        BigDecimal b = BigDecimal.valueOf(speechDuration);
        BigDecimal setScale = b.setScale(0, RoundingMode.HALF_UP);
        String toString = setScale.toString();
        return Integer.parseInt(toString);
    }

    private JSONArray getPinyinTone(ResultEntityDelegate resultEntity) {
        JSONArray array = new JSONArray();
        if (resultEntity != null && resultEntity.getLstPhonemeScore() != null && !resultEntity.getLstPhonemeScore().isEmpty()) {
            for (int i = 0; i < resultEntity.getLstPhonemeScore().size(); i++) {
                PhoneScoreDelegate phoneScore = resultEntity.getLstPhonemeScore().get(i);
                array.put(phoneScore.getWord() + ":" + phoneScore.getTone());
            }
        }
        return array;
    }


    /**
     * 向课件传递答题数据
     */
    public void transmitToCourseware(final String paramJsonData) {
        // With no listener the message is dropped without notice.
        if (mH5ExamSpeechListener != null) {
            mH5ExamSpeechListener.sendSpeechProvider(paramJsonData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        if (event == null || event.getClass() != AppEvent.class) {
            return;
        }
        int netWorkType = event.netWorkType;
        netWordStatus(netWorkType);
        if (netWorkType == 0) {
            XesToastUtils.showToast("好像没网了，快检查一下!");
        }
    }

    /**
     * Upload runs in the background; a success is only logged and a failure is ignored, so the
     * page is not told about either.
     */
    private void uploadAudioTuCloud(String localFile) {
        XesCloudUploadBusiness business = new XesCloudUploadBusiness(mContext);
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(localFile);
        cloudUploadEntity.setCloudPath(CloudDir.H5_EXAM_SPEECH_ENGLISH);
        cloudUploadEntity.setType(2);
        business.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult data, final int percent) {
            }

            @Override
            public void onSuccess(XesCloudResult data) {
                String httpPath = data.getHttpPath();
                if (httpPath != null) {
                    ExamUtil.debugLog("背单词测评语音" + httpPath);
                }
            }

            @Override
            public void onError(XesCloudResult query) {
            }
        });
    }

    public void audioPause(boolean isPause) {
        // Forwards the pause flag to the engine; does nothing after release.
        if (speechManagerDelegate != null) {
            speechManagerDelegate.pause(isPause);
        }
    }

    public void onDestroy() {
        // Unregistering first stops network events from reaching a released provider. Setting the
        // delegate to null makes stopTranslate and audioPause do nothing afterwards.
        EventBus.getDefault().unregister(this);
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
            speechManagerDelegate.release();
            speechManagerDelegate = null;
        }

        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            Loger.e("资源资源 media player error: " + e.getMessage());
        }
    }


}
