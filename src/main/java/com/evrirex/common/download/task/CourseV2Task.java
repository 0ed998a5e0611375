/*
 * Downloads one file for a target path in one of two modes chosen by setCompress. Compressed
 * downloads land in an md5-named temp file. They are then extracted into a folder named after the
 * URL's last path segment without its extension, stamped with the md5 as its version, and checked
 * for missing files. Plain downloads are written to the target plus ".download" and then renamed
 * into place. They are validated by a version stored in an md5-named folder beside the target.
 * Both the check and completion catch exceptions, log them and report false.
 */
package com.evrirex.common.download.task;

import android.text.TextUtils;

import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;

public class CourseV2Task extends DownloadTask {
    private final String fileUrl;
    private final String fileMd5;
    private final long fileLen;
    private final String dstPath;
    protected String[] cdns;
    private boolean isCompress;

    public String[] getCdns() {
        return cdns;
    }

    public void setCdns(String[] cdns) {
        this.cdns = cdns;
    }


    public CourseV2Task(String fileUrl, String fileMd5, long fileLen, String dstPath) {
        this.fileUrl = fileUrl;
        this.fileMd5 = fileMd5;
        this.fileLen = fileLen;
        this.dstPath = dstPath;
    }

    /**
     * getDownFile, downloaded and onComplete each read this flag when called, so it must be set
     * before the task runs for the temp path to match.
     */
    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    @Override
    public File getDownFile() {
        if (isCompress) {
            String downloadPath = DownloadFiler.getDownloads(getFileMd5());
            return new File(downloadPath);
        } else {
            String path = dstPath + ".download";
            return new File(path);
        }
    }

    @Override
    public long getFileSize() {
        return this.fileLen;
    }

    @Override
    public String getFileUrl() {
        // Without cdns the URL is used as is. With cdns, the index modulo the host count picks a
        // prefix.
        if (cdns != null) {
            int cdnLen = cdns.length;
            int i = getUrlIndex() % cdnLen;
            System.out.println("下载路径zip："+cdns[i] + fileUrl);
            return cdns[i] + fileUrl;
        }
        System.out.println("下载路径："+fileUrl);
        return fileUrl;
    }

    @Override
    public String getFileMd5() {
        return fileMd5;
    }

    @Override
    public boolean downloaded() {
        try {
            if (isCompress) {
                // The folder is derived only when the URL contains both a slash and a dot.
                // Otherwise a compressed task counts as downloaded at once.
                if (this.fileUrl.contains("/") && this.fileUrl.contains(".")) {
                    // For fileUrl "/pkg/abc.zip" and dstPath "/res", this gives "/res/abc",
                    // because the substring keeps the leading slash.
                    String path = dstPath + fileUrl.substring(fileUrl.lastIndexOf("/"), fileUrl.lastIndexOf("."));
                    File dstFile = new File(path);
                    if (!dstFile.exists()) {
                        return false;
                    }
                    // 检测md5值
                    if (!TextUtils.isEmpty(fileMd5)) {
                        String version = getVersion(dstFile);
                        if (!version.equals(fileMd5)) {
                            // A version mismatch deletes the extracted folder before reporting the
                            // file as not downloaded.
                            deleteFile(dstFile);
                            return false;
                        }
                    }

                    //检测残缺
                    boolean fileslost = fileHasLost(dstFile);
                    if (fileslost) {
                        return false;
                    }
                }
                return true;
            } else {
                File dstFile = new File(dstPath);
                if (!TextUtils.isEmpty(fileMd5)) {
                    // The version marker lives in a sibling folder named by the md5. For dstPath
                    // "/res/a.json" and md5 "m1", that folder is "/res/m1".
                    String path = dstPath.substring(0, dstPath.lastIndexOf("/")) + File.separator + fileMd5;
                    File dstFile_file = new File(path);
                    if (!dstFile_file.exists()) {
                        return false;
                    }
                    // 检测md5值
                    String version = getVersion(dstFile_file);
                    if (!version.equals(fileMd5)) {
                        deleteFile(dstFile);
                        return false;
                    }
                }
                return dstFile.exists();
            }
        } catch (Exception e) {
            DownloadLogger.appAttach_CourseV2Task(e.getMessage(), fileUrl);
            return false;
        }
    }

    @Override
    public boolean onComplete() {
        try {
            if (isCompress) {
                File dstFile = new File(dstPath);
                File downFile = getDownFile();
                boolean uncompress = uncompress(downFile, dstFile);
                // This path has no slash-and-dot guard, so a URL lacking either makes substring
                // throw, which the catch reports as failure.
                String path = dstPath + fileUrl.substring(fileUrl.lastIndexOf("/"), fileUrl.lastIndexOf("."));
                File dstFile_file = new File(path);
                if (!dstFile_file.exists()) {
                    // If extracting into dstPath did not create the URL-named folder, the archive
                    // is extracted again into that folder itself.
                    uncompress = uncompress(downFile, dstFile_file);
                }
                if (uncompress) {
                    buildConfig(dstFile_file);
                    if (!TextUtils.isEmpty(fileMd5)) {
                        setVersion(dstFile_file, fileMd5);
                    }
                }
                return uncompress;
            } else {
                if (!TextUtils.isEmpty(fileMd5)) {
                    String path = dstPath.substring(0, dstPath.lastIndexOf("/")) + File.separator + fileMd5;
                    File fileDir = new File(path);
                    // A plain file with the marker's name is removed so that a folder can be
                    // created in its place.
                    if (fileDir.exists() && !fileDir.isDirectory()) {
                        fileDir.delete();
                    }
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    // The version is written before the rename. If the rename then fails,
                    // downloaded() still returns false because the target file is missing.
                    setVersion(fileDir, fileMd5);
                }
                File downFile = getDownFile();
                File dstFile = new File(dstPath);
                System.out.println("本地路径："+dstPath);
                return renameFile(downFile, dstFile);
            }
        } catch (Exception e) {
            DownloadLogger.appAttach_CourseV2Task(e.getMessage(), "onComplete" + fileUrl);
            return false;
        }
    }

    @Override
    public String getTaskName() {
        return "business";
    }

    @Override
    public int getTaskOrder() {
        return 0;
    }

    @Override
    public String getTaskType() {
        return "Signalling";
    }
}
