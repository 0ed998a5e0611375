/*
 * Downloads an APK for another app into a cache folder, names it after its MD5, checks the
 * checksum and hands the file to the system package installer. download() either installs a cached
 * file that already matches, or takes a DownLoader from DownloadPool by URL and then starts or
 * stops it by status. downloadFile() passes progress, success and failure on to the shared
 * LoadCallback and to the progress notification. The status and package name of each file are kept
 * in shared data under a key prefix plus an identifier. The singleton, the callback and the last
 * progress value are shared by all downloads.
 */
package com.evrirex.common.otherapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.NotificationHelper;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.common.network.download.DownloadPool;
import com.evrirex.common.util.LoadCallback;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.frameutils.file.AndroidFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.log.XesLog;

import java.io.File;
import java.util.List;

/**
 * 其他应用下载业务
 */
public class DownloadAppBll extends BaseBll {
    private static DownloadAppBll mInstance;
    /**
     * Created lazily by clearAllNotification; until then, the progress and cancel notification
     * calls are skipped.
     */
    public static NotificationHelper mNotificationHelper;
    /**
     * Key prefixes; the identifier given to the getters and setters is appended, so each file gets
     * its own entries.
     */
    public final String DOWNLOAD_FILE_BROWSE_PACKAGE_NAME = "download_file_broWse_package_name";
    public final String DOWNLOAD_FILE_BROWSE_STATUS = "download_file_brose_status";


    private DownloadAppBll(Context context) {
        super(context);
    }

