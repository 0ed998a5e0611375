/*
 * Base type for a downloadable resource archive. Subclasses supply the URL, MD5, size and name,
 * and the download loop reads and updates the shared progress and URL-index state. The local file
 * path is derived from the MD5 and cached. uncompress unpacks that file next to the task's
 * resource directory. Each entry is written to a temporary file first, and any failure deletes the
 * resource directory. downloaded and onComplete are overridable hooks, around the transfer, for
 * work already done and for work after it.
 */
package com.evrirex.common.download;

import com.evrirex.common.resources.ResourceValues;
import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

/**
 * 下载任务类
 */
public abstract class DownloadTask {
    /**
     * Bytes known to be on disk for this task; set by the download loop, including resets to 0.
     */
    private long received = 0;
    private File downfile = null;
    /**
     * Raised by switchUrl after each failed attempt; subclasses can read it through getUrlIndex to
     * choose an address.
     */
    private int urlIndex = 0;

    public final int getUrlIndex() {
        return urlIndex;
    }

    public final long getReceived() {
        return received;
    }

    public final void setReceived(long received) {
        this.received = received;
    }

    /**
     * The path is built from getFileMd5, not from the URL, and cached on first call. Tasks with
     * the same MD5 therefore share one file.
     */
    public final File getDownFile() {
        if (downfile == null) {
            String remoteUrl = getFileMd5();
            String filePath = ResourceValues.downloadPath(remoteUrl);
            downfile = new File(filePath);
        }

        return downfile;
    }


    public final void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] childrens = file.listFiles();

            // listFiles returns null on an I/O error, which is treated here as an empty directory.
            if (childrens == null) {
                childrens = new File[0];
            }

            int len = childrens.length;
            for (int i = 0; i < len; i++) {
                File subFile = childrens[i];
                if (subFile.isDirectory()) {
                    deleteFile(subFile);
                } else {
                    subFile.delete();
                }
            }
        }

        try {
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract String getFileUrl();

    public abstract String getFileMd5();

    public abstract long getFileSize();

    public abstract String getTaskName();

    public final void switchUrl() {
        ++urlIndex;
    }

    /**
     * Fixed ranking by task name, from 1 to 5 for the known names; any other name, including null,
     * ranks 6.
     */
    public final int getTaskOrder() {
        String name = getTaskName();

        if ("livepublic".equals(name)) {
            return 1;
        } else if ("groupclass".equals(name)) {
            return 2;
        } else if ("livebusiness".equals(name)) {
            return 3;
        } else if ("livevideo".equals(name)) {
            return 4;
        }else if ("speechsdk".equals(name)){
            return 5;
        }else {
            return 6;
        }
    }


    public boolean uncompress() {
        String resourceDir = ResourceValues.getResourceDir(getTaskName());
        File resourceDirFile = new File(resourceDir);
        File parentFile = resourceDirFile.getParentFile();
        boolean result = true;

        ZipFile zipFile = null;
        OutputStream os = null;
        InputStream is = null;
        File fil = null;

        try {
            File downFile = getDownFile();
            // Entry names are decoded as GBK. Files are extracted relative to the parent of the
            // resource directory, so entry paths normally begin with the directory name.
            zipFile = new ZipFile(downFile, "GBK");
            Enumeration entries = zipFile.getEntries();
            byte[] buffer = new byte[100 * 1024];
            int bytes_read;

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();

                // Directories and zero-length entries are skipped, so empty files inside the
                // archive are never created.
                if (entry.isDirectory() || entry.getSize() == 0) {
                    continue;
                }

                String name = entry.getName();
                // An entry that resolves outside the parent directory, for example through "..",
                // stops the whole extraction as a failure.
                if (!isInsideDir(parentFile, new File(parentFile, name))) {
                    result = false;
                    break;
                }
                // Data goes to a ".tmp" sibling first, so a half-written file never takes the
                // final name.
                File tmpFile = new File(parentFile, name + ".tmp");

                if (tmpFile.exists()) {
                    tmpFile.delete();
                }

                File parFile = tmpFile.getParentFile();

                if (!parFile.exists()) {
                    parFile.mkdirs();
                }

                os = new FileOutputStream(tmpFile);

                try {
                    is = zipFile.getInputStream(entry);

                    while ((bytes_read = is.read(buffer)) != -1) {
                        os.write(buffer, 0, bytes_read);
                    }

                    os.flush();
                    CloseUtils.closeIO(is);
                    is = null;
                    CloseUtils.closeIO(os);
                    os = null;

                    fil = new File(parentFile, name);
                    // The old file is removed first because File.renameTo may fail when the target
                    // exists, depending on the platform.
                    if (fil.exists()) {
                        fil.delete();
                    }

                    if (!tmpFile.renameTo(fil)) {
                        result = false;
                        DownloadLogger.debugRenameFatal(tmpFile, fil);
                        break;
                    }
                } catch (Exception e) {
                    result = false;
                    DownloadLogger.debugUncompress(e.getClass().getName());
                    e.printStackTrace();
                    break;
                }
            }// 结束循环

            // a failing close counts as a failed uncompress
            zipFile.close();
            zipFile = null;
        } catch (Exception e) {
            result = false;
            DownloadLogger.debugUncompress(e.getClass().getName());
            e.printStackTrace();
        }

        // Closes streams left open when the loop stopped early on a break or an exception.
        CloseUtils.closeIO(is, os);

        try {
            if (zipFile != null)
                zipFile.close();

        } catch (IOException e) {

            e.printStackTrace();
        }

        // Any failure removes the resource directory, so a partly unpacked resource is not left in
        // place.
        if (!result) {
            deleteFile(new File(resourceDir));
        }

        return result;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = (dir != null ? dir : new File("")).getCanonicalPath();
        // The trailing separator keeps a sibling such as "/data/res2/x" from matching the
        // directory "/data/res".
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * Returning true tells the loop to skip downloading and report the task as succeeded.
     */
    public boolean downloaded() {
        return false;
    }

    /**
     * Runs after a verified download; returning false makes the task fail.
     */
    public boolean onComplete() {
        return true;
    }
}
