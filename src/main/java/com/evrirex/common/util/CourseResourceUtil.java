/*
 * Builds local file paths for downloaded course resources, all under one base directory that
 * getBackDownloads returns. They cover courseware and its images or videos, history message
 * archives, graffiti archives, post data records and signal courseware. Each path helper joins
 * subfolders and a file name under that base with File.separator and creates none of them. The two
 * uncompress methods extract a plan's downloaded zip into its own plan folder through
 * DownloadUtils: they retry the top-level extract and then extract each entry the folder holds.
 */
package com.evrirex.common.util;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.download.DownloadUtils;
import com.evrirex.common.download.UnzipException;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.File;

/**
 * 对文件路径统一管理
 */
public class CourseResourceUtil {
    private static final Logger logger = LoggerFactory.getLogger("DownloadUtils");

    private CourseResourceUtil() {
    }

    /**
     * 根据传入的路径，在context下创建一个/unetRes/backDownloads 目录，并返回完整路径
     *
     * @param path
     * @return
     */
    public static String getBackDownloads(String path) {
        // Everything lives under the app's external files dir (or the internal files dir when external
        // storage is unavailable), in unetRes/backDownloads. Only this
        // base dir is ever created here; subfolders named in path must be created by the caller.
        File baseDir = BaseApplication.getContext().getExternalFilesDir("unetRes" + File.separator + "backDownloads");
        if (baseDir == null) {
            baseDir = new File(BaseApplication.getContext().getFilesDir(), "unetRes" + File.separator + "backDownloads");
        }
        File courseFile = baseDir;
        if (!courseFile.exists()) {
            courseFile.mkdirs();
        } else {
            logger.d("getBackDownload : " + path + ", courseFile is null!");
        }
        // The path is joined as a plain string, so a path of "temp/a.zip" gives <base>/temp/a.zip
        // whether or not that file exists.
        return baseDir.getAbsolutePath() + File.separator + path;
    }

    /**
     * 课件包下载后的暂时目录
     *
     * @param url
     * @return
     */
    public static String getCourseResTempFile(String url) {
        // The temp path keeps only the file name taken from the URL, so two URLs that end in the
        // same name share one temp file.
        String fileName = XesFileUtils.getFileName(url);
        return getBackDownloads("temp" + File.separator + fileName);
    }

    /**
     * 课件包路径
     */
    public static String getCourseResDirByPlanId(String planId) {
        // A plan's courseware folder is <base>/courseWare/<planId>, and the image and video paths
        // below sit directly inside it.
        return getBackDownloads("courseWare" + File.separator + planId);
    }

    /**
     * 根据图片的URL，planId获取到图片在本地的存储路径
     *
     * @param imageUrl 网络图片的URL
     * @param planid   图片所属的planId
     * @return 本地URL
     */
    public static String getPicCourseFileByPlanId(String imageUrl, String planid) {
        String imageFileName = XesFileUtils.getFileName(imageUrl);
        String imageFileFullPath = getBackDownloads("courseWare" +
                File.separator + planid + File.separator + imageFileName);
        // Returns null unless the file is already on disk, so callers can tell a downloaded image
        // from one that still has to be fetched.
        if (TextUtils.isEmpty(imageFileFullPath) || !new File(imageFileFullPath).exists()) {
            imageFileFullPath = null;
        }
        return imageFileFullPath;
    }

    public static String getPicCourseFileByPlanIdNonNull(String imageUrl, String planid) {
        // Same path as getPicCourseFileByPlanId, but it is returned whether or not the file
        // exists.
        String imageFileName = XesFileUtils.getFileName(imageUrl);
        return getBackDownloads("courseWare" +
                File.separator + planid + File.separator + imageFileName);
    }

    /**
     * 根据视频地址以及planid获取视频在本地的存储路径
     *
     * @param videoUrl
     * @param planid
     * @return
     */
    public static String getVideoCourseFileByPlanId(String videoUrl, String planid) {
        // Videos use the image layout and the same rule of returning null when the file is
        // missing.
        return getPicCourseFileByPlanId(videoUrl, planid);
    }

    /**
     * 信号互动课的历史消息文件路径，使用binary_messages文件夹
     *
     * @param planId
     * @return planId的历史消息文件路径
     */
    public static String getHisBinaryMsgFile(String planId, String fileName) {
        // History message files live in <base>/binary_messages/<planId>/<fileName>. The zip, temp,
        // json and by-key helpers below only change fileName, so for plan 42 the archive is
        // binary_messages/42/42.zip.
        return getBackDownloads("binary_messages" + File.separator + planId + File.separator + fileName);
    }

