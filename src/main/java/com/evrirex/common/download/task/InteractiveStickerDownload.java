/*
 * Fetches one interactive-lesson sticker resource into a path chosen by the caller. Bytes go to
 * the same path with a ".download" suffix, and onComplete renames that file onto the final path.
 * downloaded only checks that the final file exists, and isCheckMd5 reports false for this task.
 */
package com.evrirex.common.download.task;

import com.evrirex.common.download.DownloadLogger;

import java.io.File;

// 互动课助教课件贴纸资源下载任务
public class InteractiveStickerDownload extends DownloadTask {

    private final String fileUrl;
    private final String fileMd5;
    private final long fileLen;
    private final String dstPath;

    public InteractiveStickerDownload(String url, String md5, long len, String filePath) {
        super();
        fileUrl = url;
        fileMd5 = md5;
        fileLen = len;
        dstPath = filePath;
        // Priority 20 is set here, while getTaskOrder below is fixed at 0.
        setPriority(20);
    }

    @Override
    public File getDownFile() {
        return new File(dstPath + ".download");
    }

    @Override
    public long getFileSize() {
        return fileLen;
    }

    @Override
    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public String getFileMd5() {
        return fileMd5;
    }

    @Override
    protected boolean isCheckMd5() {
        return false;
    }

    @Override
    public boolean downloaded() {
        File f = new File(dstPath);
        return f.exists();
    }

    @Override
    public String getTaskName() {
        return "openInteract";
    }

    @Override
    public String getTaskType() {
        return "Signalling";
    }

    @Override
    public int getTaskOrder() {
        return 0;
    }

    @Override
    public boolean onComplete() {
        try {
            File temp = getDownFile();
            File dst = new File(dstPath);
            return renameFile(temp, dst);
        } catch (Exception ex) {
            // A failure during the rename is logged together with the URL, and the method then
            // still reports true.
            DownloadLogger.appAttach_CourseV2Task(ex.getMessage(), "onComplete" + fileUrl);
        }
        return true;
    }
}
