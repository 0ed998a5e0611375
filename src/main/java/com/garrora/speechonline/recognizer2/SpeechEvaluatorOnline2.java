/*
 * Runs one speech assessment or recognition session at a time through a SpeechEvaluatorInter kept
 * in a shared field. Each start method releases any session still in that field and creates a new
 * engine: SpeechOffline for offline assessment, Speech for the rest. It clears the engine, copies
 * the needed values from SpeechOnlineParamEntity into string key/value parameters, and hands it to
 * startEvaluator, which sets the PCM provider and starts it with the caller's listener. Callers
 * then push audio with transferData and control the session with stop, cancel, reSubmit or
 * setPause; each forwards to whatever session the field holds and does nothing while it is null.
 * startRecognitionOnline can route to the HuaweiAsrWrapper singleton instead without touching the
 * field, which is why cancel also cancels that wrapper.
 */
package com.garrora.speechonline.recognizer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrora.speech.client.TalAssessClient;
import com.garrora.speechonline.offline.SpeechOffline;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.garrora.speechonline.utils.FileUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SpeechEvaluatorOnline2 {

    /**
     * Used as the tag both for the static Loger.d call and for the named logger below.
     */
    public static final String TAG = "SpeechTalEvaluatorOnline";
    /**
     * Holds the current session and is shared with subclasses. Each start that reaches engine
     * creation replaces it. It is released only when a later start replaces it, so stop and cancel
     * leave it in place.
     */
    protected SpeechEvaluatorInter speechEvaluatorInter;
    private Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * Records the live id from the latest start that sets it. startRecognitionAIMateOnline and
     * startRecognitionChineseCommonOnline leave it unchanged.
     */
    protected String liveId;
    /**
     * Used for toasts and for FileUtil.getFileDir when each start resolves the speech file
     * directory.
     */
    protected Context context;

    /**
     * Read only when startEvaluatorOffline builds a SpeechOffline. Nothing else here uses it.
     */
    private TalAssessClient talAssessClient;

    /**
     * Leaves talAssessClient null, so a later startEvaluatorOffline passes null to SpeechOffline.
     */
    public SpeechEvaluatorOnline2(Context context) {
        this.context = context;
    }

    public SpeechEvaluatorOnline2(Context context, TalAssessClient talAssessClient) {
        this.context = context;
        this.talAssessClient = talAssessClient;
    }


    /**
     * Offline assessment start. params is dereferenced at once and listener is called in the
     * empty-text branch, so both must be non-null.
     */
    public void startEvaluatorOffline(final SpeechOnlineParamEntity params, final EvaluatorOnlineListener listener) {
        Loger.d(TAG, "startEvaluatorOffline");
        // With an empty or null reference text, no engine is created and none is released, so any
        // earlier session stays in the field.
        if (TextUtils.isEmpty(params.getStrEvaluator())) {
            logger.i("new speech  评测文本为空");
            XesToastUtils.showToast(context, "评测文本为空");
            // onBeginOfSpeech runs synchronously on the calling thread while onResult is posted to
            // the main looper. The listener therefore always sees begin before the result, even
            // when called from the main thread. The result carries status -100 and error number
            // 1106.
            listener.onBeginOfSpeech();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                    resultOnlineEntity.setStatus(-100);
                    resultOnlineEntity.setErrorNo(1106);
                    listener.onResult(resultOnlineEntity);
                }
            });
            return;
        }
        // The old engine is released before the field is overwritten. After the assignment below,
        // no reference to it remains here, so this is the only point where it can be released.
        if (speechEvaluatorInter != null) {
            logger.i("释放离线测评监听");
            speechEvaluatorInter.release();
        }
        liveId = params.getLiveId();
        speechEvaluatorInter = new SpeechOffline(talAssessClient);
        // Called on the fresh instance before any setParameter, the same order as every other
        // start here.
        speechEvaluatorInter.clearParameter();
        speechEvaluatorInter.setParameter("audio_path", params.getLocalSavePath());
        speechEvaluatorInter.setParameter("assess_ref", params.getStrEvaluator());
        // Optional values are written only when their getter returns non-null, so an absent value
        // leaves the key unset rather than set to null.
        if (params.getCompress() != null) {
            speechEvaluatorInter.setParameter("head_compress", params.getCompress());
        }
        if (params.getLongSpeech() != null) {
            speechEvaluatorInter.setParameter("is_long_speech", params.getLongSpeech());
        }
        if (params.getEarly_return_sec() != null) {
            speechEvaluatorInter.setParameter("early_return_sec", params.getEarly_return_sec());
        }
        // These three keys are written without a null check, unlike their optional neighbours.
        speechEvaluatorInter.setParameter("early_return_score", params.getEarly_return_score());
        speechEvaluatorInter.setParameter("suffix_penal_quick", params.getSuffix_penal_quick());
        speechEvaluatorInter.setParameter("grade_tight", params.getGrade_tight());
        if (params.getVad_pause_sec() != null) {
            speechEvaluatorInter.setParameter("vad_pause_sec", params.getVad_pause_sec());
        }
        if (params.getVad_st_sil_sec() != null) {
            speechEvaluatorInter.setParameter("vad_st_sil_sec", params.getVad_st_sil_sec());
        }
        if (params.getVad_max_sec() != null) {
            speechEvaluatorInter.setParameter("vad_max_sec", params.getVad_max_sec());
        }
        if (params.getMult() != null) {
            speechEvaluatorInter.setParameter("multi_sent_loop", params.getMult());
        }
        if (params.getAutoCut() != null) {
            speechEvaluatorInter.setParameter("auto_cut", params.getAutoCut());
        }
        // Fixed keys are always written. Booleans become "1" or "0", so isEnglish() true gives
        // "1". The recognition type goes through String.valueOf, so 2 gives "2".
        speechEvaluatorInter.setParameter("recordType", String.valueOf(params.getRecogType()));
        speechEvaluatorInter.setParameter("isEnglish", params.isEnglish() ? "1" : "0");
        speechEvaluatorInter.setParameter("is_need_record", "" + params.getIsNeedRecord());
        speechEvaluatorInter.setParameter("business_type", params.getEventType());
        speechEvaluatorInter.setParameter("audio_source", String.valueOf(params.getAudioSource()));
        speechEvaluatorInter.setParameter("evaluator_core_type", params.getEvaluatorCoreType());
        speechEvaluatorInter.setParameter("user_info", params.getStuid());
        speechEvaluatorInter.setParameter("is_pinyin", params.isPinYin() ? "1" : "0");
        //设置语音文件存储地址
        String speechLocalFile = FileUtil.getFileDir(context, "speech");
        speechEvaluatorInter.setParameter("speechLocalFile", speechLocalFile);
        // Hands the configured engine to startEvaluator, which starts it with the listener.
        startEvaluator(speechEvaluatorInter, listener);
    }

    /**
     * Online assessment start. It uses the same empty-text guard as the offline start, but the
     * engine is Speech, and it adds the high-score thresholds, support_repeat, audio_base64 and
     * mime_type.
     */
    public void startEvaluatorOnline(final SpeechOnlineParamEntity params, final EvaluatorOnlineListener listener) {
        if (TextUtils.isEmpty(params.getStrEvaluator())) {
            logger.i("new speech  评测文本为空");
            XesToastUtils.showToast(context, "评测文本为空");
            listener.onBeginOfSpeech();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                    resultOnlineEntity.setStatus(-100);
                    resultOnlineEntity.setErrorNo(1106);
                    listener.onResult(resultOnlineEntity);
                }
            });
            return;
        }
        if (speechEvaluatorInter != null) {
            logger.i("释放在线测评监听");
            speechEvaluatorInter.release();
        }
        liveId = params.getLiveId();
        speechEvaluatorInter = new Speech();
        speechEvaluatorInter.clearParameter();
        speechEvaluatorInter.setParameter("audio_path", params.getLocalSavePath());
        speechEvaluatorInter.setParameter("assess_ref", params.getStrEvaluator());

        if (params.getCompress() != null) {
            speechEvaluatorInter.setParameter("head_compress", params.getCompress());
        }
        if (params.getLongSpeech() != null) {
            speechEvaluatorInter.setParameter("is_long_speech", params.getLongSpeech());
        }
        if (params.getEarly_return_sec() != null) {
            speechEvaluatorInter.setParameter("early_return_sec", params.getEarly_return_sec());
        }
        speechEvaluatorInter.setParameter("early_return_score", params.getEarly_return_score());
        speechEvaluatorInter.setParameter("suffix_penal_quick", params.getSuffix_penal_quick());
        // Threshold keys are written only when present.
        if (params.getHighScoreThreshold() != null) {
            speechEvaluatorInter.setParameter("high_score_threshold", params.getHighScoreThreshold());
        }
        if (params.getHighStopLowThreshold() != null) {
            speechEvaluatorInter.setParameter("high_stop_low_threshold", params.getHighStopLowThreshold());
        }
        if (params.getHighStopLowThreshold() != null) {
            speechEvaluatorInter.setParameter("support_repeat", params.getHighStopLowThreshold());
        }
        speechEvaluatorInter.setParameter("support_repeat", params.getSupportRepeat());
        speechEvaluatorInter.setParameter("grade_tight", params.getGrade_tight());
        if (params.getVad_pause_sec() != null) {
            speechEvaluatorInter.setParameter("vad_pause_sec", params.getVad_pause_sec());
        }
        if (params.getVad_st_sil_sec() != null) {
            speechEvaluatorInter.setParameter("vad_st_sil_sec", params.getVad_st_sil_sec());
        }
        if (params.getVad_max_sec() != null) {
            speechEvaluatorInter.setParameter("vad_max_sec", params.getVad_max_sec());
        }
        if (params.getMult() != null) {
            speechEvaluatorInter.setParameter("multi_sent_loop", params.getMult());
        }
        if (params.getAutoCut() != null) {
            speechEvaluatorInter.setParameter("auto_cut", params.getAutoCut());
        }
        speechEvaluatorInter.setParameter("recordType", String.valueOf(params.getRecogType()));
        speechEvaluatorInter.setParameter("isEnglish", params.isEnglish() ? "1" : "0");
        speechEvaluatorInter.setParameter("is_need_record", "" + params.getIsNeedRecord());
        speechEvaluatorInter.setParameter("audio_source", String.valueOf(params.getAudioSource()));
        speechEvaluatorInter.setParameter("business_type", params.getEventType());
        speechEvaluatorInter.setParameter("evaluator_core_type", params.getEvaluatorCoreType());
        speechEvaluatorInter.setParameter("user_info", params.getStuid());
        speechEvaluatorInter.setParameter("is_pinyin", params.isPinYin() ? "1" : "0");
        // Written without null checks. startEvaluatorOnline2 and
        // startRecognitionChineseCommonOnline pass these two keys as well; the offline start does
        // not.
        speechEvaluatorInter.setParameter("audio_base64", params.getAudioBase64());
        speechEvaluatorInter.setParameter("mime_type", params.getMime_type());
        //设置语音文件存储地址
        String speechLocalFile = FileUtil.getFileDir(context, "speech");
        speechEvaluatorInter.setParameter("speechLocalFile", speechLocalFile);
        startEvaluator(speechEvaluatorInter, listener);
    }

    /**
     * Unlike the two starts above, this one does not check the reference text, so an empty
     * assess_ref goes straight to the engine. It adds subject, type, grade, question, pcmPath and
     * keyword on top of the common assessment keys.
     */
    public void startEvaluatorOnline2(final SpeechOnlineParamEntity params, final EvaluatorOnlineListener listener) {
        if (speechEvaluatorInter != null) {
            logger.i("释放监听");
            speechEvaluatorInter.release();
        }
        liveId = params.getLiveId();
        speechEvaluatorInter = new Speech();
        speechEvaluatorInter.clearParameter();
        speechEvaluatorInter.setParameter("audio_path", params.getLocalSavePath());
        speechEvaluatorInter.setParameter("assess_ref", params.getStrEvaluator());

        if (params.getCompress() != null) {
            speechEvaluatorInter.setParameter("head_compress", params.getCompress());
        }
        if (params.getLongSpeech() != null) {
            speechEvaluatorInter.setParameter("is_long_speech", params.getLongSpeech());
        }
        if (params.getEarly_return_sec() != null) {
            speechEvaluatorInter.setParameter("early_return_sec", params.getEarly_return_sec());
        }
        speechEvaluatorInter.setParameter("early_return_score", params.getEarly_return_score());
        speechEvaluatorInter.setParameter("suffix_penal_quick", params.getSuffix_penal_quick());
        speechEvaluatorInter.setParameter("grade_tight", params.getGrade_tight());
        if (params.getVad_pause_sec() != null) {
            speechEvaluatorInter.setParameter("vad_pause_sec", params.getVad_pause_sec());
        }
        if (params.getVad_st_sil_sec() != null) {
            speechEvaluatorInter.setParameter("vad_st_sil_sec", params.getVad_st_sil_sec());
        }
        if (params.getVad_max_sec() != null) {
            speechEvaluatorInter.setParameter("vad_max_sec", params.getVad_max_sec());
        }
        if (params.getMult() != null) {
            speechEvaluatorInter.setParameter("multi_sent_loop", params.getMult());
        }
        if (params.getAutoCut() != null) {
            speechEvaluatorInter.setParameter("auto_cut", params.getAutoCut());
        }
        speechEvaluatorInter.setParameter("recordType", String.valueOf(params.getRecogType()));
        speechEvaluatorInter.setParameter("isEnglish", params.isEnglish() ? "1" : "0");
        speechEvaluatorInter.setParameter("is_need_record", "" + params.getIsNeedRecord());
        speechEvaluatorInter.setParameter("audio_source", String.valueOf(params.getAudioSource()));
        speechEvaluatorInter.setParameter("business_type", params.getEventType());
        speechEvaluatorInter.setParameter("evaluator_core_type", params.getEvaluatorCoreType());
        // These keys and pcmPath are written by no other start here.
        speechEvaluatorInter.setParameter("subject", params.getOral_eval_subject());
        speechEvaluatorInter.setParameter("type", params.getOral_eval_type());
        speechEvaluatorInter.setParameter("grade", params.getOral_eval_grade());
        speechEvaluatorInter.setParameter("question", params.getOral_eval_question());
        speechEvaluatorInter.setParameter("pcmPath", params.getPcmPath());
        // keyword is serialized with JsonUtil only when it is non-null and non-empty; otherwise
        // the key is left unset.
        if (params.getOral_eval_keyword() != null && !params.getOral_eval_keyword().isEmpty()) {
            speechEvaluatorInter.setParameter("keyword", JsonUtil.toJson(params.getOral_eval_keyword()));
        }
        speechEvaluatorInter.setParameter("user_info", params.getStuid());
        speechEvaluatorInter.setParameter("is_pinyin", params.isPinYin() ? "1" : "0");
        speechEvaluatorInter.setParameter("audio_base64", params.getAudioBase64());
        speechEvaluatorInter.setParameter("mime_type", params.getMime_type());
        //设置语音文件存储地址
        String speechLocalFile = FileUtil.getFileDir(context, "speech");
        speechEvaluatorInter.setParameter("speechLocalFile", speechLocalFile);
        startEvaluator(speechEvaluatorInter, listener);
    }

    /**
     * Needs both the flag and a non-null entity. If the flag is true but the entity is null, this
     * returns false, so startRecognitionOnline may still route to HuaweiAsrWrapper when that is
     * allowed.
     */
    private boolean isUseMultiEngineAsr(SpeechOnlineParamEntity params) {
        return params.isUseMultiEngineASR() && params.getMultiEngineAsrEntity() != null;
	}

    /**
     * Picks one of two recognition paths. The HuaweiAsrWrapper path is used only when allowed and
     * multi-engine recognition is not in use; otherwise a new Speech session is built in the
     * field.
     */
    public void startRecognitionOnline(
            final SpeechOnlineParamEntity params,
            EvaluatorOnlineListener listener
    ) {
        boolean isUseMultiEngineAsr = isUseMultiEngineAsr(params);
        // Skipped whenever multi-engine recognition applies, even if isAllowUseHwAsr is true.
        if (params.isAllowUseHwAsr() && !isUseMultiEngineAsr) {
            try {
                logger.i("走华为在线识别");
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "OnlineRecog", "start use Huawei");
                // Returns only when startRecogonize completes without throwing. On this path the
                // field keeps whatever session it held before.
                HuaweiAsrWrapper.getInstance().startRecogonize(params, listener);
                return;
            } catch (Exception e) {
                logger.i(e.toString());
                e.printStackTrace();
            }
        }
        //走默认方式
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "OnlineRecog", "start use tal");
        logger.i("走默认在线识别");
        liveId = params.getLiveId();
        if (speechEvaluatorInter != null) {
            logger.i("释放在线识别监听");
            speechEvaluatorInter.release();
        }
        speechEvaluatorInter = new Speech();
        speechEvaluatorInter.clearParameter();

        speechEvaluatorInter.setParameter("audio_path", params.getLocalSavePath());
        speechEvaluatorInter.setParameter("isEnglish", params.isEnglish() ? "1" : "0");
        speechEvaluatorInter.setParameter("recordType", String.valueOf(params.getRecogType()));
        speechEvaluatorInter.setParameter("is_need_record", String.valueOf(params.getIsNeedRecord()));
        speechEvaluatorInter.setParameter("audio_source", String.valueOf(params.getAudioSource()));
        speechEvaluatorInter.setParameter("business_type", params.getEventType());
        //多cp识别参数
        if (isUseMultiEngineAsr) {
            speechEvaluatorInter.setParameter("use_multi_engine_ASR", params.isUseMultiEngineASR() ? "1" : "0");
            // A serialization exception is printed and not rethrown, so the start continues with
            // whatever keys were already set.
            try {
                if (params.getMultiEngineAsrEntity() != null) {
                    speechEvaluatorInter.setParameter("multiple_engine_param", JSON.toJSONString(params.getMultiEngineAsrEntity()));
                } else {
                    speechEvaluatorInter.setParameter("use_multi_engine_ASR", "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            speechEvaluatorInter.setParameter("use_multi_engine_ASR", "0");
        }
        // Reached only on the default path; the wrapper path has already returned.
        startEvaluator(speechEvaluatorInter, listener);
    }

    /**
     * Recognition start that never routes to HuaweiAsrWrapper, does not update liveId and writes
     * no use_multi_engine_ASR key.
     */
    public void startRecognitionAIMateOnline(
            final SpeechOnlineParamEntity params,
            EvaluatorOnlineListener listener) {
        //走默认方式
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "OnlineRecog", "start use tal");
        logger.i("走默认在线识别");
        if (speechEvaluatorInter != null) {
            logger.i("释放在线识别监听");
            speechEvaluatorInter.release();
        }
        speechEvaluatorInter = new Speech();
        speechEvaluatorInter.clearParameter();

        speechEvaluatorInter.setParameter("audio_path", params.getLocalSavePath());
        speechEvaluatorInter.setParameter("isEnglish", params.isEnglish() ? "1" : "0");
        speechEvaluatorInter.setParameter("recordType", String.valueOf(params.getRecogType()));
        speechEvaluatorInter.setParameter("is_need_record", String.valueOf(params.getIsNeedRecord()));
        speechEvaluatorInter.setParameter("audio_source", String.valueOf(params.getAudioSource()));
        speechEvaluatorInter.setParameter("business_type", params.getEventType());
        // science is serialized with JsonUtil only for a non-null, non-empty array. A zero-length
        // array leaves the key unset.
        if (params.getScience() != null && params.getScience().length > 0) {
            speechEvaluatorInter.setParameter("science", JsonUtil.toJson(params.getScience()));
        }
        startEvaluator(speechEvaluatorInter, listener);
    }

    /**
     * Recognition-path start that also sends assessment keys: core type, reference text, base64
     * audio and mime type. It does not update liveId.
     */
    public void startRecognitionChineseCommonOnline(
            final SpeechOnlineParamEntity params,
            EvaluatorOnlineListener listener) {
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "OnlineRecog", "start use tal");
        logger.i("走默认在线识别");
        if (speechEvaluatorInter != null) {
            logger.i("释放在线识别监听");
            speechEvaluatorInter.release();
        }
        speechEvaluatorInter = new Speech();
        speechEvaluatorInter.clearParameter();

        speechEvaluatorInter.setParameter("audio_path", params.getLocalSavePath());
        speechEvaluatorInter.setParameter("isEnglish", params.isEnglish() ? "1" : "0");
        speechEvaluatorInter.setParameter("recordType", String.valueOf(params.getRecogType()));
        speechEvaluatorInter.setParameter("is_need_record", String.valueOf(params.getIsNeedRecord()));
        speechEvaluatorInter.setParameter("audio_source", String.valueOf(params.getAudioSource()));
        speechEvaluatorInter.setParameter("evaluator_core_type", params.getEvaluatorCoreType());
        speechEvaluatorInter.setParameter("business_type", params.getEventType());
        speechEvaluatorInter.setParameter("assess_ref", params.getStrEvaluator());
        speechEvaluatorInter.setParameter("audio_base64", params.getAudioBase64());
        speechEvaluatorInter.setParameter("mime_type", params.getMime_type());

        // These VAD and grade keys are written without the null checks the assessment starts
        // apply, so a null getter value is passed through as it is.
        speechEvaluatorInter.setParameter("vad_st_sil_sec", params.getVad_st_sil_sec()); // VAD 开始静音检测
        speechEvaluatorInter.setParameter("grade_tight", params.getGrade_tight());
        speechEvaluatorInter.setParameter("vad_max_sec", params.getVad_max_sec());
        speechEvaluatorInter.setParameter("vad_pause_sec", params.getVad_pause_sec());

        startEvaluator(speechEvaluatorInter, listener);
    }

    /**
     * setPcmMakeProvider is called before start so it applies to this session. Only IOException is
     * caught: it is logged and reported through CrashReport, and the listener gets a result with
     * status -100. Other exceptions reach the caller.
     */
    protected void startEvaluator(
            SpeechEvaluatorInter speechEvaluatorInter
            , final EvaluatorOnlineListener listener) {
        try {
            logger.d("new speech startEvaluator 开始");
            speechEvaluatorInter.setPcmMakeProvider();
            speechEvaluatorInter.start(listener);
        } catch (IOException e) {
            logger.e("new speech startEvaluator", e);
            CrashReport.postCatchedException(e);
            // The failure result is posted to the main looper, so onResult runs on the main thread
            // wherever startEvaluator was called. Unlike the empty-text branches, it sets no error
            // number and sends no onBeginOfSpeech first.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                    resultOnlineEntity.setStatus(-100);
                    listener.onResult(resultOnlineEntity);
                }
            });
        }
    }

    /**
     * 传递数据
     */
    public void transferData(byte[] pcmdata, int readSize) {
        // Audio sent before any start is dropped. After stop or cancel the field still holds that
        // session, so data keeps going to it.
        if (speechEvaluatorInter != null) {
            speechEvaluatorInter.transferData(pcmdata, readSize);
        }
    }


    /**
     * Same forwarding rule as the byte overload, for 16-bit samples.
     */
    public void transferData(short[] pcmdata, int readSize) {
        if (speechEvaluatorInter != null) {
            speechEvaluatorInter.transferData(pcmdata, readSize);
        }
    }

    /**
     * Cancels the field session if there is one, then always cancels the HuaweiAsrWrapper
     * singleton, because a recognition started there leaves no trace in the field.
     */
    public void cancel() {
        if (speechEvaluatorInter != null) {
            speechEvaluatorInter.cancel();
        }
        HuaweiAsrWrapper.getInstance().cancel();
    }

    /**
     * Forwards to the current session only. A recognition running in HuaweiAsrWrapper is not
     * affected.
     */
    public void reSubmit() {
        if (speechEvaluatorInter != null) {
            speechEvaluatorInter.reSubmit();
        }
    }

    /**
     * Only forwards stop. The session is neither released nor cleared, so it stays in the field
     * until the next start releases it.
     */
    public void stop() {
        if (speechEvaluatorInter != null) {
            speechEvaluatorInter.stop();
        }
    }

    private void speechLoger(boolean istest) {
        Map<String, String> umsparam = new HashMap<>();
        if (!TextUtils.isEmpty(liveId)) {
            umsparam.put("liveid", liveId);
        }
        umsparam.put("sno", "1");
        umsparam.put("ex", istest ? "Y" : "N");
        umsparam.put("expect", "1");
        umsparam.put("clits", System.currentTimeMillis() + "");
        umsparam.put("stable", "1");
        logger.i("" + umsparam.toString());
        UmsAgentManager.umsAgentOtherBusiness(ContextManager.getContext(), "1000034", "a.gif", umsparam);
    }

    /**
     * Forwards the pause flag to the current session and does nothing while none exists.
     */
    public void setPause(boolean isPause) {
        if (speechEvaluatorInter != null) {
            speechEvaluatorInter.pause(isPause);
        }
    }

    /**
     * Builds the same keys as the default branch of startRecognitionOnline, minus
     * use_multi_engine_ASR. It never routes to HuaweiAsrWrapper, and it does update liveId.
     */
    public void startTalRecognitionOnline(
            final SpeechOnlineParamEntity params,
            EvaluatorOnlineListener listener) {
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "OnlineRecog", "start use tal");
        logger.i("走默认在线识别");
        liveId = params.getLiveId();
        if (speechEvaluatorInter != null) {
            logger.i("释放在线识别监听");
            speechEvaluatorInter.release();
        }
        speechEvaluatorInter = new Speech();
        speechEvaluatorInter.clearParameter();

        speechEvaluatorInter.setParameter("audio_path", params.getLocalSavePath());
        speechEvaluatorInter.setParameter("isEnglish", params.isEnglish() ? "1" : "0");
        speechEvaluatorInter.setParameter("recordType", String.valueOf(params.getRecogType()));
        speechEvaluatorInter.setParameter("is_need_record", String.valueOf(params.getIsNeedRecord()));
        speechEvaluatorInter.setParameter("audio_source", String.valueOf(params.getAudioSource()));
        speechEvaluatorInter.setParameter("business_type", params.getEventType());

        startEvaluator(speechEvaluatorInter, listener);
    }
}
