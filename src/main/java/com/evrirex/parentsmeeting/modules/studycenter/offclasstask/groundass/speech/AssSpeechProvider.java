/*
 * Drives one speech evaluation at a time through the shared SpeechManagerDelegate and reports its
 * events to an AssSpeechCallback. Callers set language, online mode and business type with
 * setSpeechParam, which also initialises the delegate, then call startSpeechLib with the texts to
 * evaluate; stopSpeech and cancelSpeech act on the running session. Each start records to a new
 * timestamped mp3 in a groundAss cache folder, and that path accompanies results and errors. The
 * isStop flag links stopSpeech with the listener, so a stop requested before speech begins is
 * applied once it does.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.speech;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.framework.utils.JsonUtil;

import java.io.File;
import java.lang.ref.WeakReference;

public class AssSpeechProvider {

    /**
     * Holds the application context weakly; once it is collected, initSpeechManager can no longer
     * obtain the delegate.
     */
    private WeakReference<Context> contextWeakReference;
    private SpeechManagerDelegate speechManagerDelegate;
    boolean isEnglish;
    boolean isUseOnlineEval;
    boolean isNeedRecord = true;
    int passNum = 0;
    /**
     * Set by stopSpeech, cleared at each start, and checked in onBeginOfSpeech.
     */
    boolean isStop = false;

    private File mDir;
    private File localSaveFile;
    String businessType;
    AssSpeechCallback assSpeechCallback;

    public AssSpeechProvider(Context context, AssSpeechCallback assSpeechCallback) {
        contextWeakReference = new WeakReference<>(context.getApplicationContext());
        this.assSpeechCallback = assSpeechCallback;
        mDir = LoadFileUtils.geCacheFile(context, "groundAss");
    }

    /**
     * The fields are assigned before initSpeechManager runs because it reads businessType and
     * isEnglish from them rather than from arguments.
     */
    public void setSpeechParam(boolean isEnglish, boolean isUseOnlineEval, String businessType, boolean isNeedRecord) {
        this.isEnglish = isEnglish;
        this.isUseOnlineEval = isUseOnlineEval;
        this.businessType = businessType;
        this.isNeedRecord = isNeedRecord;
        initSpeechManager(isUseOnlineEval);

    }


    public void initSpeechManager(boolean isUseOnlineEval) {
        // The delegate is fetched once and reused, and later calls only re-initialise it with the
        // current parameters. If the context is already gone, the method returns without
        // initialising, and startSpeechLib later fails inside its outer try.
        if (speechManagerDelegate == null) {
            if (contextWeakReference.get() == null) {
                return;
            }
            speechManagerDelegate = SpeechManagerDelegate.getInstance(contextWeakReference.get());
        }
        SpeechInitParam initParam = new SpeechInitParam(businessType, isEnglish, AppConfig.DEBUG);
        // These three business types always evaluate online, even when offline evaluation was
        // requested.
        if ("H5_YUYIN_WEIDU".equals(businessType) || "H5_YUYIN_SELECT".equals(businessType)|| "pred_score".equals(businessType)) {
            initParam.setForceOnline(true);
        }
        if (isUseOnlineEval) {
            speechManagerDelegate.initSpeechAssessOnline(initParam, null);
        } else {
            speechManagerDelegate.initSpeechAssessOffline(initParam, null);
        }
    }

    public void startSpeechLib(String[] mOralCalculateString, int passNum) {
        try {
            //需要音评的内容
            StringBuilder builder = new StringBuilder();
            // Texts are joined with "|", so {"cat","dog"} becomes "cat|dog"; a null array, an
            // empty array, or entries that are all empty produce an empty string.
            if (null != mOralCalculateString) {
                for (int index = 0; index < mOralCalculateString.length; index++) {
                    if (builder.length() > 0) {
                        builder.append("|");
                    }
                    builder.append(mOralCalculateString[index]);
                }
            }

            // Empty input is reported as error -100 with no result and an empty file path, and
            // nothing is recorded; this also guarantees the array is non-null below.
            if (TextUtils.isEmpty(builder.toString())) {
                if (assSpeechCallback != null) {
                    assSpeechCallback.onError(null, -100, "");
                }
                return;
            }

            SpeechParam speechParam = new SpeechParam();
            speechParam.setNeedRecord(isNeedRecord);
            speechParam.setEnglish(isEnglish);
            // A fresh file is created for each start, so earlier recordings are kept; the listener
            // reads this field when it fires, so it always reports the newest path.
            localSaveFile = new File(mDir, "speechbul" + System.currentTimeMillis() + ".mp3");
            speechParam.setLocalPath(localSaveFile.getPath());
            speechParam.setStrEvaluator(builder.toString());
            // More than one text switches to multi-sentence mode with a single combined result.
            if (mOralCalculateString.length > 1) {
                // 设置为多评，并且是整体返回
                speechParam.setMult("1");
                speechParam.setEvaluator_core_type("5");
            }
            speechParam.setBusinessType(businessType);
            // This runs after the multi-sentence settings, so for pred_score the language-specific
            // core type replaces "5".
            if (TextUtils.equals("pred_score", businessType)) {
                if (isEnglish) {
                    speechParam.setEvaluator_core_type("en.pred.score");
                } else {
                    speechParam.setEvaluator_core_type("cn.pred.score");
                }
            }
            if (isEnglish) {
                speechParam.setPid("1103801");
            } else {
                speechParam.setPid("1103802");
            }
            if (TextUtils.equals("H5PinYin", businessType)) {
                speechParam.setPinYin(true);
            } else {
                speechParam.setPinYin(false);
            }

            // The new evaluator disables the pause and start-silence limits with -1, while the
            // older one gets 90 for both maximum length and pause.
            if (speechManagerDelegate.isUseNewEval()) {
                speechParam.setVad_pause_sec("-1");
                speechParam.setVad_st_sil_sec("-1");
                speechParam.setGrade_tight("1");
            } else {
                speechParam.setVad_max_sec("90");
                speechParam.setVad_pause_sec("90");
            }
            // Reset before starting so that a stop from a previous session does not end this one
            // at its first onBeginOfSpeech.
            isStop = false;
            speechManagerDelegate.startSpeechLib(speechParam, new EvaluatorDelegateListener() {
                @Override
                public void onBeginOfSpeech() {
                    if (assSpeechCallback != null) {
                        assSpeechCallback.onBeginOfSpeech();
                    }
                    // A stop requested between startSpeechLib and the start of speech is sent
                    // again here, once the delegate has actually begun.
                    if (isStop) {
                        speechManagerDelegate.stop();
                    }
                }

                @Override
                public void onResult(String s) {
                    ResultEntityDelegate resultEntityDelegate = null;
                    try {
                        resultEntityDelegate = JsonUtil.GsonToBean(s, ResultEntityDelegate.class);
                        if (resultEntityDelegate != null) {
                            int status = resultEntityDelegate.getStatus();
                            StringBuilder stringBuilder = new StringBuilder();
                            // Concatenates the recognised words from the phoneme scores; the
                            // sentence text is filled in only when some word was recognised.
                            if (resultEntityDelegate.getLstPhonemeScore() != null && resultEntityDelegate.getLstPhonemeScore().size() > 0) {
                                for (int i = 0; i < resultEntityDelegate.getLstPhonemeScore().size(); i++) {
                                    stringBuilder.append(resultEntityDelegate.getLstPhonemeScore().get(i).getWord());
                                }
                            }
                            if (!TextUtils.isEmpty(stringBuilder.toString()) && mOralCalculateString != null) {
                                // Maps the evaluator's sentence index to the input text: with
                                // {"a","b"}, index 1 sets "b", any negative index sets "a", and
                                // index 2 or more leaves the result unchanged.
                                if (mOralCalculateString.length > resultEntityDelegate.getNewSenIdx()) {
                                    // newSenIdx小于0说明本次评测没有评出来，取第一句
                                    if (resultEntityDelegate.getNewSenIdx() < 0) {
                                        resultEntityDelegate.setCurString(mOralCalculateString[0]);
                                    } else {
                                        resultEntityDelegate.setCurString(mOralCalculateString[resultEntityDelegate.getNewSenIdx()]);
                                    }

                                }
                            }
                            // Status -100 goes to onError with the result's own error number, and
                            // every other status goes to onResult; a null parse result reaches
                            // neither.
                            if (status == -100) {
                                if (assSpeechCallback != null) {
                                    assSpeechCallback.onError(resultEntityDelegate, resultEntityDelegate.getErrorNo(), localSaveFile.getPath());
                                }
                            } else {
                                if (assSpeechCallback != null) {
                                    assSpeechCallback.onResult(status, resultEntityDelegate, localSaveFile.getPath());
                                }
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVolumeUpdate(int i) {
                    if (assSpeechCallback != null) {
                        assSpeechCallback.onVolumeUpdate(i);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void cancelSpeech() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
        }
    }
    /**
     * isStop is set after stopping so the listener can repeat the stop if speech begins later;
     * when no delegate exists, the flag stays unchanged.
     */
    public void stopSpeech() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
            isStop = true;
        }
    }

    public void setAssSpeechCallback(AssSpeechCallback assSpeechCallback) {
        this.assSpeechCallback = assSpeechCallback;
    }

    /**
     * Receives events from the evaluation session; filePath is the current recording path, or
     * empty for the empty-input error.
     */
    public interface AssSpeechCallback {
        void onBeginOfSpeech();

        void onResult(int status, ResultEntityDelegate resultEntityDelegate, String filePath);

        void onError(ResultEntityDelegate resultEntityDelegate, int error, String filePath);

        void onVolumeUpdate(int i);

        void uploadAudio(int voiceType, int num, String path);
    }
}
