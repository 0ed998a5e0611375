/*
 * Runs as a launch task that re-sends files recorded in the "lostfile" cache directory. Each
 * backup file name is a Base64-encoded source path, then "__", then a count. A backup with count 0
 * has its source file uploaded to cloud storage, and it is renamed with a "__upload" suffix only
 * after the upload succeeds. A backup with any other count is renamed at once and only logged. The
 * suffix is the sole record of handled files, so later scans skip them, while failed uploads keep
 * their old name and are tried again on the next run.
 */
package com.evrirex.parentsmeeting.LaunchTasks;

import android.util.Base64;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.resources.ReplaceStreamer;
import com.evrirex.common.tasks.InitXrsRouterTask;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.log.LoggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares InitXrsRouterTask as its only prerequisite in the launch-task graph.
 */
public class UploadLiveCrashLogTask extends Task{
    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> tasks = new ArrayList<>();
        tasks.add(InitXrsRouterTask.class);
        return tasks;
    }
    @Override
    public void run() {
        uploadXmlFile();
    }

    /**
     * 缓存文件名为 Base64(原文件路径) + "__" + 次数，已处理的文件追加 "__upload"
     */
    private void uploadXmlFile() {
        try {
            File cacheDir = ReplaceStreamer.getCacheDir(mContext, "lostfile");
            File[] listFiles = cacheDir.listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    File errBakFile = listFiles[i];
                    String bakFileName = errBakFile.getName();
                    // Already-handled backups carry this suffix; skipping them keeps each file
                    // from being reported twice.
                    if (bakFileName.endsWith("__upload")) {
                        continue;
                    }
                    // Standard Base64 has no underscore, so the first "__" separates the encoded
                    // path from the count.
                    int index = bakFileName.indexOf("__");
                    // Names without "__" are neither uploaded nor renamed, so they are looked at
                    // again on every run.
                    if (index != -1) {
                        int start = index + 2;
                        int upload = 0;
                        try {
                            // A suffix that is not a number leaves upload at 0. For example
                            // "X__abc" is treated as count 0 and uploaded.
                            upload = Integer.parseInt(bakFileName.substring(start));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String text = bakFileName.substring(0, index);
                        LoggerFactory.getLogger("uploadXmlFile").d("uploadXmlFile:index=" + upload);
                        byte[] errData = Base64.decode(text, Base64.DEFAULT);
                        String errPath = new String(errData);
                        // The marker name appends to the full current name, so backup "X__0"
                        // becomes "X__0__upload".
                        File uploadIngBak = new File(errBakFile.getParent(), errBakFile.getName() + "__upload");
                        File errFile = new File(errPath);
                        // Only count 0 triggers an upload; any other count goes straight to the
                        // marker name and is reported as "uploadold".
                        if (upload == 0) {
                            uploadXmlFile(errFile, errBakFile, uploadIngBak);
                        } else {
                            errBakFile.renameTo(uploadIngBak);
                            Map<String, String> umsmap = new HashMap<>();
                            umsmap.put("logtype", "uploadold");
                            umsmap.put("time", "" + upload);
                            umsmap.put("errfile", "" + errFile);
                            UmsAgentManager.systemLog(ContextManager.getContext(), "err_file_upload", umsmap);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a malformed Base64 name, ends the scan for the remaining
            // files in this run and is reported rather than thrown.
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Starts an asynchronous upload of errFile and returns at once. On success saveFile is renamed
     * to renameFile; on failure saveFile keeps its name.
     */
    public void uploadXmlFile(final File errFile, final File saveFile, final File renameFile) {
        LoggerFactory.getLogger("uploadXmlFile").d("uploadXmlFile:errFile=" + errFile + ",length=" + errFile.length());
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(ContextManager.getContext());
        CloudUploadEntity uploadEntity = new CloudUploadEntity();
        uploadEntity.setFilePath(errFile.getPath());
        uploadEntity.setType(2);
        uploadEntity.setCloudPath(CloudDir.CLOUD_TEST);
        // The callbacks run after this method has returned, which is why all three file parameters
        // are final.
        xesCloudUploadBusiness.asyncUpload(uploadEntity, new XesStsUploadListener() {

            @Override
            public void onProgress(XesCloudResult errorMsg, int currentSize) {
            }

            @Override
            public void onSuccess(XesCloudResult httpPath) {
                try {
                    String path = httpPath.getHttpPath();
                    LoggerFactory.getLogger("uploadXmlFile").d("uploadXmlFile:onSuccess=" + path);
                    Map<String, String> umsmap = new HashMap<>();
                    umsmap.put("logtype", "uploadsuc");
                    umsmap.put("errfile", "" + errFile);
                    umsmap.put("httppath", path);
                    // The rename happens only on success, so the scan in uploadXmlFile() skips
                    // this backup from then on.
                    saveFile.renameTo(renameFile);
                    UmsAgentManager.systemLog(ContextManager.getContext(), "err_file_upload", umsmap);
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onError(XesCloudResult httpPath) {
                LoggerFactory.getLogger("uploadXmlFile").d("uploadXmlFile:onError=" + httpPath.getErrorCode() + "," + httpPath.getErrorMsg());
                try {
                    // No rename on error: the backup keeps its count-0 name and is uploaded again
                    // on the next launch.
                    String path = httpPath.getHttpPath();
                    Map<String, String> umsmap = new HashMap<>();
                    umsmap.put("logtype", "uploaderror");
                    umsmap.put("errfile", "" + errFile);
                    umsmap.put("httppath", path);
                    UmsAgentManager.systemLog(ContextManager.getContext(), "err_file_upload", umsmap);
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }

        });
    }
}
