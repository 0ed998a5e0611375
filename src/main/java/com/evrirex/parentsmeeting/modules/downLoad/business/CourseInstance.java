/*
 * Runs offline course video downloads for the logged-in user. On login it picks a per-user storage
 * folder, matches the stored M3U8 and FLV download records against the local course records, and
 * passes the resulting sets to the shared DownLoadInstance. The engine reports back through a
 * CourseAction callback. Network events pause or restart all downloads, and a switch to mobile
 * data asks the user first. Logout removes the callback, the service binding and the SD-card
 * receiver. Background work rechecks loginMap and the helpers' isLogIn flags so it can stop after
 * logout. init must run first because it stores the context and share-data manager.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesSDCardUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.LaunchTimer;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownFlvDao;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownLoadInstance;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownM3U8Dao;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.SegmentSetAction;
import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownloadConstants;
import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownloadProvider;
import com.evrirex.parentsmeeting.modules.downLoad.database.LocalCourseDao;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;
import com.evrirex.parentsmeeting.modules.downLoad.widget.warningdialog.WarningDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * Process-wide singleton. The per-user maps below keep their entries across sessions, and the
 * isLogIn flags mark which session is live.
 */
public class CourseInstance {
    /**
     * Download engine that receives every start, pause, restart, delete and bind call made here.
     */
    DownLoadInstance instance = DownLoadInstance.getInstance();
    /**
     * Main-thread handler, used for the low-space dialog and for spacing out finish reports.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    DBManager mDBManager;
    /**
     * ActivateM3U8 tasks keyed by a set's uniqueIdentify. downloadSection and activate fill it,
     * and logout clears it.
     */
    HashMap<String, ActivateM3U8> activites = new HashMap<String, ActivateM3U8>();
    private static CourseInstance courseInstance;
    private LocalCourseDao mLocalCourseDao;
    /**
     * Per-user download root, set by onHomeActivityCreate and onFileSelect. downloadSection,
     * downloadFlv and mergeM3u8/mergeFlv build their save paths under it, so it must be set before
     * they run. Java's File(File, String) treats a null parent as no parent at all.
     */
    private File tsparent;
    /**
     * Cleared on logout; nothing else in this class reads or writes it.
     */
    private Vector<VideoSection> sections = new Vector<VideoSection>();
    /**
     * Broadcast action sent by onFileSelect, with the new root path in the "dir" extra.
     */
    public static String DOWNLOAD_FILECHANGE = "com.evrirex.parentsmeeting.DOWNLOAD_FILECHANGE";
    ShareDataManager mShareDataManager;
    static String TAG = "CourseInstance";
    Context context;
    public DownLoadHttpManager mDownloadHttpManager;
    private LogAction logAction;

    /**
     * Creates the instance lazily with a null check, a lock on DownLoadInstance.class and a second
     * null check, so concurrent first callers share one object.
     */
    public static CourseInstance getInstance() {
        if (courseInstance == null) {
            synchronized (DownLoadInstance.class) {
                if (courseInstance == null) {
                    courseInstance = new CourseInstance();
                }
            }
        }
        return courseInstance;
    }

    private CourseInstance() {
    }

    /**
     * Matching the exact class skips subclasses of AppEvent, which EventBus would otherwise also
     * deliver to this method. Only the base network-change event is handled.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final AppEvent event) {
        if (event.getClass() == AppEvent.class) {
            // With network back, downloads restart only if the engine has something to download
            // and AppBll says this network change should be acted on.
            if (NetWorkHelper.isNetworkAvailable(context)) {
                boolean havaDownload = instance.havaDownload("AppEvent");
                String msg = "onEvent:" + ",havaDownload=" + havaDownload;
                if (havaDownload) {
                    if (AppBll.getInstance().showNetWorkChange(event.netWorkType)) {
                        // The 2222 ms delay runs on its own thread so the posting thread is never
                        // blocked. restartAll(2) uses the same argument 2 as the pause taken when
                        // the network drops.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // An interruption is ignored and the restart still happens.
                                    Thread.sleep(2222);
                                } catch (InterruptedException e) {
                                }
                                instance.restartAll(2);
                            }
                        }.start();
                    }
                }
            } else {
                // No network: every download is paused with argument 2, on a background thread.
                new Thread() {
                    @Override
                    public void run() {
                        instance.pauseAll(2);
                    }
                }.start();
            }
        }
    }

    /**
     * A Wi-Fi-only event pauses every download with argument 2, whether or not anything is
     * running.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.OnlyWIFIEvent event) {
        new Thread() {
            @Override
            public void run() {
                instance.pauseAll(2);
            }
        }.start();
    }

    private boolean isShow = false;
    private boolean isFirstBind = true;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.NowMobileEvent event) {
        // isShow keeps a second dialog from stacking. Downloads are paused before the user
        // chooses, and only the two buttons, or a dialog that fails to show, clear isShow.
        if (isShow) {
            return;
        }
        // Nothing to download means no dialog; isShow stays false so a later event can still ask.
        boolean havaDownload = instance.havaDownload("NowMobileEvent");
        if (!havaDownload) {
            return;
        }
        // Pausing before the dialog appears keeps mobile data unused while the user decides.
        instance.pauseAll(1);
        try {
            isShow = true;
            // Any exception while the dialog is built or shown falls to the catch, which clears
            // isShow so the next mobile-data event can try again.
            VerifyCancelAlertDialog mNoWifiDialog = new VerifyCancelAlertDialog(context, ContextManager.getApplication(), true, 1);
            mNoWifiDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Thread() {
                        @Override
                        public void run() {
                            // "Pause all" repeats the pause with argument 1 on a background
                            // thread, then allows future dialogs.
                            instance.pauseAll(1);
                        }
                    }.start();
                    isShow = false;
                }
            });
            mNoWifiDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Thread() {
                        @Override
                        public void run() {
                            // "Continue" restarts with argument 1, matching the pause taken before
                            // the dialog.
                            instance.restartAll(1);
                        }
                    }.start();
                    isShow = false;
                }
            });
            mNoWifiDialog.setCancelShowText("全部暂停").setVerifyShowText("继续下载").
                    initInfo("您当前使用的是3G/4G网络，下载会产生流量费用，是否继续？", 200).showDialog();
        } catch (Exception e) {
            e.printStackTrace();
            isShow = false;
        }

    }

    /**
     * Builds one M3U8 set per entity, moves its relative savepath under tsparent, and registers an
     * ActivateM3U8 task for each. The whole list then goes to the engine in a single download
     * call. An empty input still calls download, with an empty list.
     */
    public ArrayList<SegmentSet> downloadSection(List<LocalVideoSectionEntity> lstSectionEntity) {
        ArrayList<SegmentSet> lstSegment = new ArrayList<SegmentSet>();
        for (int i = 0; i < lstSectionEntity.size(); i++) {
            LocalVideoSectionEntity entity = lstSectionEntity.get(i);
            SegmentSetM3u8 segmentSet = new SegmentSetM3u8(entity);
            File savePath = new File(tsparent, segmentSet.savepath);
            segmentSet.savepath = savePath.getPath();
            // Fixed playlist file name. onFinish and dealDatabase rebuild the playlist path from
            // this same name, so all three must agree.
            segmentSet.m3u8Name = "evrirex";
            segmentSet.m3u8url = entity.getVideoWebPath();
            segmentSet.startTime = System.currentTimeMillis();
            segmentSet.totalsize = entity.getTotalsize();
            segmentSet.vSectionOrder = entity.getShowName();
            segmentSet.fid = entity.getFid();
            lstSegment.add(segmentSet);
            // Keyed by uniqueIdentify, so a second call for the same section replaces the earlier
            // task. activate later reuses the task through setItem.
            ActivateM3U8 activateTask = new ActivateM3U8(segmentSet);
            activites.put(segmentSet.uniqueIdentify, activateTask);
        }
        instance.download(lstSegment);
        return lstSegment;
    }

