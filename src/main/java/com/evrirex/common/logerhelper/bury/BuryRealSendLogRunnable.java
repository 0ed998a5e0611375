package com.evrirex.common.logerhelper.bury;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.unifylog.UnifylogSendLogRunnable;

import java.io.File;

/**
 * 埋点日志的发送任务：当天日志的副本先移到上传目录（setPath），未发出的副本留在那里下次再发；
 * 再由统一日志的发送逻辑按日志类型整理到缓存目录（setCacheDir）的文件里上报，用户同意隐私协议后才上报。
 */
public class BuryRealSendLogRunnable extends UnifylogSendLogRunnable {

    private static String path;
    private static String cacheDir;

    public static void setPath(String path) {
        BuryRealSendLogRunnable.path = path;
    }

    public static void setCacheDir(String cacheDir) {
        BuryRealSendLogRunnable.cacheDir = cacheDir;
    }

    @Override
    public synchronized void sendLog(File logFile, File uploadFile) {
        File upDir = new File(path);
        upDir.mkdirs();
        File upFile = new File(upDir, uploadFile.getName());
        setTmpLogPath(cacheDir);
        setOpenHttp(AppConfig.privacyOk);
        super.sendLog(logFile, uploadFile.renameTo(upFile) ? upFile : uploadFile);
    }
}
