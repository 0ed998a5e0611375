/*
 * Downloads one lesson's courseware from rotating CDN hosts and places it in the fixed course
 * directory derived from its URL. Temp and keep files are named by the md5, or by the course name
 * when the md5 is empty. A finished download is moved to the keep path and processed: archives are
 * extracted and configured, and other files are renamed into place. If the course directory is
 * damaged but a keep file survives, downloaded() reprocesses it instead of fetching again.
 */
package com.evrirex.common.download.task;

import android.text.TextUtils;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.resources.ResourcesPrinter;
import com.evrirex.lib.log.XesLog;

import java.io.File;

public class CourseResTask extends DownloadTask {
    public final int planId;
    public final long stime;
    public final String url;
    public final String md5;
    public final String courseName;
    public final String[] cdns;
    public final boolean isTp;
    public final boolean isNb;
    public final boolean isH5;
    public final boolean isZip;
    public final boolean enter;

    public CourseResTask(int planId, long stime, String url, String md5, String courseName, String[] cdns,
                         boolean isTp, boolean isNb, boolean isH5, boolean enter) {
        this.planId = planId;
        this.stime = stime;
        this.url = url;
        this.md5 = md5;
        this.courseName = courseName;
        this.cdns = cdns;
        this.isTp = isTp;
        this.isNb = isNb;
        this.isH5 = isH5;
        isZip = DownloadFiler.isZipCompress(url);
        this.enter = enter;
    }

    @Override
    public String getTaskName() {
        return "courseware";
    }

    @Override
    public String getFileUrl() {
        int cdnLen = cdns.length;
        // The index modulo the host count picks the prefix, so cdns must not be empty. For
        // example, index 4 over three hosts gives cdns[1].
        int i = getUrlIndex() % cdnLen;
        return cdns[i] + url;
    }

    @Override
    public String getFileMd5() {
        return md5;
    }

    @Override
    public File getDownFile() {
        String path;
        // TextUtils.isEmpty treats both null and "" as empty, so a task without an md5 falls back
        // to the course name for its file name.
        if (TextUtils.isEmpty(md5)) {
            path = DownloadFiler.getDownloads(courseName);
        } else {
            path = DownloadFiler.getDownloads(md5);
        }
        return new File(path);
    }

    public File getKeepFile() {
        String path;
        if (TextUtils.isEmpty(md5)) {
            path = DownloadFiler.getKeepPath(courseName);
        } else {
            path = DownloadFiler.getKeepPath(md5);
        }
        return new File(path);
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public int getTaskOrder() {
        // enter picks order 104 over 204.
        return enter ? 104 : 204;
    }

    @Override
    public boolean downloaded() {
        boolean b = false;
        String fixCourseDir = DownloadFiler.getFixCourseDir(url);
        File file = new File(fixCourseDir);
        boolean fileslost = fileHasLost(file);
        if (!fileslost) {
            XesLog.i("下载完成 fileHasLost  " + file);
            return true;
        }
        File keepFile = getKeepFile();
        if (keepFile.exists()) {
            b = processZip(keepFile);
            XesLog.i("下载完成 keepFile " + " " + file);
        }
        return b;
    }

    @Override
    public boolean onComplete() {
        File downFile = getDownFile();
        File keepFile = getKeepFile();
        // When the rename to the keep path fails, the temp file itself is processed.
        boolean rename = renameFile(downFile, keepFile);
        if (rename) {
            return processZip(keepFile);
        } else {
            return processZip(downFile);
        }
    }

    public boolean processZip(File downloadZip) {
        ResourcesPrinter.print(getClass().getName(), "processFile " + DownloadFiler.getSavedName(url));
        String fixCourseDir = DownloadFiler.getFixCourseDir(url);
        File file = new File(fixCourseDir);
        XesLog.d("processZip srcFile" + downloadZip.toString() + "dstFIle" + fixCourseDir);
        boolean flag;
        if (isZip) {
            XesLog.d("processZip  hou srcFile" + downloadZip.toString() + "dstFIle" + (isNb ? file : file.getParentFile()).toString());
            // isNb archives extract straight into the course directory, and all others extract
            // into its parent.
            flag = uncompress(downloadZip, isNb ? file : file.getParentFile());
        } else {
            flag = renameFile(downloadZip, file);
        }
        if (isZip && flag) {
            // buildConfig runs on the course directory only after a successful extraction, and
            // never for files that were merely renamed.
            buildConfig(file);
        }
        return flag;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " url:" + getFileUrl();
    }
}