    /**
     * 存放planId历史消息的文件夹
     *
     * @param planId
     * @return
     */
    public static String getHisBinaryMsgDownloadDir(String planId) {
        return getBackDownloads("binary_messages" + File.separator + planId);
    }

    /**
     * 信号互动课获取planId的历史消息压缩包文件路径
     */
    public static String getHisBinaryMsgFileByPlanId(String planId) {
        return getHisBinaryMsgFile(planId, planId + ".zip");
    }

    /**
     * 信号互动课获取planId的历史消息的临时文件
     */
    public static String getHisBinaryMsgTempFileByPlanId(String planId) {
        return getHisBinaryMsgFile(planId, planId + ".temp");
    }

    /**
     * 获取单个历史消息json文件
     */
    public static String getHisBinaryMsgFileByKey(String planId, String key) {
        return getHisBinaryMsgFile(planId, key + ".json");
    }

    /**
     * 获取单个历史消息zip文件
     */
    public static String getHisBinaryMsgZipByKey(String planId, String key) {
        return getHisBinaryMsgFile(planId, key + ".zip");
    }

    /**
     * 上课、结束课等记录文件
     */
    public static String getEnterFilePath(String planId) {
        // All of a plan's post data files share <base>/post_data/<planId>, the folder that
        // getPostDataDir returns.
        return getBackDownloads("post_data" + File.separator + planId + File.separator + "enter.json");
    }

    /**
     * 元数据采集文件
     */
    public static String getMetaDataFilePath(String planId) {
        return getBackDownloads("post_data" + File.separator + planId + File.separator + "metaData.json");
    }

    /**
     * 历史消息采集文件
     */
    public static String getHisBinaryMsgFilePath(String planId) {
        return getBackDownloads("post_data" + File.separator + planId + File.separator + "hisBinaryMsg.json");
    }

    public static String getPostDataDir(String planId) {
        return getBackDownloads("post_data" + File.separator + planId);
    }

    /**
     * 从解压缩到解压完毕
     * 这里会有三种情况：
     * 1、文件完整，只解压一级目录
     * 2、文件不完整，多解压几层目录
     * 3、文件不完整，无法解压
     */
    public static void uncompressHisBinaryMsg(String planId) {
        String planIdZipFile = CourseResourceUtil.getHisBinaryMsgFileByPlanId(planId);
        // The archive sits inside saveDir itself, so it is extracted into its own folder.
        String saveDir = CourseResourceUtil.getHisBinaryMsgDownloadDir(planId);
        Exception exception = DownloadUtils.decompressFile(saveDir, planIdZipFile);
        // UnzipException ends the method without any retry; every other exception goes to the
        // retry loop.
        if (exception instanceof UnzipException) {
            //文件不存在
            logger.e("uncompressHisBinaryMsg planId = " + planId + " ,  压缩文件不存在： " + Log.getStackTraceString(exception));
            return;
        }
        //解压失败时重试
        for (int i = 0; exception != null && i <= 3; i++) {
            // Runs only while the extract keeps failing, with i going from 0 to 3, so up to four
            // more attempts follow the first; it stops at the first success.
            exception = DownloadUtils.decompressFile(saveDir, planIdZipFile);
        }

        // A failure that remains after the retries is only logged, and the second stage still runs
        // on whatever is in saveDir.
        if (exception != null) {
            logger.e("uncompressHisBinaryMsg planId = " + planId + " ,  一级目录重试三次之后还是解压失败： " + Log.getStackTraceString(exception));
        }
        File unCompressDir = new File(saveDir);
        if (!unCompressDir.exists()) {
            //压缩目录都不存在呢
            return;
        }
        // listFiles returns every file and folder in saveDir, including the original archive, and
        // each entry is handed to decompressFile with the same folder as target.
        File[] unCompressFileList = unCompressDir.listFiles();
        if (unCompressFileList == null) {
            //没有任何压缩的文件
            return;
        }
        int totalFileCount = unCompressFileList.length;
        int successFileCount = 0;
        for (File unCompressFile : unCompressFileList) {
            exception = DownloadUtils.decompressFile(saveDir, unCompressFile.getAbsolutePath());
            if (exception == null) {
                successFileCount++;
            }
        }
        // Failed entries only lower successFileCount; the result is logged and nothing is returned
        // to the caller.
        if (successFileCount < totalFileCount) {
            logger.e("uncompressHisBinaryMsg planId = " + planId + ",  二级目录解压失败：, totalFileCount = " +
                    +totalFileCount + ", successFileCount = " + successFileCount);
        }
    }

    /**
     * 信号互动课字体路径
     */
    public static String getSignalCourseWareFontDir() {
        // The font path is appended after getBackDownloads returns, giving
        // <base>/signalCourseWare/commons/font.
        return getBackDownloads("signalCourseWare") + File.separator + "commons" + File.separator + "font";
    }

