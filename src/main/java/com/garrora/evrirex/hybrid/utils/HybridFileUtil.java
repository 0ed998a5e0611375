/*
 * Wraps java.io file work for the hybrid cache: creating directories, choosing external or
 * internal app storage, recursive delete and copy, reading and writing whole files, path-name
 * helpers, MD5 of file contents and URL path extraction. Most failures are caught, logged through
 * HybridLogManager and reported as an empty string, null or false instead of being thrown.
 * writeFile is synchronized on the class, so concurrent calls to it run one at a time.
 */
package com.garrora.evrirex.hybrid.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.garrora.evrirex.hybrid.log.HybridLogManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public class HybridFileUtil {
    private HybridFileUtil() {

    }

    public static File newFile(String fileName) {
        return new File(fileName);
    }

    public static File newFile(File parent, String fileName) {
        return new File(parent, fileName);
    }

    public static boolean fileExits(String fileName) {
        return fileExits(newFile(fileName));
    }

    public static boolean fileExits(File file) {
        return file.exists();
    }

    public static boolean mkdirs(String filePath) {
        return mkdirs(newFile(filePath));
    }

    public static boolean mkdirs(File file) {
        // Returns true when the path already exists, even if it is a regular file rather than a
        // directory; mkdirs is tried only otherwise.
        return file.exists() || file.mkdirs();
    }

    public static String getExternalFilePath(Context context, String subFileName) {
        String path = "";
        // External storage is used only when it is mounted and getExternalFilesDir returns a
        // directory; otherwise the internal files directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalFilesDir = context.getExternalFilesDir(TextUtils.isEmpty(subFileName) ? "" : subFileName);
            if (externalFilesDir != null) {
                path = externalFilesDir.getAbsolutePath();
            }
        }
        if (TextUtils.isEmpty(path)) {
            path = getInnerFilePath(context, subFileName);
        }
        // The chosen directory is created before returning, so callers get an existing path when
        // creation succeeds.
        mkdirs(path);
        return path;
    }

    public static String getInnerFilePath(Context context, String subFileName) {
        // An empty subFileName yields the files directory itself; otherwise a child directory of
        // it is created.
        File file = TextUtils.isEmpty(subFileName) ? context.getFilesDir() : newFile(context.getFilesDir(), subFileName);
        mkdirs(file);
        return file.getAbsolutePath();
    }

    /**
     * Deletes a file, or a directory's contents depth first. deleteThisPath is passed down the
     * recursion: false deletes the files but keeps every directory, true also removes each
     * directory that is empty once its children are handled.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (!file.exists()) {
                    return;
                }
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    // A directory that is empty or cannot be listed is removed only when
                    // deleteThisPath is set.
                    if (files == null || files.length == 0) {
                        if (deleteThisPath) {
                            file.delete();
                        }
                        return;
                    }
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), deleteThisPath);
                    }
                    if (deleteThisPath) {
                        // The listing is taken again because a child that failed to delete keeps
                        // its directory in place.
                        if (file.listFiles() == null || file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                } else { // 如果是文件，删除
                    file.delete();
                }
            }
        } catch (Exception e) {
            // An exception ends the walk where it happens, leaving whatever was not yet deleted.
            HybridLogManager.e("deleteFolderFile error" + e.getMessage());
        }
    }

    public static void deleteFile(String filePath) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                // Directories are left alone here; deleteFolderFile handles them.
                if (file.exists() && !file.isDirectory()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            HybridLogManager.e("deleteFile error" + e.getMessage());
        }
    }

    public static String getNameWithoutSuffix(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // Takes the text between the last slash and the last dot, e.g. "web/app.min.js" gives
        // "app.min"; the last dot must come after the last slash, or substring throws.
        return filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
    }

    public static String getNameWithSuffix(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // Without a slash, lastIndexOf gives -1, so the whole string is returned.
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    public static String getSuffix(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // The dot is kept, e.g. "a/b.css" gives ".css"; a path with no dot makes substring throw.
        return filePath.substring(filePath.lastIndexOf("."));
    }

    public static boolean hasSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // A dot anywhere counts, including one in a directory name such as "v1.2/file".
        return fileName.contains(".");
    }

    public static byte[] readByte(File file) {
        // file must be non-null; null is returned when the file is missing or a read fails.
        if (!file.exists()) return null;
        FileInputStream cacheIs = null;
        byte content[] = null;
        try {
            cacheIs = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len;
            byte buf[] = new byte[1024];
            while ((len = cacheIs.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            content = out.toByteArray();
        } catch (IOException e) {
            HybridLogManager.w("fileRead: " + e.getMessage());
        } finally {
            if (cacheIs != null) {
                try {
                    cacheIs.close();
                } catch (IOException e) {
                    HybridLogManager.w("fileRead1: " + e.getMessage());
                }
            }
        }
        return content;
    }

    public static String readFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return "";
        StringBuilder buffer = new StringBuilder();
        FileInputStream cacheIs = null;
        try {
            File cacheFile = newFile(filePath);
            if (!cacheFile.exists()) {
                return "";
            }
            cacheIs = new FileInputStream(cacheFile);
            // Bytes are decoded with the platform default charset.
            BufferedReader in = new BufferedReader(new InputStreamReader(cacheIs));
            String temp;
            while ((temp = in.readLine()) != null) {
                // readLine drops line terminators, so a file holding "a\nb" comes back as "ab".
                buffer.append(temp);
            }
        } catch (IOException e) {
            HybridLogManager.w("fileRead: " + e.getMessage());
        } finally {
            if (cacheIs != null) {
                try {
                    cacheIs.close();
                } catch (IOException e) {
                    HybridLogManager.w("fileRead1: " + e.getMessage());
                }
            }
        }
        return buffer.toString();
    }

    public static synchronized boolean writeFile(String filePath, String content) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        FileOutputStream web1 = null;
        boolean isWrote = false;
        try {
            File file = newFile(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
            }
            // FileOutputStream truncates an existing file, so content replaces it rather than
            // being appended.
            web1 = new FileOutputStream(file);
            // A null content throws here and is caught, so the method returns false; bytes use the
            // platform default charset.
            web1.write(content.getBytes());
            isWrote = true;
        } catch (Exception e) {
            HybridLogManager.w("fileWrite: " + e.getMessage());
        } finally {
            if (web1 != null) {
                try {
                    web1.close();
                } catch (IOException e) {
                    HybridLogManager.w("fileWrite closeWeb: " + e.getMessage());
                }
            }
        }
        return isWrote;
    }

    /**
     * Returns only the next suffix, not a full name: "cache_3" gives "_4", "cache" or "a_b" fail
     * to parse and give "_1", and "x_2147483647" overflows to "_-2147483648".
     */
    public static String plusFileNumber(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String back = "_";
        try {
            int number = Integer.parseInt(fileName.substring(fileName.lastIndexOf("_") + 1));
            back += (number + 1);
        } catch (Exception e) {
            HybridLogManager.e("plusFileNumber error" + e.getMessage());
            back += "1";
        }
        return back;
    }

    public static String getFileMD5s(File file) {
        // Null is returned for anything that is not a regular file and for any read or digest
        // failure.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            HybridLogManager.e("getFileMD5s error" + e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                HybridLogManager.e("getFileMD5s error2" + e.getMessage());
            }
        }
        // For an MD5 digest the result is 32 lowercase hex characters.
        return bytesToHexString(digest.digest());
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null rather than "".
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes 255 and "ff"; values
            // below 16 get a leading zero, e.g. 10 becomes "0a".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 复制文件夹
     *
     * @param oldPath String 原文件路径 如：c:/fqf
     * @param newPath String 复制后路径 如：f:/fqf/ff
     * @param cover   目标文件已存在时是否覆盖
     */
    public static boolean copyFolder(String oldPath, String newPath, boolean cover) {
        // The target directory is created first; a false result can leave a partial copy, because
        // files already copied stay in place.
        File file = new File(newPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return false;
            }
        }
        File listFile = new File(oldPath);
        String[] files = listFile.list();
        // list() returns null when oldPath is missing or is not a directory, which counts as
        // failure.
        if (files == null) {
            return false;
        }
        for (String file1 : files) {
            File oldFile;
            if (oldPath.endsWith(File.separator)) {
                oldFile = new File(oldPath + file1);
            } else {
                oldFile = new File(oldPath + File.separator + file1);
            }
            if (oldFile.isDirectory()) {
                // Subdirectories are copied recursively, and the first one that fails ends the
                // whole copy.
                if (!copyFolder(oldPath + "/" + file1, newPath + "/" + file1, cover)) {
                    return false;
                }
            } else {
                if (!oldFile.exists()) {
                    HybridLogManager.d("--Method-- copyFolder:  oldFile not exist.");
                    return false;
                } else if (!oldFile.isFile()) {
                    HybridLogManager.d("--Method-- copyFolder:  oldFile not file.");
                    return false;
                } else if (!oldFile.canRead()) {
                    HybridLogManager.d("--Method-- copyFolder:  oldFile cannot read.");
                    return false;
                }
                String newFileName = newPath + "/" + oldFile.getName();
                File newFile = new File(newFileName);
                // With cover false an existing target file is skipped and left as it is; with
                // cover true it is overwritten.
                if (!newFile.exists() || cover) {
                    FileInputStream fileInputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileInputStream = new FileInputStream(oldFile);
                        fileOutputStream = new FileOutputStream(newFileName);
                        // 分配一个数组，每次读取的字节放到数组中
                        byte[] bytes = new byte[1024];
                        // 实际读取的字节数
                        int len;
                        // 读取文件入数组
                        while ((len = fileInputStream.read(bytes)) != -1) {
                            // 将数组里面的字节写入到新文件中
                            fileOutputStream.write(bytes, 0, len);
                        }
                        fileInputStream.close();
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        HybridLogManager.e("copyFolder error" + e.getMessage());
                        e.printStackTrace();
                        try {
                            if (fileInputStream != null) {
                                fileInputStream.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e1) {
                            HybridLogManager.e("copyFolder error2" + e1.getMessage());
                            e1.printStackTrace();
                        }
                        // A read or write error ends the copy with false after the streams are
                        // closed.
                        return false;
                    } finally {
                        try {
                            if (fileInputStream != null) {
                                fileInputStream.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e1) {
                            HybridLogManager.e("copyFolder error2" + e1.getMessage());
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }
        return true;
    }

    public static String getUrlPath(String url) {
        String h5UrlHashCode = "";
        try {
            URL urlPath = new URL(url);
            h5UrlHashCode = urlPath.getPath();
        } catch (MalformedURLException e) {
            HybridLogManager.w("getH5HashStr error: " + e.getLocalizedMessage());
        }
        return h5UrlHashCode;
    }

}