    /**
     * Same as downloadSection for FLV sets, but no activation task is made. Live duration, web
     * path, live type and live id are copied so the engine can fetch and name the file.
     */
    public ArrayList<SegmentSet> downloadFlv(List<LocalVideoSectionEntity> lstSectionEntity) {
        ArrayList<SegmentSet> lstSegment = new ArrayList<SegmentSet>();
        for (int i = 0; i < lstSectionEntity.size(); i++) {
            LocalVideoSectionEntity entity = lstSectionEntity.get(i);
            SegmentSetFlv segmentSetFlv = new SegmentSetFlv(entity);
            File flvParent = new File(tsparent, segmentSetFlv.savepath);
            segmentSetFlv.vLiveVideoTime = entity.getvLiveVideoTime();
            segmentSetFlv.videoWebPath = entity.getVideoWebPath();
            segmentSetFlv.vLiveType = entity.getvLiveType();
            segmentSetFlv.vLiveId = entity.getvLiveId();
            segmentSetFlv.savepath = flvParent.getPath();
            segmentSetFlv.startTime = System.currentTimeMillis();
            segmentSetFlv.vSectionOrder = entity.getShowName();
            segmentSetFlv.fid = entity.getFid();
            lstSegment.add(segmentSetFlv);
        }
        instance.download(lstSegment);
        return lstSegment;
    }

    /**
     * Gathers the local section id of each entity and deletes them all with one engine call.
     */
    public void deleteSection(List<LocalVideoSectionEntity> lstSectionEntity) {
        ArrayList<String> lsts = new ArrayList<String>();
        for (int i = 0; i < lstSectionEntity.size(); i++) {
            LocalVideoSectionEntity entity = lstSectionEntity.get(i);
            lsts.add(entity.getvLocalSectionId());
        }
        instance.deleteAll(lsts);
    }

    /**
     * Stores the context and managers that every other method uses, so it must be called before
     * them. It registers LogAction so that later login and logout events drive setup and teardown.
     * If a user is already logged in, setup starts at once.
     */
    public void init(Context context) {
        this.context = context;
        mShareDataManager = BaseApplication.getInstance().getShareDataManager();
        mDownloadHttpManager = new DownLoadHttpManager(context);
        logAction = new LogAction();
        EventBus.getDefault().register(logAction);
        if (AppBll.getInstance().isAlreadyLogin()) {
            onHomeActivityCreate();
        }
    }

    /**
     * isLogIn pairs each setup with one teardown. loginMap records per user whether that session
     * is still live, and background threads check it.
     */
    private boolean isLogIn = false;
    private HashMap<String, Boolean> loginMap = new HashMap<String, Boolean>();
    private HashMap<String, CourseAction> courseActionMap = new HashMap<String, CourseAction>();
    private HashMap<String, DealDataBase> dealDatabaseMap = new HashMap<String, DealDataBase>();