    /**
     * 信号互动其他课件资源所在文件夹
     *
     * @param planId
     * @return
     */
    public static String getSignalCourseWareResDir(String planId) {
        return CourseResourceUtil.getBackDownloads("signalCourseWare") + File.separator + planId;
    }

    /**
     * 信号互动课通用图片、音频、等资源所在文件夹
     *
     * @return
     */
    public static String getSignalCourseWareCommonDir() {
        return CourseResourceUtil.getBackDownloads("signalCourseWare") +
                File.separator + "commons";
    }

    /**
     * 离线环境的，课程预加载数据存放路径
     *
     * @param planId
     * @return
     */
    public static String getPreloadDataCacheFileName(String planId) {
        // For plan 42 this is <base>/signalCourseWare/42/42.json, inside the plan's resource
        // folder.
        return getSignalCourseWareResDir(planId) + File.separator + planId + ".json";
    }

    /**
     * 涂鸦文件存放路径
     *
     * @param planId        planId
     * @param fileName      给涂鸦文件命名
     * @return              返回涂鸦文件在本地的路径
     */
    public static String getGraffitiFile(String planId, String fileName) {
        // Graffiti paths follow the history message layout, under
        // graffiti_download/<planId>/<fileName>.
        return getBackDownloads("graffiti_download" + File.separator + planId + File.separator + fileName);
    }

    /**
     * 通过planId找到对应的涂鸦文件夹路径
     * @param planId
     * @return      涂鸦目录
     */
    public static String getGraffitiDownloadDir(String planId) {
        return getBackDownloads("graffiti_download" + File.separator + planId);
    }

    /**
     * 获取planId的涂鸦压缩包文件路径
     */
    public static String getGraffitiFileByPlanId(String planId) {
        return getGraffitiFile(planId, planId + ".zip");
    }

    /**
     * 涂鸦获取planId的临时文件
     */
    public static String getGraffitiTempFileByPlanId(String planId) {
        return getGraffitiFile(planId, planId + ".temp");
    }

    /**
     * 涂鸦获取单个json文件
     */
    public static String getGraffitiFileByKey(String planId, String key) {
        return getGraffitiFile(planId, key + ".json");
    }

    /**
     * 涂鸦获取单个zip文件
     */
    public static String getGraffitiFileZipByKey(String planId, String key) {
        return getGraffitiFile(planId, key + ".zip");
    }

    /**
     * 从解压缩到解压完毕
     * 这里会有三种情况：
     * 1、文件完整，只解压一级目录
     * 2、文件不完整，多解压几层目录
     * 3、文件不完整，无法解压
     */
    public static void uncompressGraffiti(String planId) {
        // Runs the same two-stage extract as uncompressHisBinaryMsg on
        // <base>/graffiti_download/<planId>/<planId>.zip into that plan folder.
        String planIdZipFile = CourseResourceUtil.getGraffitiFileByPlanId(planId);
        String saveDir = CourseResourceUtil.getGraffitiDownloadDir(planId);
        Exception exception = DownloadUtils.decompressFile(saveDir, planIdZipFile);
        if (exception instanceof UnzipException) {
            //文件不存在
            logger.e("uncompressHisBinaryMsg planId = " + planId + " ,  压缩文件不存在： " + Log.getStackTraceString(exception));
            return;
        }
        //解压失败时重试
        for (int i = 0; exception != null && i <= 3; i++) {
            // Up to four more attempts while the first extract keeps failing, stopping at the
            // first success.
            exception = DownloadUtils.decompressFile(saveDir, planIdZipFile);
        }

        if (exception != null) {
            logger.e("uncompressHisBinaryMsg planId = " + planId + " ,  一级目录重试三次之后还是解压失败： " + Log.getStackTraceString(exception));
        }
        File unCompressDir = new File(saveDir);
        if (!unCompressDir.exists()) {
            //压缩目录都不存在呢
            return;
        }
        File[] unCompressFileList = unCompressDir.listFiles();
        if (unCompressFileList == null) {
            //没有任何压缩的文件
            return;
        }
        int totalFileCount = unCompressFileList.length;
        int successFileCount = 0;
        for (File unCompressFile : unCompressFileList) {
            exception = DownloadUtils.decompressFile(saveDir, unCompressFile.getAbsolutePath());
            if (exception == null) {
                successFileCount++;
            }
        }
        if (successFileCount < totalFileCount) {
            logger.e("uncompressHisBinaryMsg planId = " + planId + ",  二级目录解压失败：, totalFileCount = " +
                    +totalFileCount + ", successFileCount = " + successFileCount);
        }
    }
}
