/*
 * Zips .hprof heap dump files from the app's external cache, hands the archive to an IZipLogUpload
 * and reports the returned URL to analytics. Calling start does not launch the thread at once: it
 * posts onStart to the main looper two seconds later, and onStart then starts the thread. With no
 * path, run looks for .hprof files under xesoom/hprof/ and uploads that whole directory. With a
 * path, it uploads that path and, on success, moves the .hprof files from xesoom/hprof/ into
 * xesoomback/. Both branches delete the temporary archive after the callback reports success or
 * error.
 */
package com.evrirex.common.ziplog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrirex.common.util.zip.ZipUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.io.File;
import java.util.HashMap;

public class ZipAndUpOOMTask extends Thread {
    public static final String TAG = "ZipAndUpOOMTask";
    /**
     * 日志压缩级别
     */
    private final static int ZIP_COMPRESSLEVEL = 9;
    private IZipLogUpload uploadImpl;
    /**
     * Null or empty selects the scan of the default dump directory instead of an explicit path.
     */
    private String patch;

    /**
     * Leaves patch null, so run takes the default-directory branch.
     */
    public ZipAndUpOOMTask(IZipLogUpload uploadImpl) {
        this.uploadImpl = uploadImpl;
    }

    public ZipAndUpOOMTask(IZipLogUpload uploadImpl, String patch) {
        this.uploadImpl = uploadImpl;
        this.patch = patch;
    }


    @Override
    public void run() {
        final Context context = ContextManager.getContext();
        // The task ends without doing anything when there is no context or no external cache
        // directory, for example when shared storage is unavailable.
        if (context == null) {
            return;
        }
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(patch)) {
            //检查是否存在日志
            final String xesLogPatch = externalCacheDir.getAbsolutePath() + "/xesoom/hprof/";
            String backpatch = externalCacheDir.getAbsolutePath() + "/xesoomback/";
            File bsZipFileDir = context.getExternalCacheDir();
            // Each task writes its own archive, named after this thread's id, so tasks running
            // together do not share a file.
            final File descZipPatch = new File(bsZipFileDir, "/oomLog_" + getId() + ".zip");

            // The directory is zipped only if it holds at least one .hprof entry, but then every
            // file in it goes into the archive.
            if (checkHaveLog(xesLogPatch)) {
                ZipUtils.ZipFiles(new File(xesLogPatch), descZipPatch, ZIP_COMPRESSLEVEL);
                if (uploadImpl != null) {
                    // On error only the archive is removed, so the dumps stay in place for a later
                    // run to retry.
                    uploadImpl.upload(descZipPatch.getAbsolutePath(), new IZipLogUpload.Callback() {
                        @Override
                        public void onSuccess(final String cloudUrl) {
                            XesLog.dt(TAG, "压缩OOM文件上传成功 url:" + cloudUrl);
                            //删除旧日志
                            XesFileUtils.deleteFile(xesLogPatch);
                            //压缩日志上传成功，打点到服务器
                            logs(context, cloudUrl);
                            // 移除旧文件
                            XesFileUtils.deleteFile(descZipPatch);
                        }

                        @Override
                        public void onError(String errorcode, String errormsg) {
                            XesFileUtils.deleteFile(descZipPatch);
                        }
                    });
                }
            }
        } else {
            File bsZipFileDir = context.getExternalCacheDir();
            final File descZipPatch = new File(bsZipFileDir, "/oomLog_" + getId() + ".zip");
            // Unlike the other branch, the given path is zipped without first checking for .hprof
            // files.
            ZipUtils.ZipFiles(new File(patch), descZipPatch, ZIP_COMPRESSLEVEL);
            final String xesLogPatch = externalCacheDir.getAbsolutePath() + "/xesoom/hprof/";
            final String backpatch = externalCacheDir.getAbsolutePath() + "/xesoomback/";
            if (uploadImpl != null) {
                uploadImpl.upload(descZipPatch.getAbsolutePath(), new IZipLogUpload.Callback() {
                    @Override
                    public void onSuccess(final String cloudUrl) {
                        //上传成功将源日志挪到备份目录
                        backuplog(xesLogPatch, backpatch);
                        XesFileUtils.deleteFile(patch);
                        XesLog.dt(TAG, "压缩OOM文件上传成功 url:" + cloudUrl);
                        //压缩日志上传成功，打点到服务器
                        logs(context, cloudUrl);
                        // 移除旧文件
                        XesFileUtils.deleteFile(descZipPatch);
                    }

                    @Override
                    public void onError(String errorcode, String errormsg) {
                        XesFileUtils.deleteFile(descZipPatch);
                    }
                });
            }
        }

    }

    /**
     * The same map is sent to both sinks under the event id OOMDumpHprof, carrying the uploaded
     * file's URL.
     */
    private void logs(Context context, String url) {
        HashMap<String, String> logHashMap = new HashMap<String, String>();
        logHashMap.put("logtype", "OOMLog");
        logHashMap.put("eventid", "OOMDumpHprof");
        logHashMap.put("FileUrl", url);
        logHashMap.put("isNew", "true");
        UmsAgentManager.umsAgentDebug(context, "OOMDumpHprof", logHashMap);
        UnifyLog.simpleSysLog("OOMDumpHprof", logHashMap);
    }

    /**
     * 备份文件
     */
    private void backuplog(String xesLogPatch, String backpatch) {
        File file = new File(xesLogPatch);
        File backFile = new File(backpatch);
        // The backup directory is created before any move so that the target paths exist.
        if (!backFile.exists()) {
            backFile.mkdirs();
        }
        if (file.exists()) {
            //目录文件
            File[] files = file.listFiles();
            if (files != null) {
                //循环处理.hprof
                for (File f : files) {
                    String name = f.getName();
                    XesLog.dt(TAG, name);
                    if (name.endsWith(".hprof")) {
                        // backpatch ends with a slash, so a dump named a.hprof moves to
                        // .../xesoomback/a.hprof; entries that are not .hprof files stay where
                        // they are.
                        XesFileUtils.moveFile(f.getAbsolutePath(), backpatch + f.getName());
                    }
                }
            }
        }
    }

    /**
     * 检查文件
     */
    private boolean checkHaveLog(String xesLogPatch) {
        File file = new File(xesLogPatch);
        if (file.exists()) {
            //目录文件
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read, and that
            // case counts as no dump.
            if (files != null) {
                //循环处理.hprof
                for (File f : files) {
                    String name = f.getName();
                    XesLog.dt(TAG, name);
                    if (name.endsWith(".hprof")) {
                        // The scan stops at the first .hprof entry; every name examined before it
                        // is logged.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public synchronized void start() {
        // 延迟两秒后在主线程中启动线程
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        }, 2000);
    }

    private void onStart() {
        // Thread.start then runs run on the new thread, so zipping and uploading stay off the main
        // thread.
        super.start();
    }
}
