/*
 * Prepares the native resources a screen needs before use, reporting status and a 0–100 progress
 * value to a PreloadView. The steps run strictly in sequence through callbacks. First the server
 * supplies resource info. Then a base package and a subject package are each downloaded as a zip
 * and unpacked into a directory, unless that directory already has files. Finally the native
 * libraries are loaded from the base directory. The fetched info is kept in preloadRes for every
 * later step, and any failure stops the chain with view.failure.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.preload;

import android.content.Context;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.utils.ZipExtractorTask;
import com.evrirex.lib.framework.utils.ZipProg;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPreloadRes;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.HttpCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.Constants;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorFileUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.preloadview.PreloadView;

import java.io.File;

public class PreloadManager {

    private final static String TAG = "PreloadManager";

    private Context context;
    private OratorParams params;
    private PreloadView view;
    private DownLoader baseResDownLoader;
    private DownLoader subjectResDownloader;
    /**
     * Set only by the info request, and read by each later step, so no step may run before start's
     * request succeeds.
     */
    private OrationPreloadRes preloadRes;
    /**
     * Kept as fields so stop can detach exactly these instances from their downloaders.
     */
    private Listener baseResListener;
    private Listener subjectResListener;

    public PreloadManager(Context context, OratorParams params, PreloadView view) {
        this.context = context;
        this.params = params;
        this.view = view;
    }

    public void start() {
        getPreloadInfo();
    }

    /**
     * The student id comes from the logged-in user at call time. Both error callbacks end the
     * chain without retrying.
     */
    private void getPreloadInfo() {
        view.show("获取资源信息");

        OrationNetworkApi.getInstance(context)
                .getPreloadInfo(params.getCourseId(), params.getStuCouId(), UserBll.getInstance().getMyUserInfoEntity().getStuId(), new HttpCallback<OrationPreloadRes>() {
                    @Override
                    public void onPmSuccess(OrationPreloadRes data) {
                        preloadRes = data;
                        startPreload();
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        view.failure(responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        view.failure(msg);
                    }
                });
    }

    private void startPreload() {
        downloadBaseRes();
    }

    private void downloadBaseRes() {
        // The cache path is a directory named by the base resource. The zip is downloaded beside
        // it and unpacked into it.
        final File baseResFile = new File(OratorFileUtils.getPreloadCachePath(preloadRes.getBaseRes().baseResName()));

        // A reused cache skips both the download and the unzip, so progress jumps straight to 50.
        if (checkResExist(baseResFile)) {
            view.progress(50);
            view.setTip("动画资源加载成功");
            downloadSubjectRes();
        } else {
            XesFileUtils.createOrExistsDir(baseResFile.getParentFile());

            // Base download covers 0–40 of the overall progress. For example, 512 of 1024 bytes
            // gives 512*40/1024 = 20, computed in long before the cast.
            baseResListener = new Listener("动画资源") {
                @Override
                public void onProgressChange(long current, long length) {
                    int progress = (int) (current * 40 / length);
                    view.progress(progress);
                }

                @Override
                public void onSuccess(String dirPath, String fileName) {

                    // The downloaded zip sits in dirPath, with the directory's name plus ".zip" as
                    // requested in downLoad, and is unpacked into the cache directory created just
                    // below.
                    final File zipFile = new File(dirPath, fileName);
                    XesFileUtils.createOrExistsDir(baseResFile);

                    ZipProg progress = new ZipProg() {

                        int max;

                        @Override
                        public void setMax(int max) {
                            this.max = max;
                        }

                        @Override
                        public void onProgressUpdate(Integer... values) {
                            // Unzip maps onto 40–50. With max 200 and a current value of 100, the
                            // result is 40 + 100*10/200 = 45, using integer division.
                            int progress = 40 + values[0] * 10 / max;
                            view.progress(progress);
                        }

                        @Override
                        public void onPostExecute(Exception e) {
                            // The zip is deleted whether or not extraction succeeded. After a
                            // failure, the next run downloads it again.
                            XesFileUtils.deleteFile(zipFile);
                            if (e == null) {
                                downloadSubjectRes();
                            } else {
                                view.failure("动画资源解压失败");
                            }
                        }
                    };

                    ZipExtractorTask task = new ZipExtractorTask(zipFile, baseResFile, "utf-8",
                            progress);
                    view.setTip("动画资源解压中");
                    task.execute();
                }
            };

            baseResDownLoader = downLoad(preloadRes.getBaseRes().getBaseRes(),
                    preloadRes.getBaseRes().getBaseMac(),
                    baseResFile, baseResListener);
        }

    }

    private void downloadSubjectRes() {
        final File subjectResFile = new File(OratorFileUtils.getPreloadCachePath(preloadRes.getAudioRes().subjectResName()));

        if (checkResExist(subjectResFile)) {
            view.progress(100);
            view.setTip("动画资源加载成功");
            loadLibrary();
        } else {
            XesFileUtils.createOrExistsDir(subjectResFile.getParentFile());

            subjectResListener = new Listener("语音资源") {
                @Override
                public void onProgressChange(long current, long length) {
                    // Subject download fills 50–90, the same 0–40 scale shifted by 50, and its
                    // unzip fills 90–100 below.
                    int progress = (int) (current * 40 / length);
                    view.progress(progress + 50);
                }

                @Override
                public void onSuccess(String dirPath, String fileName) {

                    final File zipFile = new File(dirPath, fileName);
                    XesFileUtils.createOrExistsDir(subjectResFile);

                    ZipProg progress = new ZipProg() {

                        int max;

                        @Override
                        public void setMax(int max) {
                            this.max = max;
                        }

                        @Override
                        public void onProgressUpdate(Integer... values) {
                            int progress = 90 + values[0] * 10 / max;
                            view.progress(progress);
                        }

                        @Override
                        public void onPostExecute(Exception e) {
                            XesFileUtils.deleteFile(zipFile);
                            if (e == null) {
                                loadLibrary();
                            } else {
                                view.failure("语音资源解压失败");
                            }
                        }
                    };

                    ZipExtractorTask task = new ZipExtractorTask(zipFile, subjectResFile, "utf-8",
                            progress);
                    view.setTip("语音资源解压中");
                    task.execute();
                }
            };

            subjectResDownloader = downLoad(preloadRes.getAudioRes().getSubjectRes(),
                    preloadRes.getAudioRes().getSubjectResMac(),
                    subjectResFile, subjectResListener);
        }
    }


    /**
     * A resource counts as present only if its path is a directory with a nonzero length and at
     * least one entry. A partly extracted directory with any file still passes.
     */
    private boolean checkResExist(File baseResFile) {
        return XesFileUtils.isFileExists(baseResFile)
                && baseResFile.length() != 0
                && baseResFile.isDirectory()
                && baseResFile.listFiles() != null
                && baseResFile.listFiles().length != 0;
    }

    private void loadLibrary() {

        try {
            // Each library is loaded by absolute path from the base resource's native directory,
            // in array order. The first UnsatisfiedLinkError stops the loop and skips
            // view.success.
            for (int i = 0; i < Constants.ORATOR_SO_FILE_NAMES.length; i++) {
                System.load(OratorFileUtils.getPreloadSoResPath(preloadRes.getBaseRes().baseResName())
                        + File.separator
                        + Constants.ORATOR_SO_FILE_NAMES[i]);
            }
            view.success(preloadRes);
        } catch (UnsatisfiedLinkError e) {
            view.failure("资源加载失败，请重试");
            e.printStackTrace();
        }
    }


    private DownLoader downLoad(String url, String md5, File baseResFile, DownloadListener downLoadListener) {
        // Saves to the resource directory's parent as "<name>.zip", passing the md5 value with the
        // URL. The downloader is returned so stop can reach it later.
        DownLoadInfo downLoadInfo = DownLoadInfo.createFileInfo(url, baseResFile.getParent(), baseResFile.getName() + ".zip", md5);
        DownLoader downLoader = new DownLoader(downLoadInfo);
        downLoader.start(downLoadListener);
        return downLoader;
    }


    /**
     * Detaches only the listeners held here, so later download events stop reaching the view. A
     * downloader never created in this run is skipped.
     */
    public void stop() {
        if (baseResDownLoader != null) {
            baseResDownLoader.deleteDownloadListener(baseResListener);
        }
        if (subjectResDownloader != null) {
            subjectResDownloader.deleteDownloadListener(subjectResListener);
        }
    }


    /**
     * Shared status handling for both downloads, with the tag naming the resource in each message.
     * Progress and success are left to each instance, and onFinish does nothing.
     */
    private abstract class Listener implements DownloadListener {

        private String tag;

        Listener(String tag) {
            this.tag = tag;
        }


        @Override
        public void onStart(String url) {
            view.show(String.format("%s加载中", tag));
        }

        @Override
        public void onFail(int code) {
            view.failure(String.format("%s下载失败（%d）", tag, code));
        }

        @Override
        public void onFinish() {

        }
    }
}
