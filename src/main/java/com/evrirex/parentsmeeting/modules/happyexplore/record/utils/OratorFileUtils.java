/*
 * Builds the file paths the recording feature uses and handles a few file operations on them. It
 * saves videos under the public Movies folder and images under DCIM. Downloaded resources (face
 * model, frame sequences, audio clips) sit under the app's external "orator" directory, and
 * preload resources sit under an internal "orator" directory. The audio getters pick an mp3 by its
 * name prefix and return an empty string when none matches. A copy that reports 1 or -1 also backs
 * the move operation.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.string.MD5Utils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class OratorFileUtils {
    public static String getMoviesDirectory() {
        return XesStorageUtils.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_MOVIES;
    }
    public static String getResourceSuffix(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Splits on a literal dot and returns the last piece with a dot in front, e.g. "a/b/c.mp4"
        // gives ".mp4"; a URL with no dot gives "." plus the whole URL, and "c.mp4?x=1" gives
        // ".mp4?x=1".
        String[] split1 = url.split("\\.");
        if (split1 != null && split1.length > 0) {
            return "." + split1[split1.length - 1];
        }
        return "";
    }

    public static String getSaveVideoDirectory() {
        String path = getMoviesDirectory() + File.separator + "OrationVideo";
        File file = new File(path);
        if (!file.exists()) {
            // The result of mkdirs is ignored, so the path is returned even if the folder could
            // not be created.
            file.mkdirs();
        }

        return path;
    }

    public static String getVideoName(String stuId, String courseId, String planId, String videoUrl) {
        // The ids are joined with no separator, e.g. "12", "34", "56" give "123456_" plus the
        // current millis plus the URL suffix; the millis keep repeated saves from overwriting each
        // other.
        return stuId + courseId + planId + "_" + System.currentTimeMillis() + getResourceSuffix(videoUrl);
    }

    /**
     * 获取外部文件存放地址
     */
    public static String getExternalFileDownloadPath() {
        return ContextManager.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    // 阿球帧序列化路径
    public static String getOratorAqiuFrameSrcPath() {
        return getOratorResourcePath() + File.separator + "aqiu_frame";
    }

    /**
     * 获取口播资源的存放路径
     */
    public static String getOratorResourcePath() {
        return getOratorFilePath() + File.separator + "resource";
    }

    public static String getOratorFilePath() {
        // This external "orator" directory is the root under which the resource, face model, frame
        // and audio paths are built.
        return ContextManager.getContext().getExternalFilesDir("orator").getPath();
    }

    // 是否下载有口播资源
    public static boolean checkOratorResourceExists() {
        File oratorResourceFile = new File(getOratorResourcePath());
        if (!oratorResourceFile.exists()) {
            // 口播资源文件不存在
            return false;
        }

        if (!oratorResourceFile.isDirectory()) {
            // 口播资源文件不是文件夹
            return false;
        }

        // listFiles returns null when the path cannot be listed, so both null and an empty listing
        // count as no resources.
        if (oratorResourceFile.listFiles() == null || oratorResourceFile.listFiles().length == 0) {
            // 口播资源文件为空
            return false;
        }

        // A populated folder is not enough on its own; the persisted unzip flag must also be true,
        // and it defaults to false when never written.
        return ShareDataManager.getInstance().getBoolean("orator_resource_unzip_state", false, 2);
    }

    // 人脸检测模型 可用
    public static String getOratorFaceModelPath() {
        return getOratorResourcePath() + File.separator + "face_model";
    }

    public static String getOratorAqiuAudioSrcPath() {
        return getOratorResourcePath() + File.separator + "audio_aqiu";
    }

    // 随机文案：1开头
    public static String getOratorAqiuSpeakSrcRandom() {
        File folder = new File(getOratorAqiuAudioSrcPath());
        // Only files whose names start with "1" and end in ".mp3" are candidates.
        File[] files = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String name = pathname.getName();
                return name.startsWith("1") && name.endsWith(".mp3");
            }
        });

        if (files == null) {
            return "";
        }

        int length = files.length;
        if (length <= 0) {
            return "";
        }

        // Math.random() is in [0,1), so the index stays in range, e.g. with 3 files a value of 0.7
        // gives 2.1, which truncates to index 2.
        return files[(int) (Math.random() * length)].getPath();
    }

    // 下课评论文案：3开头
    public static String getOratorAqiuSpeakCommentSrc(int star) {
        String path = getOratorAqiuAudioSrcPath();
        // The file name is 300 plus the star count, e.g. star 2 looks for "302.mp3"; a missing
        // file yields an empty string.
        String fileName = (300 + star) + ".mp3";

        File file = new File(path, fileName);
        return file.exists() ? file.getPath() : "";
    }

    // 观看口播文案：2开头
    public static String getOratorAqiuSpeakWatchSrc(String evaluateId) {
        // The id is appended to "20", e.g. evaluateId "5" looks for "205.mp3".
        String fileName = "20" + evaluateId;
        File file = new File(getOratorAqiuAudioSrcPath(), fileName + ".mp3");
        return file.exists() ? file.getPath() : "";
    }

    // DCIM
    public static String getDICMDirectory() {
        return XesStorageUtils.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM;
    }

    public static String getSaveImagePath(String filename) {
        if (filename == null) {
            // With a null name a random UUID is used, with no extension added.
            filename = UUID.randomUUID().toString();
        }

        return getDICMDirectory() + File.separator + filename;
    }

    public static String getOratorSoPath() {
        return ContextManager.getContext().getFilesDir().getAbsolutePath() + File.separator + "OratorSo";
    }

    public static String getPreloadResPath(String resFolder, String fileName) {
        // Preload paths are built on the internal files directory, separate from the external
        // resource paths above.
        return getInnerPath() + File.separator + resFolder + File.separator + fileName;
    }

    public static String getPreloadSoResPath(String resFolder) {
        return getInnerPath() + File.separator + resFolder + File.separator + "so";
    }

    public static String getPreloadFaceModelPath() {
        // The folder name is the MD5 hash of a fixed string, so it stays the same on every call.
        return getInnerPath() + File.separator + MD5Utils.md5("base_resource") + File.separator + "face_model";
    }

    public static String getPreloadFrameResPath(String resFolder) {
        return getInnerPath() + File.separator + resFolder + File.separator + "aqiu_frame";
    }

    public static File getPreloadResFile(String resFolder, String fileName) {
        String downLoadResPath = getPreloadResPath(resFolder, fileName);
        return new File(downLoadResPath);
    }

    public static String getPreloadCachePath(String cacheFolder) {
        return getInnerPath() + File.separator + cacheFolder;
    }

    private static String getInnerPath() {
        return ContextManager.getContext().getFilesDir() + File.separator + "orator";
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return 成功返回1，失败返回-1
     */
    public static int copySdcardFile(String oldPath, String newPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            // Any exception, including a missing source or an unwritable target, makes the method
            // return -1.
            inStream = new FileInputStream(oldPath); //读入原文件
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream; the loop copies through a 1 KB buffer until then.
            while ((length = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, length);
            }
            inStream.close();
            fs.close();
            return 1;
        } catch (Exception e) {
            return -1;
        } finally {
            // The finally block closes whatever was opened when the copy throws partway, so
            // neither stream is left open.
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static int moveSdcardFile(String oldPath, String newPath) {
        int result = copySdcardFile(oldPath, newPath);
        if (result == 1) {
            File oldFile = new File(oldPath);
            // The source is deleted only after a successful copy; if the delete fails this returns
            // -1 even though the copy already exists at newPath.
            boolean delResult = oldFile.exists() && oldFile.delete();
            return delResult ? 1 : -1;
        }
        return -1;
    }
}
