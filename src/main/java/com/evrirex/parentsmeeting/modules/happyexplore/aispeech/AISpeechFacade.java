/*
 * Wraps SpeechManager2 so that a single online speech evaluation runs at a time. The constructor
 * gets the manager. startSpeechLib fills one reused SpeechOnlineParamEntity from the source text,
 * the pcm path and AiInfo, names a timestamped mp3 output file, and starts recognition with the
 * shared listener. The listener releases the manager before passing a status-0 result to onResult,
 * and passes status -100 to onError. stopSpeech only stops the manager, while destroy releases it
 * and drops the context reference.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.aispeech;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.lib.frameutils.file.XesFilePathProvider;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreBaseConfig;

import java.io.File;
import java.lang.ref.WeakReference;

public class AISpeechFacade {

    private WeakReference<Context> contextWeakReference;
    private SpeechManager2 mSpeechManager;
    private String businessType;
    private final File mDir;
    private File outputFile;
    private SpeechOnlineParamEntity paramOnline;
    private OnAISpeechCallback onAISpeechCallback;
    private String myStuId;
    private boolean isEnglish;

    public interface OnAISpeechCallback {
        void onError();

        void onResult(int rankId, ResultOnlineEntity entity);
    }

    /**
     * A single listener instance serves every startSpeechLib call and reports to whichever
     * callback the most recent call stored in onAISpeechCallback.
     */
    private EvaluatorOnlineListener evaluatorOnlineListener = new EvaluatorOnlineListener() {
        @Override
        public void onResult(final ResultOnlineEntity resultEntity) {
            int status = resultEntity.getStatus();
            switch (status) {
                // Status 1 and any status other than 0 or -100 produce no callback at all.
                case 1:
                    break;
                // Because destroySpeech nulls mSpeechManager before onResult runs, a later
                // startSpeechLib starts nothing unless initSpeechManager is called again first.
                case 0:
                    // 评测成功结果回调
                    destroySpeech();
                    if (onAISpeechCallback != null) {
                        onAISpeechCallback.onResult(0, resultEntity);
                    }
                    break;
                // Unlike success, the -100 path keeps the manager alive, so stopSpeech or destroy
                // is still needed afterwards.
                case -100:
                    // 评测失败回调
                    if (onAISpeechCallback != null) {
                        onAISpeechCallback.onError();
                    }
                    break;
            }
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onVolumeUpdate(int volume) {
        }
    };

    public AISpeechFacade(Context context, String businessType, String myStuId) {
        contextWeakReference = new WeakReference<Context>(context);
        this.businessType = businessType;
        mDir = new File(XesFilePathProvider.getCachePath() + "speechAssets");
        this.myStuId = myStuId;
        // mSpeechManager is null here, so this call takes the branch that fetches the
        // SpeechManager2 instance rather than cancelling.
        initSpeechManager(true);
        isEnglish = false;
    }

    /**
     * With no manager held, it fetches one through the weak context reference. With one held, it
     * only cancels current work. It must not run after destroy while mSpeechManager is null, since
     * destroy nulls contextWeakReference.
     */
    public void initSpeechManager(boolean isOnlineEval) {
        if (mSpeechManager == null) {
            mSpeechManager = SpeechManager2.getInstance(contextWeakReference.get());
        } else {
            mSpeechManager.cancel();
        }
    }

    public void stopSpeech() {
        if (mSpeechManager != null) {
            mSpeechManager.stop();
        }
    }

    public void destroy() {
        destroySpeech();
        if (contextWeakReference != null) {
            contextWeakReference.clear();
            contextWeakReference = null;
        }
    }

    /**
     * Cancel comes before release, and nulling the field makes repeated calls, such as one from
     * destroy after a successful result, do nothing.
     */
    private void destroySpeech() {
        if (mSpeechManager != null) {
            mSpeechManager.cancel();
            mSpeechManager.release();
            mSpeechManager = null;
        }
    }

    /**
     * Returns the path chosen by the latest startSpeechLib, or null before the first call; this
     * class never writes the file itself.
     */
    public File getOutputFile() {
        return outputFile;
    }

    /**
     * 在线评测使用
     */
    public void startSpeechLib(String source, String pcmPath, ExploreBaseConfig.AiInfo aiInfo, OnAISpeechCallback onLiveSpeechCallback) {
        onAISpeechCallback = onLiveSpeechCallback;
        // The entity is created once and then every field is set again on each call, so values
        // from an earlier evaluation are overwritten.
        if (paramOnline == null) {
            paramOnline = new SpeechOnlineParamEntity();
        }
        paramOnline.setPcmPath(pcmPath);
        paramOnline.setIsNeedRecord(1);
        paramOnline.setMime_type("audio/mp3");
        // The name comes from the current time, for example speechbul1700.mp3 at millisecond 1700,
        // so two calls within the same millisecond get the same file.
        outputFile = new File(mDir, "speechbul" + System.currentTimeMillis() + ".mp3");
        paramOnline.setLocalSavePath(outputFile.getPath());

        paramOnline.setStrEvaluator(source);
        paramOnline.setStuid(myStuId);

        paramOnline.setEnglish(false);
        paramOnline.setRecogType(9);
        paramOnline.setEventType("SPEECH_SHOW");
        paramOnline.setEvaluatorCoreType("4");
        paramOnline.setOral_eval_subject(aiInfo.getSubject());
        paramOnline.setOral_eval_type(aiInfo.getType());
        paramOnline.setOral_eval_grade(String.valueOf(aiInfo.getGradeId()));
        paramOnline.setOral_eval_keyword(aiInfo.getKeyword());
        // paramOnline is reused across calls, so an empty aiTopic clears the question an earlier
        // call set.
        if (!TextUtils.isEmpty(aiInfo.getAiTopic())) {
            paramOnline.setOral_eval_question(aiInfo.getAiTopic());
        } else {
            paramOnline.setOral_eval_question(null);
        }

        // isEnglish is private and only ever set to false in the constructor, so within this class
        // the second pid is the one sent.
        if (isEnglish) {
            paramOnline.setPid("1103801");
        } else {
            paramOnline.setPid("1103802");
        }

        //麦克风录音参数
        paramOnline.setVad_st_sil_sec("-1");
        paramOnline.setGrade_tight("1");

        paramOnline.setVad_max_sec("-1");
        paramOnline.setVad_pause_sec("-1");
        // After a successful result or destroy the manager is null, so this call then starts
        // nothing and the callback never fires.
        if (mSpeechManager != null) {
            mSpeechManager.startRecog(paramOnline, evaluatorOnlineListener);
        }
    }

}
