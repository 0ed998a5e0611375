/*
 * Computes paths for the orator recording feature across three roots: shared external storage
 * (Movies and DCIM), the app-specific external files dir (orator props, audio and frames), and
 * internal files under orator for preloaded resources and native libraries. Some getters create
 * their directory with mkdirs while others only build a string, so callers of the latter must
 * create directories themselves. The class also picks audio clips by file-name convention, decides
 * whether unpacked resources are ready by combining a directory scan with a stored flag, and
 * copies or moves files, reporting 1 or -1.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationFaceProp;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationThemeProp;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class OratorFileUtils {

    /**
     * SD卡区域MOVIES文件夹路径
     *
     * @return
     */
    public static String getMoviesDirectory() {
        // Builds the path only; the Movies directory is not created here.
        return XesStorageUtils.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + Environment.DIRECTORY_MOVIES;
    }

    /**
     * 获取资源的后缀名
     *
     * @param mediaUrl
     * @return
     */
    public static String getResourceSuffix(String mediaUrl) {
        if (TextUtils.isEmpty(mediaUrl)) {
            return "";
        }
        // Splits on literal dots and returns the last piece with a dot in front, so "v/clip.mp4"
        // gives ".mp4".
        String[] mediaUrlSplit = mediaUrl.split("\\.");
        if (mediaUrlSplit != null && mediaUrlSplit.length > 0) {
            int index = mediaUrlSplit.length - 1;
            return "." + mediaUrlSplit[index];
        }
        return "";
    }

    /**
     * @return
     * @Description：创建用户存储朗读视频目录
     */
    public static String getSaveVideoDirectory() {
        // Creates Movies/OrationVideo on shared storage when missing; the mkdirs result is not
        // checked before the path is returned.
        String path = getMoviesDirectory() + File.separator + "OrationVideo";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String getVideoName(String userId, String courseId, String name, String mediaUrl) {
        // userId, courseId and name are joined with no separator, then "_", the current millis and
        // the URL suffix: user 7, course 9, name "a" and "x.mp4" give "79a_<millis>.mp4".
        String videoName = userId + courseId + name;
        videoName += "_";
        videoName += System.currentTimeMillis();
        videoName += OratorFileUtils.getResourceSuffix(mediaUrl);
        return videoName;
    }

    /**
     * @return
     * @Description：获取下载目录
     */
    public static String getExternalFileDownloadPath() {
        // Needs external storage to be available, since getExternalFilesDir can return null and
        // the path is read from it directly.
        return BaseApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /**
     * @param
     * @return
     * @Description：主题文件存放地址
     */
    public static String getThemePropDir(OrationThemeProp themeProp) {
        // All theme props share one themeprop directory under the orator root, created when
        // missing.
        String dir = getOratorFilePath() + File.separator + "themeprop";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * @param
     * @return
     * @Description：形象文件存放地址
     */
    public static String getFacePropDir(OrationFaceProp faceProp) {
        // Each face prop gets its own subdirectory named by getPropId, such as orator/faceprop/12;
        // faceProp must be non-null.
        String dir = getOratorFilePath() + File.separator + "faceprop" + File.separator + faceProp.getPropId();
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * @param
     * @return
     * @Description：动画帧图片路径
     */
    public static String getOratorAqiuFrameSrcPath() {
        return getOratorResourcePath() + File.separator + "aqiu_frame";
    }

    /**
     * @param
     * @return
     * @Description：用于存放纯资源文件
     */
    public static String getOratorResourcePath() {
        return getOratorFilePath() + File.separator + "resource";
    }

    /**
     * @param
     * @return
     * @Description：获取orator文件根目录
     */
    public static String getOratorFilePath() {
        // Root of every external orator path in this class; getExternalFilesDir creates the orator
        // folder when needed.
        return BaseApplication.getContext().getExternalFilesDir("orator").getPath();
    }

    /**
     * @param
     * @return
     * @Description：是否存在已解压成功的资源
     */
    public static boolean checkOratorResourceExists() {
        // Resources count as ready only when the resource directory exists, lists at least one
        // entry and the stored orator_resource_unzip_state flag is true, so files deleted while
        // the flag stays set are still caught.
        File dir = new File(getOratorResourcePath());
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return false;//内部无文件
        }
        return ShareDataManager.getInstance().getBoolean("orator_resource_unzip_state", false, 2);
    }

    /**
     * @param
     * @return
     * @Description：获取人脸模型
     */
    public static String getOratorFaceModelPath() {
        return getOratorResourcePath() + File.separator + "face_model";
    }

    /**
     * @param
     * @return
     * @Description：获取aqiu音频源文件目录
     */
    public static String getOratorAqiuAudioSrcPath() {
        return getOratorResourcePath() + File.separator + "audio_aqiu";
    }

    /**
     * @param
     * @return
     * @Description：获取随机说话音
     */
    public static String getOratorAqiuSpeakSrcRandom() {
        File dir = new File(getOratorAqiuAudioSrcPath());
        // Speak clips are files in audio_aqiu whose names start with 1 and end in .mp3, such as
        // 101.mp3.
        File[] speaks = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathName) {
                String name = pathName.getName();
                return name.startsWith("1") && name.endsWith(".mp3");
            }
        });
        // listFiles returns null when the directory is missing or unreadable; that is treated like
        // no match.
        if (speaks == null) {
            return "";
        }
        int len = speaks.length;
        if (len <= 0) {
            return "";
        }
        // Math.random lies in [0,1), so the index runs from 0 to len-1; with 3 clips a draw of 0.7
        // gives index 2.
        int index = (int) (Math.random() * len);
        return speaks[index].getPath();
    }

    /**
     * @param
     * @return
     * @Description：获取aqiu点评语资源文件
     */
    public static String getOratorAqiuSpeakCommentSrc(int level) {
        String parent = getOratorAqiuAudioSrcPath();
        // Comment clips are named 300 plus level, so level 2 looks for 302.mp3; an empty string is
        // returned when that file is absent.
        String name = (300 + level) + ".mp3";
        File spcFile = new File(parent, name);
        if (spcFile.exists()) {
            return spcFile.getPath();
        }
        return "";
    }

    /**
     * @param
     * @return
     * @Description：获取aqiu看视频源文件
     */
    public static String getOratorAqiuSpeakWatchSrc(String caze) {
        // Watch clips are "20" followed by caze, so caze "1" looks for 201.mp3.
        String name = "20" + caze;
        File spcFile = new File(getOratorAqiuAudioSrcPath(), name + ".mp3");
        if (spcFile.exists()) {
            return spcFile.getPath();
        }
        return "";
    }

    /**
     * @param
     * @return
     * @Description：DCIM路径
     */
    public static String getDICMDirectory() {
        return XesStorageUtils.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM;
    }

    /**
     * @param
     * @return
     * @Description：图片路径 DCIM/(名称)，名称为空时使用随机UUID
     */
    public static String getSaveImagePath(String imgUrl) {
        // Only null triggers a random UUID name; any other imgUrl is used as the file name exactly
        // as given, with no suffix added.
        if (imgUrl == null) {
            imgUrl = UUID.randomUUID().toString();
        }
        String imgName = imgUrl;
        return new StringBuilder(getDICMDirectory()).append(File.separator).append(imgName).toString();
    }

    /**
     * @param
     * @return
     * @Description：缓存so库目录
     */
    public static String getOratorSoPath() {
        // Internal, app-private files/OratorSo; the path is built as a string and the folder is
        // not created.
        return ContextManager.getContext().getFilesDir().getAbsolutePath() + File.separator + "OratorSo";
    }

    /**
     * @param srcZipName 文件夹名称
     * @param srcDirName 文件夹下的名称
     * @return
     * @Description：获取实际存放到磁盘的文件路径
     */
    public static String getPreloadResPath(String srcZipName,String srcDirName) {
        // Preload paths live under internal files/orator, laid out as srcZipName/srcDirName;
        // nothing is created.
        return new StringBuilder(getInnerPath()).append(File.separator).append(srcZipName).append(File.separator)
                .append(srcDirName).toString();
    }

    /**
     * @param
     * @return
     * @Description：so资源路径
     */
    public static String getPreloadSoResPath(String srcZipName) {
        return new StringBuilder(getInnerPath()).append(File.separator).append(srcZipName).append(File.separator)
                .append("so").toString();
    }

    /**
     * @param
     * @return
     * @Description：【引擎】模型库路径确定
     */
    public static String getPreloadFaceModelPath() {
        // Equals getPreloadResPath(MD5Utils.md5("base_resource"), "face_model"), so the model sits
        // in the folder named by that hash.
        return new StringBuilder(getInnerPath()).append(File.separator).append(MD5Utils.md5("base_resource"))
                .append(File.separator).append("face_model").toString();
    }

    /**
     * @param
     * @return
     * @Description：帧资源路径
     */
    public static String getPreloadFrameResPath(String srcZipName) {
        return new StringBuilder(getInnerPath()).append(File.separator).append(srcZipName)
                .append(File.separator).append("aqiu_frame").toString();
    }

    /**
     * @param srcZipName
     * @param srcDirName
     * @return
     * @Description：获取实际文件
     */
    public static File getPreloadResFile(String srcZipName,String srcDirName) {
        String path = getPreloadResPath(srcZipName,srcDirName);
        // Only wraps the path; the file may not exist yet.
        return new File(path);
    }

    public static String getPreloadCachePath(String fileName) {
        return getInnerPath() + File.separator + fileName;
    }

    private static String getInnerPath() {
        // Internal-storage counterpart of getOratorFilePath; getFilesDir is never null, and the
        // orator folder is not created here.
        return ContextManager.getContext().getFilesDir() + File.separator + "orator";
    }

    /**
     * @param fromPath
     * @param toPath
     * @return -1:fail
     * @Description 拷贝
     */
    public static int copySdcardFile(String fromPath, String toPath) {
        // Returns 1 once every byte is copied and both streams are closed, -1 on any exception;
        // FileOutputStream creates or truncates toPath, and its parent directory must already
        // exist.
        int errCode = -1;
        InputStream source = null;
        OutputStream dest = null;
        int len = 0;
        try {
            source = new FileInputStream(fromPath);
            dest = new FileOutputStream(toPath);
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, and only the count actually read from the 1 KB
            // buffer is written.
            while ((len = source.read(buffer)) > 0) {
                dest.write(buffer, 0, len);
            }
            source.close();
            dest.close();
            errCode = 1;
        } catch (Exception e) {
            errCode = -1;
        } finally {
            // The finally block closes both streams again so they are released when the copy
            // throws midway; closing an already closed file stream has no effect.
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return errCode;
    }

    /**
     * @param fromPath
     * @param toPath
     * @return
     * @Description：移动文件
     */
    public static int moveSdcardFile(String fromPath, String toPath) {
        // A move is a copy followed by a delete: 1 only when both succeed, while a failed delete
        // returns -1 and leaves the copy at toPath in place.
        int errCode = copySdcardFile(fromPath, toPath);
        boolean isDel = false;
        if (errCode == 1) {
            File oldFile = new File(fromPath);
            isDel = oldFile.exists() && oldFile.delete();
        }
        return isDel ? 1 : -1;
    }

}
