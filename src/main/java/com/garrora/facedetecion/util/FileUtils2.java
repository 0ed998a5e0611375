/*
 * Static file helpers built around one cache directory, which TalFaceClient sets from the app's
 * external cache dir. saveBitmap writes JPEGs into the fileImg subfolder, whose path getImageDir
 * returns. deletePath removes either a single file or a whole tree, with deleteDirectory recursing
 * depth-first and deleteFile handling plain files. The directory is a static field, so every
 * caller shares it.
 */
package com.garrora.facedetecion.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class FileUtils2 {

    /**
     * Holds no trailing separator when it comes from getAbsolutePath, so getImageDir adds
     * "/fileImg/" directly.
     */
    private static String cacheDir;


    public static String getImageDir() {
        return cacheDir + "/fileImg/";
    }


    /**
     * 保存bitmap到本地
     *
     * @param mBitmap 要保存的图片，保存后会被回收
     * @return 保存的文件路径，失败返回null
     */
    public static String saveBitmap(Bitmap mBitmap) {
        File file = null;
        try {
            // The name is the current time in milliseconds, so two saves in the same millisecond
            // target the same file and the second overwrites the first.
            String filePath = System.currentTimeMillis() + ".jpg";
            File sd = new File(getCacheDir(), "/fileImg/");
            file = new File(sd, filePath);
            if (!file.exists()) {
                Objects.requireNonNull(file.getParentFile()).mkdirs();
                file.createNewFile();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 60; the bitmap is recycled right after, so callers must not draw
                // or reuse it.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
                out.close();
            }
            mBitmap.recycle();
        } catch (IOException e) {
            Log.d("TalFileUtil", "saveBitmap e：" + e);
            return null;
        }
        return file.getAbsolutePath();
    }


    /**
     * Method deletePath.
     *
     * @param sPath String
     * @return boolean
     */
    public static boolean deletePath(String sPath) {
        // Returns false for a path that does not exist, otherwise dispatches on file versus
        // directory.
        File file = new File(sPath);

        if (!file.exists()) {
            Log.i("TalFileUtil", "delete :" + sPath + " fail non-existent");
            return false;
        }

        if (file.isFile()) {
            return deleteFile(sPath);
        } else {
            return deleteDirectory(sPath);
        }
    }


    /**
     * Method getCacheDir.
     *
     * @return String
     */
    public static String getCacheDir() {
        return cacheDir;
    }


    /**
     * Method deleteDirectory.
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param sPath String 被删除目录的文件路径
     * @return boolean 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String sPath) {

        try {
            //如果sPath不以文件分隔符结尾，自动添加文件分隔符
            if (!sPath.endsWith(File.separator)) {
                // With the separator added, "a/b" and "a/b/" name the same directory.
                sPath = sPath + File.separator;
            }
            File dirFile = new File(sPath);
            //如果dir对应的文件不存在，或者不是一个目录，则退出
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                Log.i("TalFileUtil", "deleteDirectory fail non-existent");
                return false;
            }
            boolean flag = true;
            //删除文件夹下的所有文件(包括子目录)
            File[] files = dirFile.listFiles();
            // Deletes depth-first and stops at the first child that fails, so a failed call can
            // leave part of the tree in place.
            for (int i = 0; i < files.length; i++) {
                //删除子文件
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) break;
                }
                //删除子目录
                else if (files[i].isDirectory()) {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag) break;
                }
            }
            if (!flag) {
                Log.i("TalFileUtil", "deleteDirectory: fail");
                return false;
            }
            //删除当前目录
            if (dirFile.delete()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.d("TalFileUtil", "e:" + e.getMessage());
        }
        // Reached only when an exception was caught.
        return false;
    }

    /**
     * Method deleteFile.
     *
     * @param sPath String
     * @return boolean
     */
    public static boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return flag;
    }


    /**
     * Method setCacheDir.
     *
     * @param dir String
     */
    public static void setCacheDir(String dir) {
        cacheDir = dir;
    }
}
