/*
 * Extracts a zip into a target directory. A ZipInputStream walks the entries in order, and a
 * ZipFile over the same file supplies each entry's bytes. Entries under __MACOSX/ and entries
 * whose canonical path falls outside the target are skipped. Errors are returned rather than
 * thrown: a bad argument or a failure opening or walking the archive ends the work, while a
 * failure writing one entry is recorded and extraction continues.
 */
package com.evrirex.unitybridge.util;

import android.text.TextUtils;

import com.evrirex.common.download.UnzipException;
import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class DownloadUtils {

    /**
     * Matched with contains, so the text anywhere in an entry name causes the entry to be skipped.
     */
    private static final String MAC_IGNORE = "__MACOSX/";

    /**
     * Invoked once for each regular file copied, not once per archive: an archive with three files
     * gives three calls.
     */
    public interface CallBack {
        void onSuccess();
    }

    /**
     * 解压
     *
     * @param targetPath 目标路径（解压后，生成的文件目录）
     * @param filePath   需要解压的文件
     * @return 解压中出现的异常，单个文件写入失败时为最后一次的异常，没有则为 null
     */
    public static Exception decompressFile(String targetPath, String filePath, CallBack callBack) {
        // An empty target returns an exception without opening the zip.
        if (TextUtils.isEmpty(targetPath)) {
            return new UnzipException("target : " + targetPath + " is null");
        }

        ZipFile zipFile = null;
        ZipInputStream in = null;
        ZipEntry entry;
        InputStream input = null;
        OutputStream output = null;
        Exception entryException = null;

        try {

            File f = new File(filePath);

            // Returning here still runs the finally block, where in and zipFile are still null.
            if (!f.exists()) {
                return new UnzipException("file (" + filePath + ") not exists!");
            }

            File targetDir = new File(targetPath);
            // ZipFile gives a stream for each entry, while the ZipInputStream below is used only
            // to walk the entry names.
            zipFile = new ZipFile(f);
            in = new ZipInputStream(new FileInputStream(f));
            while ((entry = in.getNextEntry()) != null) {
                String currentEntry = entry.getName();
                if (currentEntry == null || !currentEntry.contains(MAC_IGNORE)) {

                    File destFile = new File(targetPath + File.separator + currentEntry);
                    // For example, target /data/out with entry "../x" resolves to /data/x, which
                    // is not inside, so the entry is skipped. An IOException from canonicalisation
                    // ends the whole extraction through the outer catch.
                    if (!isInsideDir(targetDir, destFile)) {
                        continue;
                    }
                    // 如果是目录，则新建文件夹
                    if (entry.isDirectory()) {
                        File subFile = new File(targetPath + File.separator + currentEntry);
                        subFile.mkdirs();
                    } else {
                        // Parent folders are created here because an entry's directory entry may
                        // come later in the archive or be absent.
                        if (destFile.getParentFile() != null && !destFile.getParentFile().exists()) {
                            destFile.getParentFile().mkdirs();
                        }

                        // Copies in 1 KB chunks until read returns -1.
                        byte[] buffer = new byte[1024];
                        int nread = 0; // 记录每次读取的字节个数
                        try {
                            output = new FileOutputStream(destFile);
                            input = zipFile.getInputStream(entry);
                            while ((nread = input.read(buffer)) != -1) {
                                output.write(buffer, 0, nread);
                            }
                            // Reached only after the whole entry is written, so a failed entry
                            // never triggers the callback.
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        } catch (Exception e) {
                            // 记录异常后继续解压后面的文件
                            entryException = e;
                        } finally {
                            // Closing in finally releases both streams even when the entry fails.
                            // A failure only overwrites entryException, so only the last failing
                            // entry is reported.
                            if (output != null) {
                                CloseUtils.closeIO(output);
                            }

                            if (input != null) {
                                CloseUtils.closeIO(input);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure while opening or walking the archive is returned and takes precedence over
            // any recorded entry exception.
            return e;
        } finally {
            if (in != null) {
                CloseUtils.closeIO(in);
            }

            if (zipFile != null) {
                CloseUtils.closeIO(zipFile);
            }
        }
        // null when every entry written succeeded.
        return entryException;
    }

    /**
     * Canonical paths resolve ".." and links. The trailing separator keeps /data/out2 from
     * counting as inside /data/out, and the directory itself counts as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }

}
