/*
 * Wraps a shared SpeechProxy in a process-wide singleton. It translates this package's evaluation
 * parameters, results and phoneme scores to and from the online engine's types. Callers prepare
 * the engine for a language, then start an evaluation with a listener that receives speech-begin,
 * volume and result events. They may feed in external audio, then stop, cancel or release.
 * Proxy-backed calls do nothing when the proxy is null, and in that case a listener passed to
 * startRecog is never invoked.
 */
package com.garrora.speech.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.garrora.speech.proxy.SpeechProxy;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.PhoneScore;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speechonline.offline.OnFileSuccess;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.PhoneScoreOnline;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechUtils {
    private SpeechParamEntity currentParam;

    Intent intent;
    Context mContext;
    protected Logger logger;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile SpeechUtils speechUtils;

    private SpeechProxy speechProxy;
    private static final int PREPAR = 0;
    private static final int PREPARNOCALLBACK = 1;
    private static final int STARTRECOG = 2;
    private static final int CHECKCPU = 3;
    private static final int CANCEL = 4;
    private static final int STOP = 5;
    private static final int PAUSE = 6;
    private static final int RESUBMIT = 9;
    private static final int LANG = 10;
    private static final int OFFLINESUCCESS = 11;
    private static final int RECOGOFFLINESUCCESS = 12;

    private SpeechUtils(Context context) {
        mContext = context;
        logger = LoggerFactory.getLogger("SpeechUtils");
        speechProxy = SpeechProxy.getSpeechProxy(context);
    }

    /**
     * Only the first call's context is kept. Later calls ignore their argument and return the same
     * instance.
     */
    public static SpeechUtils getInstance(Context context) {
        if (speechUtils == null) {
            synchronized (SpeechUtils.class) {
                if (speechUtils == null) {
                    speechUtils = new SpeechUtils(context);
                }
            }
        }
        return speechUtils;
    }

    Handler mHandler = new Handler(Looper.getMainLooper());
    private String method;

    /**
     * Language 1 prepares English; any other value prepares Chinese.
     */
    public void prepar(final int language, final SpeechEvaluatorUtils.OnFileSuccess callBack) {
        if (speechProxy != null) {
            speechProxy.initSpeech(language==1, true);
        }
    }

    /**
     * Prepares English, the same as language 1 in the overload above.
     */
    public void prepar(final SpeechEvaluatorUtils.OnFileSuccess callBack) {
        if (speechProxy != null) {
            speechProxy.initSpeech(true, true);
        }
    }

    /**
     * 需要获取离线资源完成成功
     */
    public void setCallBack(OnFileSuccess onFileSuccess) {
        this.mCallBack = onFileSuccess;
    }

    public void prepar() {
        if (speechProxy != null) {
            speechProxy.initSpeech(true, true);
        }
    }

    private EvaluatorListener mListener;


    private long before;

    /**
     * Widens each 16-bit sample to int with its sign kept, so -32768 stays -32768. The output has
     * the same length as the input.
     */
    private int[] toIntArray(short[] src) {
        int[] result = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            result[i] = src[i];
        }
        return result;
    }

    /**
     * Builds the online parameter object from param and starts recognition. The listener is
     * wrapped in an adapter that converts each online event. English is chosen when lang is 1 or
     * recogType is 3, and the online recogType becomes 2 for English and 1 otherwise. Only the
     * fields copied below reach the engine.
     */
    public void startRecog(final SpeechParamEntity param, final EvaluatorListener listener) {
        logger.d("startRecog");
        SpeechOnlineParamEntity entity = new SpeechOnlineParamEntity();
        entity.setIsNeedRecord(param.getIsNeedRecord());
        boolean isEnglish = false;
        if (param.getLang() == 1) {
            isEnglish = true;
        }
        if (isEnglish || param.getRecogType() == 3) {
            isEnglish = true;
        }
        entity.setRecogType(getRecogTypeNew(isEnglish));
        // When the evaluator text is JSON with a non-empty "options" array, it is replaced by the
        // first "content" entry of each option, joined with "|". For example,
        // {"options":[{"content":["apple","x"]},{"content":["pear"]}]} becomes "apple|pear". Text
        // that is not such JSON passes through unchanged. A JSONException partway through also
        // keeps the original text, because the assignment comes after the loop.
        String strEvaluator = param.getStrEvaluator();
        if(!TextUtils.isEmpty(strEvaluator)){
            try {
                JSONObject object = new JSONObject(strEvaluator);
                JSONArray options = object.optJSONArray("options");
                if(options != null && options.length() > 0){
                    StringBuilder result = new StringBuilder();
                    for (int i = 0; i < options.length(); i++) {
                        JSONObject option =  (JSONObject)options.get(i);
                        if(option != null){
                            if(result.length() >= 1) {
                                result.append("|");
                            }
                            JSONArray content = option.getJSONArray("content");
                            result.append(content.get(0));
                        }
                    }
                    strEvaluator = result.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        entity.setStrEvaluator(strEvaluator);
        entity.setLocalSavePath(param.getLocalSavePath());
        entity.setEnglish(isEnglish);
        entity.setLiveId(param.getLiveId());
        entity.setStuid(param.getStuid());
        entity.setEventType("SpeechUtil");
        entity.setVad_pause_sec(param.getVad_pause_sec());
        entity.setEarly_return_sec(param.getEarly_return_sec());
        // recogType 9 and mult "1" each select the same evaluator core type. Otherwise no core
        // type is set here.
        if (9 == param.getRecogType()){
            entity.setEvaluatorCoreType("5");
        }
        if (TextUtils.equals(param.getMult(),"1")){
            entity.setEvaluatorCoreType("5");
        }
        if (speechProxy != null) {
            speechProxy.startRecog(entity, new EvaluatorOnlineListener() {
                @Override
                public void onBeginOfSpeech() {
                    if(listener != null){
                        listener.onBeginOfSpeech();
                    }
                }

                // Copies status, score, text, sentence index, duration and error number into a
                // ResultEntity. Each phoneme score is converted to a string; a null or empty list
                // leaves the phoneme list unset.
                @Override
                public void onResult(ResultOnlineEntity resultEntity) {
                    ResultEntity entity = new ResultEntity();
                    entity.setStatus(resultEntity.getStatus());
                    entity.setScore(resultEntity.getScore());
                    entity.setCurString(resultEntity.getCurString());
                    entity.setNewSenIdx(resultEntity.getNewSenIdx());
                    entity.setSpeechDuration(resultEntity.getSpeechDuration());
                    List<PhoneScoreOnline> lstPhonemeScore = resultEntity.getLstPhonemeScore();
                    if(lstPhonemeScore != null && !lstPhonemeScore.isEmpty()) {
                        List<PhoneScore> list = new ArrayList<>();
                        for (PhoneScoreOnline phoneScore : lstPhonemeScore) {
                            list.add(new PhoneScore(phoneScore.getWord(), String.valueOf(phoneScore.getScore())));
                        }
                        entity.setLstPhonemeScore(list);

                    }
                    entity.setErrorNo(resultEntity.getErrorNo());
                    if(listener != null){
                        listener.onResult(entity);
                    }
                }

                @Override
                public void onVolumeUpdate(int volume) {
                    if (listener != null) {
                        listener.onVolumeUpdate(volume);
                    }
                }
            });
        }

    }


    public void cancel() {
        logger.d("cancel");
        if (speechProxy != null) {
            speechProxy.cancel();
        }
    }

    public void stop() {
        logger.d("stop");
        if (speechProxy != null) {
            speechProxy.stop();
        }

    }

    /**
     * Unlike stopService, this also drops the stored file callback and listener before releasing
     * the proxy.
     */
    public void release() {
        mCallBack = null;
        mListener = null;
        if (speechProxy != null) {
            speechProxy.release();
        }
    }


    /**
     * Returns true unconditionally, whatever the proxy state that isOfflineSuccess checks.
     */
    public boolean isRecogOfflineSuccess() {
        return true;
    }

    private OnFileSuccess mCallBack;

    private ResultOnlineEntity curResultEntity;

    private int getRecogTypeNew(boolean isEnglish) {
        if (isEnglish) {
            return 2;
        } else {
            return 1;
        }

    }

    /**
     * Whether the evaluation resources finished initializing.
     */
    public boolean isOfflineSuccess() {
        // Also false when no proxy exists.
        return speechProxy != null && speechProxy.isSpeechInitSuccess();
    }

    /**
     * True while the evaluation resources are not ready (not yet, or the initialization failed).
     */
    public boolean isOfflineFail() {
        return !isOfflineSuccess();
    }

    /**
     * Initializes the engine for a language: 1 is English, every other value Chinese.
     */
    public void setLanguage(int language) {
        if (speechProxy != null) {
            speechProxy.initSpeech(language == 1, true);
        }
    }

    /**
     * Hands audio recorded elsewhere (e.g. an RTC session) to the running evaluation.
     */
    public void transferData(byte[] data, int len) throws RemoteException {
        // A RemoteException from the proxy propagates to the caller. Nothing is sent when there is
        // no proxy.
        if (speechProxy != null) {
            speechProxy.transferData(data, len);
        }
    }

    /**
     * Lets go of the evaluation service.
     */
    public void stopService() {
        if (speechProxy != null) {
            speechProxy.release();
        }
    }
}
