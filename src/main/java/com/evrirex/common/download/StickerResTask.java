/*
 * Fetches a sticker zip from a rotating list of CDN hosts, stores it at a path keyed by its
 * digest, and extracts it into a named folder under the sticker directory. downloaded() checks
 * that this folder exists, that its stored version equals zipMd5, and that fileHasLost reports
 * nothing missing. onComplete extracts the archive, builds the config, and records zipMd5 as the
 * folder's version.
 */
package com.evrirex.common.download;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.task.DownloadTask;

import java.io.File;

public class StickerResTask extends DownloadTask {
    protected String[] cdns;
    protected String zipName;
    protected String zipPath;
    protected String zipMd5;

    public StickerResTask(String[] cdns, String zipName, String zipPath, String zipMd5) {
        this.cdns = cdns;
        this.zipName = zipName;
        this.zipPath = zipPath;
        this.zipMd5 = zipMd5;
    }

    @Override
    public File getDownFile() {
        String filemd5 = getFileMd5();
        // The downloaded archive is named after its expected digest, so changing zipMd5 points to
        // a different local file.
        filemd5 = DownloadFiler.getDownloads(filemd5);
        return new File(filemd5);
    }

    private String getZipName() {
        return zipName;
    }

    @Override
    public String getFileUrl() {
        int size = cdns.length;
        // The host is picked as getUrlIndex() modulo the host count; for example, index 5 with two
        // hosts gives cdns[1]. An empty host array throws ArithmeticException.
        int index = getUrlIndex() % size;
        return cdns[index] + zipPath;
    }

    @Override
    public String getFileMd5() {
        return zipMd5;
    }

    private String getStickerDir(String dirName) {
        String dir = DownloadFiler.getStickerDir();
        return dir + File.separator + dirName;
    }

    @Override
    public boolean downloaded() {
        String file_0_8 = getStickerDir(getZipName());
        File file = new File(file_0_8);
        boolean isok = true;
        if (!file.exists()) {
            isok = false;
        }
        if (isok) {
            String version = getVersion(file);
            isok = version.equals(zipMd5);
            // A folder whose version does not match is removed here and reported as not
            // downloaded.
            if (!isok) {
                deleteFile(file);
            }
        }
        if (isok) {
            //zip 文件检查
            boolean haslost = fileHasLost(file);

            isok = !haslost;
        }
        return isok;
    }

    @Override
    public boolean onComplete() {
        boolean isok;
        String src = getZipName();
        String file_0_8 = getStickerDir(src);
        File dst = new File(file_0_8);
        File zipfile = getDownFile();
        isok = uncompress(zipfile, dst);
        if (isok) {
            buildConfig(dst);
            // setVersion runs only after a successful uncompress, so a failed extraction leaves no
            // new version recorded.
            setVersion(dst, zipMd5);
        }
        return isok;
    }

    @Override
    public String getTaskName() {
        return "courseware";
    }

    @Override
    public int getTaskOrder() {
        return 12;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " url:" + getFileUrl();
    }
}
