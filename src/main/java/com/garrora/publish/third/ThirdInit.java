/*
 * Static helpers that forward image, file and log uploads to BookOss.getInstance. uploadAllFiles
 * first checks app status, logging initialisation and network. It then queues a one-shot idle
 * handler on the calling thread's looper, which passes every local log date key with one
 * RealSendLogRunnable to the logging instance.
 */
package com.garrora.publish.third;

import android.os.Looper;
import android.os.MessageQueue;

import com.garrora.publish.lib.hostadapter.impl.IPBStageLoganImpl;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.NetWatchdog;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.oss.BookOss;
import com.garrora.publish.third.oss.OssCallback;
import com.garrora.publish.third.oss.UploadOssConfig;

import java.io.File;
import java.util.Map;

@Deprecated
public class ThirdInit {
    private static final String TAG = "ThirdInit";

    /**
     * The two-argument form passes type 1 with the PHOTO tag, the same as calling the
     * three-argument form with 1.
     */
    public static void getOssUrl(byte[] streams, OssCallback callback) {
        BookOss.getInstance.getOssUrl(streams, 1, "PHOTO", callback);
    }

    public static void getOssUrl(byte[] streams, int fileType, OssCallback callback) {
        BookOss.getInstance.getOssUrl(streams, fileType, "PHOTO", callback);
    }

    /**
     * 上传文件到Oss
     */
    public static void uploadFile(UploadOssConfig uploadOssConfig) throws Exception {
        BookOss.getInstance.uploadFile(uploadOssConfig, 1);
    }

    /**
     * 上传文件到Oss
     */
    public static void uploadFile(UploadOssConfig uploadOssConfig, int fileType) throws Exception {
        BookOss.getInstance.uploadFile(uploadOssConfig, fileType);
    }

    public static void sendLogFiles2Oss(File[] logFiles, OssCallback callback) {
        BookOss.getInstance.sendLogs(logFiles, "LOGAND", callback);
    }


    public static void uploadAllFiles(final boolean user) {
        // Nothing happens unless APP_STATUS is 1 and isInitLogan is set; an automatic call (user
        // false) also needs Wi-Fi, while a user call proceeds on any network.
        if (Constants.APP_STATUS != 1) {
            return;
        }
        if (!AppConfig.isInitLogan) {
            return;
        }
        // user=true 手动上传 非user wifi上传
        if (!NetWatchdog.isWifi(ContextManager.getApplication()) && !user) { // 非wifi,非手动上传
            return;
        }
        final RealSendLogRunnable mSendLogRunnable = new RealSendLogRunnable(user);
        // Looper.myQueue requires the calling thread to have a looper; the scan waits until that
        // queue is idle.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                Map<String, Long> stringLongMap = IPBStageLoganImpl.LOGAN.getAllFilesInfo();

                if (stringLongMap != null) {
                    StringBuilder builder = new StringBuilder();
                    // The array is sized to the map, so each key fills one slot; two log files
                    // give a two-element array sent in a single call.
                    String[] dates = new String[stringLongMap.size()];
                    int i = 0;
                    for (Map.Entry<String, Long> entry : stringLongMap.entrySet()) {
                        builder.append("文件日期：").append(entry.getKey()).append("  文件大小（bytes）：").append(entry.getValue()).append("\n");
                        BookLogger.i("日志文件信息", "info = " + builder);
                        dates[i] = entry.getKey();
                        i++;
                    }
                    IPBStageLoganImpl.LOGAN.s(dates, mSendLogRunnable);
                } else {
                    // 本地无日志或已经删除
                    if (user) {
                        // With no file info, a user-started upload still shows the success toast
                        // on the UI thread, while an automatic one stays silent.
                        BookLogger.e(TAG, "local file error or have bean deleted");
                        ThreadUtils.runOnUiThread(() -> ToastUtils.show("提交成功"));
                    }
                }
                // Returning false removes the idle handler after its first run, so each
                // uploadAllFiles call scans the files once.
                return false;
            }
        });

    }
}
