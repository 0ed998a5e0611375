/*
 * Caches growth-guide videos in the app's external files directory. Each file is named from an MD5
 * of its URL plus the URL's last path segment, so one URL maps to one local file.
 * getGrowthGuideVideoPath returns the cached file when it exists. Both download methods check that
 * first and start a download only when nothing is cached. downloadGrowthGuideVideo picks a tablet
 * or phone URL from remote configuration and reports nothing, while downloadMineGrowthVideo takes
 * the URL from its caller and reports the outcome through OnDownloadVideoListener.
 */
package com.evrirex.common.business;

import android.text.TextUtils;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

import java.io.File;

public class GrowthGuideUtils {


    /**
     * 如果视频存在，返回视频本地地址
     * 如果不存在返回null
     *
     * @param growthUrl
     * @return
     */
    public static String getGrowthGuideVideoPath(String growthUrl) {
        // An empty or null URL returns null without touching storage.
        if (TextUtils.isEmpty(growthUrl)) {
            return null;
        }
        String growthGuideExternalFilesDir = getGrowthGuideExternalFilesDir();
        String videoFileName = getGuideVideoFileName(growthUrl);
        // When external storage is unavailable the parent is the empty string, and java.io.File
        // resolves the name against a system-dependent default directory instead of the video
        // folder.
        File file = new File(growthGuideExternalFilesDir, videoFileName);

        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * 根据视频url得到视频文件名称
     *
     *
     * @param growthUrl
     * @return
     */
    private static String getGuideVideoFileName(String growthUrl) {
        // For a URL ending in /video/guide.mp4, getName gives guide.mp4 and the result is the MD5
        // of the whole URL, then "_", then guide.mp4; the hash keeps same-named files from
        // different URLs apart.
        File file = new File(growthUrl);
        String fileName = file.getName();
        String md5Url = MD5Utils.md5(growthUrl);
        return md5Url + "_" + fileName;
    }

    /**
     * 返回指导视频外部存储地址
     *
     * @return
     */
    private static String getGrowthGuideExternalFilesDir() {
        // getExternalFilesDir returns null when shared storage is unavailable; callers then
        // receive the empty string as the directory.
        File externalFilesDir = ContextManager.getContext().getExternalFilesDir("growthGuideVideo");
        if (externalFilesDir == null) {
            return "";
        }
        if (!externalFilesDir.exists()) {
            // The result of mkdirs is not checked, so a folder that could not be created only
            // shows up when the file is accessed.
            externalFilesDir.mkdirs();
        }
        return externalFilesDir.getAbsolutePath();
    }

    /**
     * 下载指导视频
     *
     */
    public static void downloadGrowthGuideVideo() {

        boolean tablet = DeviceUtils.isTablet(ContextManager.getContext());
        String growthUrl;
        if (tablet) {
            // Tablets read the growthPadUrl configuration key and other devices read growthUrl; an
            // empty value means nothing is downloaded.
            growthUrl = PzcenterBll.getInstance().getConfigure("growthPadUrl");
        } else {
            growthUrl = PzcenterBll.getInstance().getConfigure("growthUrl");
        }
        if (!TextUtils.isEmpty(growthUrl)) {
            String growthGuideVideoPath = getGrowthGuideVideoPath(growthUrl);
            if (TextUtils.isEmpty(growthGuideVideoPath)) {
                // 开始下载
                String growthGuideExternalFilesDir = getGrowthGuideExternalFilesDir();
                String guideVideoFileName = getGuideVideoFileName(growthUrl);
                Downloader.creator(GrowthGuideUtils.class)
                        .load(growthUrl)
                        .setFilePath(growthGuideExternalFilesDir + File.separator + guideVideoFileName)
                        .addListener(new SimpleTaskListener() {

                            @Override
                            public void onTaskFail(AbsTask task, String msg) {
                                // Both callbacks only defer to the base listener, so success and
                                // failure are not reported anywhere.
                                super.onTaskFail(task, msg);
                            }

                            @Override
                            public void onTaskComplete(AbsTask task) {
                                super.onTaskComplete(task);
                            }
                        })
                        .start();
            }
        }
    }

    public static void downloadMineGrowthVideo(String growthUrl, final OnDownloadVideoListener listener) {
        if (!TextUtils.isEmpty(growthUrl)) {
            final String growthGuideVideoPath = getGrowthGuideVideoPath(growthUrl);
            // If the video is already cached, or the URL is empty, the listener is never called,
            // so callers needing the existing path must call getGrowthGuideVideoPath themselves.
            if (TextUtils.isEmpty(growthGuideVideoPath)) {
                // 开始下载
                String growthGuideExternalFilesDir = getGrowthGuideExternalFilesDir();
                String guideVideoFileName = getGuideVideoFileName(growthUrl);
                final String downloadFilePath = growthGuideExternalFilesDir + File.separator + guideVideoFileName;
                Downloader.creator(GrowthGuideUtils.class)
                        .load(growthUrl)
                        .setFilePath(downloadFilePath)
                        .addListener(new SimpleTaskListener() {

                            @Override
                            public void onTaskFail(AbsTask task, String msg) {
                                super.onTaskFail(task, msg);
                                // The listener may be null; the callbacks then run only the base
                                // behaviour.
                                if (listener != null) {
                                    listener.onFailed();
                                }
                            }

                            @Override
                            public void onTaskComplete(AbsTask task) {
                                super.onTaskComplete(task);
                                if (listener != null) {
                                    listener.onSuccess(downloadFilePath);
                                }
                            }
                        })
                        .start();
            }
        }
    }

    public interface OnDownloadVideoListener {
        /**
         * Receives the local path the video was written to, the same path later returned by
         * getGrowthGuideVideoPath.
         */
        void onSuccess(String videoPath);

        void onFailed();
    }

}
