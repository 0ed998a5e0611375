package com.evrirex.parentsmeeting.module.browser.provider.businessbridge.logic;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.browser.http.BrowserHttpManager;
import com.evrirex.parentsmeeting.module.browser.parrot.DefaultEncoder;
import com.evrirex.parentsmeeting.module.browser.parrot.DefaultRecorder;
import com.evrirex.parentsmeeting.module.browser.parrot.Mp3OnlyReceiver;
import com.evrirex.parentsmeeting.module.browser.parrot.Parrot;
import com.evrirex.parentsmeeting.module.browser.parrot.RecordState;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseReceiver;
import com.evrirex.parentsmeeting.module.browser.parrot.base.ParrotConfig;
import com.evrirex.parentsmeeting.module.browser.provider.businessbridge.delegate.LearnMachineRecordDelegate;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Only one Parrot records at a time. A start that arrives mid-recording first stops the running
 * Parrot and then starts a new one. A finished mp3 is uploaded to cloud storage, its URL is
 * reported to the page-supplied url, and the local file is deleted.
 */
public class LearnMachineRecordLogic implements LearnMachineRecordDelegate {

    private final Context mContext;
    private Parrot mParrot;
    private Mp3OnlyReceiver mRecordFileReceiver;
    /**
     * Both may be set to null after a failed start or a recording error. Every comparison
     * therefore uses null-tolerant TextUtils or Objects.
     */
    private String currentRecordId = "";
    private String currentRecordReportUrl = "";
    /**
     * Recomputed on every start and stop call, so it only reflects the most recent check.
     */
    boolean noRecordingPermission = false;
    private final BrowserHttpManager browserHttpManager;

    public LearnMachineRecordLogic(Context context, BrowserHttpManager browserHttpManager) {
        this.mContext = context.getApplicationContext(); // 使用应用级Context防止内存泄漏
        this.browserHttpManager = browserHttpManager;

        // 功能：清理 "recorder/mp3_record_report/" 文件夹
        cleanupResidualFiles();
    }

    @Override
    public void learnMachineStartRecord(TalJsNativeParam data) {
        // optInt gives 0 when the key is absent. 0 or a negative value falls back to the 6-minute
        // default in startNewRecording.
        int maxRecordTime = data.data.optInt("maxRecordTime");
        String newRecordReportUrl = data.data.optString("url");
        String newRecordId = data.data.optString("recordId");
        // The id and url become current only after the checks below. A rejected start does not
        // change which id learnMachineStopRecord will accept.
        burialReport(newRecordId, "js调用开始录音");
        // 1. 检查录音权限
        noRecordingPermission = !XesPermission.hasSelfPermission(mContext, "android.permission.RECORD_AUDIO");

        if (noRecordingPermission) {
            data.callBack.error(0, "没有录音权限");
            burialReport(newRecordId, "没有录音权限");
            return;
        }

        // 2. 校验 recordId 是否有效
        if (TextUtils.isEmpty(newRecordId)) {
            burialReport(newRecordId, "无效的录音ID");
            return;
        }

        // 3. 核心逻辑：根据当前 Parrot 状态决定是立即启动录音还是等待上一次录音结束
        if (mParrot == null ||
                mParrot.getRecordState() == RecordState.NOT_PREPARE ||
                mParrot.getRecordState() == RecordState.STOP) {
            startNewRecording(data, maxRecordTime, newRecordId, newRecordReportUrl); //录音引擎空闲
        } else {
            // The stopper snapshots currentRecordId, currentRecordReportUrl and
            // mRecordFileReceiver in its constructor. It must be built before they are replaced.
            OldRecordingStopperReceiver stopperReceiver = new OldRecordingStopperReceiver(data, newRecordId, newRecordReportUrl, maxRecordTime);
            // With the new id current, the old MainRecordCallbackReceiver skips its upload and
            // the stopper uploads the old recording once.
            this.currentRecordId = newRecordId;       //存储新的 RecordId和上传URL
            currentRecordReportUrl = newRecordReportUrl;
            // Must be registered before stopRecord so that the stop's onStop or onError reaches
            // it.
            mParrot.addReceiver(stopperReceiver);   // **添加 stopperReceiver**
            mParrot.stopRecord();  //停止当前正在进行的录制，由 stopperReceiver 上传旧录音并启动新录音
            burialReport(currentRecordId, "结束上一次录音");
        }
    }



