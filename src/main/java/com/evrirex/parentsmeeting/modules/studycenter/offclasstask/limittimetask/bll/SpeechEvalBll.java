/*
 * Runs one online speech evaluation at a time on the shared SpeechManager2. startAIEval stores the
 * EvalParam and its model, cancels any running session, builds a SpeechOnlineParamEntity and
 * starts recognition. Callers may push PCM through transferData and end a session with stopAIEval
 * or cancelAIEval. Each ResultOnlineEntity goes through onResultProcess, which throttles frequent
 * results, converts them to JSON and decides whether the recording should be uploaded. evalParam,
 * evalModel, localSaveFile and the upload flag are replaced on every start, and onDestroy must be
 * the last call.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.bll;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.common.business.UserBll;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware.ExamUtil;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.entity.EvalParam;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.entity.EvalParser;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log.LimitTimeLog;

import java.io.File;

import org.json.JSONObject;

public class SpeechEvalBll {
    private final Context mContext;
    private final File mDir;
    private File localSaveFile;
    private SpeechManager2 mSpeechManager;
    private static final String TAG = "SpeechEvalBll";
    /**
     * Time in milliseconds of the last result that isIntercept let through; 0 means no result has
     * been accepted yet.
     */
    private long lastTime = 0;
    /**
     * Copy of EvalParam.getModel() for the current session; it stays at 1 until the first
     * startAIEval.
     */
    private int evalModel = 1;
    /**
     * Throttling window in milliseconds used by isIntercept.
     */
    private static final long intervalTime = 300;
    private boolean isNeedUploadAudio = false;
    private EvalParam evalParam;

    public SpeechEvalBll(Context mContext) {
        this.mContext = mContext;
        // Clearing the directory on construction removes recordings left by earlier instances; it
        // is then recreated empty.
        mDir = ExamUtil.geCacheFile(mContext, "limittime");
        XesFileUtils.deleteDir(mDir);
        if (!mDir.exists()) {
            boolean isSuccess = mDir.mkdirs();
            if (!isSuccess) {
                // A failed mkdirs is only logged; construction continues.
                addLogToFile("创建文件夹失败");
            }
        }
        initSpeechManager();
    }

    private synchronized void initSpeechManager(){
        if (mSpeechManager == null) {
            // The singleton is fetched with the application context, not the context passed to the
            // constructor.
            mSpeechManager = SpeechManager2.getInstance(mContext.getApplicationContext());
        }
    }

    /**
     * 开始语音测评
     *
     * @param evalParam 参数
     * @param listener  回调
     * @param assessMic 是否是麦克风  true 是   false 不是
     */
    public void startAIEval(EvalParam evalParam, EvaluatorOnlineListener listener, boolean assessMic) {
        if (evalParam == null) {
            addLogToFile("evalParam is null");
            return;
        }
        if (listener == null) {
            addLogToFile("listener is null");
            return;
        }
        // evalParam and evalModel are set before speechManagerDelegate runs, because it reads
        // evalModel to pick core type, mult and repeat settings.
        this.evalParam = evalParam;
        this.evalModel = evalParam.getModel();
        this.isNeedUploadAudio = false;
        // Ends any session still running on the shared manager before the new one starts.
        cancelAIEval();
        addLogToFile("开始测评:" + evalParam.toString());

        SpeechOnlineParamEntity param = speechManagerDelegate(evalParam, assessMic);

        // Must not run after onDestroy, which sets mSpeechManager to null.
        mSpeechManager.startRecog(param, listener);
    }

    public void transferData(byte[] pcmdata, int readSize) {
        try {
            if (mSpeechManager != null) {
                mSpeechManager.transferData(pcmdata, readSize);
            }
        } catch (Exception e) {
            addLogToFile("transferData error:" + e.getMessage());
        }
    }

    /**
     * 结束录音
     */
    public void stopAIEval() {
        if (mSpeechManager != null) {
            mSpeechManager.stop();
        }
    }

    /**
     * 取消测评
     */
    public void cancelAIEval() {
        if (mSpeechManager != null) {
            mSpeechManager.cancel();
        }
    }


    /**
     * 参数代理
     */
    private SpeechOnlineParamEntity speechManagerDelegate(EvalParam evalParam, boolean assessMic) {
        String content = EvalParser.getEvalText(evalParam.getSource());
        boolean aEnglish = evalParam.getSourcetype() == 1;
        SpeechOnlineParamEntity paramBuilder = new SpeechOnlineParamEntity();
        // A new timestamped File is made on every start, even when canRecord is not 1, so
        // getLocalSaveFile returns a path whether or not the library was given it.
        localSaveFile = new File(mDir, "limittime_" + System.currentTimeMillis() + ".mp3");
        paramBuilder.setStrEvaluator(content);
        if (evalParam.getCanRecord() == 1) {
            paramBuilder.setLocalSavePath(localSaveFile.getPath());
        }

        // The value passed is the inverse of assessMic: true gives 0, false gives 1.
        paramBuilder.setIsNeedRecord(assessMic ? 0 : 1);
        paramBuilder.setStuid(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        paramBuilder.setEnglish(aEnglish);
        // Model 103 gives core type "4" and 105 gives "5" in both languages; other models leave it
        // unset.
        if (aEnglish) {
            if (evalModel == 103) {
                paramBuilder.setEvaluatorCoreType("4");
            } else if (evalModel == 105) {
                paramBuilder.setEvaluatorCoreType("5");
            }
        } else {
            if (evalModel == 103) {
                paramBuilder.setEvaluatorCoreType("4"
                        );
            } else if (evalModel == 105) {
                paramBuilder.setEvaluatorCoreType("5"
                        );
            }
        }
        if (evalModel == 103 ||
                evalModel == 104||
                evalModel == 105) {
            paramBuilder.setMult("1");
        }

        if (aEnglish) {
            paramBuilder.setPid("1103801");
            paramBuilder.setRecogType(2);
        } else {
            paramBuilder.setPid("1103802");
            paramBuilder.setRecogType(1);
        }
        paramBuilder.setEventType("openInteract");
        if (evalModel == 101
                || evalModel == 102) {
            paramBuilder.setSupportRepeat("true");
        }

        // These VAD and grading values are fixed for every model and language.
        paramBuilder.setVad_st_sil_sec("-1");
        paramBuilder.setVad_pause_sec("-1");
        paramBuilder.setGrade_tight("1");
        paramBuilder.setVad_max_sec("-1");
        paramBuilder.setSuffix_penal_quick("-1");
        return paramBuilder;
    }


    /**
     * 结果处理
     */
    public JSONObject onResultProcess(ResultOnlineEntity result, String questionId) {
        // Returns null for throttled results, so callers must handle a null JSONObject.
        if (isIntercept(result)) {
            return null;
        }
        JSONObject resultJson = EvalParser.evalDataConvert(result, evalModel, questionId);
        // Runs after conversion because the decision reads the "score" field of the converted
        // JSON.
        setNeedUploadAudio(resultJson);
        return resultJson;
    }

    private void setNeedUploadAudio(JSONObject resultJson) {
        // Once true, the flag stays true until the next evaluation starts.
        if (isNeedUploadAudio) {
            return;
        }
        // Inside this check canRecord is 1, so the comparison is score >= 1: a score of 0 or a
        // missing score (optInt gives 0) leaves the flag false, while 60 sets it true.
        if (evalParam.getCanRecord()==1) {
            if (resultJson != null) {
                isNeedUploadAudio = resultJson.optInt("score")>=evalParam.getCanRecord()?true:false;
            }
        }
    }

    public boolean isNeedUploadAudio(){
        return isNeedUploadAudio;
    }

    public File getLocalSaveFile() {
        return localSaveFile;
    }

    /**
     * 是否拦截高频  300ms
     */
    private boolean isIntercept(ResultOnlineEntity resultEntity) {
        // Models 104 and 105 are never throttled.
        if (evalModel == 104
                || evalModel == 105) {
            return false;
        }
        long nowTime = System.currentTimeMillis();
        // Only results with non-zero status can be dropped. With lastTime 1000, such a result at
        // 1200 is dropped (200 < 300) and lastTime stays 1000; one at 1350 passes and sets
        // lastTime to 1350.
        if (resultEntity.getStatus() != 0) {
            if (nowTime - lastTime < intervalTime) {
                return true;
            }
        }
        // Status 0 results always pass and also restart the window.
        lastTime = nowTime;
        return false;
    }

    /**
     * 上传语音到平台
     */
    public void uploadAudioTuCloud() {
        String filePath = "";
        // The file is captured now so the callbacks delete this recording even if a later start
        // replaces localSaveFile.
        final File uploadFile = getLocalSaveFile();
        if (getLocalSaveFile() != null) {
            filePath = getLocalSaveFile().getPath();
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(mContext);
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(filePath);
        cloudUploadEntity.setCloudPath(CloudDir.LIVE_SPEECH_AND_VOICE);
        cloudUploadEntity.setType(2);
        xesCloudUploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int percent) {
            }

            @Override
            public void onSuccess(XesCloudResult result) {
                addLogToFile("上传音频成功 url:" + result.getHttpPath());
                // The local file is deleted on both success and error, so a failed upload cannot
                // be retried from it.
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

    /**
     * stop, cancel, release, then null: after this no other method that calls the manager without
     * a null check may be used.
     */
    public void onDestroy() {
        if (mSpeechManager != null) {
            mSpeechManager.stop();
            mSpeechManager.cancel();
            mSpeechManager.release();
            mSpeechManager =null;
        }
    }

}
