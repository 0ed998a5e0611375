/*
 * Downloads a shared courseware resource from a rotating list of CDN hosts and keeps the finished
 * file at a keep path named by its md5. It then unpacks or moves that file into the public
 * directory derived from its URL. A damaged public directory is rebuilt from the keep file when
 * one exists, without a new download.
 */
package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.resources.ResourcesPrinter;

import java.io.File;

/**
 * 公共资源下载
 *
 */
public class CoursePubTask extends DownloadTask {
    protected String url;
    protected final String md5;
    protected final String[] cdns;
    /**
     * Fixed once from the URL, and chooses between extraction and a plain rename in processZip.
     */
    protected final boolean isZip;
    protected final boolean enter;

    public CoursePubTask(String url, String md5, String[] cdns, boolean enter) {
        this.url = url;
        this.md5 = md5;
        this.cdns = cdns;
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
        // cdns must hold at least one host, since its length is the modulus. With two hosts, an
        // index of 5 gives cdns[1] followed by url.
        int i = getUrlIndex() % cdnLen;
        return cdns[i] + url;
    }

    @Override
    public String getFileMd5() {
        return md5;
    }

    @Override
    public File getDownFile() {
        String downloadPath = DownloadFiler.getDownloads(md5);
        return new File(downloadPath);
    }

    public File getKeepFile() {
        String downloadPath = DownloadFiler.getKeepPath(md5);
        return new File(downloadPath);
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public int getTaskOrder() {
        // enter selects the lower of the two orders.
        return enter ? 101 : 201;
    }

    @Override
    public boolean downloaded() {
        boolean b = false;
        String publicDir = DownloadFiler.getPublicDir(url, false);
        File file = new File(publicDir);
        boolean fileslost = fileHasLost(file);
        if (!fileslost) {
            return true;
        }
        File keepFile = getKeepFile();
        if (keepFile.exists()) {
            b = processZip(keepFile);
        }
        ResourcesPrinter.print(getClass().getName(), "downloaded " + b);
        return b;
    }

    @Override
    public boolean onComplete() {
        File downFile = getDownFile();
        File keepFile = getKeepFile();
        // If the temp file cannot be moved to the keep path, it is processed where it lies.
        boolean rename = renameFile(downFile, keepFile);
        if (rename) {
            return processZip(keepFile);
        } else {
            return processZip(downFile);
        }
    }

    public boolean processZip(File downloadZip) {
        ResourcesPrinter.print(getClass().getName(), "processFile " + DownloadFiler.getSavedName(url));
        String publicDir = DownloadFiler.getPublicDir(url, false);
        File file = new File(publicDir);
        boolean flag;
        if (isZip) {
            // Archives unpack into the parent of the public directory, and buildConfig then runs
            // only after a successful unpack.
            flag = uncompress(downloadZip, file.getParentFile());
        } else {
            flag = renameFile(downloadZip, file);
        }
        if (isZip && flag) {
            buildConfig(file);
        }
        return flag;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " url:" + getFileUrl();
    }
}
