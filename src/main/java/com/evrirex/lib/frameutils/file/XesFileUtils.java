package com.evrirex.lib.frameutils.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.evrirex.lib.frameutils.storage.XesStorageUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件与目录操作。路径参数为空白时按不存在处理。
 */
public class XesFileUtils {

    public static File getFileByPath(String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    public static boolean isSDCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExist(String filePath) {
        return isFileExists(filePath);
    }

    public static boolean isFileExists(String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    // ---- create ----

    public static boolean createOrExistsDir(String dirPath) {
        return createOrExistsDir(getFileByPath(dirPath));
    }

    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean createFolder(String dirPath) {
        return createOrExistsDir(dirPath);
    }

    public static boolean createOrExistsFile(String filePath) {
        return createOrExistsFile(getFileByPath(filePath));
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删掉旧文件后新建空文件
     */
    public static boolean createFileByDeleteOldFile(String filePath) {
        return createFileByDeleteOldFile(getFileByPath(filePath));
    }

    public static boolean createFileByDeleteOldFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists() && !file.delete()) {
            return false;
        }
        return createOrExistsFile(file);
    }

    /**
     * 建好目录并返回它；建不成时返回 null
     */
    public static File createOrExistsDirForFile(String dirPath) {
        File dir = getFileByPath(dirPath);
        return createOrExistsDir(dir) ? dir : null;
    }

    /**
     * 在应用的外部存储根目录（XesStorageUtils.getExternalStorageDirectory）下建好相对目录并返回它；外部存储不可用或建不成时返回 null
     */
    public static File createOrExistsSDCardDirForFile(String relativeDir) {
        if (!isSDCardExist() || relativeDir == null) {
            return null;
        }
        File dir = new File(XesStorageUtils.getExternalStorageDirectory(), relativeDir);
        return createOrExistsDir(dir) ? dir : null;
    }

    public static File createOrExistsSDCardDir(String relativeDir) {
        return createOrExistsSDCardDirForFile(relativeDir);
    }

    // ---- delete ----

    public static boolean deleteFile(String filePath) {
        return deleteFile(getFileByPath(filePath));
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    public static boolean deleteDir(String dirPath) {
        return deleteDir(getFileByPath(dirPath));
    }

    /**
     * 删除目录及其中所有内容；目录不存在也算成功
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        return deleteFilesInDir(dir) && dir.delete();
    }

    public static boolean deleteFilesInDir(String dirPath) {
        return deleteFilesInDir(getFileByPath(dirPath));
    }

    /**
     * 清空目录，保留目录本身
     */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() ? !f.delete() : !deleteDir(f)) {
                    return false;
                }
            }
        }
        return true;
    }

    // ---- copy / move / rename ----

    public static boolean copyFile(String srcPath, String destPath) {
        return copyFile(getFileByPath(srcPath), getFileByPath(destPath));
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null || !src.isFile() || src.equals(dest)) {
            return false;
        }
        if (!createOrExistsDir(dest.getParentFile())) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFileTo(String srcPath, String destPath) {
        return copyFile(srcPath, destPath);
    }

    /**
     * 把文件复制到目录下（同名），返回新文件路径；失败时返回 null
     */
    public static String copyFiletoDir(String srcPath, String destDir) {
        File src = getFileByPath(srcPath);
        if (src == null || !src.isFile() || !createOrExistsDir(destDir)) {
            return null;
        }
        File dest = new File(destDir, src.getName());
        return copyFile(src, dest) ? dest.getAbsolutePath() : null;
    }

    /**
     * 复制整个目录
     */
    public static boolean copyDir(String srcDirPath, String destDirPath) {
        return copyDir(getFileByPath(srcDirPath), getFileByPath(destDirPath));
    }

    public static boolean copyDir(File srcDir, File destDir) {
        if (srcDir == null || destDir == null || !srcDir.isDirectory()) {
            return false;
        }
        if (destDir.getAbsolutePath().startsWith(srcDir.getAbsolutePath() + File.separator)) {
            return false;
        }
        if (!createOrExistsDir(destDir)) {
            return false;
        }
        File[] files = srcDir.listFiles();
        if (files != null) {
            for (File f : files) {
                File target = new File(destDir, f.getName());
                boolean ok = f.isFile() ? copyFile(f, target) : copyDir(f, target);
                if (!ok) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean moveFile(String srcPath, String destPath) {
        return moveFile(getFileByPath(srcPath), getFileByPath(destPath));
    }

    /**
     * 先尝试改名，不行时复制后删除原文件
     */
    public static boolean moveFile(File src, File dest) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        if (!createOrExistsDir(dest.getParentFile())) {
            return false;
        }
        if (src.renameTo(dest)) {
            return true;
        }
        return copyFile(src, dest) && src.delete();
    }

    public static boolean reName(String filePath, String newName) {
        return reName(getFileByPath(filePath), newName);
    }

    /**
     * 在原目录下改名；新名与旧名相同时算成功
     */
    public static boolean reName(File file, String newName) {
        if (file == null || !file.exists() || isSpace(newName)) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        File newFile = new File(file.getParent(), newName);
        return !newFile.exists() && file.renameTo(newFile);
    }

    // ---- list / search / size ----

    public static List<File> listFilesInDir(String dirPath) {
        return listFilesInDir(getFileByPath(dirPath), false);
    }

    public static List<File> listFilesInDir(File dir) {
        return listFilesInDir(dir, false);
    }

    public static List<File> listFilesInDir(String dirPath, boolean isRecursive) {
        return listFilesInDir(getFileByPath(dirPath), isRecursive);
    }

    /**
     * 目录下的文件与子目录；isRecursive 时包括所有下层。不是目录时返回 null
     */
    public static List<File> listFilesInDir(File dir, boolean isRecursive) {
        if (dir == null || !dir.isDirectory()) {
            return null;
        }
        List<File> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                list.add(f);
                if (isRecursive && f.isDirectory()) {
                    List<File> sub = listFilesInDir(f, true);
                    if (sub != null) {
                        list.addAll(sub);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 在目录（含下层）中找第一个名字等于 fileName 的文件
     */
    public static File searchFileInDirForFirst(String dirPath, String fileName) {
        return searchFileInDirForFirst(getFileByPath(dirPath), fileName);
    }

    public static File searchFileInDirForFirst(File dir, String fileName) {
        List<File> files = listFilesInDir(dir, true);
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().equals(fileName)) {
                    return f;
                }
            }
        }
        return null;
    }

    public static long getFileLength(String filePath) {
        return getFileLength(getFileByPath(filePath));
    }

    /**
     * 文件字节数；不是文件时为 -1
     */
    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : -1;
    }

    /**
     * 文件字节数的文字形式；不是文件时为 "0"
     */
    public static String getFileSize(String filePath) {
        return getFileSize(getFileByPath(filePath));
    }

    public static String getFileSize(File file) {
        long len = getFileLength(file);
        return String.valueOf(len < 0 ? 0 : len);
    }

    public static long getDirLength(String dirPath) {
        return getDirLength(getFileByPath(dirPath));
    }

    /**
     * 目录下所有文件的字节数之和；不是目录时为 -1
     */
    public static long getDirLength(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return -1;
        }
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                len += f.isDirectory() ? Math.max(0, getDirLength(f)) : f.length();
            }
        }
        return len;
    }

    /**
     * 路径或网址中最后一个分隔符之后的部分
     */
    public static String getFileName(String path) {
        if (isSpace(path)) {
            return path;
        }
        int index = path.lastIndexOf('/');
        int sep = path.lastIndexOf(File.separatorChar);
        return path.substring(Math.max(index, sep) + 1);
    }

    public static String getFileName(File file) {
        return file == null ? null : file.getName();
    }

    public static String getFileName(Uri uri) {
        return uri == null ? null : getFileName(uri.getPath());
    }

    // ---- read / write ----

    public static String readFile2String(String filePath, String charsetName) {
        return readFile2String(getFileByPath(filePath), charsetName);
    }

    /**
     * 按行读出全文，行之间用 "\r\n" 连接；读不到时返回 null
     */
    public static String readFile2String(File file, String charsetName) {
        if (!isFileExists(file)) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(isSpace(charsetName)
                ? new InputStreamReader(new FileInputStream(file))
                : new InputStreamReader(new FileInputStream(file), charsetName))) {
            StringBuilder sb = new StringBuilder();
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (!first) {
                    sb.append("\r\n");
                }
                sb.append(line);
                first = false;
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readFile2Bytes(String filePath) {
        return readFile2Bytes(getFileByPath(filePath));
    }

    public static byte[] readFile2Bytes(File file) {
        if (!isFileExists(file)) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        return writeFileFromString(getFileByPath(filePath), content, append);
    }

    public static boolean writeFileFromString(File file, String content, boolean append) {
        if (file == null || content == null || !createOrExistsFile(file)) {
            return false;
        }
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---- md5 / zip / misc ----

    public static String getFileMD5ToString(String filePath) {
        return getFileMD5ToString(getFileByPath(filePath));
    }

    /**
     * 文件内容的 MD5，大写十六进制；读不到时返回空串
     */
    public static String getFileMD5ToString(File file) {
        if (!isFileExists(file)) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 把文件或目录压缩到 zipDir 下，文件名为原名加 suffix；返回压缩包路径，失败时返回 null
     */
    public static String ZipFolder(String srcPath, String zipDir, String suffix) {
        File src = getFileByPath(srcPath);
        if (!isFileExists(src) || !createOrExistsDir(zipDir)) {
            return null;
        }
        File zipFile = new File(zipDir, src.getName() + suffix);
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            zip(src, src.getName(), zos);
            return zipFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void zip(File file, String entryName, ZipOutputStream zos) throws IOException {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            zos.putNextEntry(new ZipEntry(entryName + "/"));
            zos.closeEntry();
            if (files != null) {
                for (File f : files) {
                    zip(f, entryName + "/" + f.getName(), zos);
                }
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
        }
        zos.closeEntry();
    }

    /**
     * 相册等 content 地址对应的文件路径；file 地址直接取路径
     */
    public static String getAlbumPathFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return uri.getPath();
    }

    /**
     * 把 assets 中的文件复制为 targetDir/fileName；成功时返回 true
     */
    public static boolean copyAssestFile(Context context, String assetPath, String targetDir, String fileName) {
        if (context == null || assetPath == null || !createOrExistsDir(targetDir)) {
            return false;
        }
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(new File(targetDir, fileName))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
