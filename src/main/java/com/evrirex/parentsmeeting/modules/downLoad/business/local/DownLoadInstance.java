/*
 * Keeps an in-process mirror of a download service reached through a bound binder, relaying
 * commands to it and its events back to local listeners. init starts a handler thread and must run
 * before bindService. Once connected, the stub is registered with the service, which calls back on
 * it with add, start, pause, error, finish, delete and prepare events. Each event is posted to the
 * handler thread, applied to segmentSets under the stub lock, and passed to the registered
 * SegmentSetAction listeners. Commands such as download, pause, restart and delete go straight to
 * the binder; when it is absent or throws RemoteException, a retry is queued in errorRuns and
 * replayed on the next connection. After most events a delayed task sums the mirrored sizes and
 * reports the total to listeners.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.local;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.file.XesSDCardUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownLoadBinder;
import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownLoadService;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class DownLoadInstance {
    /**
     * Created on the first getInstance call; the private constructor keeps other code from making
     * a second one.
     */
    private static DownLoadInstance instance;
    /**
     * Posts to the single thread started in init, so every stub callback and every totalSizeRun is
     * applied one at a time, in arrival order. It is null until init runs, so a callback or
     * startTotalRun before init throws.
     */
    private Handler handler;
    HandlerThread thread;
    /**
     * Set by init; bindService, unbindService and the process-name lookups all need it.
     */
    private Context context;
    /**
     * Reused across bindService calls and set to null only by unbindService, so repeated binds
     * pass the same connection object.
     */
    private DownServiceConnection connection;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected or unbindService; every
     * command checks it and queues a retry while it is null.
     */
    private DownLoadBinder binder;
    /**
     * Local mirror of the service's download items. It is changed only while holding the stub
     * lock, and events are matched against it by uniqueIdentify.
     */
    private final Vector<SegmentSet> segmentSets = new Vector<>();
    /**
     * Delay in ms before totalSizeRun fires after an event; startTotalRun waits twice this.
     */
    final private int totalSizeRundelay = 3000;
    Runnable totalSizeRun;
    /**
     * Retries queued while the binder was unavailable; onServiceConnected drains them and runs
     * each once per connection.
     */
    Vector<ErrorRunnable> errorRuns = new Vector<>();
    Bundle extras;
    /**
     * Set to this process id in the instance initializer and sent with registDownloadAdd and
     * unregistDownloadAdd.
     */
    int pid;
    /**
     * Listeners in registration order; registAction rejects duplicates, and every fan-out walks
     * them in this order.
     */
    private ArrayList<SegmentSetAction> localactions = new ArrayList<>();
    /**
     * Keyed by uniqueIdentify. Each entry is the callback list handed to the service for that
     * item, and registCallback attaches per-item listeners to it.
     */
    private HashMap<String, ArrayListCallback> calls = new HashMap<>();

    /**
     * Check, lock, check again: only the first caller to take the lock creates the object, and
     * later callers return it without locking.
     */
    public static DownLoadInstance getInstance() {
        if (instance == null) {
            synchronized (DownLoadInstance.class) {
                if (instance == null) {
                    instance = new DownLoadInstance();
                }
            }

        }
        return instance;
    }

    static final String TAG = "DownLoadInstance";

    /**
     * Must run before bindService and before any service callback, since the binding uses this
     * context and all event handling uses this handler.
     */
    public void init(Context context) {
        this.context = context;
        thread = new HandlerThread("DownLoadInstance.HandlerThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public Context getContext() {
        return context;
    }

    /**
     * Retry wrapper queued by onRemoteException. method is only a label for logs, and the base run
     * does nothing, so each caller overrides run to repeat its own call.
     */
    public static class ErrorRunnable implements Runnable {
        String method;

        ErrorRunnable(String method) {
            this.method = method;
        }

        @Override
        public void run() {
        }
    }

    /**
     * Linear scan of the mirror for the first item whose uniqueIdentify equals unique; returns
     * null when none matches, and a null unique throws NullPointerException.
     */
    public SegmentSet getCurrentDown(String unique) {
        for (SegmentSet segmentSet : segmentSets) {
            if (unique.equals(segmentSet.uniqueIdentify)) {
                return segmentSet;
            }
        }
        return null;
    }

    public void download(List<SegmentSet> list) {
        Loger.i(TAG, "download:list=" + list.size());
        try {
            // Holds the stub lock for the whole pass, so events waiting on the handler thread are
            // applied only after it ends.
            synchronized (stub) {
                // This local shadows the totalSize field; the sum is used only for the space check
                // below and is not stored.
                long totalSize = 0;
                for (int i = 0; i < list.size(); i++) {
                    SegmentSet segmentSet = list.get(i);
                    boolean contains = false;
                    for (int j = 0; j < segmentSets.size(); j++) {
                        SegmentSet itemBinder = segmentSets.get(j);
                        // The match uses equals, not uniqueIdentify. A matched item is not
                        // re-sent; copy is called on the caller's item with the mirrored one.
                        if (itemBinder.equals(segmentSet)) {
                            Loger.i(TAG, "download:item.id=" + itemBinder);
                            segmentSet.copy(itemBinder);
                            contains = true;
                            break;
                        }
                    }
                    // Only items not yet known to the service are sent for download
                    if (!contains) {
                        download(segmentSet);
                    }
                }
                // Sums vSectionSize over the mirror, not over list, so items sent just now are not
                // counted: they join segmentSets only when onAdd runs on the handler thread after
                // this lock is released.
                for (int i = 0; i < segmentSets.size(); i++) {
                    SegmentSet segmentSet = segmentSets.get(i);
                    if (segmentSet instanceof SegmentSetFlv) {
                        totalSize += ((SegmentSetFlv) segmentSet).getvSectionSize();
                    }
                }
                // On low space, everything is paused with type 1 on a new thread and the size task
                // is cancelled; otherwise the size task is scheduled 6000 ms out.
                if (!isCanDownload(totalSize)) {
                    new Thread() {
                        @Override
                        public void run() {
                            pauseAll(1);
                            instance.stopTotalRun();
                        }
                    }.start();
                } else {
                    instance.startTotalRun();
                }
            }
        } catch (Exception e) {
            Loger.e(TAG, "download", e);
        }
    }

    /**
     * Sends one item with this process's short name. With no binder, or on RemoteException, a
     * retry is queued that calls this method again; any other exception reaches the caller.
     */
    public void download(final SegmentSet segmentSet) {
        if (binder != null) {
            try {
                binder.downLoad(segmentSet, BaseApplication.getCurProcessShortName(context));
                return;
            } catch (RemoteException e) {
            }
        }
        onRemoteException(new ErrorRunnable("download") {
            @Override
            public void run() {
                download(segmentSet);
            }
        });
    }

    /**
     * 判断是否能下载
     */
    public boolean isCanDownload(long totalSize) {
        final ShareDataManager sharedDataManager = BaseApplication.getInstance().getShareDataManager();
        long availableSize = XesSDCardUtils.getFreeSpaceByM();
        String sdcardpath = XesStorageUtils.getExternalStorageDirectory().getPath();
        // The saved download path under "download_select" defaults to the external storage root;
        // when it points elsewhere, the free space of that path, in MB, replaces the default
        // figure.
        String dowenSavePath = sharedDataManager.getString("download_select", sdcardpath, 1);
        if (!XesStorageUtils.getExternalStorageDirectory().getPath().equals(dowenSavePath)) {
            availableSize = new File(dowenSavePath).getFreeSpace() / 1024 / 1024;
        }
        // Keeps 501 MB in reserve: the free MB beyond 501, times 1024, must reach totalSize/1024,
        // so with totalSize in bytes both sides are KB. Example: 1000 MB free and 629145600 bytes
        // needed (614400 KB) gives 499 × 1024 = 510976, which is below 614400, so the result is
        // false. Any free value of 501 or less is false, even with totalSize 0.
        if (((availableSize - 501) * 1024 < totalSize / 1024) || (availableSize <= 501)) {
            return false;
        } else {
            return true;
        }
    }

    private void setCallback(final SegmentSet segmentSet) {
        // Reentrant, since onAdd and onAddAll already hold the stub lock. One callback list is
        // kept per uniqueIdentify, and a re-added item only swaps the item the list refers to, so
        // listeners already attached stay. Any exception here, not only RemoteException, queues a
        // retry.
        synchronized (stub) {
            ArrayListCallback items = calls.get(segmentSet.uniqueIdentify);
            if (items == null) {
                items = new ArrayListCallback(segmentSet);
                calls.put(segmentSet.uniqueIdentify, items);
            } else {
                items.setItem(segmentSet);
            }
            if (binder != null) {
                try {
                    binder.setCallback(segmentSet, BaseApplication.getCurProcessShortName(context), items);
                    return;
                } catch (Exception e) {
                }
            }
            onRemoteException(new ErrorRunnable("setCallback:" + segmentSet) {
                @Override
                public void run() {
                    setCallback(segmentSet);
                }
            });
        }
    }

    /**
     * 暂停下载
     *
     * @param segmentSet
     */
    public void pause(final SegmentSet segmentSet) {
        // Same pattern as download: a direct binder call, else a queued retry that repeats this
        // call after the next connection.
        if (binder != null) {
            try {
                binder.pause(segmentSet);
                return;
            } catch (RemoteException e) {
            }
        }
        onRemoteException(new ErrorRunnable("pause" + segmentSet) {
            @Override
            public void run() {
                pause(segmentSet);
            }
        });
    }

    /**
     * 暂停部分课件
     *
     * @param items
     */
    public void pauseSome(final List<String> items) {
        // Same binder-or-retry pattern as pause, for a list of items.
        if (binder != null) {
            try {
                binder.pauseSome(items);
                return;
            } catch (RemoteException e) {
            }
        }
        onRemoteException(new ErrorRunnable("pauseSome:items=" + items.size()) {
            @Override
            public void run() {
                pauseSome(items);
            }
        });
    }

    /**
     * Returns the service's result, or -1 when the call could not be made and a retry was queued;
     * the retry's own result is discarded.
     */
    public int pauseAll(final int pausetype) {
        if (binder != null) {
            try {
                return binder.pauseAll(pausetype);
            } catch (RemoteException e) {
            }
        }
        onRemoteException(new ErrorRunnable("pauseAll:int pausetype=" + pausetype) {
            @Override
            public void run() {
                pauseAll(pausetype);
            }
        });
        return -1;
    }

    /**
     * 重新下载
     *
     * @param segmentSet
     */
    public void restart(final SegmentSet segmentSet) {
        // Same binder-or-retry pattern as pause.
        if (binder != null) {
            try {
                binder.restart(segmentSet);
                return;
            } catch (RemoteException e) {
            }
        }
        onRemoteException(new ErrorRunnable("restart:id=" + segmentSet.id) {
            @Override
            public void run() {
                restart(segmentSet);
            }
        });
    }

    public void restartSome(final List<String> list) {
        if (binder != null) {
            try {
                binder.restartSome(list);
                return;
            } catch (RemoteException e) {
            }
        }
        onRemoteException(new ErrorRunnable("restartSome:size=" + list.size()) {
            @Override
            public void run() {
                restartSome(list);
            }
        });
    }

    /**
     * Returns the service's result, or -1 when a retry was queued instead; the retry's result is
     * discarded.
     */
    public int restartAll(final int fromuser) {
        if (binder != null) {
            try {
                return binder.restartAll(fromuser);
            } catch (RemoteException e) {
            }
        }
        onRemoteException(new ErrorRunnable("restartAll:fromuser=" + fromuser) {
            @Override
            public void run() {
                restartAll(fromuser);
            }
        });
        return -1;
    }

    /**
     * 删除指定下载视频
     *
     * @param segmentSet
     */
    public void delete(final SegmentSet segmentSet) {
        // The binder call runs on a new thread, so the caller never waits for it. A queued retry
        // calls delete again, which starts another thread.
        new Thread() {
            @Override
            public void run() {
                if (binder != null) {
                    try {
                        binder.deleteItem(segmentSet);
                        return;
                    } catch (RemoteException e) {
                    }
                }
                onRemoteException(new ErrorRunnable("download") {
                    @Override
                    public void run() {
                        delete(segmentSet);
                    }
                });
            }
        }.start();
    }

    /**
     * 删除所有下载视频
     *
     * @param items
     */
    public void deleteAll(final List<String> items) {
        // Same binder-or-retry pattern, on the calling thread.
        if (binder != null) {
            try {
                binder.deleteAll(items);
                return;
            } catch (RemoteException e) {
            }
        }
        onRemoteException(new ErrorRunnable("deleteAll") {
            @Override
            public void run() {
                deleteAll(items);
            }
        });
    }

    public boolean bindService(Bundle extras) {
        this.extras = extras;
        boolean bind;
        String log = "bindService:binder=" + (binder == null);
        // Explicit intent carrying the action, package, service class and extras. BIND_AUTO_CREATE
        // creates the service if needed. The result only says whether the system accepted the
        // bind; the binder itself arrives later in onServiceConnected.
        Intent intent = new Intent(context, DownLoadService.class);
        try {
            intent.setAction("com.evrirex.parentsmeeting.downm3u8");
            intent.setPackage(AppConfig.APPLICATION_ID);
            intent.putExtras(extras);
            if (connection == null) {
                connection = new DownServiceConnection();
            }
            bind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            log += ",bind=" + bind + "";
            Loger.i(TAG, log);
        } catch (Exception e) {
            Loger.i(TAG, log + ",error");
            bind = false;
        }
        return bind;
    }

    public void unbindService(boolean isExit) {
        String log = "unbindService:binder=" + (binder == null) + ",isExit=" + isExit;
        // On exit, listeners and per-item callback lists are dropped first, so the empty-list
        // notice below reaches nobody.
        if (isExit) {
            synchronized (stub) {
                localactions.clear();
                calls.clear();
            }
        }
        // The mirror is emptied, and any listeners still registered are told the list is now
        // empty.
        synchronized (stub) {
            segmentSets.clear();
            for (int i = 0; i < localactions.size(); i++) {
                localactions.get(i).onAddAll(segmentSets);
            }
        }
        // Deregisters this process's stub before unbinding so the service stops calling it; a
        // RemoteException here is only logged.
        if (binder != null) {
            try {
                binder.unregistDownloadAdd(pid, BaseApplication.getCurProcessShortName(context));
                log += ",unregistDownloadAdd";
            } catch (RemoteException e) {
                log += ",unregistDownloadAdd" + " e=" + e;
            }
        }
        try {
            if (connection != null) {
                // Binder and connection are cleared here because Android does not call
                // onServiceDisconnected for an explicit unbind.
                context.unbindService(connection);
                connection = null;
                binder = null;
                log += ",unbindService";
            } else {
                log += ",null";
            }
        } catch (Exception e) {
            log += ",unbindService" + " e=" + e;
            Loger.e(TAG, "unbindService");
        }
        Loger.i(TAG, log);
    }

    private DownLoadInstance() {
    }

    /**
     * 注册下载回调
     *
     * @param iget
     * @return
     */
    public boolean registCallback(IGetCallback iget) {
        // Attaches iget only if its item is mirrored and has a callback list, which setCallback
        // creates when onAdd or onAddAll arrives; before that, this returns false.
        synchronized (stub) {
            SegmentSet item = getCurrentDown(iget.getUnique());
            if (item != null) {
                ArrayListCallback items = calls.get(item.uniqueIdentify);
                if (items != null) {
                    return items.addCallBack(iget);
                }
            }
        }
        return false;
    }

    /**
     * 释放下载注册的回调
     *
     * @param iget
     * @return
     */
    public boolean unregistCallback(IGetCallback iget) {
        // Returns false when the item or its list is missing, otherwise the result of
        // removeCallBack.
        synchronized (stub) {
            SegmentSet item = getCurrentDown(iget.getUnique());
            if (item != null) {
                ArrayListCallback items = calls.get(item.uniqueIdentify);
                if (items != null) {
                    return items.removeCallBack(iget);
                }
            }
        }
        return false;
    }

    public boolean registAction(SegmentSetAction item) {
        synchronized (stub) {
            boolean result = false;
            // A listener already registered is not added again, and the call returns false.
            if (localactions.contains(item)) {
                Loger.i(TAG, "registAction:contains=" + localactions.contains(item));
            } else {
                // A new listener first receives a copy of the current mirror and the last total,
                // so it starts in step without waiting for the next event. Because it gets a copy,
                // it cannot change segmentSets.
                item.onAddAll(new ArrayList<>(segmentSets));
                item.onSizeChange(totalSize);
                result = localactions.add(item);
                Loger.i(TAG, "registAction:locals=" + localactions.size() + ",segmentSets=" + segmentSets.size());
            }
            return result;
        }
    }

    /**
     * Like registAction, this runs under the stub lock.
     */
    public void unregistAction(SegmentSetAction item) {
        synchronized (stub) {
            boolean b = localactions.remove(item);
            Loger.i(TAG, "unregistAction:locals=" + localactions.size() + ",remove=" + b);
        }
    }

    /**
     * Ties binding state to the mirror: a connect resets the mirror and re-registers the stub,
     * while a disconnect only drops the binder.
     */
    private class DownServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Reports the connection along with the number of retries still pending.
            XesMobAgent.serviceConnected(true, errorRuns.size());
            String log = "onServiceConnected:segmentSets=" + segmentSets.size() + ",localactions=" + localactions.size();
            synchronized (stub) {
                // The old mirror is dropped; it is refilled only through the stub's callbacks once
                // the service holds the stub.
                segmentSets.clear();
            }
            binder = DownLoadBinder.Stub.asInterface(service);
            try {
                String curProcessShortName = BaseApplication.getCurProcessShortName(context);
                // If this registration throws, the method returns early: binder stays set, but
                // queued retries are not replayed and listeners are not told of the connection.
                binder.registDownloadAdd(pid, curProcessShortName, stub);
                log += ",registDownloadAdd:shortName=" + curProcessShortName;
            } catch (RemoteException e) {
                log += ",e";
                Loger.i(TAG, log);
                return;
            }
            log += ",errorRuns=" + errorRuns.size();
            // Retries run on a new thread from a snapshot, and the queue is cleared before they
            // run. A retry that fails again is therefore re-queued for the next connection instead
            // of looping in this pass.
            new Thread() {
                @Override
                public void run() {
                    ArrayList<ErrorRunnable> errorRunnable = new ArrayList<>();
                    errorRunnable.addAll(errorRuns);
                    errorRuns.clear();
                    for (int i = 0; i < errorRunnable.size(); i++) {
                        errorRunnable.get(i).run();
                    }
                }
            }.start();

            Loger.i(TAG, log);
            // Listener errors are logged and skipped, so one failing listener does not stop the
            // rest.
            for (int i = 0; i < localactions.size(); i++) {
                try {
                    localactions.get(i).onServiceConnected(name, service);
                } catch (Exception e) {
                    Loger.e(TAG, "onAdd", e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            XesMobAgent.serviceConnected(false, 0);
            // With binder null, commands queue retries until the next connect; the mirror is kept
            // until then.
            binder = null;
            Loger.i(TAG, "onServiceDisconnected");
            for (int i = 0; i < localactions.size(); i++) {
                try {
                    localactions.get(i).onServiceDisconnected(name);
                } catch (Exception e) {
                    Loger.e(TAG, "onAdd", e);
                }
            }
        }
    }

    /**
     * Callback object the service calls. Its methods arrive on binder threads and post their work
     * to handler, so events are handled in order on one thread. This same object is the lock
     * guarding segmentSets, localactions and calls throughout the class.
     */
    private OnUrlAdd.Stub stub = new OnUrlAdd.Stub() {
        String TAG = "DownLoadInstance,OnUrlAdd.Stub";

        @Override
        public void onAdd(final SegmentSet segmentSet) throws RemoteException {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (stub) {
                        Thread.currentThread().setName(TAG + "-onAdd");
                        String log = "onAdd:segmentSet=" + segmentSet;
                        // contains uses equals. An item already mirrored is only logged, but the
                        // size task is still scheduled.
                        if (!segmentSets.contains(segmentSet)) {
                            log += ",downstate=" + segmentSet.getDownstate();
                            segmentSets.add(segmentSet);
                            setCallback(segmentSet);
                            for (int i = 0; i < localactions.size(); i++) {
                                try {
                                    SegmentSetAction action = localactions.get(i);
                                    // Only listeners whose acceptType accepts the item are told.
                                    if (action.acceptType(segmentSet)) {
                                        action.onAdd(segmentSet);
                                    }
                                } catch (Exception e) {
                                    Loger.e(TAG, "onAdd", e);
                                }
                            }
                            log += "," + segmentSet;
                        } else {
                            log += " contains";
                        }
                        Loger.i(TAG, log);
                    }
                    // Each event posts totalSizeRun 3000 ms out, and the task removes its other
                    // pending posts when it starts, so a burst of events yields one run. Example:
                    // events at 0, 1 and 2 s queue runs for 3, 4 and 5 s; the run at 3 s removes
                    // the other two.
                    handler.postDelayed(totalSizeRun, totalSizeRundelay);
                }
            });
        }

        @Override
        public void onAddAll(final List<SegmentSet> items1) throws RemoteException {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (stub) {
                        Thread.currentThread().setName(TAG + "-onAddAll");
                        String log = "onAddAll:segmentSets=" + items1.size();
                        // Callback lists are set up for every incoming item before the mirror is
                        // replaced by the list. This full refresh reaches every listener, with no
                        // acceptType filter.
                        for (int i = 0; i < items1.size(); i++) {
                            SegmentSet segmentSet = items1.get(i);
                            setCallback(segmentSet);
                        }
                        segmentSets.clear();
                        segmentSets.addAll(items1);
                        for (int i = 0; i < localactions.size(); i++) {
                            try {
                                localactions.get(i).onAddAll(items1);
                            } catch (Exception e) {
                                Loger.e(TAG, "onAddAll", e);
                            }
                        }
                        log += ",localactions=" + localactions.size();
                        Loger.i(TAG, log);
                    }
                    handler.postDelayed(totalSizeRun, totalSizeRundelay);
                }
            });
        }

        @Override
        public void onStart(final SegmentSet segmentSetBinder) throws RemoteException {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (stub) {
                        Thread.currentThread().setName(TAG + "-onStart");
                        Loger.i(TAG, "onStart:segmentSet=" + segmentSetBinder + "," + segmentSetBinder.downstate);
                        // The incoming copy is only logged. Listeners get the mirrored instance
                        // found by uniqueIdentify, and events for items not in the mirror are
                        // dropped.
                        SegmentSet segmentSet = getCurrentDown(segmentSetBinder.uniqueIdentify);
                        if (segmentSet != null) {
                            for (int i = 0; i < localactions.size(); i++) {
                                try {
                                    SegmentSetAction action = localactions.get(i);
                                    if (action.acceptType(segmentSet)) {
                                        action.onStart(segmentSet);
                                    }
                                } catch (Exception e) {
                                    Loger.e(TAG, "onStart", e);
                                }
                            }
                        }
                    }
                    handler.postDelayed(totalSizeRun, totalSizeRundelay);
                }
            });
        }

        @Override
        public void onPause(final SegmentSet segmentSetBinder) throws RemoteException {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (stub) {
                        Thread.currentThread().setName(TAG + "-onPause");
                        Loger.i(TAG, "onPause:segmentSet=" + segmentSetBinder + "," + segmentSetBinder.downstate);
                        SegmentSet segmentSet = getCurrentDown(segmentSetBinder.uniqueIdentify);
                        if (segmentSet != null) {
                            for (int i = 0; i < localactions.size(); i++) {
                                try {
                                    SegmentSetAction action = localactions.get(i);
                                    if (action.acceptType(segmentSet)) {
                                        action.onPause(segmentSet);
                                    }
                                } catch (Exception e) {
                                    Loger.e(TAG, "onPause", e);
                                }
                            }
                        }
                    }
                    handler.postDelayed(totalSizeRun, totalSizeRundelay);
                }
            });
        }

        @Override
        public void onError(final SegmentSet segmentSetBinder, final int code) throws RemoteException {
            // Unlike the other state events, an error does not schedule totalSizeRun.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (stub) {
                        Thread.currentThread().setName(TAG + "-onError");
                        Loger.i(TAG, "onError:segmentSet=" + segmentSetBinder + "," + segmentSetBinder.downstate);
                        SegmentSet segmentSet = getCurrentDown(segmentSetBinder.uniqueIdentify);
                        if (segmentSet != null) {
                            for (int i = 0; i < localactions.size(); i++) {
                                try {
                                    SegmentSetAction action = localactions.get(i);
                                    if (action.acceptType(segmentSet)) {
                                        action.onError(segmentSet, code);
                                    }
                                } catch (Exception e) {
                                    Loger.e(TAG, "onPause", e);
                                }
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onFinish(final SegmentSet segmentSetBinder) throws RemoteException {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (stub) {
                        Thread.currentThread().setName(TAG + "-onFinish");
                        Loger.i(TAG, "onFinish:segmentSet=" + segmentSetBinder);
                        SegmentSet segmentSet = getCurrentDown(segmentSetBinder.uniqueIdentify);
                        if (segmentSet != null) {
                            for (int i = 0; i < localactions.size(); i++) {
                                try {
                                    SegmentSetAction action = localactions.get(i);
                                    if (action.acceptType(segmentSet)) {
                                        action.onFinish(segmentSet);
                                    }
                                } catch (Exception e) {
                                    Loger.e(TAG, "onFinish", e);
                                }
                            }
                        }
                    }
                    handler.postDelayed(totalSizeRun, totalSizeRundelay);
                }
            });
        }

        @Override
        public void onDelete(final SegmentSet segmentSetBinder) throws RemoteException {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (stub) {
                        Thread.currentThread().setName(TAG + "-onDelete");
                        String log = "onDelete:segmentSet=" + segmentSetBinder + ",items1=" + segmentSets.size()
                                + ",calls1=" + calls.size();
                        SegmentSet segmentSet = getCurrentDown(segmentSetBinder.uniqueIdentify);
                        if (segmentSet != null) {
                            // The item leaves the mirror, and its callback list is removed and
                            // cleared so its per-item listeners are released.
                            segmentSets.remove(segmentSet);
                            ArrayListCallback items = calls.remove(segmentSet.uniqueIdentify);
                            if (items != null) {
                                items.clear();
                            }
                            for (int i = 0; i < localactions.size(); i++) {
                                try {
                                    SegmentSetAction action = localactions.get(i);
                                    if (action.acceptType(segmentSet)) {
                                        action.onDelete(segmentSet);
                                    }
                                } catch (Exception e) {
                                    Loger.e(TAG, "onDelete", e);
                                }
                            }
                        }
                        log += ",items2=" + segmentSets.size() + ",calls2=" + calls.size();
                        Loger.i(TAG, log);
                    }
                    handler.postDelayed(totalSizeRun, totalSizeRundelay);
                }
            });

        }

        @Override
        public void prepare(final SegmentSet segmentSet, final PrepareCall call) throws RemoteException {
            // Unlike the state events, prepare passes the item as received rather than a mirrored
            // instance, and it does not schedule the size task. Each accepting listener receives
            // call along with the item.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (stub) {
                        Thread.currentThread().setName(TAG + "-prepare");
                        String log = "prepare:uniqueIdentify=" + segmentSet + ",localactions=" + localactions.size();
                        int i = 0;
                        // Measures how long all listeners took together, for the log line.
                        long time = System.currentTimeMillis();
                        for (i = 0; i < localactions.size(); i++) {
                            try {
                                SegmentSetAction action = localactions.get(i);
                                if (action.acceptType(segmentSet)) {
                                    action.prepare(segmentSet, call);
                                }
                                log += ",prepare action=" + action;
                            } catch (Exception e) {
                                log += ",prepare error";
                                Loger.e(TAG, "prepare", e);
                            }
                        }
                        log += ",time=" + (System.currentTimeMillis() - time);
                        Loger.i(TAG, log);
                    }
                }
            });
        }

        @Override
        public void ping() throws RemoteException {
            // Only logs; completing the call is its whole effect.
            Loger.i(TAG, "ping");
        }
    };

    /**
     * Last total reported while the mirror was non-empty; reset to 0 when a zero is reported for
     * an empty mirror.
     */
    private long oldtotalSize = 0;

    /**
     * Latest sum from totalSizeRun; read by getTotalSize and handed to new listeners in
     * registAction.
     */
    private long totalSize = 0;

    /**
     * Called whenever a command could not reach the service: queues the retry and tells every
     * listener. A null runnable is ignored.
     */
    public void onRemoteException(ErrorRunnable runnable) {
        if (runnable == null) {
            return;
        }
        Loger.i(TAG, "onRemoteException:method=" + runnable.method);
        errorRuns.add(runnable);
        for (int i = 0; i < localactions.size(); i++) {
            try {
                localactions.get(i).onRemoteException(runnable);
            } catch (Exception e) {
                Loger.e(TAG, "onRemoteException", e);
            }
        }
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void startTotalRun() {
        // The first run waits 6000 ms, twice the per-event delay.
        handler.postDelayed(totalSizeRun, 2 * totalSizeRundelay);
    }

    public void stopTotalRun() {
        // Cancels pending runs only; the next event posts the task again.
        handler.removeCallbacks(totalSizeRun);
    }

    {
        // Instance initializer, run at construction: records this process id and builds the size
        // task.
        pid = android.os.Process.myPid();
        totalSizeRun = new Runnable() {
            @Override
            public void run() {
                // Removes every other pending post of this task, which merges a burst of events
                // into one run.
                handler.removeCallbacks(this);
                synchronized (stub) {
                    totalSize = 0;
                    {
                        if (!segmentSets.isEmpty()) {
                            for (int j = 0; j < segmentSets.size(); j++) {
                                SegmentSet item = segmentSets.get(j);
                                // FLV items count current and other items count totalsize; for
                                // example, an FLV item with current 300 and another item with
                                // totalsize 200 give 500.
                                if (item instanceof SegmentSetFlv) {
                                    totalSize += ((SegmentSetFlv) item).current;
                                } else {
                                    totalSize += item.totalsize;
                                }
                            }
                            Loger.i(TAG, "totalSizeRun:totalSize=" + totalSize);
                            // An unchanged total is still reported to listeners; this check only
                            // adds a log line.
                            if (oldtotalSize == totalSize) {
                                Loger.i(TAG, "totalSizeRun: no change");
                            }
                            oldtotalSize = totalSize;
                            Loger.i(TAG, "totalSizeRun:localactions=" + localactions.size());
                            for (int i = 0; i < localactions.size(); i++) {
                                try {
                                    localactions.get(i).onSizeChange(totalSize);
                                } catch (Exception e) {
                                    Loger.e(TAG, "onSizeChange", e);
                                }
                            }
                        } else {
                            Loger.i(TAG, "totalSizeRun: empty");
                            // An empty mirror reports 0 once. With oldtotalSize 500, this run
                            // sends 0 and stores 0; later empty runs see 0 > 0 as false and send
                            // nothing.
                            if (oldtotalSize > totalSize) {
                                oldtotalSize = 0;
                                for (int i = 0; i < localactions.size(); i++) {
                                    try {
                                        localactions.get(i).onSizeChange(oldtotalSize);
                                    } catch (Exception e) {
                                        Loger.e(TAG, "onSizeChange", e);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * True when some mirrored item is not successful and is either not paused or paused with
     * pauseType 2. For example, an unfinished item paused with type 1 does not count, while the
     * same item paused with type 2 does.
     */
    public boolean havaDownload(String method) {
        Loger.i(TAG, "havaDownload:segmentSets=" + segmentSets.size() + ",method=" + method);
        for (int i = 0; i < segmentSets.size(); i++) {
            SegmentSet item = segmentSets.get(i);
            if ((!item.isSuccess()) && ((!item.isPause()) || (item.pauseType == 2))) {
                Loger.i(TAG, "havaDownload:i=" + i);
                return true;
            }
        }
        return false;
    }
}
