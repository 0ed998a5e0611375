/*
 * Resolves and creates the app-specific external storage folders that hold Unity resources,
 * extracts zip archives into them and deletes folder trees. Every folder helper except
 * getYooFilePath builds on getReadGameFilePath, which roots paths under the WXUnityRes external
 * files directory and returns an empty string when that directory is unavailable. getYooFilePath
 * is rooted under yoo instead. uncompress prepares its target folder before writing entries into
 * it, and deleteFile clears a folder tree recursively.
 */
package com.evrirex.unitybridge.util;

import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class UnityFileUtils {

    /**
     * Charset handed to ZipFile in uncompress to decode entry names.
     */
    private static String encoding = "GBK";

    /**
     * Creates the basicConfig folder if it is missing, but not the file itself; when external
     * storage is unavailable the base path is empty, so the result is File.separator followed by
     * fileName.
     */
    public static File getUnityBasicConfigFile(String fileName) {
        String baseConfigFilePath = getBaseConfigFilePath();
        File file = new File(baseConfigFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(baseConfigFilePath + File.separator + fileName);
    }

    public static String getBaseConfigFilePath(String fileName) {
        return getBaseConfigFilePath() + File.separator + fileName;
    }

    public static File getUnityBundleFile(String fileName) {
        String bundlesConfigFilePath = getBundlesConfigFilePath();
        File file = new File(bundlesConfigFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(bundlesConfigFilePath + File.separator + fileName);
    }

    /**
     * Returns the path without creating the folder, unlike getBundlesConfigFilePath and
     * getUnityBasicConfigFile.
     */
    public static String getBaseConfigFilePath() {
        return getReadGameFilePath("basicConfig");
    }

    public static String getBundlesConfigFilePath() {
        String readGameFilePath = getReadGameFilePath("Bundles");
        File file = new File(readGameFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return readGameFilePath;
    }

    /**
     * Creates the external root on demand; an empty savePath returns the root itself, while
     * savePath Bundles gives the root, a separator and Bundles.
     */
    public static String getReadGameFilePath(String savePath) {
        File externalFilesDir = BaseApplication.getInstance().getApplication().getExternalFilesDir("WXUnityRes");
        if (externalFilesDir == null) {
            return "";
        }
        String absolutePath = externalFilesDir.getAbsolutePath();
        File file = new File(absolutePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (!TextUtils.isEmpty(savePath)) {
            return file.getAbsolutePath() + File.separator + savePath;
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns null when the external files directory is unavailable, so callers must check.
     */
    public static File getYooFilePath() {
        File externalFilesDir = BaseApplication.getInstance().getApplication().getExternalFilesDir("yoo");
        if (externalFilesDir != null && !externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir;
    }

    /**
     * Returns true only when every entry was processed without an exception; directory entries and
     * entries reporting a size of zero are skipped, and parent folders are created from each
     * entry's path.
     */
    public static boolean uncompress(File srcFile, File dirFile, DownloadTask.CallBack callBack) {
        // A plain file at the target path is removed so that mkdirs below can create the folder.
        if (dirFile.exists() && !dirFile.isDirectory()) {
            dirFile.delete();
        }
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        InputStream inputStream = null;
        boolean success;
        FileOutputStream fileOutputStream = null;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(srcFile, encoding);
            Enumeration<ZipEntry> entries = zipFile.getEntries();
            // One 100 KiB buffer is reused for every entry.
            byte[] bytes = new byte[102400];
            // The trailing separator stops a sibling such as out2 from passing the startsWith
            // check against out.
            String dirPath = dirFile.getCanonicalPath() + File.separator;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory() && entry.getSize() != 0) {
                    String name = entry.getName();
                    File outFile = new File(dirFile, name);
                    // skip entries that would be written outside the target directory
                    if (!outFile.getCanonicalPath().startsWith(dirPath)) {
                        continue;
                    }
                    if (outFile.exists()) {
                        outFile.delete();
                    }
                    File parentFile = outFile.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    fileOutputStream = new FileOutputStream(outFile);
                    inputStream = zipFile.getInputStream(entry);
                    int read;
                    while ((read = inputStream.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, read);
                    }
                    fileOutputStream.flush();
                    // Each stream is closed and nulled after its entry, so the cleanup after the
                    // try only closes streams left open when an exception interrupted copying.
                    CloseUtils.closeIO(inputStream);
                    inputStream = null;
                    CloseUtils.closeIO(fileOutputStream);
                    fileOutputStream = null;
                }
            }
            if (callBack != null) {
                callBack.onSuccess();
            }
            zipFile.close();
            success = true;
        } catch (Exception e) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
            // the callback is notified even when extraction fails
            if (callBack != null) {
                callBack.onSuccess();
            }
            success = false;
        }
        CloseUtils.closeIO(inputStream, fileOutputStream);
        return success;
    }

    /**
     * Deletes depth-first, children before their folder; a missing file counts as success, and
     * only the result of deleting file itself is returned, which is false if a child could not be
     * removed and the folder is still non-empty.
     */
    public static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        boolean delete = false;
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            int i = 0;
            // listFiles returns null on an I/O error, which is treated here as an empty folder.
            int length = listFiles != null ? listFiles.length : 0;
            while (i < length) {
                File child = listFiles[i];
                if (child.isDirectory()) {
                    deleteFile(child);
                } else {
                    child.delete();
                }
                i++;
            }
        }
        try {
            delete = file.delete();
        } catch (Exception ignored) {
        }
        return delete;
    }
}
