/*
 * Downloads Unity resources before a route is allowed to finish. interceptRouter finishes at once
 * when the base zip file already exists; otherwise it signals the start and runs onCreate, which
 * fetches a subject id, starts UnityMianProcessService, requests the preload config and hands it
 * to downloadUnityZip. That method stores the config in fields, queues each missing or unconfirmed
 * file and runs one download batch. When the batch ends, downloadFinish flags the files now on
 * disk and finishRouter notifies the callback and sends a broadcast. Login events rerun the flow,
 * logout stops both keep-alive services, and safeDownloadBundle refreshes bundles only.
 */
package com.evrirex.unitybridge.service;

import android.content.Intent;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.download.DownloadHelper;
import com.evrirex.common.download.TaskEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.unitybridge.bean.PreloadGetBean;
import com.evrirex.unitybridge.net.UnityHttpCallBack;
import com.evrirex.unitybridge.net.UnityHttpManager;
import com.evrirex.unitybridge.util.UnityFileUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnityProcessManager {
    /**
     * Created lazily by getInstance under a class lock; the constructor also registers it with
     * EventBus, so the single instance receives LoginActionEvent until onDestroy unregisters it.
     */
    private static UnityProcessManager instance;
    public static final String FILE_NAME = "Android_Resource_base";
    public static final String ResourcePackage = "ResourcePackage";
    public static final String DefaultPackage = "DefaultPackage";
    /**
     * Target of the base zip; its mere existence lets interceptRouter skip the whole download
     * flow.
     */
    public File nameFile;
    /**
     * Set by interceptRouter and cleared by finishRouter right after one onFinishRouter call, so
     * each intercepted route is finished at most once through it.
     */
    private CallBack mCallBack;
    private DecimalFormat df;
    /**
     * Config from the last preload response, kept in fields so that the batch callbacks, which run
     * later, walk the same entries when flagging files as downloaded.
     */
    PreloadGetBean.BaseConfig baseConfig;
    List<PreloadGetBean.DependConfig> dependConfig;


    private UnityProcessManager() {
        nameFile = UnityFileUtils.getUnityBasicConfigFile(FILE_NAME);
        EventBus.getDefault().register(this);
    }

    public static UnityProcessManager getInstance() {
        if (instance == null) {
            synchronized (UnityProcessManager.class) {
                if (instance == null) {
                    instance = new UnityProcessManager();
                }
            }
        }
        return instance;
    }

    public void onCreate() {
        startStudyCenterStudyConfig();
    }

    private void startStudyCenterStudyConfig() {
        UnityHttpManager.getInstance().startStudyCenterStudySubjectId(new UnityHttpCallBack() {
            @Override
            public void onDataSuccess(Object object) {
                // The keep-alive service is started before the config request, so it is running
                // whatever the later steps return.
                String tempStudySubjectId = (String) object;
                UnityMianProcessService.startUnityProtectService(BaseApplication.getContext());
                getPreloadGet(tempStudySubjectId);
            }

            @Override
            public void onFail(String msg) {
                // Each failure branch in this chain calls finishRouter, so the caller waiting on
                // the route is released.
                finishRouter();
            }
        });
    }

    private void getPreloadGet(String tempStudySubjectId) {
        UnityHttpManager.getInstance().getPreloadGet(tempStudySubjectId, new UnityHttpCallBack() {
            @Override
            public void onDataSuccess(Object object) {
                PreloadGetBean preloadGetBean = (PreloadGetBean) object;
                if (preloadGetBean != null) {
                    downloadUnityZip(preloadGetBean.baseConfig, preloadGetBean.dependConfig);
                } else {
                    finishRouter();
                }
            }

            @Override
            public void onFail(String msg) {
                finishRouter();
            }
        });
    }

    // down == true: collect missing bundles into downloadList; false: mark existing bundles as downloaded
    private void downloadSuccessResourceBundle(ArrayList<TaskEntity> downloadList, boolean down) {
        // A null or empty dependConfig adds no tasks and flags nothing.
        if (this.dependConfig != null && this.dependConfig.size() > 0) {
            for (PreloadGetBean.DependConfig dependConfig1 : this.dependConfig) {
                if (dependConfig1 == null) {
                    continue;
                }
                // Each subject's resource bundle is saved as the subjectId followed by
                // _resBaseConfig.bundle; for example, subject 12 gives 12_resBaseConfig.bundle.
                // Its download flag is keyed by resUrl.
                if (!TextUtils.isEmpty(dependConfig1.subjectResConfig.resUrl)) {
                    File bundleFile = UnityFileUtils.getUnityBundleFile(dependConfig1.subjectId + "_resBaseConfig.bundle");
                    String bundlePath = bundleFile.getAbsolutePath();
                    File tempFile1 = new File(bundlePath);
                    if (down) {
                        // A file on disk counts only if its URL flag is true; a file without the
                        // flag is treated as partial, deleted and queued again.
                        boolean isDownSuccess = ShareDataManager.getInstance().getBoolean(dependConfig1.subjectResConfig.resUrl, false, 2);
                        if (!isDownSuccess && tempFile1.exists()) {
                            tempFile1.delete();
                        }
                        if (!tempFile1.exists()) {
                            TaskEntity taskEntity = new TaskEntity();
                            taskEntity.setFileMd5("");
                            taskEntity.setFileUrl(dependConfig1.subjectResConfig.resUrl);
                            taskEntity.setDstPath(bundlePath);
                            taskEntity.setFileLen(1);
                            if (downloadList != null) {
                                downloadList.add(taskEntity);
                            }
                        }
                    } else {
                        // Flagging pass, run after a batch ends whether it succeeded or failed; it
                        // sets the flag only for files that exist, so missing ones are queued
                        // again next time.
                        if (tempFile1.exists()) {
                            ShareDataManager.getInstance().put(dependConfig1.subjectResConfig.resUrl, true, 2, true);
                        }
                    }
                }

                if (dependConfig1.dependList != null && dependConfig1.dependList.size() > 0) {
                    for (PreloadGetBean.DependList dependList : dependConfig1.dependList) {
                        // Entries that are null or have no bundleUrl are skipped; the rest are
                        // saved as bundleName plus .bundle, with the flag keyed by bundleUrl.
                        if (dependList == null || TextUtils.isEmpty(dependList.bundleUrl)) {
                            continue;
                        }
                        File bundleFile = UnityFileUtils.getUnityBundleFile(dependList.bundleName + ".bundle");
                        String bundlePath = bundleFile.getAbsolutePath();
                        File tempFile1 = new File(bundlePath);
                        if (down) {
                            boolean isDownSuccess = ShareDataManager.getInstance().getBoolean(dependList.bundleUrl, false, 2);
                            if (!isDownSuccess && tempFile1.exists()) {
                                tempFile1.delete();
                            }
                            if (!tempFile1.exists()) {
                                TaskEntity taskEntity = new TaskEntity();
                                taskEntity.setFileMd5("");
                                taskEntity.setFileUrl(dependList.bundleUrl);
                                taskEntity.setDstPath(bundlePath);
                                taskEntity.setFileLen(1);
                                if (downloadList != null) {
                                    downloadList.add(taskEntity);
                                }
                            }
                        } else {
                            if (tempFile1.exists()) {
                                ShareDataManager.getInstance().put(dependList.bundleUrl, true, 2, true);
                            }
                        }
                    }
                }
            }
        }
    }


    private void downloadSuccessResource(ArrayList<TaskEntity> downloadList, boolean down) {
        // Bundles are handled first and the base zip after them, so the zip task is last in the
        // batch list.
        downloadSuccessResourceBundle(downloadList, down);
        if (baseConfig != null) {
            if (!TextUtils.isEmpty(baseConfig.urlZip)) {
                if (down) {
                    // Unlike the bundles, the zip's flag is keyed by baseConfig.md5 rather than by
                    // its URL.
                    boolean isDownSuccess = ShareDataManager.getInstance().getBoolean(baseConfig.md5, false, 2);
                    if (!isDownSuccess && nameFile.exists()) {
                        nameFile.delete();
                    }
                    if (!nameFile.exists()) {
                        TaskEntity taskEntity = new TaskEntity();
                        taskEntity.setFileMd5("");
                        taskEntity.setFileUrl(baseConfig.urlZip);
                        taskEntity.setDstPath(nameFile.getAbsolutePath());
                        taskEntity.setFileLen(1);
                        // Only the zip task is given setCompress(true); bundle tasks leave it
                        // unset.
                        taskEntity.setCompress(true);
                        if (downloadList != null) {
                            downloadList.add(taskEntity);
                        }
                    }
                } else {
                    if (nameFile.exists()) {
                        ShareDataManager.getInstance().put(baseConfig.md5, true, 2, true);
                    }
                }
            }
        }
    }

    private void downloadUnityZip(PreloadGetBean.BaseConfig baseConfig, List<PreloadGetBean.DependConfig> dependConfig) {
        this.baseConfig = baseConfig;
        this.dependConfig = dependConfig;
        ArrayList<TaskEntity> downloadList = new ArrayList<TaskEntity>();
        downloadSuccessResource(downloadList, true);
        // When nothing is missing, no batch starts and the router finishes at once.
        if (downloadList.size() > 0) {
            DownloadHelper.getInstance(BaseApplication.getContext()).downloadBatchNow(2,
                    downloadList, new DownloadHelper.Observer() {
                        @Override
                        public void onSuccess() {
                            // Both outcomes go through downloadFinish, so the flagging pass and
                            // finishRouter run whether or not the batch succeeded.
                            downloadFinish();
                            Loger.d("unity离线下载成功");
                        }
                        @Override
                        public void onFailure() {
                            downloadFinish();
                        }
                        @Override
                        public void onPercent(int iPercent, long completebyte, long totalByte) {
                            Loger.d("unity离线下载:percent:" + iPercent + " received:" + completebyte + " filesize:" + totalByte);
                            // Progress is derived from bytes, not from iPercent. For example, 512
                            // of 2048 bytes gives 25.0, so the info text ends in 25.00% and 25 is
                            // passed to the callback and the unity.download.set.info broadcast.
                            // Updates with totalByte 0 are dropped.
                            if (totalByte > 0) {
                                double percent = (double) completebyte / totalByte * 100;
                                // The formatter is created on first use and reused for later
                                // updates.
                                if (df == null) {
                                    df = new DecimalFormat("0.00");
                                }
                                String info = "加载中" + df.format(percent) + "%";
                                if (mCallBack != null) {
                                    mCallBack.setInfo(info, (int) percent);
                                }
                                sendBroadcast("unity.download.set.info", info, (int) percent);
                            }
                        }
                    });
        } else {
            finishRouter();
        }
    }


    /**
     * Bundle-only refresh used by safeDownloadBundle. It neither touches the base zip nor notifies
     * the route callback or broadcasts, and it does nothing when no bundle is missing.
     */
    private void downloadUnityBundle(List<PreloadGetBean.DependConfig> dependConfig) {
        this.dependConfig = dependConfig;
        ArrayList<TaskEntity> downloadList = new ArrayList<TaskEntity>();
        downloadSuccessResourceBundle(downloadList, true);
        if (downloadList.size() > 0) {
            DownloadHelper.getInstance(BaseApplication.getContext()).downloadBatchNow(2,
                    downloadList, new DownloadHelper.Observer() {
                        @Override
                        public void onSuccess() {
                            // Both outcomes run the bundle flagging pass, so files that did arrive
                            // are recorded as downloaded.
                            downloadSuccessResourceBundle(null, false);
                        }

                        @Override
                        public void onFailure() {
                            downloadSuccessResourceBundle(null, false);
                        }

                        @Override
                        public void onPercent(int iPercent, long completebyte, long totalByte) {
                        }
                    });
        }
    }

    private void downloadFinish() {
        // Flags are written before finishRouter notifies anyone, so by then each file on disk is
        // recorded as downloaded.
        downloadSuccessResource(null, false);
        finishRouter();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginActionEvent event) {
        // A logged-in event reruns the full fetch and download. Any other event stops both
        // keep-alive services; if they are running, their onDestroy kills the stored Unity pids.
        if (event.isAlreadyLogin()) {
            onCreate();
        } else {
            UnityMianProcessService.stopService(BaseApplication.getContext());
            UnityMianProcessService1.stopService(BaseApplication.getContext());
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Entry point for a route that needs Unity resources. The callback is stored before either
     * branch, so finishRouter can reach it even on the immediate path.
     */
    public void interceptRouter(CallBack callBack) {
        this.mCallBack = callBack;
        // Only the base zip's presence is checked here, not the bundles; when the zip exists, the
        // whole flow below is skipped.
        if (nameFile != null && nameFile.exists()) {
            finishRouter();
        } else {
            if (callBack != null) {
                mCallBack.onStartRouter();
            }
            // The start is broadcast with an empty msg and progress 0, matching the finish
            // broadcast that is sent with progress 100.
            sendBroadcast("unity.download.start.router", "", 0);
            onCreate();
        }
    }

    private void sendBroadcast(String action, String info, int percent) {
        // Every broadcast carries the text under "msg" and the whole percent under "progress".
        Intent startRouter = new Intent(action);
        startRouter.putExtra("msg", info);
        startRouter.putExtra("progress", percent);
        ContextManager.getContext().sendBroadcast(startRouter);
    }

    private void finishRouter() {
        if (mCallBack != null) {
            mCallBack.onFinishRouter();
            mCallBack = null;
        }
        // The finish broadcast goes out even when no callback is set, for example after a
        // login-triggered run.
        sendBroadcast("unity.download.finish.router", "", 100);
    }

    /**
     * Runs the same two requests as the route flow but only downloads bundles; failures are
     * ignored and nothing is reported to the callback.
     */
    public void safeDownloadBundle() {
        UnityHttpManager.getInstance().startStudyCenterStudySubjectId(new UnityHttpCallBack() {
            @Override
            public void onDataSuccess(Object object) {
                String tempStudySubjectId = (String) object;
                UnityHttpManager.getInstance().getPreloadGet(tempStudySubjectId, new UnityHttpCallBack() {
                    @Override
                    public void onDataSuccess(Object object) {
                        PreloadGetBean preloadGetBean = (PreloadGetBean) object;
                        if (preloadGetBean != null) {
                            downloadUnityBundle(preloadGetBean.dependConfig);
                        }
                    }
                    @Override
                    public void onFail(String msg) {
                    }
                });
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Implemented by code that intercepts a route. onStartRouter is called when a download begins,
     * setInfo receives text and a whole percent during it, and onFinishRouter is called at the
     * end.
     */
    public interface CallBack {
        void onStartRouter();

        void setInfo(String info, int pro);

        void onFinishRouter();
    }
}
