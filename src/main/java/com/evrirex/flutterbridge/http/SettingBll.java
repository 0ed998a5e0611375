/*
 * Clears the app's stored data and can upload today's log on request. clear() runs a fixed
 * sequence of steps: photo and voice folders, web storage, the drawing-board cache, the log file,
 * point-read resources, in-memory images, the book SDK's disk data, the read-book download folder
 * and Cocos courseware. Only the web-storage and courseware steps catch their own exceptions, so a
 * failure in any other step stops the sequence and reaches the caller. ClearRunnable runs clear()
 * off the calling code and reports the outcome as a message to a Handler.
 */
package com.evrirex.flutterbridge.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.garrora.publish.sdk.BookSdk;
import com.garrora.publish.sdk.BookSdkCleanDiskCallback;
import com.tencent.smtt.sdk.WebStorage;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.cocos_download.util.CocosCourseUtil;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.tasks.PullLogTask;
import com.evrirex.common.util.CacheFile;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.writerlog.LogWriterConfig;

import java.io.File;

public class SettingBll extends BaseBll {
    public SettingBll(Context context) {
        super(context);
    }

    /**
     * 主动上报错误错误文件
     */
    public void uploadErrorFile() {
        // Only today's log is reported. Both outcomes are written to the local log and sent as a
        // debug analytics event under the same key, so they differ only in the message text.
        PullLogTask.reportLog(PullLogTask.getToday(), false, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The success callback must pass at least one value, because an empty array would
                // throw at objData[0].
                XesLog.it("PullLogTask", "主动上报成功:" + objData[0]);
                UmsAgentManager.umsAgentDebug(mContext, "xes_writer_log", "主动上报成功");

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                XesLog.it("PullLogTask", "主动上报失败:" + failMsg);
                UmsAgentManager.umsAgentDebug(mContext, "xes_writer_log", "主动上报失败:" + failMsg);
            }
        });
    }

    /**
     * 清除所有缓存
     */
    public void clear(BookSdkCleanDiskCallback cleanDiskCallback) {
        // 清除照片缓存
        clearPhotoCache();
        //清除语音缓存
        clearVoiceCache();
        //清除web 本地缓存
        clearWebLocalCache();
        //清楚画板缓存
        clearGraffitiCache();
        //清楚E日志
        clearELog();
        //清除点读资源
        CacheFile.cleanDianDuCache();
        // 清除所有缓存图片
        ImageLoader.clearAllMemoryCaches();
        //清除图书填涂缓存
        BookSdk.INSTANCE.cleanDisk(cleanDiskCallback);
        // This deletes the read-book download folder right after the book SDK clean is requested,
        // without waiting for the SDK's callback.
        XesFileUtils.deleteDir(new File(DownloadFiler.getReadBookDir()));
        //ins讲解真人课件
        clearCocosCourseware();
    }

    /**
     * 清楚E日志
     */
    private void clearELog() {
        // The name is appended to FILE_ALL_PATH with no separator, so that constant has to end
        // with one.
        String fileName = LogWriterConfig.FILE_ALL_PATH + "writerlog.txt";
        File file = new File(fileName);
        if (file.exists()) {
            // The delete result is ignored, so a file that cannot be removed fails silently.
            file.delete();
        }
    }

    /**
     * 清除画板缓存
     */
    private void clearGraffitiCache() {
        // The drawing-board folder sits under whichever cache root getDiskCacheDir picks, so it is
        // cleared from the same location it was resolved to.
        File file = new File(getDiskCacheDir(BaseApplication.getContext()) + File.separator + "graffiti");
        if (file.exists() && file.isDirectory()) {
            XesFileUtils.deleteDir(file);
        }
    }

    private void clearPhotoCache() {
        // A null return skips the deletion for that folder. The same pattern repeats for the
        // download image folder.
        File files = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.catchPathImageDir);
        if (files != null) {
            XesFileUtils.deleteDir(files);
        }

        File downFiles = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.downPathImageDir);
        if (downFiles != null) {
            XesFileUtils.deleteDir(downFiles);
        }
        // One broadcast is sent per folder, reusing the same Intent with its data replaced, so the
        // media scanner rechecks both deleted image locations.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(FileConfig.catchPathImageDir)));
        BaseApplication.getContext().sendBroadcast(intent);
        intent.setData(Uri.fromFile(new File(FileConfig.downPathImageDir)));
        BaseApplication.getContext().sendBroadcast(intent);
    }

    private void clearVoiceCache() {
        File voiceFiles = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathVoiceDir);
        if (voiceFiles != null) {
            XesFileUtils.deleteDir(voiceFiles);
        }
        File questionVoiceFiles = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.QUESTION_VOICE);
        if (questionVoiceFiles != null) {
            XesFileUtils.deleteDir(questionVoiceFiles);
        }

    }

    /**
     * This uses the external app cache when storage is mounted or built in, and otherwise the
     * internal cache. For example, an unmounted removable card gives the internal cache.
     * getExternalCacheDir can still return null, and in that case the internal cache is also used.
     */
    private String getDiskCacheDir(Context context) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
            || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cachePath = externalCacheDir.getAbsolutePath();
            } else {
                cachePath = context.getCacheDir().getAbsolutePath();
            }
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        return cachePath;
    }

    private void clearCocosCourseware() {
        // Exceptions are swallowed so that a courseware failure does not undo or interrupt the
        // rest of clear().
        try {
            XesFileUtils.deleteDir(CocosCourseUtil.INSTANCE.getAppFileAbPath(BaseApplication.getContext()));
        } catch (Exception e) {
            // ignored
        }
    }

    private void clearWebLocalCache() {
        try {
            // Failures are swallowed so that clearing web storage never stops the remaining cache
            // steps.
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * This runs a full clear() and reports back through the given Handler. The caller decides
     * which thread it runs on.
     */
    public static class ClearRunnable implements Runnable {
        public static final int CLEAR_RESULT_SUCCESS = 1;
        public static final int CLEAR_RESULT_FAILED = 2;
        /**
         * Every message is sent here, so this must not be null.
         */
        private Handler handler;

        public ClearRunnable(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                // The application context is used, so the runnable does not hold on to any
                // shorter-lived context.
                new SettingBll(BaseApplication.getContext()).clear(new BookSdkCleanDiskCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // The success message is sent only when the book SDK calls back, which
                        // happens after the steps that come before cleanDisk.
                        Message message = Message.obtain();
                        message.what = CLEAR_RESULT_SUCCESS;
                        handler.sendMessage(message);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // The failure message is sent only if clear() throws before returning. Errors
                // raised later inside the SDK never reach this point.
                Message message = Message.obtain();
                message.what = CLEAR_RESULT_FAILED;
                handler.sendMessage(message);
            }
        }
    }
}