    /**
     * Synchronized and idempotent until teardown. If the saved "download_select" directory is the
     * external storage root, the root becomes "<dir>/parentsmeeting/localcourse/<user>". Otherwise
     * it is the app-specific "<dir>/Android/data/<package>/localcourse/<user>" on that volume.
     * Example: selectDir "/storage/emulated/0" and user "u1" give
     * "/storage/emulated/0/parentsmeeting/localcourse/u1".
     */
    private synchronized void onHomeActivityCreate() {
        if (isLogIn) {
            return;
        }
        isLogIn = true;
        mDBManager = DBManager.getInstance();
        mLocalCourseDao = new LocalCourseDao(mDBManager.getDbUtils());
        final String userName = AppBll.getInstance().getAppInfoEntity().getUserName();
        loginMap.put(userName, true);
        String selectDir = mShareDataManager.getString("download_select", XesStorageUtils.getExternalStorageDirectory().getPath(), 1, true);
        if (XesStorageUtils.getExternalStorageDirectory().getPath().equals(selectDir)) {
            tsparent = new File(selectDir, "parentsmeeting/localcourse/" + userName);
        } else {
            tsparent = new File(selectDir, "Android/data/" + context.getPackageName() + "/localcourse/" + userName);
        }
        if (!tsparent.exists()) {
            tsparent.mkdirs();
        }
        // The thread creates this session's helpers and registers them only if the user is still
        // logged in. The slow database work runs outside the lock, then the login is checked again
        // before the callback is registered with the engine.
        new Thread() {
            @Override
            public void run() {
                LaunchTimer.endRecord("onHomeActivityCreate start");
                final CourseAction courseAction = new CourseAction(userName);
                long time = System.currentTimeMillis();
                DealDataBase dealDataBase = new DealDataBase();
                dealDataBase.isLogIn = true;
                // Uses the same monitor as the synchronized create and destroy methods, so a
                // logout cannot slip between the login check and the map insert.
                synchronized (CourseInstance.this) {
                    if (!isLogin(userName)) {
                        Loger.i(TAG, "onHomeActivityCreate.run:isLogIn=false");
                        return;
                    }
                    courseActionMap.put(userName, courseAction);
                    dealDatabaseMap.put(userName, dealDataBase);
                }
                // Runs unlocked because it can be slow. A logout in the meantime finds this helper
                // in dealDatabaseMap and clears its isLogIn, which makes dealDatabase return
                // early.
                ArrayList<SegmentSet> arrayList = dealDataBase.dealDatabase(userName);
                synchronized (CourseInstance.this) {
                    if (!isLogin(userName)) {
                        dealDataBase.isLogIn = false;
                        Loger.i(TAG, "onHomeActivityCreate.run:isLogIn=false");
                        return;
                    }
                    // This is the only place the callback's flag is set true.
                    // onServiceDisconnected checks it to decide whether to start setup again.
                    courseAction.isLogIn = true;
                    Loger.i(TAG, "onHomeActivityCreate:time=" + (System.currentTimeMillis() - time) + ",arrayList=" + arrayList.size());
                    instance.registAction(courseAction);
                }

                // App events, provider wiring and the SD-card receiver happen only in the main
                // process. Teardown unregisters the receiver under the same check.
                String curProcessName = BaseApplication.getCurProcessName(context);
                if (context.getPackageName().equals(curProcessName)) {
                    AppBll.getInstance().registerAppEvent(CourseInstance.this);
                    setContentProviderUserName(userName);
                    registerSDCardListener();
                }
                // The service is bound only when the merge produced sets to manage.
                if (!arrayList.isEmpty()) {
                    Loger.i(TAG, "onHomeActivityCreate:time=" + (System.currentTimeMillis() - time) + ",bindService");
                    bindService();
                }
                LaunchTimer.endRecord("onHomeActivityCreate end");
            }
        }.start();
    }

    /**
     * Packs the current user name and the getEnstuId value into the bind bundle. onRemoteException
     * also calls this to rebind.
     */
    public void bindService() {
        String userName = AppBll.getInstance().getAppInfoEntity().getUserName();
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("enStuId", stuId);
        instance.bindService(bundle);
    }