    @Override
    public void learnMachineStopRecord(TalJsNativeParam data) {
        String recordIdToStop = data.data.optString("recordId");
        burialReport(recordIdToStop, "js调用结束录音");
        noRecordingPermission = !XesPermission.hasSelfPermission(mContext, "android.permission.RECORD_AUDIO");
        if (noRecordingPermission) {
            data.callBack.error(0, "没有录音权限");
            burialReport(recordIdToStop, "没有录音权限");
            return;
        }
        // Empty or non-matching ids are ignored without a bridge callback.
        if (TextUtils.isEmpty(recordIdToStop) ||
                !TextUtils.equals(recordIdToStop, currentRecordId)) {    //确保要停止的录音是当前正在进行的录音
            burialReport(recordIdToStop, "录音id不匹配或为null+ 目前正在运行的id" + currentRecordId);
            return;
        }
        if (mParrot == null ||
                mParrot.getRecordState() == RecordState.NOT_PREPARE ||
                mParrot.getRecordState() == RecordState.STOP) {
            return;
        }
        // 停止录音后由 MainRecordCallbackReceiver 的 onStop() 处理上传
        mParrot.stopRecord();
        burialReport(recordIdToStop, "结束录音");
    }

    @Override
    public void onDestroy() {
        burialReport(currentRecordId, "处理浏览器销毁情况");
        // Stops instead of destroying, so MainRecordCallbackReceiver.onStop still gets the chance
        // to upload and release the Parrot.
        if (mParrot == null ||
                mParrot.getRecordState() == RecordState.NOT_PREPARE ||
                mParrot.getRecordState() == RecordState.STOP) {
            return;
        }
        try {
            mParrot.stopRecord();
        } catch (Exception e) {
            e.printStackTrace();
            burialReport(currentRecordId, "mParrot销毁失败" + e.getMessage());
        }
    }

    /**
     * 独立方法：启动一个新的录音会话。
     */
    private void startNewRecording(final TalJsNativeParam data, final long maxRecordTime, String newRecordId, String newRecordReportUrl) {
        // 彻底清理旧的 Parrot 对象。
        clearParrot();

        // 在创建新录音之前更新成员变量，这样 MainRecordCallbackReceiver 就能获取到正确的新 ID
        currentRecordId = newRecordId;
        currentRecordReportUrl = newRecordReportUrl;

        // 初始化新的接收器
        mRecordFileReceiver = new Mp3OnlyReceiver(newRecordId);

        // 默认6分钟，单位毫秒
        long durationMs = maxRecordTime > 0 ? maxRecordTime : 6 * 60 * 1000;

        ParrotConfig config = new ParrotConfig.Builder()
                .setMaxDuration(durationMs)
                .create();

        Parrot.Builder builder = new Parrot.Builder()
                .setConfig(config)
                .setRecorder(new DefaultRecorder())
                .setEncoder(new DefaultEncoder())
                .addReceiver(mRecordFileReceiver)
                // 使用局部变量创建新的主接收器
                .addReceiver(new MainRecordCallbackReceiver(data, newRecordId, newRecordReportUrl));

        try {
            mParrot = builder.create();
            mParrot.startRecord();
            burialReport(newRecordId, "开始录音");
        } catch (Exception e) {
            burialReport(newRecordId, "启动录音引擎失败");
            clearParrot();
            currentRecordId = null;
            currentRecordReportUrl = null;
        }
    }

    /**
     * 彻底清理 Parrot 资源
     */
    private void clearParrot() {
        if (mParrot != null) {
            try {
                mParrot.destroy();
            } catch (Exception e) {
                burialReport(currentRecordId, "mParrot销毁失败" + e.getMessage());
                e.printStackTrace();
            }
            // Set to null even if destroy threw, so a failed destroy never leaves the old instance
            // referenced.
            mParrot = null;
        }
    }

