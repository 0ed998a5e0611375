package com.evrirex.parentsmeeting.taldownload.utils;

import com.garrora.publish.taldownload.utils.DLogUtils;
import com.garrora.publish.taldownload.utils.TalGsonUtils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 下载组件文件工具类
 */
public class TalFileUtils {

    private static final int BUFFER_SIZE = 8 * 1024;

    public static boolean createDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    /**
     * 删除文件或整个文件夹；不存在时返回true
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 复制文件，isMove为true时复制成功后删除原文件
     */
    public static boolean copyOrMoveFile(File source, File target, boolean isMove) {
        if (source == null || target == null || !source.isFile()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } catch (IOException e) {
            DLogUtils.e(DLogUtils.getExceptStack(e));
            return false;
        }
        return !isMove || source.delete();
    }

    /**
     * 按顺序把分块文件合并成目标文件
     */
    public static boolean mergeFile(String targetPath, List<String> subPaths) {
        if (TextUtils.isEmpty(targetPath) || subPaths == null || subPaths.isEmpty()) {
            return false;
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            for (String subPath : subPaths) {
                File sub = new File(subPath);
                if (!sub.isFile()) {
                    DLogUtils.e(String.format("合并文件失败，分块文件【%s】不存在", subPath));
                    return false;
                }
                try (InputStream in = new FileInputStream(sub)) {
                    copy(in, out);
                }
            }
            return true;
        } catch (IOException e) {
            DLogUtils.e(DLogUtils.getExceptStack(e));
            return false;
        }
    }

    /**
     * 检查文件所在存储是否有fileLen大小的可用空间；长度未知（小于0）时不检查
     */
    public static boolean checkMemorySpace(String filePath, long fileLen) {
        if (fileLen < 0 || TextUtils.isEmpty(filePath)) {
            return true;
        }
        File dir = new File(filePath).getParentFile();
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            return true;
        }
        return dir.getUsableSpace() >= fileLen;
    }

    /**
     * 把对象以JSON写入文件
     */
    public static boolean writeObjToFile(String path, Object obj) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(TalGsonUtils.toJson(obj));
            return true;
        } catch (IOException e) {
            DLogUtils.e(DLogUtils.getExceptStack(e));
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }
}
