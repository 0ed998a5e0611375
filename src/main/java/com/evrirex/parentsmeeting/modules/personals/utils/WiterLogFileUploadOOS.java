/*
 * Zips the writer-log text at XesWriterLog's path into LogWriterConfig.FILE_ALL_PATH and uploads
 * the archive through a shared XesUploadBusiness created on first use. On success it records the
 * uploaded URL as an analytics event, shows a toast and deletes the files in the zip folder. On
 * failure it only shows a toast and leaves the archive in place.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

import android.text.TextUtils;

import com.evrirex.component.cloud.XesUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.are.RunningEnvironment;
import com.evrirex.lib.log.writerlog.LogWriterConfig;
import com.evrirex.lib.log.writerlog.XesWriterLog;

import java.util.HashMap;
import java.util.Map;

public class WiterLogFileUploadOOS {

    static XesUploadBusiness xesCloudUploadBusiness;

    public static void updateLog() {
        final String zipDir = LogWriterConfig.FILE_ALL_PATH;
        String xesLogTextPath = XesWriterLog.getXesLogTextPath();
        // A missing log path or a failed zip ends the call with no toast and no upload.
        if (TextUtils.isEmpty(xesLogTextPath)) {
            return;
        }
        String zipPath = XesFileUtils.ZipFolder(xesLogTextPath, zipDir, "-writer-zipLog.zip");
        if (TextUtils.isEmpty(zipPath)) {
            return;
        }
        if (xesCloudUploadBusiness == null) {
            // Created on the first upload and reused for all later calls.
            xesCloudUploadBusiness = new XesUploadBusiness(ContextManager.getContext());
        }
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(zipPath);
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(CloudDir.LOG);
        xesCloudUploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int percent) {

            }

            @Override
            public void onSuccess(XesCloudResult result) {
                setHuatuoParam("xes_writer_log", result.getHttpPath());
                XesToastUtils.showToast("日志上传成功");
                try {
                    // Removes every file in the zip folder, not only this archive. Any exception
                    // is ignored, since the success toast has already been shown.
                    XesFileUtils.deleteFilesInDir(zipDir);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(XesCloudResult result) {
                XesToastUtils.showToast("日志上传失败，请稍后重试");
            }
        });

    }

    /**
     * Concatenating with "" turns a null id or path into the text "null". The same id serves as
     * the event name and as the "eventtype" value, and "s_t" records the send time in
     * milliseconds.
     */
    private static void setHuatuoParam(String umsAgentId, String httpPath) {
        Map<String, String> logs = new HashMap<>();
        logs.put("eventtype", "" + umsAgentId);
        logs.put("logurl", "" + httpPath);
        logs.put("s_t", "" + System.currentTimeMillis());
        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, umsAgentId, logs);
    }

}
