/*
 * Runs inside the download service as the binder that client processes call. It keeps every added
 * download set and every registered client listener, and it passes each call on to the format
 * handler (m3u8 or flv) whose accept() matches the set. Client listeners register through
 * registDownloadAdd and get the current list; after that, every add, start, pause, error, finish
 * and delete is relayed to them through pidItemsForeach, which drops any listener whose call
 * fails. Pause, restart and delete commands go to DownloadManager, which reports back through the
 * DownloadCallback methods here. Both shared lists are guarded by this object's monitor. A
 * main-looper heartbeat pings listeners every two minutes until onUnbind.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.parentsmeeting.modules.downLoad.business.CourseInstance;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.OnUrlAdd;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadBinderImpl extends DownLoadBinder.Stub implements DownloadCallback {
    /**
     * Sets added through addDownLoad, in insertion order; SegmentSet.equals decides duplicates.
     * Guarded by synchronized(this), removed in onDelete and cleared in onUnbind.
     */
    protected final ArrayList<SegmentSet> segmentSets = new ArrayList<>();
    /**
     * Registered client listeners. PidItem equality uses only id, so remove() matches on id alone.
     * Entries whose callback fails are removed during pidItemsForeach.
     */
    protected ArrayList<PidItem> pidItems = new ArrayList<>();
    /**
     * Format handlers: m3u8 first, then flv. Dispatch loops call every handler whose accept() is
     * true. getOfflineInter returns the first match only.
     */
    ArrayList<DownLoadSegment> list = new ArrayList<>();
    protected DownLoadService service;
    protected DBManager dbManager;
    protected String userName;
    private String TAG = "DownLoadBinderImpl";
    /**
     * uniqueIdentify values already reported. It is never cleared, so each set's error is reported
     * at most once while this binder lives.
     */
    private ArrayList<String> errorSection = new ArrayList<>();
    private DownloadManager manager;
    private DownLoadFileChangeBroadcast downLoadFileChangeBroadcast;

    public DownLoadBinderImpl(final DownLoadService service, Intent intent) {
        // Registered first so a login or logout event raised during setup still reaches this
        // instance.
        EventBus.getDefault().register(this);
        this.service = service;
        setManager(new DownloadManager(this));
        dbManager = DBManager.getInstance();
        userName = intent.getStringExtra("userName");
        // The manager gets this binder as its callback, so its progress events come back to the
        // onStart, onPause and other callback methods below.
        getManager().init(service, this);

        list.add(new DownLoadM3u8(service, intent, this));
        list.add(new DownLoadFlv(service, intent, this));
        IntentFilter intentFilter = new IntentFilter(CourseInstance.DOWNLOAD_FILECHANGE);
        downLoadFileChangeBroadcast = new DownLoadFileChangeBroadcast();
        // From API 33 a non-exported flag is passed, so only broadcasts from this app reach the
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            service.registerReceiver(downLoadFileChangeBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            service.registerReceiver(downLoadFileChangeBroadcast, intentFilter);
        }
        // handler and ping are instance-field initializers, which run before the constructor body,
        // so both are set here even though they are declared further down. The first ping fires
        // after 120000 ms, which is two minutes.
        handler.postDelayed(ping, 120000);
        // Posting to the main looper defers the DB query until after the constructor has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                queryDownloadDB();
            }
        });
    }

    /**
     * 查询下载的DB
     */
    private void queryDownloadDB() {
        // Without a login the whole process exits before any handler opens its user DAO.
        if (!AppBll.getInstance().isAlreadyLogin()) {
            System.exit(0);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            DownLoadSegment downLoadSegment = list.get(i);
            downLoadSegment.onCreateUserDao(dbManager);
        }
    }

    @Override
    public synchronized void registDownloadAdd(int id, String name, final OnUrlAdd url) {
        PidItem pidItem = new PidItem(id, name, url);
        try {
            url.onAddAll(segmentSets);
            pidItems.add(pidItem);
            String frontMessage = "registDownloadAdd:append:item=" + pidItem.name;
        } catch (RemoteException e) {
            String errorMessage = "registDownloadAdd:," + "e=" + e;
            if (e instanceof TransactionTooLargeException) {
                // 列表过大时逐个发送
                try {
                    for (int i = 0; i < segmentSets.size(); i++) {
                        url.onAdd(segmentSets.get(i));
                    }
                    pidItems.add(pidItem);
                } catch (RemoteException e1) {
                    errorMessage += ",e1=" + e1;
                }
            }
        }
        pidItems.size();
    }

    @Override
    public void unregistDownloadAdd(int id, String name) throws RemoteException {
        // The null url is unused because the PidItem only serves as a removal key matched by id.
        PidItem pidItem = new PidItem(id, name, null);
        synchronized (this) {
            pidItems.remove(pidItem);
        }
        getManager().unregistDownloadAdd(name);
    }

    @Override
    public void setCallback(SegmentSet segmentSet, String pid, OfflineCallback callback) throws RemoteException {
        // This and the control methods below pass their arguments unchanged to DownloadManager.
        getManager().setCallback(segmentSet, pid, callback);
    }

    @Override
    public void pause(final SegmentSet segmentSet) throws RemoteException {
        getManager().pausesync(segmentSet, 1, true,
                new DownloadManager.TimeAndMethod(segmentSet.id, "MyBinder.pause"));
    }

    @Override
    public void pauseSome(List<String> ids) throws RemoteException {
        getManager().pauseSome(ids);
    }

    @Override
    public int pauseAll(int state) throws RemoteException {
        return getManager().pauseAll(state);
    }

    @Override
    public void restart(SegmentSet segmentSet) throws RemoteException {
        getManager().restart(segmentSet, true,
                new DownloadManager.TimeAndMethod(segmentSet.id, "MyBinder.restart"));
    }

    @Override
    public void restartSome(List<String> ids) throws RemoteException {
        getManager().restartSome(ids);
    }

    @Override
    public int restartAll(int state) throws RemoteException {
        return getManager().restartAll(state);
    }

    @Override
    public void deleteItem(SegmentSet segmentSet) {
        getManager().deleteItem(segmentSet, true);
    }

    @Override
    public void deleteAll(List<String> ids) throws RemoteException {
        getManager().deleteAll(ids);
    }


    /**
     * A duplicate set (by equals) returns at once, with no handler call and no broadcast. The
     * RemoteException from registering the null callback is swallowed, so handler dispatch still
     * happens. Listeners are notified after the first lock block ends.
     */
    void addDownLoad(final SegmentSet segmentSet, String pid, boolean fileExist) {
        synchronized (this) {
            if (segmentSets.contains(segmentSet)) {
                return;
            }
            segmentSets.add(segmentSet);
            try {
                setCallback(segmentSet, pid, null);
            } catch (RemoteException e) {
            }
            for (int i = 0; i < list.size(); i++) {
                DownLoadSegment downLoadSegment = list.get(i);
                if (downLoadSegment.accept(segmentSet)) {
                    downLoadSegment.onAdd(segmentSet, fileExist);
                }
            }
        }
        pidItemsForeach(new PidItemForeachAction() {

            @Override
            public boolean onAction(String item, OnUrlAdd url) {
                try {
                    url.onAdd(segmentSet);
                    return true;
                } catch (RemoteException e2) {
                    return false;
                }
            }
        }, "addDownLoad");
    }

    @Override
    public void downLoad(SegmentSet segmentSet, String pid) {
        // A set already held is not added again. copy is called with the stored item, and the
        // method returns.
        synchronized (this) {
            for (int i = 0; i < segmentSets.size(); i++) {
                SegmentSet item = segmentSets.get(i);
                if (item.equals(segmentSet)) {
                    segmentSet.copy(item);
                    return;
                }
            }
        }
        // Re-download segments of an m3u8 set get their back-reference pointed at this set object
        // before it is stored.
        if (segmentSet instanceof SegmentSetM3u8) {
            SegmentSetM3u8 segment = (SegmentSetM3u8) segmentSet;
            Vector<Segment> reDownLoadItems = segment.getReDownLoadItems();
            for (int i = 0; i < reDownLoadItems.size(); i++) {
                Segment segment1 = reDownLoadItems.get(i);
                segment1.setSegmentSet(segmentSet);
            }
        }
        // fileExist is always true on this path, so the flv handler inserts the set into
        // DownloadProvider.
        addDownLoad(segmentSet, pid, true);
    }

    @Override
    public void onStart(final SegmentSet segmentSet) {
        // Returning false makes pidItemsForeach drop the listener that threw.
        pidItemsForeach(new PidItemForeachAction() {

            @Override
            public boolean onAction(String item, OnUrlAdd url) {
                try {
                    url.onStart(segmentSet);
                    return true;
                } catch (RemoteException e2) {
                    return false;
                }
            }
        }, "onStart");
    }

    @Override
    public void onPause(final SegmentSet segmentSet) {
        pidItemsForeach(new PidItemForeachAction() {
            @Override
            public boolean onAction(String item, OnUrlAdd url) {
                try {
                    url.onPause(segmentSet);
                    return true;
                } catch (RemoteException e2) {
                    return false;
                }
            }
        }, "onPause");
    }

    @Override
    public void onError(final SegmentSet segmentSet, final int error) {
        // Listeners are told first; the one-time error report follows.
        pidItemsForeach(new PidItemForeachAction() {
            @Override
            public boolean onAction(String item, OnUrlAdd url) {
                try {
                    url.onError(segmentSet, error);
                    return true;
                } catch (RemoteException e2) {
                    return false;
                }
            }
        }, "onError");
        // Any exception from reporting is swallowed, so it cannot reach the caller of onError.
        try {
            if (!errorSection.contains(segmentSet.uniqueIdentify)) {
                errorSection.add(segmentSet.uniqueIdentify);
                XesMobAgent.sectionErrorMessage(segmentSet.uniqueIdentify, userName, error);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish(final SegmentSet segmentSet) {
        pidItemsForeach(new PidItemForeachAction() {
            @Override
            public boolean onAction(String item, OnUrlAdd url) {
                try {
                    url.onFinish(segmentSet);
                    return true;
                } catch (RemoteException e2) {
                    return false;
                }
            }
        }, "onFinish");
        // Handlers run only after every listener has been notified of the finish.
        for (int i = 0; i < list.size(); i++) {
            DownLoadSegment downLoadSegment = list.get(i);
            if (downLoadSegment.accept(segmentSet)) {
                downLoadSegment.onFinish(segmentSet);
            }
        }
    }

    @Override
    public void onDelete(final SegmentSet segmentSet) {
        segmentSets.size();
        // Order: listeners are notified, the set leaves segmentSets under the lock, and then the
        // handlers delete their stored data.
        pidItemsForeach(new PidItemForeachAction() {

            @Override
            public boolean onAction(String item, OnUrlAdd url) {
                try {
                    url.onDelete(segmentSet);
                    return true;
                } catch (RemoteException e2) {
                    return false;
                }
            }
        }, "onDelete");
        synchronized (this) {
            segmentSets.remove(segmentSet);
        }
        for (int i = 0; i < list.size(); i++) {
            DownLoadSegment downLoadSegment = list.get(i);
            if (downLoadSegment.accept(segmentSet)) {
                downLoadSegment.onDelete(segmentSet);
            }
        }

        // VideoSection sets also lose their section row. A failure there is printed and ignored.
        if (segmentSet instanceof VideoSection) {
            try {
                DownloadProvider.deleteSection(service, (VideoSection) segmentSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void prepare(SegmentSet segmentSet, PrepareCall prepareCall) {
        // Every accepting handler gets the call. The flv handler answers at once.
        for (int i = 0; i < list.size(); i++) {
            DownLoadSegment downLoadSegment = list.get(i);
            if (downLoadSegment.accept(segmentSet)) {
                downLoadSegment.prepare(segmentSet, prepareCall);
            }
        }
    }

    /**
     * Runs the action for each listener while holding the lock, so a slow remote call delays every
     * other synchronized method here. A null url or a false result removes the entry. Example:
     * with [a, b, c], if b fails at i=1 the list becomes [a, c], i drops to 0, and the loop's ++
     * brings it back to 1, so c is not skipped.
     */
    protected void pidItemsForeach(PidItemForeachAction action, String methodname) {
        synchronized (this) {
            String frontMessage;
            frontMessage = "pidItemsForeach:methodname=" + methodname;
            frontMessage += ",pidItems=" + pidItems.size();
            for (int i = 0; i < pidItems.size(); i++) {
                PidItem item = pidItems.get(i);
                OnUrlAdd url = item.url;
                frontMessage += ",item=" + item.name;
                boolean ok;
                if (url != null) {
                    ok = action.onAction(item.name, url);
                } else {
                    ok = false;
                }
                if (ok) {
                    frontMessage += ",ok";
                    "main".equals(item.name);
                } else {
                    // 回调失败的进程从列表中移除
                    frontMessage += ",error";
                    pidItems.remove(item);
                    i--;
                }
            }
            pidItems.size();
        }
    }

    /**
     * The heartbeat stops first so no ping runs against a destroyed manager or cleared state.
     */
    public void onUnbind(Intent intent) {
        // 取消心跳
        handler.removeCallbacks(ping);
        intent.getStringExtra("userName");
        getManager().onDestroy();
        segmentSets.clear();
        EventBus.getDefault().unregister(this);
        for (int i = 0; i < list.size(); i++) {
            DownLoadSegment downLoadSegment = list.get(i);
            downLoadSegment.onUnbind(intent);
        }
    }

    @Override
    public ArrayListCallback getArrayListCallback(SegmentSet segmentSet) {
        // Collects the offline callback of every accepting handler into one object, each tagged
        // with the current process's short name.
        ArrayListCallback arrayListCallback = new ArrayListCallback(segmentSet);
        for (int i = 0; i < list.size(); i++) {
            DownLoadSegment downLoadSegment = list.get(i);
            if (downLoadSegment.accept(segmentSet)) {
                arrayListCallback.addCallBack(downLoadSegment.getOfflineCallback(segmentSet),
                        BaseApplication.getCurProcessShortName(service));
            }
        }
        return arrayListCallback;
    }

    @Override
    public void onDownSegment(SegmentSet segmentSet, Segment segment) {
        for (int i = 0; i < list.size(); i++) {
            DownLoadSegment downLoadSegment = list.get(i);
            if (downLoadSegment.accept(segmentSet)) {
                downLoadSegment.onDownSegment(segmentSet, segment);
            }
        }
    }

    @Override
    public void onSaveSegment(Segment segment) {
        for (int i = 0; i < list.size(); i++) {
            DownLoadSegment downLoadSegment = list.get(i);
            if (downLoadSegment.accept(segment.getSegmentSet())) {
                downLoadSegment.onSaveSegment(segment);
            }
        }
    }

    @Override
    public OfflineInter getOfflineInter(SegmentSet segmentSet) {
        for (int i = 0; i < list.size(); i++) {
            DownLoadSegment downLoadSegment = list.get(i);
            if (downLoadSegment.accept(segmentSet)) {
                return downLoadSegment.getOfflineInter(segmentSet);
            }
        }
        return null;
    }

    /**
     * 返回所有的m3u8文件
     */
    @Override
    public void getM3u8File(SegmentSet segmentSet, AbstractBusinessDataCallBack m3u8StringCallBack) {
        for (int i = 0; i < list.size(); i++) {
            DownLoadSegment downLoadSegment = list.get(i);
            if (downLoadSegment.accept(segmentSet)) {
                downLoadSegment.getM3u8File(segmentSet, m3u8StringCallBack);
            }
        }
    }

    @Override
    public void onGetValue(SegmentSet segmentSet, AbstractBusinessDataCallBack stringCallBack) {
        for (int i = 0; i < list.size(); i++) {
            DownLoadSegment downLoadSegment = list.get(i);
            if (downLoadSegment.accept(segmentSet)) {
                downLoadSegment.onGetValue(segmentSet, stringCallBack);
            }
        }
    }

    public DownloadManager getManager() {
        return manager;
    }

    public void setManager(DownloadManager manager) {
        this.manager = manager;
    }

    /**
     * Delivered on the main thread. On login, handlers get an Intent with no extras. On logout,
     * the receiver is unregistered, handlers get the current user's name and enStuId, the service
     * stops, and the process exits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginActionEvent loginActionEvent) {
        if (loginActionEvent.isAlreadyLogin()) {
            for (int i = 0; i < list.size(); i++) {
                DownLoadSegment downLoadSegment = list.get(i);
                downLoadSegment.onLogIn(new Intent());
            }
        } else {
            //代表退出
            service.unregisterReceiver(downLoadFileChangeBroadcast);
            for (int i = 0; i < list.size(); i++) {
                DownLoadSegment downLoadSegment = list.get(i);
                Intent intent = new Intent();
                intent.putExtra("userName", UserBll.getInstance().getMyUserInfoEntity().getUserName());
                intent.putExtra("enStuId", UserBll.getInstance().getMyUserInfoEntity().getEnstuId());
                downLoadSegment.onLogOut(intent);
            }
            service.stopSelf();
            System.exit(0);

        }
    }

    /**
     * Identifies one client listener; equals and hashCode use only id.
     */
    protected static class PidItem {
        int id;

        String name;
        OnUrlAdd url;

        public PidItem(int id, String name, OnUrlAdd url) {
            this.id = id;
            this.name = name;
            this.url = url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            PidItem pidItem = (PidItem) o;
            return id == pidItem.id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }
    }

    /**
     * Return true to keep the listener, false to have it removed.
     */
    protected interface PidItemForeachAction {
        boolean onAction(String item, OnUrlAdd url);
    }

    /**
     * Runs on the main looper but does the remote pings on a new thread, so binder calls do not
     * block the main thread. It reschedules itself every 2*60*1000 = 120000 ms until onUnbind
     * removes it.
     */
    Runnable ping = new Runnable() {

        @Override
        public void run() {
            new Thread() {
                @Override
                public void run() {
                    pidItemsForeach(new PidItemForeachAction() {
                        @Override
                        public boolean onAction(String item, OnUrlAdd url) {
                            try {
                                url.ping();
                                return true;
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    }, "ping");
                }
            }.start();
            handler.postDelayed(this, 2 * 60 * 1000);
        }
    };
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 接收下载目录改变的广播
     */
    private class DownLoadFileChangeBroadcast extends BroadcastReceiver {
        String TAG = "DownLoadFileChangeBroadcast";

        @Override
        public void onReceive(Context context, Intent intent) {
            final String dir = intent.getStringExtra("dir");
            // A blank or missing dir leaves every path unchanged.
            if (XesStringUtils.isSpace(dir)) {
                return;
            }
            long startTime = System.currentTimeMillis();
            String debugMessage = "onReceive:dir=" + intent.getStringExtra("dir");
            // Holds the binder's lock so segmentSets cannot change while paths are rewritten.
            synchronized (DownLoadBinderImpl.this) {
                for (int i = 0; i < segmentSets.size(); i++) {
                    SegmentSet segmentSet = segmentSets.get(i);
                    if (segmentSet instanceof SegmentSetM3u8) {
                        SegmentSetM3u8 segmentSetStr = (SegmentSetM3u8) segmentSet;
                        if (segmentSetStr.isPause()) {
                            if (!segmentSetStr.isRequestSuccess()) {
                                File file = new File(dir, segmentSetStr.vCourseID + "/"
                                        + segmentSetStr.vChapterID + "/" + segmentSetStr.vSectionID);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                segmentSetStr.savepath = file.getPath();
                                debugMessage += ",change " + segmentSetStr;
                            } else {
                                debugMessage += ",no change" + segmentSetStr;
                            }
                        } else {
                            debugMessage += "," + segmentSetStr + " run";
                        }
                    } else if (segmentSet instanceof SegmentSetFlv) {
                        SegmentSetFlv segmentSetStr = (SegmentSetFlv) segmentSet;
                        if (segmentSetStr.isPause()) {
                            if (!segmentSetStr.isRequestSuccess()) {
                                File file = new File(dir, segmentSetStr.vCourseID + "/"
                                        + segmentSetStr.vChapterID + "/" + segmentSetStr.vSectionID);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                segmentSetStr.savepath = file.getPath();
                                debugMessage += ",change " + segmentSetStr;
                            } else {
                                debugMessage += ",no change" + segmentSetStr;
                            }
                        } else {
                            debugMessage += "," + segmentSetStr + " run";
                        }
                    }
                }
            }
            long endTime = System.currentTimeMillis();
        }
    }
}
