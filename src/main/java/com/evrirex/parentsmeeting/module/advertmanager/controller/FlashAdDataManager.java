/*
 * Caches splash advert data in two phases. startCache parses a JSON response into an advert entity
 * and stores it as JSON in shared data. After a 5-second pause on a pool thread, it downloads in
 * parallel each image not already on disk, waits up to 60 seconds, then deletes prefixed images no
 * current detail uses. getValidAdvertDetail reads the stored entity back and picks the first
 * detail inside its time window whose image file is present. A single instance is shared, and its
 * flag and run counter let callers skip or supersede a running cache pass.
 */
package com.evrirex.parentsmeeting.module.advertmanager.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArraySet;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.module.advertmanager.http.AdvertDataParser;
import com.evrirex.parentsmeeting.module.advertmanager.http.AdvertmanagerHttpManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class FlashAdDataManager {
    private static final Logger logger = LoggerFactory.getLogger("FlashAdManager");

    /**
     * True from a run's start until that run ends; it is cleared only by the latest run, checked
     * through mCacheRunId.
     */
    private volatile boolean isDownloading = false;
    /**
     * Incremented for each started run. For example, run 1 gets id 1 and a forced start makes it
     * 2; when run 1's finally runs, 1 != 2, so the flag stays true until run 2 ends.
     */
    private volatile int mCacheRunId = 0;
    /**
     * Holds the latest submitted run so a forced start can cancel it.
     */
    Future<?> cacheFuture = null;

    /**
     * Replaced on every getValidAdvertDetail call with the entity parsed from storage.
     */
    private AdvertEntity mAdvertEntity;
    private Context mContext;
    private final ShareDataManager mShareDataManager;

    private FlashAdDataManager() {
        mContext = BaseApplication.getContext();

        mShareDataManager = ShareDataManager.getInstance();
    }

    public static FlashAdDataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Pairs the chosen detail with the entity-level AdvertUmsEntity for the caller.
     */
    public static class AdvertDetailTempBean {
        public AdvertDetailEntity advertDetailEntity;
        public AdvertUmsEntity advertUmsEntity;
    }

    /**
     * The holder class is loaded on the first getInstance call, which gives lazy, thread-safe
     * creation.
     */
    private static final class InstanceHolder {
        private static final FlashAdDataManager INSTANCE = new FlashAdDataManager();
    }

    public void startCache(final JSONObject jsonObject, boolean mustRun) {
        // Without mustRun, a call made while a run is in progress is dropped, including its JSON.
        if (isDownloading && !mustRun) {
            logger.e("正在下载，此处忽略");
            return;
        }

        if (mustRun && cacheFuture != null) {
            logger.i("Step0: 取消上一次下载 " + cacheFuture.isDone() + " " + cacheFuture.isCancelled());
            // Cancelling interrupts the old run. The interrupt ends that run only if it lands
            // during the 5-second sleep; during the latch wait it just stops waiting and cleanup
            // still runs.
            cacheFuture.cancel(true);
        }

        isDownloading = true;
        final int runId = ++mCacheRunId;

        cacheFuture = ThreadPoolExecutorUtil.getWeightThreadPoolExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.i("Step1: 解析数据");
                    AdvertEntity advertEntity = new AdvertEntity();
                    boolean success = AdvertDataParser.parserAdvert(jsonObject, advertEntity);

                    // The entity is stored even when parsing fails, so a partly filled or empty
                    // entity may replace the previous one.
                    if (!success) {
                        logger.e("S1 数据解析失败");
                    }

                    logger.i("Step1.2: 存储数据");
                    // This key is the one getValidAdvertDetail reads back.
                    mShareDataManager.put("app_start_advertisement_entity_info_v2", JsonUtil.objectToJson(advertEntity), 2);

                    logger.i("Step2: 开启错峰下载");
                    try {
                        // Downloads start only 5 seconds after the data is stored.
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        logger.i("Step2: 错峰中断 ", e);
                        return;
                    }
                    logger.i("Step2: 结束错峰 " + Thread.currentThread().isInterrupted());

                    logger.i("Step3: 准备下载图片");
                    List<AdvertDetailEntity> advertDetailList = advertEntity.getDetailList();
                    List<File> newFiles = null;
                    List<File> downloadedFiles = null;
                    // With no details, both download and cleanup are skipped because
                    // downloadedFiles stays null, so old images remain on disk.
                    if (advertDetailList != null && !advertDetailList.isEmpty()) {
                        File dir = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir);
                        if (dir == null) {
                            logger.e("3.0 资源文件夹出错存储出错.");
                            // Ends the run without downloading; the finally block still clears the
                            // flag.
                            return;
                        }

                        newFiles = new ArrayList<>(advertDetailList.size());
                        List<String> imgUrlList = new ArrayList<>(advertDetailList.size());
                        for (AdvertDetailEntity detailEntity : advertDetailList) {
                            // newFiles records the final path for every detail, so cleanup below
                            // keeps files that current details still point to.
                            newFiles.add(new File(dir, FlashAdUtils.getFileNameByUrl(detailEntity.getImageUrl())));
                            imgUrlList.add(detailEntity.getImageUrl());
                        }

                        logger.i("Step3.1: Json中有 " + imgUrlList.size() + " " + advertDetailList.size() + " 图片");

                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        // Only files whose names start with "splash_ad_img_" count as already
                        // downloaded and can be cleaned up.
                        File[] files = dir.listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                return name.startsWith("splash_ad_img_");
                            }
                        });
                        if (files == null) {
                            downloadedFiles = new ArrayList<>();
                        } else {
                            downloadedFiles = new ArrayList<>(Arrays.asList(files));
                        }
                        logger.i("Step3.2: 已下载" + downloadedFiles.size() + "张图片");

                        // A set, so duplicate URLs download once; for example, three details where
                        // two share a URL and one file already exists give one download.
                        Set<String> removeExistsUrllist = new ArraySet<>();
                        // 排除已经下载过的图片
                        for (String url : imgUrlList) {
                            if (!downloadedFiles.contains(new File(dir, FlashAdUtils.getFileNameByUrl(url)))) {
                                removeExistsUrllist.add(url);
                            }
                        }

                        logger.i("Step3.3: 需要下载的图片" + removeExistsUrllist.size() + "张图片");
                        if (!removeExistsUrllist.isEmpty()) {
                            // 并行下载，全部结束后再继续
                            final CountDownLatch countDownLatch = new CountDownLatch(removeExistsUrllist.size());
                            AdvertmanagerHttpManager advertmanagerHttpManager = new AdvertmanagerHttpManager(mContext);

                            for (final String needDownloadImgUrl : removeExistsUrllist) {
                                // Each image is written under a temp name and renamed when
                                // complete, so getValidAdvertDetail, which checks only the final
                                // name, never sees a partial download.
                                final File tempFile = new File(dir, FlashAdUtils.getTempFileNameByUrl(needDownloadImgUrl));
                                final File dstFile = new File(dir, FlashAdUtils.getFileNameByUrl(needDownloadImgUrl));
                                advertmanagerHttpManager.download(needDownloadImgUrl, tempFile.getPath(), new DownloadCallBack() {
                                    @Override
                                    public void onDownloadSuccess() {
                                        logger.i("Step3.4: 图片下载成功" + needDownloadImgUrl);
                                        // A failed rename is only logged; the final file is
                                        // missing, so the next run downloads the image again.
                                        if (!tempFile.renameTo(dstFile)) {
                                            logger.i("Step3.5: Rename 失败");
                                        }
                                        countDownLatch.countDown();
                                    }

                                    @Override
                                    public void onDownloadFailed() {
                                        logger.w("Step3.4: ！！！图片下载失败" + needDownloadImgUrl);
                                        tempFile.delete();
                                        countDownLatch.countDown();
                                    }
                                });
                            }

                            try {
                                // The timeout's result is ignored, so after 60 seconds the run
                                // moves on even if downloads are still in flight.
                                countDownLatch.await(60, TimeUnit.SECONDS);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // 仍旧有没有下载完的图片
                                logger.w("广告资源缓存失败.");
                            }
                        }
                    }

                    // downloadedFiles was listed before the downloads, so new images are never in
                    // it. removeAll drops entries equal to a current detail's path, and the rest
                    // are deleted.
                    if (downloadedFiles != null && !downloadedFiles.isEmpty()) {
                        // 清理不再使用的已下载图片
                        downloadedFiles.removeAll(newFiles);
                        for (File file : downloadedFiles) {
                            logger.i("清理广告资源文件 " + file.getName());
                            file.delete();
                        }
                    }
                    logger.i("广告资源下载流程结束");
                } finally {
                    // Runs on every exit, including the early returns.
                    if (runId == mCacheRunId) {
                        isDownloading = false;
                    }
                }
            }
        });
    }

    /**
     * Builds a URL's final cached path with the same naming as the downloads.
     */
    private static File getFileByUrl(String url) {
        File savePath = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir);
        return new File(savePath, FlashAdUtils.getFileNameByUrl(url));
    }

    /**
     * Returns null when nothing is stored, the JSON does not parse, the list is empty, or no
     * detail qualifies.
     */
    public AdvertDetailTempBean getValidAdvertDetail() {
        String advertKey = mShareDataManager.getString("app_start_advertisement_entity_info_v2", null, 2);
        if (TextUtils.isEmpty(advertKey)) {
            return null;
        }

        mAdvertEntity = JsonUtil.getEntityFromJson(advertKey, AdvertEntity.class);
        if (mAdvertEntity == null) {
            return null;
        }

        List<AdvertDetailEntity> advertDetailList = mAdvertEntity.getDetailList();
        if (advertDetailList == null || advertDetailList.isEmpty()) {
            return null;
        }

        File dir = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir);

        AdvertDetailEntity tempAdvertEntity;
        long currentTimeMillis;
        for (AdvertDetailEntity advertDetailEntity : advertDetailList) {
            tempAdvertEntity = advertDetailEntity;
            if (tempAdvertEntity == null) {
                continue;
            }

            //查询广告是否在有效期内
            currentTimeMillis = System.currentTimeMillis();
            logger.d("currentTimeMillis = " + currentTimeMillis);
            String startTime = tempAdvertEntity.getStartTime();
            // An empty or unparsable start or end time leaves that side of the window open; for
            // example, a detail whose end time has passed is skipped.
            if (!TextUtils.isEmpty(startTime)) {
                Date startData = XesTimerUtils.string2Date(startTime, XesTimerUtils.dateFormatyyyyMMddHHmmss);
                if (startData != null && currentTimeMillis < startData.getTime()) {
                    logger.d("startData.getTime() = " + startData.getTime());
                    continue;
                }
            }
            String endTime = tempAdvertEntity.getEndTime();
            if (!TextUtils.isEmpty(endTime)) {
                Date endData = XesTimerUtils.string2Date(endTime, XesTimerUtils.dateFormatyyyyMMddHHmmss);
                if (endData != null && currentTimeMillis > endData.getTime()) {
                    logger.d("endData.getTime() = " + endData.getTime());
                    continue;
                }
            }

            //获取广告字段图片对应的广告文件
            File file = new File(dir, FlashAdUtils.getFileNameByUrl(tempAdvertEntity.getImageUrl()));
            // The first detail in list order with a non-empty cached image wins, even if later
            // details are also valid.
            if (file.exists() && file.length() > 0) {
                // 图片已缓存，返回该广告
                AdvertDetailTempBean tempBean = new AdvertDetailTempBean();
                tempBean.advertDetailEntity = tempAdvertEntity;
                tempBean.advertUmsEntity = mAdvertEntity.getAdvertUmsEntity();
                return tempBean;
            }
        }

        return null;
    }
}
