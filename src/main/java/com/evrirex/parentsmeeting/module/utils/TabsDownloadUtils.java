/*
 * Downloads a .pag file for a URL into a shared tabs folder and reports a local path through
 * Listener. Each URL maps to a file named after its MD5 hash, so getPath and downloadPag give the
 * same path, and a file already on disk is reused without a download. Listener.onSuccess carries
 * the path on success and an empty string when there is nothing to show.
 */
package com.evrirex.parentsmeeting.module.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.smtt.utils.Md5Utils;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.download.DownloadHelper;
import com.evrirex.lib.log.XesLog;

import java.io.File;

public class TabsDownloadUtils {
    private static String TAG = "TabsDownloadUtils";

    public static void downloadPag(Context mContext, String url, Listener listener) {
        // An empty URL is reported as an empty path rather than as an error.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onSuccess("");
            }
            return;
        }
        //        判断文件是否存在
        String md5 = Md5Utils.getMD5(url);
        String pathName = md5 + ".pag";
        String path = getTabFilePath(pathName);
        File file = new File(path);
        XesLog.dt(TAG, "downloadPag:path=" + file.exists() + "," + path);
        if (!file.exists()) {
            XesLog.dt(TAG, "downloadPag:url=" + url);
            // The target is the hashed file name, so a finished download is found by the exists
            // check on the next call.
            DownloadHelper.getInstance(mContext).downloadNow(url, "", 1,
                    path, new DownloadHelper.ObserverV4() {
                        @Override
                        public void onPercent(double pro, long currentSize, long totalSize, long lastTimeSize, String netSpeed) {

                        }

                        @Override
                        public void onPercent(int pro, long currentSize, long totalSize) {

                        }

                        @Override
                        public void onSuccess() {

                            XesLog.dt(TAG, "downloadPag:onSuccess:path=" + path);
                            if (listener != null) {
                                listener.onSuccess(path);
                            }
                        }

                        @Override
                        public void onFailure() {
                            // A failed download is also passed to onSuccess, with an empty path,
                            // so callers check for an empty string.
                            XesLog.dt(TAG, "downloadPag:onFailure:path=" + path);
                            if (listener != null) {
                                listener.onSuccess("");
                            }
                        }

                        @Override
                        public void onFailure(String mgs) {
                            // This overload only logs, and the listener is not called from it.
                            XesLog.dt(TAG, "downloadPag:onFailure:path=" + path + ",msg=" + mgs);
                        }

                    });
        } else {
            if (listener != null) {
                listener.onSuccess(path);
            }
        }
    }

    /**
     * 获取tabs保存地址
     */
    public static String getTabFilePath(String savePath) {
        File absoluteFile = BaseApplication.getInstance().getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (absoluteFile == null) {
            absoluteFile = BaseApplication.getInstance().getApplication().getFilesDir();
        }
        if (absoluteFile == null) {
            return "";
        }
        String absolutePath = absoluteFile.getAbsolutePath();
        // Drops the last path segment and puts tabs beside it, so a base of A/files/Music gives
        // A/files/tabs and the fallback A/files gives A/tabs. An empty string is returned when
        // neither directory is available.
        absolutePath = absolutePath.substring(0, absolutePath.lastIndexOf(File.separator));
        File file = new File(absolutePath + File.separator + "tabs");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator + savePath;
    }

    public static String getPath(String url) {
        String md5 = Md5Utils.getMD5(url);
        String pathName = md5 + ".pag";
        return getTabFilePath(pathName);
    }

    public interface Listener {
        void onSuccess(String message);
    }
}
