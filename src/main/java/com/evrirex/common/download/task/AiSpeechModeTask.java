package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;

/**
 * 语音测评 AI 模型包：zip 保存为 speech_ai_sdk/模型名/md5.zip
 * （DownloadFiler.getAiModelDownloadFilePath），并解压到同一目录。
 */
public class AiSpeechModeTask extends DownloadTask {
    public final String[] cdns;
    public final String zipName;
    public final String zipPath;
    public final String zipMd5;

    public AiSpeechModeTask(String[] cdns, String zipName, String zipPath, String zipMd5) {
        this.cdns = cdns;
        this.zipName = zipName;
        this.zipPath = zipPath;
        this.zipMd5 = zipMd5;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    /**
     * 按重试次数轮换 CDN，拼上 zip 的相对地址
     */
    @Override
    public String getFileUrl() {
        int cdnid = getUrlIndex() % cdns.length;
        return cdns[cdnid] + zipPath;
    }

    @Override
    public String getFileMd5() {
        return zipMd5;
    }

    @Override
    public String getTaskName() {
        return "courseware";
    }

    @Override
    public int getTaskOrder() {
        return ORDER_COURSE_START;
    }

    @Override
    public File getDownFile() {
        return new File(DownloadFiler.getDownloads(zipMd5));
    }

    public File getZipFile() {
        return new File(DownloadFiler.getAiModelDownloadFilePath(zipName, zipMd5));
    }

    public File getModelDir() {
        return new File(DownloadFiler.getAiModelDownloadFileDir(zipName));
    }

    @Override
    public boolean downloaded() {
        File modelDir = getModelDir();
        // 已解压且文件完整、版本与 zip 的 md5 相同
        if (modelDir.exists() && zipMd5.equals(getVersion(modelDir)) && !fileHasLost(modelDir)) {
            return true;
        }
        File zipFile = getZipFile();
        if (zipFile.exists()) {
            return processZip(zipFile);
        }
        return false;
    }

    @Override
    public boolean onComplete() {
        File downFile = getDownFile();
        File zipFile = getZipFile();
        if (renameFile(downFile, zipFile)) {
            return processZip(zipFile);
        }
        return processZip(downFile);
    }

    private boolean processZip(File zipFile) {
        File modelDir = getModelDir();
        boolean uncompress = uncompress(zipFile, modelDir);
        if (uncompress) {
            buildConfig(modelDir);
            setVersion(modelDir, zipMd5);
        }
        return uncompress;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " url:" + getFileUrl();
    }
}
