/*
 * Fetches a zip from one of several CDN hosts and stores it at a path keyed by its digest, then
 * extracts it into a named folder under the record-skin directory. downloaded() accepts that
 * folder only while its saved version equals zipMd5 and fileHasLost finds nothing missing.
 * onComplete extracts the archive and writes that version after a successful extraction.
 */
package com.evrirex.common.download;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.task.DownloadTask;

import java.io.File;

public class RecordSkinTask extends DownloadTask {
    protected String[] cdns;
    protected String zipName;
    protected String zipPath;
    protected String zipMd5;

    public RecordSkinTask(String[] cdns, String zipName, String zipPath, String zipMd5) {
        this.cdns = cdns;
        this.zipName = zipName;
        this.zipPath = zipPath;
        this.zipMd5 = zipMd5;
    }

    @Override
    public File getDownFile() {
        String filemd5 = getFileMd5();
        // The local archive path comes from DownloadFiler and is keyed by the expected digest, not
        // by zipName.
        filemd5 = DownloadFiler.getDownloads(filemd5);
        return new File(filemd5);
    }

    private String getZipName() {
        return zipName;
    }

    @Override
    public String getFileUrl() {
        int size = cdns.length;
        // Rotates hosts by retry index: with three hosts and index 4, cdns[1] is used; an empty
        // array makes the modulo throw ArithmeticException.
        int index = getUrlIndex() % size;
        return cdns[index] + zipPath;
    }

    @Override
    public String getFileMd5() {
        return zipMd5;
    }

    private String getRecordSkinDir(String dirName) {
        String dir = DownloadFiler.getRecordSkinDir();
        return dir + File.separator + dirName;
    }

    @Override
    public boolean downloaded() {
        String file_0_8 = getRecordSkinDir(getZipName());
        File file = new File(file_0_8);
        boolean isok = true;
        if (!file.exists()) {
            isok = false;
        }
        if (isok) {
            String version = getVersion(file);
            isok = version.equals(zipMd5);
            // If the saved version differs from zipMd5, the extracted folder is deleted and the
            // task reports that it is not downloaded.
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
        String file_0_8 = getRecordSkinDir(src);
        File dst = new File(file_0_8);
        File zipfile = getDownFile();
        isok = uncompress(zipfile, dst);
        if (isok) {
            buildConfig(dst);
            // The version is written only after extraction succeeds and the config is built, and
            // that written version is what later lets downloaded() accept this folder.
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
