/*
 * Runs sentence evaluations through the SpeechManagerDelegate singleton. The constructor clears
 * and recreates a cache directory and starts the online assessment library once. startSyllableEval
 * cancels any running session and starts a new one that records to a fresh timestamped file, while
 * stop, cancel and onDestroy control the session. uploadAudioTuCloud sends the latest recording to
 * cloud storage and deletes the local copy whatever the outcome. localSaveFile is shared between
 * start and upload, so an upload sends the audio of the most recent start.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.bll;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.evrirex.common.config.AppConfig;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log.LimitTimeLog;

import java.io.File;

public class SyllableEvalBll {
    private Context mContext;
    private SpeechManagerDelegate speechManagerDelegate;
    /**
     * Cache directory emptied on construction; every recording of this instance is written here.
     */
    protected File dir;
    /**
     * Recording of the most recent startSyllableEval; it is null until the first start.
     */
    protected File localSaveFile;

    private static final String TAG = "SyllableEvalBll";

    public SyllableEvalBll(Context mContext) {
        this.mContext = mContext;
        initSpeechAssessLib();
    }

    /**
     * 初始化评测
     */
    private void initSpeechAssessLib() {
        dir = LiveCacheFile.geCacheFile(mContext, "speechAssess");
        // Deletes recordings left from earlier instances before the directory is recreated.
        XesFileUtils.deleteDir(dir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The online assessment library is started only when no delegate is held yet.
        if (speechManagerDelegate == null) {
            speechManagerDelegate = SpeechManagerDelegate.getInstance(mContext);
            SpeechInitParam speechInitParam = new SpeechInitParam("VoiceEvaluation", true, AppConfig.DEBUG);
            //内部统计信息，不做信息统计初始化时设置为null
            speechManagerDelegate.initSpeechAssessOnline(speechInitParam, null);
        }
    }


    public void startSyllableEval(String content, boolean aEnglish, long vadValue, EvaluatorDelegateListener listener) {
        if (TextUtils.isEmpty(content)) {
            addLogToFile("eval content is null");
            return;
        }
        if (listener == null) {
            addLogToFile("listener is null");
            return;
        }
        // Cancels the previous session so only one evaluation runs on the shared delegate.
        speechManagerDelegate.cancel();

        SpeechParam paramBuilder = new SpeechParam();
        paramBuilder.setEnglish(aEnglish);
        if (aEnglish) {
            paramBuilder.setPid("1103801");
        } else {
            paramBuilder.setPid("1103802");
        }
        // A new file per start, so each session records to its own path.
        localSaveFile = new File(dir, "speech" + System.currentTimeMillis() + ".mp3");
        paramBuilder.setLocalPath(localSaveFile.getPath());
        paramBuilder.setStrEvaluator(content);
        paramBuilder.setBusinessType("VoiceEvaluation");
        // vadValue is in milliseconds and sent as seconds, for example 2500 becomes "2.5".
        paramBuilder.setVad_max_sec(String.valueOf(vadValue * 1.0f / 1000));
        paramBuilder.setUseMicrosoft(false);
        paramBuilder.setUseStEval(true);
        paramBuilder.setRealtime("1");
        String[] allWord = content.split(" ");
        paramBuilder.setEvaluator_core_type("sent.eval");
        addLogToFile("开始纠音测评:" + paramBuilder.getStrEvaluator());

        // Must not run after onDestroy, which sets speechManagerDelegate to null.
        speechManagerDelegate.startSpeechLib(paramBuilder, listener);
    }

    /**
     * 结束录音
     */
    public void stopSyllableEval() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
        }
    }

    /**
     * 取消测评
     */
    public void cancelSyllableEval() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
        }
    }

    /**
     * 上传语音到平台
     */
    public void uploadAudioTuCloud() {
        String filePath = "";
        if (localSaveFile != null) {
            filePath = localSaveFile.getPath();
        }
        // Returns without uploading when no evaluation has started yet.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(mContext);
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(filePath);
        cloudUploadEntity.setCloudPath(CloudDir.LIVE_SPEECH_AND_VOICE);
        cloudUploadEntity.setType(2);
        // Captured before the asynchronous upload so a later start cannot change which file the
        // callbacks delete.
        final File uploadFile = localSaveFile;
        xesCloudUploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int percent) {
            }

            @Override
            public void onSuccess(XesCloudResult result) {
                addLogToFile("上传音频成功 url:" + result.getHttpPath());
                // Deleted on both success and error, so each recording is sent at most once.
                if (uploadFile != null && uploadFile.exists()) {
                    uploadFile.delete();
                }
            }

            @Override
            public void onError(XesCloudResult result) {
                addLogToFile("上传音频失败  errorMsg:" + result.getErrorMsg());
                if (uploadFile != null && uploadFile.exists()) {
                    uploadFile.delete();
                }
            }

        });
    }

    private void addLogToFile(String logMsg) {
        LimitTimeLog.addLog(TAG, logMsg);
    }

    public void onDestroy() {
        // stop, cancel and release run in that order, and the delegate is then dropped, so this
        // instance cannot start again.
        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
            speechManagerDelegate.cancel();
            speechManagerDelegate.release();
            speechManagerDelegate = null;
        }
    }



}