    /**
     * getLocalContentProvider returns the provider object only when it lives in this process.
     * Otherwise the static DOWNLOAD_PROVIDER is used. The provider then gets the application and
     * DAOs built on the shared database, and the client is released on every path where one was
     * acquired.
     */
    private void setContentProviderUserName(String userName) {
        Uri uri = Uri.parse(DownloadConstants.DatebaseProvider.CONTENT_URL);
        ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(uri);
        DownloadProvider downloadProvider = null;
        if (contentProviderClient != null) {
            downloadProvider = (DownloadProvider) contentProviderClient.getLocalContentProvider();
        }
        if (downloadProvider == null) {
            downloadProvider = DownloadProvider.DOWNLOAD_PROVIDER;
            Loger.i(context, LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, "setContentProviderUserName:downloadProvider=" + (downloadProvider == null)
                    + ",PackageName=" + context.getPackageName(), true);
        }
        if (downloadProvider != null) {
            downloadProvider.setApplication(BaseApplication.getInstance());
            downloadProvider.setDaoM3u8(new DownM3U8Dao(mDBManager.getDbUtils()));
            downloadProvider.setDaoFlv(new DownFlvDao(mDBManager.getDbUtils()));
            downloadProvider.setLocalCourseDao(new LocalCourseDao(mDBManager.getDbUtils()));
        }
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * Flags are cleared first so that background threads checking them stop. The per-user helpers
     * are then removed and disabled, and the callback, service binding, app-event listener and
     * SD-card receiver are released. courseAction is null if the setup thread never reached its
     * registration.
     */
    private synchronized void onHomeActivityDestory() {
        if (!isLogIn) {
            return;
        }
        isLogIn = false;
        // The user name comes from AppBll at logout time, and that user's loginMap entry is set to
        // false.
        String userName = AppBll.getInstance().getAppInfoEntity().getUserName();
        loginMap.put(userName, false);
        sections.clear();
        activites.clear();
        CourseAction courseAction = courseActionMap.remove(userName);
        if (courseAction != null) {
            courseAction.isLogIn = false;
        }
        DealDataBase dealDataBase = dealDatabaseMap.remove(userName);
        if (dealDataBase != null) {
            dealDataBase.isLogIn = false;
        }
        instance.unregistAction(courseAction);
        instance.unbindService(true);
        AppBll.getInstance().unRegisterAppEvent(this);
        String curProcessName = BaseApplication.getCurProcessName(context);
        if (context.getPackageName().equals(curProcessName)) {
            try {
                // Android throws IllegalArgumentException for a receiver that was never
                // registered, which is why the exception is swallowed here.
                context.unregisterReceiver(sdcardListener);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null path falls back to the external storage root. Folder naming follows
     * onHomeActivityCreate, but the user name here comes from the "user_login_name" preference. If
     * the folder cannot be created, a cache-dir folder is made and false is returned, with
     * tsparent already pointing at the new path. On success, DOWNLOAD_FILECHANGE is broadcast with
     * the folder.
     */
    public boolean onFileSelect(String path) {
        if (path == null) {
            path = XesStorageUtils.getExternalStorageDirectory().getPath();
        }
        String userName = mShareDataManager.getString("user_login_name", "", 2);
        if (XesStorageUtils.getExternalStorageDirectory().getPath().equals(path)) {
            tsparent = new File(path, "parentsmeeting/localcourse/" + userName);
        } else {
            tsparent = new File(path, "Android/data/" + context.getPackageName() + "/localcourse/" + userName);
        }
        if (!tsparent.exists()) {
            if (!tsparent.mkdirs()) {
                new File(context.getExternalCacheDir(), "localcourse/" + userName).mkdirs();
                return false;
            }
        }
        Intent intent = new Intent(DOWNLOAD_FILECHANGE);
        intent.putExtra("dir", tsparent.getPath());
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * A user with no entry counts as logged out.
     */
    private boolean isLogin(String userName) {
        Boolean aBoolean = loginMap.get(userName);
        if (aBoolean != null) {
            return aBoolean;
        } else {
            return false;
        }
    }

    /**
     * Engine callback for VideoSection sets in one login session. isNotify limits the low-space
     * dialog to once until the next start or add, and isLogIn marks whether this session's
     * callback is still live.
     */
    private class CourseAction implements SegmentSetAction<VideoSection> {
        private boolean isNotify = false;
        private String username;
        private boolean isLogIn = false;

        CourseAction(String username) {
            this.username = username;
        }

        @Override
        public boolean acceptType(SegmentSet segmentSet) {
            // Limits this callback to VideoSection sets.
            return segmentSet instanceof VideoSection;
        }

        @Override
        public String toString() {
            // Every instance returns the same TAG string.
            return TAG;
        }

        @Override
        public void onStart(VideoSection segmentSet) {
            // Clears isNotify so the low-space dialog may appear again. The network check runs on
            // its own thread, and with no network everything is paused with argument 2.
            isNotify = false;
            new Thread() {
                @Override
                public void run() {
                    if (!NetWorkHelper.isNetworkAvailable(context)) {
                        instance.pauseAll(2);
                    }
                }
            }.start();
        }

        @Override
        public void onFinish(VideoSection segmentSet) {
            // Looks up the local record by the set's uniqueIdentify. If none is found, only a log
            // line is written.
            LocalVideoSectionEntity entity = mLocalCourseDao.findVideoSection(segmentSet.uniqueIdentify);
            String msg;
            if (entity != null) {
                msg = "CourseAction.onFinish:" + ",entity=" + entity.getvSectionName();
                // State 4 is the value dealDatabase treats as finished.
                entity.setIsVDownLoad(4);
                String vDownLoadPath = entity.getvDownLoadPath();
                if (segmentSet instanceof SegmentSetM3u8) {
                    SegmentSetM3u8 segmentSetM3u8 = (SegmentSetM3u8) segmentSet;
                    msg += ".m3u8";
                    // M3U8 stores the playlist file path, "<savepath>/evrirex", together with the
                    // key from the set.
                    entity.setvDownLoadPath(segmentSetM3u8.savepath + "/evrirex");
                    entity.setvSectionKey(segmentSetM3u8.value);
                    vDownLoadPath = entity.getvDownLoadPath();
                } else if (segmentSet instanceof SegmentSetFlv) {
                    // An FLV record stores only the folder. The file itself is
                    // "<folder>/<sectionID><suffix>". Example: folder "/r/c/ch/s", section "s" and
                    // an encrypted ".mp4" web path give "/r/c/ch/s/s.mp4".
                    String fileSuffix = getFileSuffix(entity);
                    SegmentSetFlv segmentSetFlv = (SegmentSetFlv) segmentSet;
                    msg += (fileSuffix);
                    entity.setvDownLoadPath(segmentSetFlv.savepath);
                    vDownLoadPath = entity.getvDownLoadPath() + "/" + entity.getvSectionID() + fileSuffix;
                }
                // The length is used only in the log. File.length gives 0 for a missing file.
                msg += ",vDownLoadPath=" + vDownLoadPath + ",length=" + new File(vDownLoadPath).length();
                String curProcessName = BaseApplication.getCurProcessName(context);
                // Only the main process writes the record, but the completion event is posted in
                // every process.
                if (context.getPackageName().equals(curProcessName)) {
                    mLocalCourseDao.updateVideoSection(entity);
                }
                EventBus.getDefault().post(new LocalCourseEvent.OnDownloadCompleteEvent(entity));
            } else {
                msg = "CourseAction.onFinish:" + ",unique=" + segmentSet.uniqueIdentify;
            }
            Loger.i(context, LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, msg, true);
        }

        @Override
        public void onPause(VideoSection segmentSet) {

        }

        @Override
        public void onAddAll(List<VideoSection> segmentSets) {
            isNotify = false;
        }

        @Override
        public void onAdd(VideoSection segmentSet) {
            isNotify = false;
        }

        @Override
        public boolean onDelete(VideoSection segmentSet) {
            return false;
        }

        @Override
        public void onSizeChange(final long totalSize) {
            // Does nothing when no user is logged in.
            if (!AppBll.getInstance().isAlreadyLogin()) {
                return;
            }
            // Free space is counted in MB. The external root uses XesSDCardUtils, and any other
            // volume uses File.getFreeSpace divided by 1024*1024. Example: 2,147,483,648 free
            // bytes give 2048 MB. The value goes out with the total size in OnLocalCourseSize.
            String selectDir = mShareDataManager.getString("download_select", XesStorageUtils.getExternalStorageDirectory().getPath(), 1);
            boolean internal;
            long freeSpace;
            if (!XesStorageUtils.getExternalStorageDirectory().getPath().equals(selectDir)) {
                freeSpace = new File(selectDir).getFreeSpace() / (1024 * 1024);
                internal = false;
            } else {
                freeSpace = XesSDCardUtils.getFreeSpaceByM();
                internal = true;
            }
            EventBus.getDefault().post(new LocalCourseEvent.OnLocalCourseSize(internal, freeSpace, totalSize));
            String curProcessName = BaseApplication.getCurProcessName(context);
            if (context.getPackageName().equals(curProcessName)) {
                // At 501 MB or less, the main process pauses everything with argument 1. Above
                // that, or in another process, the total run restarts.
                if (freeSpace <= 501) {
                    new Thread() {
                        @Override
                        public void run() {
                            // pauseAll returns how many sets it paused. Only when that is above
                            // zero is the total run stopped and the user warned.
                            if (instance.pauseAll(1) > 0) {
                                instance.stopTotalRun();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // mNoenoughDialog is never set back to null in this class.
                                        // So after the first warning, later low-space passes take
                                        // the else branch and resume the total run.
                                        if (!isNotify && mNoenoughDialog == null) {
                                            isNotify = true;
                                            mNoenoughDialog = new WarningDialog(context, 2);
                                            String title = "内存不足";
                                            String startStr = "请及时清理,否则会影响课程下载哦~";
                                            mNoenoughDialog.setData(title, startStr);
                                            mNoenoughDialog.setVerifyShowText("我知道了");
                                            mNoenoughDialog.show();
                                        } else {
                                            instance.startTotalRun();
                                        }
                                    }
                                });
                            }
                        }
                    }.start();
                } else {
                    instance.startTotalRun();
                }
            } else {

                instance.startTotalRun();
            }
        }

        private WarningDialog mNoenoughDialog;

        @Override
        public void prepare(VideoSection segmentSet, PrepareCall call) {
            // Only M3U8 sets in the main process are activated. FLV sets, and all sets in other
            // processes, return without using call.
            String msg = "prepare:uniqueIdentify=" + segmentSet;
            if (segmentSet instanceof SegmentSetM3u8) {
                String curProcessName = BaseApplication.getCurProcessName(context);
                if (context.getPackageName().equals(curProcessName)) {
                    activate((SegmentSetM3u8) segmentSet, call);
                }
            }
        }

        void activate(final SegmentSetM3u8 segmentSet, PrepareCall call) {
            String msg = "prepare.activate:segmentSet=" + segmentSet + ",call=" + (call == null);
            // Sets whose request already succeeded need no activation, and call is left untouched.
            boolean request = !segmentSet.isRequestSuccess();
            if (request) {
                // Reuses the section's ActivateM3U8 task with the new set, or creates and stores
                // one.
                ActivateM3U8 activateM3U8 = activites.get(segmentSet.uniqueIdentify);
                msg += (",request=" + (activateM3U8 == null));
                if (activateM3U8 == null) {
                    activateM3U8 = new ActivateM3U8(segmentSet);
                    activites.put(segmentSet.uniqueIdentify, activateM3U8);
                } else {
                    activateM3U8.setItem(segmentSet);
                }
                try {
                    // Any exception from callback turns into fail. A RemoteException from fail
                    // goes to the engine with a null runnable.
                    call.callback(segmentSet, System.currentTimeMillis());
                } catch (Exception e) {
                    try {
                        call.fail(segmentSet);
                    } catch (RemoteException e1) {
                        instance.onRemoteException(null);
                    }
                }
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Loger.i(TAG, "onServiceConnected.isFirstBind=" + isFirstBind);
            // The first connection is skipped because onHomeActivityCreate has just run the merge
            // itself. isFirstBind becomes false only after a disconnect, so only reconnects get
            // here.
            if (isFirstBind) {
                return;
            }
            String userName = AppBll.getInstance().getAppInfoEntity().getUserName();
            if (!isLogin(userName)) {
                Loger.i(TAG, "onServiceConnected.isLogIn1=false");
                return;
            }
            // A reconnect runs a fresh merge under a new helper. It is put in the map so a logout
            // can stop it.
            DealDataBase dealDataBase = new DealDataBase();
            dealDataBase.isLogIn = true;
            dealDatabaseMap.put(userName, dealDataBase);
            ArrayList<SegmentSet> arrayList = dealDataBase.dealDatabase(userName);
            if (!isLogin(userName)) {
                dealDataBase.isLogIn = false;
                Loger.i(TAG, "onServiceConnected.isLogIn2=false");
                return;
            }
            Loger.i(TAG, "onServiceConnected.isLogIn2=" + true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Marks later connections as reconnects. If this session was live, it clears its own
            // flag and calls onHomeActivityCreate, which proceeds only when the outer isLogIn is
            // false.
            isFirstBind = false;
            if (isLogIn) {
                isLogIn = false;
                onHomeActivityCreate();
            }
        }

        @Override
        public void onRemoteException(DownLoadInstance.ErrorRunnable runnable) {
            // A remote failure rebinds only while this callback's user is still logged in.
            if (isLogin(username)) {
                bindService();
            } else {
                Loger.i(TAG, "onRemoteException:isLogIn=false");
            }
        }

        @Override
        public void onError(VideoSection segmentSet, int errcode) {

        }
    }

    /**
     * EventBus subscriber, called on the main thread, that registered in init. A login event runs
     * setup and any other LoginActionEvent runs teardown, and both are idempotent through isLogIn.
     */
    public class LogAction {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LoginActionEvent event) {
            if (event.isAlreadyLogin()) {
                onHomeActivityCreate();
            } else {
                onHomeActivityDestory();
            }
        }
    }

    /**
     * Returns ".flv" unless three things hold: the web path is non-empty, the encrypt-info JSON
     * has isEnc 1, and the web path contains ".mp4". In that case it returns ".mp4". Empty or
     * unparsable info keeps ".flv". Example: isEnc 0 with an ".mp4" URL still gives ".flv".
     */
    private String getFileSuffix(LocalVideoSectionEntity entity) {
        String fileSuffix = ".flv";
        try {
            if (!TextUtils.isEmpty(entity.getVideoWebPath())) {
                if (!TextUtils.isEmpty(entity.getEncryptInfo())) {
                    JSONObject jsonObject = new JSONObject(entity.getEncryptInfo());
                    int isEnc = jsonObject.optInt("isEnc");
                    if (isEnc == 1) {// 加密
                        if (entity.getVideoWebPath().contains(".mp4")) {
                            fileSuffix = ".mp4";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileSuffix;
    }

    /**
     * 监听SD卡挂载、移除
     */
    private final BroadcastReceiver sdcardListener = new BroadcastReceiver() {

        // A mount only shows a toast. On unmount, if fewer than two storage volumes remain, the
        // root moves to the external storage root and that choice is saved in "download_select",
        // where the next onHomeActivityCreate reads it.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                XesToastUtils.showToast("SD卡成功挂载");
            } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                XesToastUtils.showToast("SD卡被弹出，使用手机存储");
                if (XesSDCardUtils.getAvaliableStorageList(context).size() < 2) {
                    String selectDir = XesStorageUtils.getExternalStorageDirectory().getPath();
                    onFileSelect(selectDir);
                    mShareDataManager.put("download_select", selectDir, 1);
                }
            }
        }
    };

    /**
     * Media mount broadcasts carry a file: data URI, so the filter needs the "file" scheme or it
     * would never match.
     */
    private void registerSDCardListener() {
        IntentFilter fileter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        fileter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        fileter.addDataScheme("file");
        context.registerReceiver(sdcardListener, fileter);
    }

    /**
     * One-shot reconciler for a single login or reconnect. Teardown clears isLogIn so that its
     * loops and pool tasks stop.
     */
    private class DealDataBase {

        private boolean isLogIn = false;

        /**
         * With no local records, every stored set goes to the engine unchanged. Otherwise the
         * merges remove each local record that has a stored set, and the leftovers are handled
         * here. Unfinished ones are queued by type. Finished ones whose file exists become
         * finished sets, and finished ones with a missing file are downloaded again. The returned
         * list holds the merged and newly queued sets, not the rebuilt finished ones.
         */
        private ArrayList<SegmentSet> dealDatabase(final String userName) {
            ArrayList<SegmentSet> arrayList = new ArrayList<>();
            List<SegmentSetM3u8> segmentSetM3u8s = findAllM3u8();
            List<SegmentSetFlv> segmentSetFlvs = findAllFlv();
            LocalCourseDao localCourseDao = new LocalCourseDao(mDBManager.getDbUtils());
            // The merge methods remove entries from this list, so the leftovers are the records
            // with no stored set.
            List<LocalVideoSectionEntity> lstSectionEntity = localCourseDao.findAllDownVideoSection().allSectionEntity;
            if (lstSectionEntity == null) {
                if (segmentSetM3u8s != null) {
                    arrayList.addAll(segmentSetM3u8s);
                }
                if (segmentSetFlvs != null) {
                    arrayList.addAll(segmentSetFlvs);
                }
                if (!isLogIn) {
                    Loger.i(TAG, "dealDatabase.lstSectionEntity=null,isLogIn=false");
                    return new ArrayList<>();
                }
                instance.download(arrayList);
                return arrayList;
            }
            // The size before the merge is logged next to the size after, which shows how many
            // records matched.
            int sizeBefore = lstSectionEntity.size();
            if (segmentSetM3u8s != null) {
                mergeM3u8(userName, arrayList, segmentSetM3u8s, lstSectionEntity);
            }
            if (segmentSetFlvs != null) {
                mergeFlv(userName, arrayList, segmentSetFlvs, lstSectionEntity);
            }
            String msg = "dealDatabase:lstSectionEntity=" + sizeBefore + "," + lstSectionEntity.size();
            Loger.i(context, LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, msg, true);
            if (!lstSectionEntity.isEmpty()) {
                List<LocalVideoSectionEntity> lstM3u8 = new ArrayList<LocalVideoSectionEntity>();
                List<LocalVideoSectionEntity> lstFlv = new ArrayList<LocalVideoSectionEntity>();
                int size = lstSectionEntity.size();
                for (int i = 0; i < size; i++) {
                    LocalVideoSectionEntity entity = lstSectionEntity.get(i);
                    if (entity.getIsVDownLoad() != 4) {
                        if (!isLogIn) {
                            Loger.i(context, LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, "dealDatabase.entity.getIsVDownLoad() != 4,isLogIn=false", true);
                            return new ArrayList<>();
                        }
                        // Play type "lpb" marks an FLV record; anything else is handled as M3U8.
                        if ("lpb".equals(entity.getPalyVideoTypde())) {
                            lstFlv.add(entity);
                        } else {
                            lstM3u8.add(entity);
                        }
                    } else {
                        if ("lpb".equals(entity.getPalyVideoTypde())) {
                            String fileSuffix = getFileSuffix(entity);
                            // Builds the same "<folder>/<sectionID><suffix>" path that onFinish
                            // uses.
                            File f = new File(entity.getvDownLoadPath() + "/" + entity.getvSectionID() + fileSuffix);
                            if (f.exists() && f.length() > 0) {
                                SegmentSetFlv segmentSetFlv = new SegmentSetFlv(entity);
                                segmentSetFlv.vLiveVideoTime = entity.getvLiveVideoTime();
                                segmentSetFlv.videoWebPath = entity.getVideoWebPath();
                                segmentSetFlv.vLiveType = entity.getvLiveType();
                                segmentSetFlv.vLiveId = entity.getvLiveId();
                                segmentSetFlv.savepath = entity.getvDownLoadPath();
                                segmentSetFlv.fileName = entity.getvSectionID() + fileSuffix;
                                // current and totalsize both take the file length, so the set
                                // reads as fully downloaded.
                                segmentSetFlv.current = segmentSetFlv.totalsize = f.length();
                                segmentSetFlv.fid = entity.getFid();
                                segmentSetFlv.setFinish();
                                if (!isLogIn) {
                                    Loger.i(TAG, "dealDatabase.playback.f.exists,isLogIn=false");
                                    return new ArrayList<>();
                                }
                                instance.download(segmentSetFlv);
                            } else {
                                if (!isLogIn) {
                                    Loger.i(TAG, "dealDatabase.playback.!f.exists,isLogIn=false");
                                    return new ArrayList<>();
                                }
                                lstFlv.add(entity);
                            }
                        } else {
                            // For M3U8 records vDownLoadPath is the playlist file itself (onFinish
                            // stores "<savepath>/evrirex"), so its parent is the segment folder.
                            File f = new File(entity.getvDownLoadPath());
                            if (f.exists() && f.length() > 0) {
                                // 已经有m3u8文件
                                SegmentSetM3u8 segmentSet = new SegmentSetM3u8(entity);
                                segmentSet.savepath = f.getParent();
                                segmentSet.m3u8Name = "evrirex";
                                // The total is the sum of every file in the playlist's folder,
                                // playlist included. Example: files of 1,000,000, 2,000,000 and
                                // 1,024 bytes give 3,001,024.
                                long count = 0;
                                File[] listFiles = f.getParentFile().listFiles();
                                if (listFiles != null) {
                                    for (File tsFile : listFiles) {
                                        count += tsFile.length();
                                    }
                                }
                                segmentSet.totalsize = count;
                                segmentSet.fid = entity.getFid();
                                segmentSet.setFinish();
                                if (!isLogIn) {
                                    Loger.i(TAG, "dealDatabase.!playback.f.exists,isLogIn=false");
                                    return new ArrayList<>();
                                }
                                instance.download(segmentSet);
                            } else {
                                if (!isLogIn) {
                                    Loger.i(TAG, "dealDatabase.!playback.!f.exists,isLogIn=false");
                                    return new ArrayList<>();
                                }
                                lstM3u8.add(entity);
                            }
                        }
                    }
                }
                // downloadSection and downloadFlv put their new sets under tsparent and add them
                // to the result.
                if (!lstM3u8.isEmpty()) {
                    arrayList.addAll(downloadSection(lstM3u8));
                }
                if (!lstFlv.isEmpty()) {
                    arrayList.addAll(downloadFlv(lstFlv));
                }
                Loger.i(context, LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, "dealDatabase:sectionListM3u8=" + lstM3u8.size() + ",sectionListFlv=" + lstFlv.size(), true);
            }
            return arrayList;
        }

        /**
         * Tries up to three times. A DbException is reported, then the method waits one second and
         * retries. Other exceptions are reported and retried at once. A null database or null
         * result gives an empty list, so null comes back only after three failures.
         */
        private List<SegmentSetM3u8> findAllM3u8() {
            List<SegmentSetM3u8> parcels = null;
            for (int i = 0; i < 3; i++) {
                try {
                    if (mDBManager.getDbUtils() != null) {
                        parcels = mDBManager.getDbUtils().findAll(SegmentSetM3u8.class);
                    }
                    if (parcels == null) {
                        parcels = new ArrayList<SegmentSetM3u8>();
                    }
                    break;
                } catch (DbException e) {
                    String sError = Log.getStackTraceString(e);
                    UmsAgent.onEvent(BaseApplication.getContext(), "dealDatabase.m3u8", "DEBUG", 0, "" + i + "-" + sError);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {

                    }
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
            if (parcels == null) {
                UmsAgent.onEvent(BaseApplication.getContext(), "dealDatabase.m3u8", "DEBUG", 0, "" + "parcels=null");
            }
            return parcels;
        }

        /**
         * Matches each stored set to a local record by "course-chapter-section", for example
         * "12-3-45", and removes the matched record from lstSectionEntity. Stored sets with no
         * record are dropped from the in-memory list. Matched sets get their ids, are added to
         * result and are prepared in a pool of five threads. shutdown lets the queued tasks
         * finish.
         */
        private void mergeM3u8(final String userName, final ArrayList<SegmentSet> result, List<SegmentSetM3u8> segments
                , List<LocalVideoSectionEntity> lstSectionEntity) {
            if (segments == null) {
                return;
            }
            Iterator<SegmentSetM3u8> iterator = segments.iterator();
            ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);
            int finidhCourseIndex = 0;
            while (iterator.hasNext()) {
                final SegmentSetM3u8 segmentSet = iterator.next();
                boolean have = false;
                for (int i = 0; i < lstSectionEntity.size(); i++) {
                    LocalVideoSectionEntity entity = lstSectionEntity.get(i);
                    String unique = entity.getvCourseID() + "-" + entity.getvChapterID() + "-" + entity.getvSectionID();
                    if (segmentSet.uniqueIdentify.equals(unique)) {
                        // Removing the record while looping is safe only because the break follows
                        // right after.
                        lstSectionEntity.remove(entity);
                        have = true;
                        segmentSet.vIsCourseOutOfDate = (byte) entity.mLoalVideoChapterEntity.mLocalVideoCourseEntity.getvIsCourseOutOfDate();
                        segmentSet.vCourseID = entity.getvCourseID();
                        segmentSet.vChapterID = entity.getvChapterID();
                        segmentSet.vSectionID = entity.getvSectionID();
                        boolean success = segmentSet.isSuccess();
                        int finish = segmentSet.finish;
                        // A completed set not yet reported is scheduled with an index that grows
                        // by one per report, giving delays of 0 s, 1 s, 2 s and so on.
                        if (success && finish == 0) {
                            finishCourseVideo(segmentSet, finidhCourseIndex++);
                        }
                        break;
                    }
                }
                if (!have) {
                    // Removes the set from the loaded list only, not from the database.
                    iterator.remove();
                } else {
                    // A logout stops the loop. Sets already submitted still check the flag inside
                    // their tasks.
                    if (!isLogIn) {
                        Loger.i(TAG, "mergeM3u8.isLogIn=false");
                        break;
                    }
                    result.add(segmentSet);
                    threadPoolExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                boolean requestSuccess = segmentSet.isRequestSuccess();
                                if (!requestSuccess) {
                                    // A set whose request has not succeeded is moved to
                                    // "<tsparent>/<course>/<chapter>/<section>", so it follows the
                                    // current root.
                                    final File newSave = new File(tsparent, segmentSet.vCourseID + "/" + segmentSet.vChapterID + "/" + segmentSet.vSectionID);
                                    String oldSave = segmentSet.savepath;
                                    segmentSet.savepath = newSave.getPath();
                                    if (!newSave.exists()) {
                                        newSave.mkdirs();
                                    }
                                }
                                findSegment(segmentSet);
                                if (!isLogIn) {
                                    Loger.i(TAG, "mergeM3u8.run.isLogIn=false");
                                    return;
                                }
                                // On mobile data, unfinished sets that the user did not pause are
                                // marked paused before going to the engine.
                                if (NetWorkHelper.isMobileDataEnable(context)) {
                                    if (!segmentSet.isSuccess() && !segmentSet.isUserPause()) {
                                        segmentSet.setPause(1);
                                    }
                                }
                                instance.download(segmentSet);
                            } catch (Exception e) {
                                UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG, e);
                            }
                        }
                    });
                }
            }
            threadPoolExecutor.shutdown();

        }

        /**
         * A set that is already done is marked finished, and its sucAndfail string is split into
         * chars. If the request succeeded, its stored segments are loaded by set id, linked back
         * to the set and added to the re-download items. A zero-length playlist is only logged.
         */
        private void findSegment(SegmentSetM3u8 segmentSet) throws Exception {
            if (segmentSet.isSuccess()) {
                segmentSet.setFinish();
            }
            segmentSet.sucAndfailChars = segmentSet.sucAndfail.toCharArray();
            if (segmentSet.isRequestSuccess()) {
                File f = new File(segmentSet.savepath, segmentSet.m3u8Name);
                DownM3U8Dao down = new DownM3U8Dao(mDBManager.getDbUtils());
                Vector item = segmentSet.getReDownLoadItems();
                List<Segment> segments = down.findAllSegment(segmentSet.id);
                for (Segment segment : segments) {
                    segment.setSegmentSet(segmentSet);
                }
                item.addAll(segments);
                if (f.length() == 0) {
                    byte oldState = segmentSet.state;
                    Loger.i(BaseApplication.getContext(), LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, "findSegment:oldState=" + oldState + ",segments=" + item.size(), true);
                }
            }
        }


        /**
         * Needs a non-empty student id. The delay is the index times 1000 ms on the main handler,
         * and isLogIn here is this helper's flag. Plan pattern 40 is marked finished locally.
         * Otherwise the server is told first and finish is saved only on success. After a failure
         * finish stays 0, so the next merge schedules the report again.
         */
        private void finishCourseVideo(final VideoSection parcel, int finidhCourseIndex) {
            String stuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
            if (TextUtils.isEmpty(stuId)) {
                return;
            }
            Loger.d(TAG, "finishCourseVideo:index=" + finidhCourseIndex);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLogIn) {
                        return;
                    }
                    if (parcel.getPlanPattern() == 40) {
                        parcel.finish = 1;
                        // The database update runs on the shared executor, not the main thread.
                        ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                new LocalCourseDao(mDBManager.getDbUtils()).update(parcel);
                            }
                        });
                    } else {
                        mDownloadHttpManager.finishCourseVideo(stuId, parcel.vCourseID + "-" + parcel.vChapterID
                                + "-" + parcel.vSectionID, parcel.isAdditionalCourse(), new HttpCallBack(false) {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                if (!isLogIn) {
                                    Loger.d(BaseApplication.getContext(), LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, "finishCourseVideo:onPmSuccess:isLogIn=false", true);
                                    return;
                                }
                                parcel.finish = 1;
                                ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        new LocalCourseDao(mDBManager.getDbUtils()).update(parcel);
                                    }
                                });
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                Loger.e(TAG, "finishCourseVideo:onPmFailure:msg=" + msg, error);
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                Loger.e(TAG, "finishCourseVideo:onPmError:responseEntity=" + responseEntity.getErrorMsg());
                            }
                        });
                    }
                }
            }, finidhCourseIndex * 1000);
        }

        /**
         * Uses the same retry rules as findAllM3u8, except that a null database object throws
         * here. That exception lands in the generic catch and is retried without a pause.
         */
        private List<SegmentSetFlv> findAllFlv() {
            List<SegmentSetFlv> parcels = null;
            for (int i = 0; i < 3; i++) {
                try {
                    parcels = mDBManager.getDbUtils().findAll(SegmentSetFlv.class);
                    if (parcels == null) {
                        parcels = new ArrayList<SegmentSetFlv>();
                    }
                    break;
                } catch (DbException e) {
                    String sError = Log.getStackTraceString(e);
                    UmsAgent.onEvent(BaseApplication.getContext(), "dealDatabase.flv", "DEBUG", 0, "" + i + "-" + sError);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {

                    }
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
            if (parcels == null) {
                UmsAgent.onEvent(BaseApplication.getContext(), "dealDatabase.flv", "DEBUG", 0, "" + "parcels=null");
            }
            return parcels;
        }

        /**
         * Matches stored FLV sets to local records the same way mergeM3u8 does, but sends no
         * finish reports. Unmatched sets are dropped from the in-memory list, and matched ones are
         * prepared in a pool of five threads.
         */
        private void mergeFlv(final String userName, final ArrayList<SegmentSet> result, List<SegmentSetFlv> segments
                , List<LocalVideoSectionEntity> lstSectionEntity) {
            if (segments == null) {
                return;
            }
            Iterator<SegmentSetFlv> iterator = segments.iterator();
            ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);
            while (iterator.hasNext()) {
                final SegmentSetFlv segmentSet = iterator.next();
                boolean have = false;
                for (int i = 0; i < lstSectionEntity.size(); i++) {
                    LocalVideoSectionEntity entity = lstSectionEntity.get(i);
                    String unique = entity.getvCourseID() + "-" + entity.getvChapterID() + "-" + entity.getvSectionID();
                    if (segmentSet.uniqueIdentify.equals(unique)) {
                        lstSectionEntity.remove(entity);
                        have = true;
                        segmentSet.vIsCourseOutOfDate = (byte) entity.mLoalVideoChapterEntity.mLocalVideoCourseEntity.getvIsCourseOutOfDate();
                        segmentSet.vCourseID = entity.getvCourseID();
                        segmentSet.vChapterID = entity.getvChapterID();
                        segmentSet.vSectionID = entity.getvSectionID();
                        break;
                    }
                }
                if (!have) {
                    iterator.remove();
                } else {
                    if (!isLogIn) {
                        Loger.i(TAG, "mergeFlv.isLogIn=false");
                        break;
                    }
                    result.add(segmentSet);
                    threadPoolExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                boolean requestSuccess = segmentSet.isRequestSuccess();
                                // A set whose request has not succeeded is moved under the current
                                // root. For a set whose request succeeded, only an empty file on
                                // disk is logged.
                                if (!requestSuccess) {
                                    final File newSave = new File(tsparent, segmentSet.vCourseID + "/" + segmentSet.vChapterID + "/" + segmentSet.vSectionID);
                                    String oldSave = segmentSet.savepath;
                                    segmentSet.savepath = newSave.getPath();
                                    if (!newSave.exists()) {
                                        newSave.mkdirs();
                                    }
                                } else {
                                    File f = new File(segmentSet.savepath, segmentSet.fileName);
                                    if (f.length() == 0) {
                                        byte oldState = segmentSet.state;
                                        Loger.i(BaseApplication.getContext(), LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, "mergeFlv:oldState=" + oldState + ",save=" + f, true);
                                    }
                                }
                                if (!isLogIn) {
                                    Loger.i(TAG, "mergeFlv.run.isLogIn=false");
                                    return;
                                }
                                // On mobile data, unfinished sets that the user did not pause are
                                // marked paused before going to the engine, as in mergeM3u8.
                                if (NetWorkHelper.isMobileDataEnable(context)) {
                                    if (!segmentSet.isSuccess() && !segmentSet.isUserPause()) {
                                        segmentSet.setPause(1);
                                    }
                                }
                                instance.download(segmentSet);
                            } catch (Exception e) {
                                UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG, e);
                            }
                        }
                    });
                }
            }
            threadPoolExecutor.shutdown();
        }
    }
}