    /**
     * 上报录音文件URL到业务后台。
     */
    private void reportRecordFileUrlToServer(String recordReportUrl, String url, final String recordIdToUpload) {
        if (TextUtils.isEmpty(url)) {
            burialReport(recordIdToUpload, "reportRecordFileUrlToServer: cloudFileUrlPath is empty");
            return;
        }
        if (TextUtils.isEmpty(recordReportUrl)) {
            burialReport(recordIdToUpload, "reportRecordFileUrlToServer: recordReportUrl is empty");
            return;
        }

        browserHttpManager.uploadRecordFileUrl(recordReportUrl, recordIdToUpload, url, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                burialReport(recordIdToUpload, "上报录音文件的URL到业务后台成功");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                String errorMessage = responseEntity != null ? responseEntity.getErrorMsg() : "Unknown error";
                String responseStr = (responseEntity != null && responseEntity.getJsonObject() != null) ? responseEntity.getJsonObject().toString() : "No response JSON";
                burialReport(recordIdToUpload, "上报录音文件的URL到业务后台发生错误 recordId: " + recordIdToUpload + ". ErrorMsg: " + errorMessage + ", Response: " + responseStr);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                burialReport(recordIdToUpload, "上报录音文件的URL到业务后台失败" + recordIdToUpload + ". ErrorMsg: " + msg);
            }
        });
    }

    /**
     * 上传录音文件到OSS
     */
    private void uploadFile(String recordReportUrl, String path, final String recordId) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (mContext == null) {
            return;
        }
        final File file = new File(path);
        XesCloudUploadBusiness mCloudUploadBusiness = new XesCloudUploadBusiness(mContext);
        CloudUploadEntity cloudEntity = new CloudUploadEntity();
        cloudEntity.setFilePath(file.getAbsolutePath());
        cloudEntity.setType(2);
        cloudEntity.setCloudPath(CloudDir.H5_RECORD);

        mCloudUploadBusiness.asyncUpload(cloudEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int progress) {
            }

            @Override
            public void onSuccess(final XesCloudResult result) {
                // Upload callbacks are moved onto the main thread before any follow-up work.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        burialReport(recordId, "上传录音文件到OSS成功");
                        onUploadSuccessful(result, recordReportUrl, recordId, file.getAbsolutePath());
                    }
                });
            }

            @Override
            public void onError(final XesCloudResult result) {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        burialReport(recordId, "上传录音文件到OSS错误");
                        onUploadFailed(result, recordId, file.getAbsolutePath());
                    }
                });
            }
        });
    }

    /**
     * 录音文件上传OSS后处理
     */
    private void onUploadSuccessful(final XesCloudResult result, final String recordReportUrl, final String recordId, final String mp3FilePath) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                // Without an http path the local mp3 is neither deleted nor reported.
                if (result == null || TextUtils.isEmpty(result.getHttpPath())) {
                    return;
                }
                String url = result.getHttpPath();
                // Deleted before the report is sent. The local copy is gone whether or not the
                // report succeeds.
                deleteMp3File(mp3FilePath, recordId);
                reportRecordFileUrlToServer(recordReportUrl, url, recordId); //上报给服务器
            }
        }, recordId);
    }

    /**
     * 录音文件上传失败以后
     */
    private void onUploadFailed(final XesCloudResult result, String recordId, final String mp3FilePath) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                // A failed upload also deletes the file. There is no retry, so that recording is
                // lost.
                deleteMp3File(mp3FilePath, recordId);
            }
        }, recordId);
    }


    /**
     * 抽取出的删除mp3文件
     */
    private void deleteMp3File(final String mp3FilePath, String recordId) {
        if (!TextUtils.isEmpty(mp3FilePath)) {
            // File deletion runs on its own thread rather than the main thread that calls this.
            Thread deleteFileThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final File deleteFile = new File(mp3FilePath);
                    if (deleteFile.exists()) {
                        deleteFile.delete();
                    }
                }
            }, "DeleteRecordFileThread-" + recordId);
            deleteFileThread.start();
        }
    }

    /**
     * 封装异常捕获逻辑
     */
    private void runSafely(Runnable task, String recordId) {
        // Exceptions are swallowed and reported only as a generic upload error.
        try {
            task.run();
        } catch (Exception e) {
            burialReport(recordId, "oss上传错误");
        }
    }

    public void burialReport(String recordId, String message) {
        Map<String, String> bury = new HashMap<>();
        // recordId may be null or empty here. The event is sent regardless.
        bury.put("plan_id", recordId);
        bury.put("message", message);
        XrsBury.showBury4id("recording_sate", bury);
    }



    /**
     * 清理 "recorder/mp3_record_report/" 目录。
     */
    private void cleanupResidualFiles() {
        try {
            // getExternalFilesDir returns null when external storage is unavailable. Cleanup is
            // then skipped.
            File musicDir = mContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            if (musicDir != null) {
                File reportDir = new File(musicDir, "recorder/mp3_record_report");
                if (reportDir.exists()) {
                    deleteRecursively(reportDir);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归删除。
     */
    private void deleteRecursively(File fileOrDirectory) {
        // Children go first because File.delete fails on a non-empty directory. listFiles returns
        // null on an I/O error.
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * 一个专门用于停止旧录音并启动新录音的临时 Receiver。
     */
    private class OldRecordingStopperReceiver extends BaseReceiver.Adapter {
        private final TalJsNativeParam newDataParam;
        private final String newRecordId;
        private final String newUrl;
        private final long newMaxTime;
        private final String oldRecordIdToStop;
        private final String oldRecordReportUrl;
        private final Mp3OnlyReceiver oldReceiverInstance;
        /**
         * onError and onStop may both fire for one stop. This flag makes the upload and the new
         * start happen at most once.
         */
        private boolean handled = false;

        OldRecordingStopperReceiver(TalJsNativeParam data, String newRecordId, String newUrl, long newMaxTime) {
            this.newDataParam = data;
            this.newRecordId = newRecordId;
            this.newUrl = newUrl;
            this.newMaxTime = newMaxTime;
            this.oldRecordIdToStop = currentRecordId;
            this.oldRecordReportUrl = currentRecordReportUrl;
            this.oldReceiverInstance = mRecordFileReceiver;
        }

        private void proceedToNewRecording() {
            if (handled) return;
            handled = true;
            if (oldReceiverInstance != null && !TextUtils.isEmpty(oldRecordIdToStop)) {
                String oldFilePath = oldReceiverInstance.getMp3FilePath();
                if (!TextUtils.isEmpty(oldFilePath)) {
                    uploadFile(oldRecordReportUrl, oldFilePath, oldRecordIdToStop);
                } else {
                    burialReport(oldRecordIdToStop, "proceedToNewRecording: Old file path is empty");
                }
            } else {
                burialReport(oldRecordIdToStop, "proceedToNewRecording: Old receiver instance is null or oldRecordIdToStop is empty");
            }
            startNewRecording(newDataParam, newMaxTime, newRecordId, newUrl);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            super.onError(errorCode, errorMsg);
            // Logs under currentRecordId, not under this stopper's own ids.
            burialReport(currentRecordId, "OldRecordingStopperReceiver onError");
            proceedToNewRecording();
        }

        @Override
        public void onStop() {
            try {
                super.onStop();
                proceedToNewRecording();
            } catch (Exception e) {
                e.printStackTrace();
                burialReport(currentRecordId, "mParrot销毁失败" + e.getMessage());
            }
        }
    }

    private class MainRecordCallbackReceiver extends BaseReceiver.Adapter {
        private final TalJsNativeParam param;
        private final String recordId;
        private final String recordReportUrl;

        MainRecordCallbackReceiver(TalJsNativeParam param, String recordId, String recordReportUrl) {
            this.param = param;
            this.recordId = recordId;
            this.recordReportUrl = recordReportUrl;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onStop() {
            try {
                super.onStop();
                // 确保我们正在处理与此回调关联的正确 ID。
                if (mRecordFileReceiver != null && mParrot != null && Objects.equals(recordId, currentRecordId)) {
                    String mp3FilePath = mRecordFileReceiver.getMp3FilePath();
                    if (!TextUtils.isEmpty(mp3FilePath)) {
                        uploadFile(recordReportUrl, mp3FilePath, recordId);
                    } else {
                        burialReport(recordId, "onStop: Mp3 file path is empty");
                    }
                } else {
                    burialReport(recordId, "onStop: Parrot/Receiver null or recordId mismatch");
                }
                // Runs whether or not the ids matched, releasing whatever Parrot is current at
                // that moment.
                clearParrot();
            } catch (Exception e) {
                e.printStackTrace();
                burialReport(recordId, "mParrot销毁失败" + e.getMessage());
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            super.onError(errorCode, errorMsg);
            burialReport(recordId, "录音出错");
            // Clearing the ids makes later stop calls fail the id match. The Parrot itself is not
            // released here.
            currentRecordId = null;
            currentRecordReportUrl = null;
        }

        /**
         * 当录音时长更新时调用
         *
         * @param durationMs 当前录音时长
         */
        @Override
        public void onDurationUpdate(long durationMs) {
            super.onDurationUpdate(durationMs);
        }
    }
}
