/*
 * Checks the locally stored Unity bundle and package zips against MD5 values published in a remote
 * md5.json. Each zip that matches is unpacked, and each that differs gets a download task.
 * intialize deletes the old md5.json and downloads a fresh copy to the same path. All comparing,
 * unpacking and queueing happens in the download's completion callback; onRelease does nothing.
 */
package com.evrirex.common.download.inits;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.common.download.task.UnityBundleTask;
import com.evrirex.common.download.task.UnityPackageTask;
import com.evrirex.common.util.UnityUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述: Unity资源预加载
 */
public class UnityResInit extends DownloadInit {

    /** 远程的md5地址 **/
    private static final String MD5_URL = "https://cdn.example/Unity/Android/StudyRoom/md5.json";

    public UnityResInit(Context context) {
        super(context);
    }

    @Override
    public void intialize() {
        // md5.json and UnityBundle.zip sit in the bundle directory and Packages.zip in the package
        // directory; each zip is unpacked into its own parent directory.
        File localMD5FileT = DownloadFiler.getUnityBundleFile("md5.json");
        File localFileT = DownloadFiler.getUnityBundleFile("UnityBundle.zip");
        File unityPackageFileT = DownloadFiler.getUnityPackageFile("Packages.zip");
        // The download below saves to this same path, so the previous copy is removed first.
        XesFileUtils.deleteFile(localMD5FileT);
        // 记录md5.json 的下载耗时情况
        final long startTime = SystemClock.elapsedRealtime();
        Downloader.creator(this)
                .load(MD5_URL)
                .addListener(new SimpleTaskListener() {
                    @Override
                    public void onTaskComplete(AbsTask task) {
                        // Measured from before the request was built until completion, so it
                        // covers both queueing and transfer.
                        long costTime = SystemClock.elapsedRealtime() - startTime;
                        UnityResInit.this.log("下载 ["+"md5.json"+"] 耗时 = " + costTime);
                        String md5Path = task.getFilePath();
                        BufferedReader reader = null;
                        try {
                            reader = new BufferedReader(new FileReader(md5Path));
                            // 加载md5.json
                            String line;
                            // Only the first line is parsed, so the whole JSON object must sit on
                            // one line.
                            line = reader.readLine();
                            JSONObject jsonObject = new JSONObject(line);
                            String remoteBundleMD5 = jsonObject.optString("unityBundleMD5");
                            String remotePackageMD5 = jsonObject.optString("unityPackageMD5");
                            String localBundleMD5 = XesFileUtils.getFileMD5ToString(localFileT);
                            String localPackageMD5 = XesFileUtils.getFileMD5ToString(unityPackageFileT);
                            List<DownloadTask> unityTasks = new ArrayList<>();
                            // A task is queued only when the remote MD5 is present and differs
                            // from the local one, ignoring case; the local zip is deleted before
                            // queueing.
                            if (!TextUtils.isEmpty(remoteBundleMD5) && !remoteBundleMD5.equalsIgnoreCase(localBundleMD5)) {
                                //MD5不相同，删除本地文件使用远程包
                                XesFileUtils.deleteFile(localFileT);
                                unityTasks.add(new UnityBundleTask(remoteBundleMD5));
                            } else {
                                //MD5相同或云端MD5为空，直接解压使用本地包
                                UnityUtil.unpackZip(localFileT.getAbsolutePath(), localFileT.getParentFile().getAbsolutePath() + "/");
                            }
                            // The package follows the same rule, independently of the bundle
                            // result, so zero, one or two tasks are queued.
                            if (!TextUtils.isEmpty(remotePackageMD5) && !remotePackageMD5.equalsIgnoreCase(localPackageMD5)) {
                                XesFileUtils.deleteFile(unityPackageFileT);
                                unityTasks.add(new UnityPackageTask(remotePackageMD5));
                            } else {
                                UnityUtil.unpackZip(unityPackageFileT.getAbsolutePath(), unityPackageFileT.getParentFile().getAbsolutePath() + "/");
                            }
                            UnityResInit.this.log("Unity资源预加载，云bundle MD5 = " + remoteBundleMD5 + " , 本地bundle MD5 = " + localBundleMD5
                                    + " , 云package MD5 = " + remotePackageMD5 + " , 本地package MD5 = " + localPackageMD5);
                            // Runs even when no task was added, handing an empty list tagged
                            // "UnityRes" to both calls.
                            UnityResInit.this.setDownloads(unityTasks);
                            UnityResInit.this.addTask2Download(unityTasks, "UnityRes");
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            DownloadLogger.debugDownloads("UnityResInit init Failed! " + Log.getStackTraceString(e));
                        } finally {
                            // Closes the reader on every path, including after failures.
                            CloseUtils.closeIO(reader);
                        }
                    }
                })
                .setFilePath(localMD5FileT.getAbsolutePath())
                .start();
    }

    @Override
    public void onRelease() {
    }

    /**
     * logger
     * @param msg msg
     */
    private void log(String msg) {
        // Sends msg as a debug event named MajorTeacherLog through UmsAgentManager, using the
        // application context.
        Map<String,String> logMap = new HashMap<>();
        logMap.put("msg", msg);
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(),"MajorTeacherLog", logMap);
    }
}
