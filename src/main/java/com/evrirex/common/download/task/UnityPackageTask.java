package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.util.UnityUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;

import java.io.File;

/**
 * Unity 代码包 Packages.zip：与 md5.json 同在远程目录下，下载到 DownloadFiler.getUnityPackageFile 的位置，
 * 校验 md5 后解压到它所在的目录（UnityResInit 在 md5 不同时创建）
 */
public class UnityPackageTask extends DownloadTask {
    private static final String URL = "https://cdn.example/Unity/Android/StudyRoom/Packages.zip";
    private final String md5;

    public UnityPackageTask(String md5) {
        this.md5 = md5;
    }

    @Override
    public String getFileUrl() {
        return URL;
    }

    @Override
    public String getFileMd5() {
        return md5;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public File getDownFile() {
        return DownloadFiler.getUnityPackageFile("Packages.zip");
    }

    @Override
    public int getTaskOrder() {
        return ORDER_ATTACH_START;
    }

    @Override
    public String getTaskName() {
        return "UnityRes";
    }

    @Override
    public boolean downloaded() {
        File file = getDownFile();
        return file.exists() && md5.equalsIgnoreCase(XesFileUtils.getFileMD5ToString(file));
    }

    @Override
    public boolean onComplete() {
        File file = getDownFile();
        return UnityUtil.unpackZip(file.getAbsolutePath(), file.getParentFile().getAbsolutePath() + "/");
    }
}
