/*
 * Downloads one file to a fixed destination path. The bytes land in a sibling temp file ending in
 * ".download", and onComplete renames that temp file into place. The destination's existence alone
 * counts as already downloaded.
 */
package com.evrirex.common.download.task;

import java.io.File;

public class BusinessTask extends DownloadTask {
    private final String fileUrl;
    private final String fileMd5;
    private final long fileLen;
    private final String dstPath;
    /**
     * Empty after a fresh check or a successful completion, and "rename=false" after the final
     * rename fails.
     */
    private String completeErr = "";

    public BusinessTask(String fileUrl, String fileMd5, long fileLen, String dstPath) {
        this.fileUrl = fileUrl;
        this.fileMd5 = fileMd5;
        this.fileLen = fileLen;
        this.dstPath = dstPath;
    }

    @Override
    public File getDownFile() {
        String path = dstPath + ".download";
        return new File(path);
    }

    @Override
    public long getFileSize() {
        return this.fileLen;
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
    public boolean downloaded() {
        // Clears any earlier error so that a stale completion message does not survive a new
        // check.
        completeErr = "";
        File dstFile = new File(dstPath);
        return dstFile.exists();
    }

    @Override
    public boolean onComplete() {
        File downFile = getDownFile();
        File dstFile = new File(dstPath);
        boolean rename = renameFile(downFile, dstFile);
        if (!rename) {
            completeErr = "rename=" + rename;
        } else {
            completeErr = "";
        }
        return rename;
    }

    @Override
    public String getCompleteErr() {
        return completeErr;
    }

    @Override
    public String getTaskName() {
        return "business";
    }

    @Override
    public int getTaskOrder() {
        return 0;
    }
}
