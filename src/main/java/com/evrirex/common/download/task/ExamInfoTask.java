/*
 * Downloads an exam's courseware zip from one of several CDN hosts and unpacks it into a per-exam
 * directory. The download lands in a file named by the zip's MD5. onComplete moves that file to a
 * keep path under the same MD5, and processZip unpacks it into the exam directory and then calls
 * buildConfig there. downloaded returns true when the exam directory is intact, and otherwise
 * tries to rebuild it from the kept zip.
 */
package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.resources.ResourcesPrinter;

import java.io.File;

public class ExamInfoTask extends DownloadTask {

    public final String examId;
    public final String md5;
    public final String[] cdns;
    public final String url;
    public final boolean enter;

    public ExamInfoTask(String examId,
                        String url,
                        String md5,
                        String[] cdns,
                        boolean enter) {
        this.examId = examId;
        this.url = url;
        this.md5 = md5;
        this.cdns = cdns;
        this.enter = enter;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public String getFileUrl() {
        // The URL index rotates across hosts: with getUrlIndex() 3 and two hosts, 3 % 2 picks
        // cdns[1], giving cdns[1] + url. An empty cdns array makes the modulo throw
        // ArithmeticException.
        int cdnid = getUrlIndex() % cdns.length;
        return cdns[cdnid] + url;
    }

    @Override
    public String getFileMd5() {
        return md5;
    }

    @Override
    public String getTaskName() {
        return "courseware";
    }

    @Override
    public int getTaskOrder() {
        // Exam tasks created with enter true get order 105; all others get 205.
        return enter ? 105 : 205;
    }

    @Override
    public File getDownFile() {
        String path = DownloadFiler.getDownloads(md5);
        return new File(path);
    }

    public File getKeepFile() {
        String path = DownloadFiler.getKeepPath(md5);
        return new File(path);
    }

    @Override
    public boolean downloaded() {
        String examInfoDir = DownloadFiler.getExamInfoDir(examId);
        File dirFile = new File(examInfoDir);
        if (!fileHasLost(dirFile)) {
            return true;
        } else {
            File zipFile = getKeepFile();
            if (zipFile.exists()) {
                return processZip(zipFile);
            }
        }
        return false;
    }

    @Override
    public boolean onComplete() {
        File downFile = getDownFile();
        File zipFile = getKeepFile();
        // If the move to the keep path fails, the zip is unpacked straight from the download
        // location instead.
        if (renameFile(downFile, zipFile)) {
            return processZip(zipFile);
        }
        return processZip(downFile);
    }

    public boolean processZip(File zipFile) {
        ResourcesPrinter.print(getClass().getName(), "processFile " + DownloadFiler.getSavedName(url));
        String examInfoDir = DownloadFiler.getExamInfoDir(examId);
        File zipFileDir = new File(examInfoDir);
        // buildConfig runs only after a successful unpack, and its outcome does not change the
        // returned value.
        boolean uncompress = uncompress(zipFile, zipFileDir);
        if (uncompress) {
            this.buildConfig(zipFileDir);
        }
        return uncompress;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " url:" + getFileUrl();
    }
}