    /**
     * Builds the single instance lazily on the application context, with a second null check
     * inside the lock so that concurrent first calls create only one.
     */
    public static DownloadAppBll getInstance() {
        if (mInstance == null) {
            synchronized (DownloadAppBll.class) {
                if (mInstance == null) {
                    mInstance = new DownloadAppBll(BaseApplication.getContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Receives the start, progress, success and fail events for whichever download is running;
     * when it is null, events are only logged or shown as notifications.
     */
    LoadCallback callback;

    public LoadCallback getCallback() {
        return callback;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }
    /**
     * 获取下载文件状态
     */
    public int getDownloadFileStatus(String mapdleId) {
        // Returns 0 when nothing was stored; download() stores the status it was called with, and
        // a verified download stores 3.
        return mShareDataManager.getInt(DOWNLOAD_FILE_BROWSE_STATUS + mapdleId, 0, 2);
    }

    public void setDownloadFileStatus(String mapdleId, int status) {
        mShareDataManager.put(DOWNLOAD_FILE_BROWSE_STATUS + mapdleId, status, 2);
    }

    public String getDownloadFilePackageName(String mapdleId) {
        // Returns an empty string when no package name was saved.
        return mShareDataManager.getString(DOWNLOAD_FILE_BROWSE_PACKAGE_NAME + mapdleId, "", 2);
    }

    public void setDownloadFilePackageName(String mapdleId, String packageName) {
        mShareDataManager.put(DOWNLOAD_FILE_BROWSE_PACKAGE_NAME + mapdleId, packageName, 2);
    }

    public void clearAllNotification(int type) {
        if (mNotificationHelper == null) {
            mNotificationHelper = new NotificationHelper(ContextManager.getContext(), BaseApplication.getInstance().getShareDataManager());
        }
        mNotificationHelper.cancleNotification(type);
    }

    public void download(DownLoadFileInfo fileInfo, final int status) {
        // Example: fileMD5 "abc" gives abc.apk in the otherApp cache folder, so the same file
        // always maps to the same path and can be reused.
        File file = LoadFileUtils.geCacheFile(ContextManager.getContext(), "otherApp");
        fileInfo.fileName = fileInfo.fileMD5 + ".apk";
        if (!file.exists()) {
            file.mkdirs();
        }
        String filePath = file.getAbsolutePath() + "/" + fileInfo.fileName;
        // A cached file whose checksum matches skips the network and goes straight to install.
        if (checkFile(filePath, fileInfo.fileMD5)) {
            if (callback != null) {
                callback.success();
            }
            try {
                // The intent is aimed at the system installer; if building or starting it throws,
                // openFile is used instead.
                Intent intent = AndroidFileUtils.getApkFileIntent(filePath);
                //系统安装器包名
                intent.setPackage("com.android.packageinstaller");
                mContext.startActivity(intent);
            } catch (Exception e) {
                AndroidFileUtils.openFile(ContextManager.getContext(), filePath);
            }
            if (mNotificationHelper != null) {
                mNotificationHelper.appDownloadNotificationCancel();
            }
        } else {
            // Records the requested status before any transfer begins.
            setDownloadFileStatus(fileInfo.fileMD5, status);
            DownLoadInfo downLoadInfo = DownLoadInfo.createFileInfo(fileInfo.fileUrl, file.getAbsolutePath(), fileInfo.fileName, fileInfo.fileMD5);
            DownLoader downLoader = null;
            // Reuses the downloader already registered for this URL, so a second call controls the
            // same transfer instead of starting another; onFinish removes it from the pool.
            if (!DownloadPool.containsDownloader(fileInfo.fileUrl)) {
                downLoader = new DownLoader(downLoadInfo);
                DownloadPool.addDownloader(fileInfo.fileUrl, downLoader);
            } else {
                downLoader = DownloadPool.getDownLoader(downLoadInfo);
            }
            // Status -1 or 1 starts or resumes the transfer; any other value stops it.
            if (status == -1 || status == 1) {
                downloadFile(downLoader, fileInfo);
            } else {
                downLoader.stop(false);
            }
            // Also creates the notification helper on first use, which the progress callbacks need
            // before they can show notifications.
            clearAllNotification(NotificationHelper.mNotificationDownloadFileMessageType);
        }
    }

    /**
     * 判断app是否安装
     */
    public boolean isInstallApp(String packageName) {
        // Empty or null names count as not installed; otherwise it scans every installed package
        // for an exact name match.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        List<PackageInfo> pInfo = ContextManager.getContext().getPackageManager().getInstalledPackages(0);
        if (pInfo != null && pInfo.size() > 0) {
            for (PackageInfo info : pInfo) {
                if (TextUtils.equals(packageName, info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void downloadFile(final DownLoader downLoader, final DownLoadFileInfo fileInfo) {
        downLoader.start(new DownloadListener() {
            @Override
            public void onStart(String url) {
                if (callback != null) {
                    callback.start();
                }
            }

            @Override
            public void onProgressChange(long current, long total) {
                // Percentage of bytes received: 512 of 1024 gives 50. Events that leave the whole
                // percentage unchanged return early, so the callback and notification update once
                // per percent step.
                int process = (int) (current * 100 / total);
                if (process == processLast) {
                    return;
                }
                processLast = process;
                XesLog.d("otherApp_callback:" + callback);
                XesLog.d("otherApp_process" + process);
                if (callback != null) {
                    callback.progress(process, 0);
                }
                if (mNotificationHelper != null) {
                    mNotificationHelper.appDownloadNotificationDisplay(BaseApplication.getContext(), new Intent(), SDKInfo.appName, "文件正在下载中，已完成" + process + "%", false);
                }
            }

            @Override
            public void onSuccess(String folderPath, String name) {
                String apkPath = folderPath + "/" + name;
                // A file that fails the checksum is deleted and reported as failure code -1, so a
                // corrupt download is neither installed nor kept for reuse.
                if (!checkFile(apkPath, fileInfo.fileMD5)) {
                    new File(apkPath).delete();
                    onFail(-1);
                    return;
                }
                if (callback != null) {
                    callback.success();
                }
                try {
                    Intent intent = AndroidFileUtils.getApkFileIntent(apkPath);
                    //系统安装器包名
                    intent.setPackage("com.android.packageinstaller");
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    AndroidFileUtils.openFile(ContextManager.getContext(), apkPath);
                }
                if (mNotificationHelper != null) {
                    mNotificationHelper.appDownloadNotificationCancel();
                }
                XesLog.d("otherApp_onSuccesss");

                // Status 3 marks this file as downloaded and verified.
                setDownloadFileStatus(fileInfo.fileMD5, 3);
            }

            @Override
            public void onFail(int e) {
                if (callback != null) {
                    callback.fail(e, "");
                }
                if (mNotificationHelper != null) {
                    mNotificationHelper.appDownloadNotificationCancel();
                }
                XesLog.d("otherApp_onFail" + e);
            }

            @Override
            public void onFinish() {
                if (mNotificationHelper != null) {
                    mNotificationHelper.appDownloadNotificationCancel();
                }
                XesLog.d("otherApp_onFinish");
                // Drops the downloader from the pool, so the next download() for this URL builds a
                // new one.
                DownloadPool.removeDownloader(fileInfo.fileUrl);
            }
        });
    }

    /**
     * Last reported percentage, shared by every download of this singleton.
     */
    int processLast;

    /**
     * True only if the file exists and its MD5 equals the expected value, which is lowercased
     * before it is compared with md5sum's result; a missing file gives false.
     */
    private boolean checkFile(String filePath, String fileMd5) {
        String path = null;
        File mFile = new File(filePath);
        if (mFile.exists()) {
            path = MD5Utils.md5sum(mFile.getAbsolutePath());
        }
        if (path != null && fileMd5.toLowerCase().equals(path)) {
            return true;
        } else {
            return false;
        }
    }
}
