/*
 * Runs online speech evaluation of a given text through one shared SpeechManagerDelegate, which is
 * created and initialised on first use and kept in static state until onDestory clears it. Each
 * call fills the shared SpeechParam with silence limits, language, text, save path, scoring mode
 * and student id, then starts the engine with the caller's listener. stop and cancel forward to
 * the engine when one exists.
 */
package com.evrirex.parentsmeeting.module.browser.provider.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.log.Loger;

/**
 * 语音评测工具类
 */
public class SpeechAiUtils {
    /**
     * Created lazily on the first non-empty evaluation; the online init receives the isEnglish
     * flag of that first call only.
     */
    private static SpeechManagerDelegate speechManagerDelegate;
    /**
     * Reused across calls and only partly overwritten, so a student id set earlier stays when no
     * user info is available.
     */
    public static SpeechParam speechParam;


    public static void startEnglishEvaluator(Context context, String strEvaluator, final boolean
            isEnglish, String localSavePath, int pre_stop, int aft_stop, final EvaluatorDelegateListener listener) {
        // Empty text never reaches the engine: onBeginOfSpeech is called at once, then a result
        // with status -100 and error 1106 is posted to the main thread as JSON.
        if (TextUtils.isEmpty(strEvaluator)) {
            Loger.i("startEnglishEvaluator", "评测文本为空");
            listener.onBeginOfSpeech();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ResultEntityDelegate resultEntityDelegate = new ResultEntityDelegate();
                    resultEntityDelegate.setStatus(-100);
                    resultEntityDelegate.setErrorNo(1106);
                    listener.onResult(GSONUtil.toJson(resultEntityDelegate));
                }
            });
            return;
        }
        if (speechManagerDelegate == null) {
            speechManagerDelegate = SpeechManagerDelegate.getInstance(context);
            speechManagerDelegate.setUseNewSpeech(true);
            SpeechInitParam speechInitParam = new SpeechInitParam("BrownerH5", isEnglish, AppConfig.DEBUG);
            speechInitParam.setForceOnline(true);
            speechManagerDelegate.initSpeechAssessOnline(speechInitParam, null);
        }
        if (speechParam == null) {
            speechParam = new SpeechParam();
        }
        // aft_stop feeds both the pause limit and the early-return seconds; all values are passed
        // as strings.
        speechParam.setVad_st_sil_sec(String.valueOf(pre_stop));
        speechParam.setVad_pause_sec(String.valueOf(aft_stop));
        speechParam.setEarly_return_score("99");
        speechParam.setEarly_return_sec(String.valueOf(aft_stop));

        speechParam.setEnglish(isEnglish);
        speechParam.setStrEvaluator(strEvaluator);

        speechParam.setBusinessType("AiSpeechAfterClass");
        speechParam.setLocalPath(localSavePath);
        // Any "|" in the text selects cn.rec.score. Otherwise text over 20 characters, such as a
        // 25-character sentence, selects cn.pred.score, and 20 or fewer selects cn.snt.score.
        if (strEvaluator.contains("|")) {
            speechParam.setEvaluator_core_type(
                    "cn.rec.score");
        } else {
            if (strEvaluator.length() > 20) {
                speechParam.setEvaluator_core_type(
                        "cn.pred.score");
            } else {
                speechParam.setEvaluator_core_type(
                        "cn.snt.score");
            }
        }
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (myUserInfoEntity != null) {
            speechParam.setStuId(myUserInfoEntity.getStuId());
        }
        speechManagerDelegate.startSpeechLib(speechParam, listener);
    }

    public static void reSubmit() {

    }

    public static void stop() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
        }
    }

    public static void cancel() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
        }
    }

    /**
     * The engine is cancelled and released before the field is cleared, so the next
     * startEnglishEvaluator builds and initialises a new one; speechParam is kept.
     */
    public static void onDestory() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
            speechManagerDelegate.release();
            speechManagerDelegate = null;
        }
    }
}
