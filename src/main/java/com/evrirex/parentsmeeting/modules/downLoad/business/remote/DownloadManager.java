/*
 * Schedules offline segment downloads and starts a new item only when runlist is empty. Each
 * registered SegmentSet gets an Offline wrapper, stored in offcalls and kept in one of runlist,
 * waitQueue, pauselist or errorQueue. Public calls post messages to a DownloadHandler on a private
 * HandlerThread. Its ...H methods then move items between the lists under the shared synclock and
 * start or pause them, while a watchdog thread polls every 15 seconds for a stalled queue. An
 * item's request is prepared through the DownloadCallback under a 30-second timeout. downloadfile
 * then does the HTTP transfer itself, turning every failure into an HttpException code, and init
 * must run first because it creates the handler and both threads.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.CommonRequestCallBack;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.xutils.common.util.IOUtil;
import org.xutils.common.util.ProcessLock;
import org.xutils.ex.FileLockedException;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public class DownloadManager {
    /**
     * Used as the log tag and as the prefix of the HandlerThread name.
     */
    private static String TAG = LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD;
    /**
     * Message codes read from msg.what by handleMessage; HAND_ADD is accepted there but does
     * nothing.
     */
    private static final int HAND_ADD = 0;
    private static final int HAND_PAUSE_USER = 1;
    private static final int HAND_RESTART = 2;
    private static final int HAND_DELETE = 3;
    private static final int HAND_NEXT = 4;
    private static final int HAND_REDOWN = 5;
    private static final int HAND_DISPOSE = 6;
    /**
     * Turns a message code into a readable name for logs; any code outside 0 to 6 falls back to
     * TAG.
     */
    static String codeToString(int code) {
        switch (code) {
            case HAND_ADD:
                return "ADD";
            case HAND_PAUSE_USER:
                return "PAUSE_USER";
            case HAND_RESTART:
                return "RESTART";
            case HAND_DELETE:
                return "DELETE";
            case HAND_NEXT:
                return "NEXT";
            case HAND_REDOWN:
                return "REDOWN";
            case HAND_DISPOSE:
                return "DISPOSE";
            default:
                return TAG;
        }
    }

    /**
     * Labelled lock that serializes the batch entry points (pauseAll, restartAll, deleteAll and
     * the like); it is separate from synclock, which guards the lists themselves.
     */
    ListReentrantLock lock = new ListReentrantLock();
    /**
     * Set true in init and false in onDestroy; it keeps the watchdog loop running and, once false,
     * makes downloadfile refuse with code -2.
     */
    boolean isRun = false;
    /**
     * Timeout runnables armed by prepare, keyed by uniqueIdentify; fail and error act only while
     * an entry exists, so whichever of the timeout or a real failure removes it first is the only
     * one handled.
     */
    HashMap<String, Runnable> callFail = new HashMap<>();
    /**
     * Holds the item being downloaded; every add is guarded by an emptiness check, so it never
     * holds more than one Offline.
     */
    private List<Offline> runlist = new ArrayList<>();
    /** 暂停本地队列 */
    private List<Offline> pauselist = new ArrayList<>();
    /** 网络下载队列 */
    private LinkedList<Offline> waitQueue = new LinkedList<>();
    /** 错误 下载队列 */
    private LinkedList<Offline> errorQueue = new LinkedList<>();
    /**
     * Lookup table behind getOffline; entries are added in setCallback and removed only in
     * deleteOffline or cleared in onDestroy, so finished items stay registered.
     */
    private HashMap<String, Offline> offcalls = new HashMap<>();
    private Context context;
    private DownloadCallback callback;
    /**
     * Monitor passed in by the creator rather than made here; every read or change of the lists
     * and maps is meant to happen while holding it.
     */
    final Object synclock;
    /**
     * Created in init on the HandlerThread's looper, so every ...H method runs on that one thread
     * in the order its messages were posted.
     */
    private DownloadHandler handler;
    HandlerThread thread;
    /**
     * Receiver handed to callback.prepare for each segment; it reports a prepared request, a
     * failure or a typed error, and it also receives the synthetic failure from the prepare
     * timeout.
     */
    PrepareCall call = new PrepareCall.Stub() {

        @Override
        public void callback(SegmentSet segmentSet, long requestTime) throws RemoteException {
            Runnable runnable;
            Offline offline;
            synchronized (synclock) {
                // Removing and cancelling the timeout runnable stops the 30-second timer from
                // later reporting a failure for a request that succeeded.
                runnable = callFail.remove(segmentSet.uniqueIdentify);
                handler.removeCallbacks(runnable);
                offline = getOffline(segmentSet);
            }
            // The item may have been deleted while its request was being prepared; then nothing
            // continues and the queue is advanced instead.
            if (offline == null) {
                runNext("callback");
            } else {
                offline.prepare(requestTime);
            }
        }

        @Override
        public void fail(final SegmentSet segmentSet) throws RemoteException {
            Runnable runnable;
            synchronized (synclock) {
                runnable = callFail.remove(segmentSet.uniqueIdentify);
            }
            // No entry means this segment's failure was already handled, by the timeout or an
            // earlier report, so a second report is dropped.
            if (runnable == null) {
                return;
            }
            handler.removeCallbacks(runnable);
            // With nothing waiting, the same item is retried through dispose after 10 seconds;
            // otherwise it yields with pause type 3 and isnext true, so the next waiting item
            // starts.
            if (waitQueue.isEmpty()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Offline offline = getOffline(segmentSet);
                        if (offline != null) {
                            dispose(offline);
                        }
                    }
                }, 10000);
            } else {
                pausesync(segmentSet, 3, true, new TimeAndMethod(segmentSet.id, "PrepareCall" +
                        ".fail"));
            }
        }

        @Override
        public void error(final SegmentSet segmentSet, int type) throws RemoteException {
            Runnable runnable;
            synchronized (synclock) {
                runnable = callFail.remove(segmentSet.uniqueIdentify);
            }
            if (runnable == null) {
                return;
            }
            handler.removeCallbacks(runnable);
            // Both branches record the error on the item's Offline; only a vanished item with
            // others waiting causes the queue to be advanced.
            if (waitQueue.isEmpty()) {
                Offline offline = getOffline(segmentSet);
                if (offline != null) {
                    offline.setOfflineError(type, SegmentSet.getErrorInfo(type));
                }
            } else {
                Offline offline = getOffline(segmentSet);
                if (offline != null) {
                    offline.setOfflineError(type, SegmentSet.getErrorInfo(type));
                } else {
                    runNext("callback");
                }
            }
        }
    };

    /**
     * Only stores the shared monitor; the handler, threads and callback stay unset until init
     * runs.
     */
    DownloadManager(Object lock) {
        this.synclock = lock;
    }

    /**
     * Builds a trace of step names for one pause or restart chain; each add appends the
     * milliseconds since the previous step, e.g. a step 5 ms after construction appends
     * ",method=pausesync,time=5".
     */
    static class TimeAndMethod {
        String TAG = "TimeAndMethod";
        long time;
        String method = "";
        String timeAndMethod = "";

        public TimeAndMethod(int id, String method) {
            this.method = method;
            time = System.currentTimeMillis();
            timeAndMethod = "id=" + id;
            add(method);
        }

        public void add(String method) {
            timeAndMethod += ",method=" + method + ",time=" + (System.currentTimeMillis() - time);
            // Resetting the clock makes each logged time a per-step delta rather than a running
            // total.
            time = System.currentTimeMillis();
        }

        public void onEnd() {
        }
    }

    /**
     * Holds the manager through a WeakReference so queued messages do not keep it reachable;
     * messages arriving after it is collected are ignored.
     */
    static class DownloadHandler extends Handler {
        WeakReference<DownloadManager> reference;

        public DownloadHandler(Looper looper, DownloadManager remote) {
            super(looper);
            reference = new WeakReference<>(remote);
        }

        @Override
        public void handleMessage(Message msg) {
            DownloadManager manager = reference.get();
            if (manager != null) {
                manager.handleMessage(msg);
            }
        }
    }

    /**
     * Watchdog that advances the queue when it is stalled, i.e. nothing running while items wait;
     * it checks every 15 seconds until isRun turns false.
     */
    private Thread queueThread = new Thread("DOWNQUEUE") {
        String TAG = "DOWNQUEUE";

        @Override
        public void run() {
            while (isRun) {
                try {
                    synchronized (synclock) {
                        String s = "o=" + offcalls.size() + ",r=" + runlist.size() + ",w=" + waitQueue.size() + ",p=" +
                                pauselist.size() + ",e=" + errorQueue.size();
                        if (!runlist.isEmpty()) {
                            SegmentSet segmentSet = runlist.get(0).getSegmentSet();
                            s += ",segmentSet=" + segmentSet.getDownstate() + "," + segmentSet;
                        }
                    }
                    synchronized (synclock) {
                        // Both the check and runNext happen under synclock, so the lists cannot
                        // change between seeing the empty runlist and posting the NEXT message.
                        if (runlist.size() == 0 && !waitQueue.isEmpty()) {
                            UmsAgent.onEvent(context, TAG, "DOWNQUEUE", 0, "waitQueue=" + waitQueue.size());
                            runNext(TAG);
                        }
                    }
                    Thread.sleep(15000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * isRun is set before the watchdog starts so its loop condition holds; getLooper blocks until
     * the HandlerThread has a looper, so the handler is bound to a live thread.
     */
    public void init(Context context, DownloadCallback callback) {
        this.context = context;
        this.callback = callback;
        thread = new HandlerThread(TAG + ".HandlerThread");
        thread.start();
        isRun = true;
        queueThread.start();
        handler = new DownloadHandler(thread.getLooper(), this);
    }

    /**
     * Runs on the handler thread; PAUSE_USER and RESTART carry an Object[] packed by pausesync and
     * restart in this exact order, and DELETE carries isnext as 1 or 0 in arg2.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case HAND_ADD:
                break;
            case HAND_PAUSE_USER:
                Object[] obj = (Object[]) msg.obj;
                pauseH((SegmentSet) obj[0], (Integer) obj[1], (Boolean) obj[2], (TimeAndMethod) obj[3]);
                break;
            case HAND_RESTART:
                obj = (Object[]) msg.obj;
                restartH((SegmentSet) obj[0], (Boolean) obj[1], (TimeAndMethod) obj[2]);
                break;
            case HAND_DELETE:
                deleteItemH((SegmentSet) msg.obj, msg.arg2 == 1);
                break;
            case HAND_NEXT:
                runNextH((String) msg.obj);
                break;
            case HAND_REDOWN:
                reDownloadH((Offline) msg.obj);
                break;
            case HAND_DISPOSE:
                disposeH((Offline) msg.obj);
                break;
        }
    }

    /**
     * Forwards the pidname removal to every registered Offline under synclock, so no item is added
     * or removed while iterating the key set.
     */
    void unregistDownloadAdd(String pidname) throws RemoteException {
        synchronized (synclock) {
            int size = offcalls.size();
            Set<String> keys = offcalls.keySet();
            for (String k : keys) {
                offcalls.get(k).unregistDownloadAdd(pidname);
            }
        }
    }

    /**
     * Registers a listener for an item; a known item only gains the callback, while a new one gets
     * an Offline and is either started at once or parked. Starting needs an empty runlist, an
     * unfinished item, no user pause and an available network; otherwise the item is marked paused
     * and goes to pauselist if user-paused, waitQueue if not, or no list if already finished.
     */
    void setCallback(final SegmentSet item, String pidname, final OfflineCallback callback) {
        synchronized (synclock) {
            Offline offline;
            offline = getOffline(item);
            String msg = "setCallback:id=" + item + ",offline=" + (offline == null) + ",state=" + item.state + ",ds="
                    + item.downstate + ",callback=" + (callback == null);
            if (offline == null) {
                boolean isrun = false;
                if (runlist.size() < 1 && !item.isSuccess() && !item.isUserPause() && isNetworkAvailable()) {
                    isrun = true;
                    msg += ",run.pausechange=" + item.setStart();
                } else {
                    // 用户暂停保持不变，否则根据网络状态确定暂停类型
                    int pauseType = item.pauseType == 1 ? item.pauseType : isNetworkAvailable() ?
                            3 : 2;
                    // Example: an item with pauseType 0 registered while offline is set to pause
                    // type 2; the same item with the network up gets type 3.
                    msg += ",pause.pausechange=" + item.setPause(pauseType) + ",ds2=" + item.downstate;
                }
                // The inter comes from the DownloadCallback; if the callback or the inter is null,
                // only a log line is written and the Offline runs without an inter.
                offline = new Offline(this, item);
                OfflineInter inter = null;
                if (this.callback == null) {
                    Loger.i(BaseApplication.getContext(), TAG, "setCallback:this.callback=null,login=" + AppBll.getInstance().isAlreadyLogin(), true);
                } else {
                    inter = this.callback.getOfflineInter(item);
                    if (inter == null) {
                        Loger.i(BaseApplication.getContext(), TAG, "setCallback:inter=null," + item.getClass().getName(), true);
                    } else {
                        inter.init(this, offline, this.callback);
                        offline.setOfflineInter(inter);
                    }
                }
                // The callback goes through the inter, so it is added once the inter is set.
                offline.addCallback(callback, pidname);
                offcalls.put(item.uniqueIdentify, offline);
                if (isrun) {
                    runlist.add(offline);
                    // dispose posts a DISPOSE message, so the request or download actually begins
                    // on the handler thread, not inside this synchronized block.
                    dispose(offline);
                } else {
                    if (!item.isSuccess()) {
                        if (item.isUserPause()) {
                            pauselist.add(offline);
                        } else {
                            waitQueue.add(offline);
                        }
                    }
                }
                int runsize = runlist.size();
                int waitsize = waitQueue.size();
                int plistsize = pauselist.size();
            } else {
                msg += ",new=" + item;
                offline.addCallback(callback, pidname);
            }
        }
    }

    private void prepare(final SegmentSet segmentSet) {
        // Timeout action: after 30 seconds it reports a failure through the same stub, which then
        // takes the normal fail path.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    call.fail(segmentSet);
                } catch (RemoteException e) {
                }
            }
        };
        synchronized (synclock) {
            // The timeout is registered before callback.prepare is called, so even an immediate
            // reply finds the callFail entry it needs.
            callFail.put(segmentSet.uniqueIdentify, run);
        }
        handler.postDelayed(run, 30 * 1000);
        callback.prepare(segmentSet, call);
    }

    /**
     * Files a paused Offline into the list matching its state and always takes it out of runlist.
     * Finished or deleted items leave pauselist and waitQueue. A pause type other than 3 moves it
     * to pauselist. Type 3 sends it to errorQueue if it is in error, otherwise to the tail of
     * waitQueue, where it is retried after the items already waiting.
     */
    public void pauseOffline(Offline offline, TimeAndMethod timeAndMethod) {
        synchronized (synclock) {
            timeAndMethod.add("pauseOffline start");
            offline.getId();
            String msg = "pauseOffline:id=" + offline.getId() + ",pauselist=" + pauselist.size() + ",waitQueue=" +
                    waitQueue.size() + ",errorQueue=" + errorQueue.size();
            if (offline.isSuccess() || offline.isDelete()) {
                msg += ",success";
                pauselist.remove(offline);
                waitQueue.remove(offline);
            } else {
                if (offline.getPauseType() != 3) {
                    waitQueue.remove(offline);
                    msg += ",pc=" + pauselist.contains(offline);
                    pauselist.add(offline);
                } else {
                    pauselist.remove(offline);
                    msg += ",wc=" + waitQueue.contains(offline) + "," + "ec=" + errorQueue.contains(offline);
                    if (offline.isError()) {
                        msg += ",isError";
                        waitQueue.remove(offline);
                        errorQueue.add(offline);
                    } else {
                        errorQueue.remove(offline);
                        waitQueue.add(offline);
                    }
                }
            }
            runlist.remove(offline);
            int waitsize = waitQueue.size();
            int errorsize = errorQueue.size();
            timeAndMethod.add("pauseOffline end");
        }
    }

    /**
     * 暂停并且启动下一个
     */
    public void pauseAndRunNext(Offline offline, TimeAndMethod timeAndMethod) {
        try {
            lock.lock("pauseAndRunNext");
            pauseOffline(offline, timeAndMethod);
            runNext("pauseAndRunNext");
        } finally {
            lock.unlock("pauseAndRunNext");
        }
    }

    /**
     * The label rides in msg.obj for tracing; runNextH receives it but does not use it to choose
     * anything.
     */
    private void runNext(String msg) {
        handler.sendMessage(handler.obtainMessage(HAND_NEXT, msg));
    }

    /**
     * Starts the next live waiting item, but only when runlist is empty; finished or deleted
     * entries polled along the way are dropped from waitQueue for good. Example: a waitQueue of
     * [done, live] leaves done discarded and live running.
     */
    private void runNextH(String msg) {
        Offline offline = null;
        synchronized (synclock) {
            int runsize = runlist.size();
            if (runsize < 1) {
                offline = waitQueue.poll();
                while (offline != null && (offline.isSuccess() || offline.isDelete())) {
                    offline = waitQueue.poll();
                }
                if (offline != null) {
                    runlist.add(offline);
                }
            }
        }
        // Started outside synclock, as restartH does.
        if (offline != null) {
            offline.setOfflineStart();
        }
    }

    /**
     * Packs the arguments in the order pauseH unpacks them; the item id in arg1 and arg2 only
     * labels the message.
     */
    void pausesync(SegmentSet item, int type, boolean isnext, TimeAndMethod timeAndMethod) {
        synchronized (synclock) {
            Object[] obj = new Object[]{item, type, isnext, timeAndMethod};
            timeAndMethod.add("pausesync");
            handler.sendMessage(handler.obtainMessage(HAND_PAUSE_USER, item.id, item.id, obj));
        }
    }

    /**
     * Removes every copy of the item from waitQueue, looping until remove finds none, before the
     * Offline is paused; the next item is started only when isnext is true.
     */
    private void pauseH(SegmentSet item, int pausetype, boolean isnext, TimeAndMethod timeAndMethod) {
        synchronized (synclock) {
            Offline offline = getOffline(item);
            if (offline != null) {
                boolean remove = runlist.contains(offline);
                while (waitQueue.remove(offline)) {
                }
                offline.setOfflinePause(pausetype, timeAndMethod);
                if (isnext) {
                    runNext(TAG + ".pause");
                }
            }
        }
    }

    /**
     * User-pauses (type 1) each listed item that exists and is not already user-paused, without
     * advancing per item, then posts a single NEXT after the lock is released; unknown ids are
     * skipped.
     */
    void pauseSome(final List<String> list) throws RemoteException {
        try {
            lock.lock("pauseSome");
            int deletesize = list.size();
            for (int i = 0; i < list.size(); i++) {
                Offline offline = getOffline(list.get(i));
                if (offline != null) {
                    SegmentSet s = offline.getSegmentSet();
                    if (!s.isUserPause()) {
                        pausesync(s, 1, false, new TimeAndMethod(s.id, "pauseSome"));
                    }
                }
            }
        } finally {
            lock.unlock("pauseSome");
        }
        runNext("pauseAll");
    }

    /**
     * Snapshots the four lists first, because the posted pause messages run later on the handler
     * thread and will move items around. Running and waiting items are always paused with
     * fromuser; paused and error items only when fromuser is below their current type. Example:
     * fromuser 1 re-pauses a type 3 item as type 1 but leaves a type 1 item alone. Returns how
     * many pause messages were posted.
     */
    public int pauseAll(int fromuser) {
        int i = 0;

        try {
            long time = System.currentTimeMillis();
            lock.lock("pauseAll");
            List<Offline> runlist1 = new ArrayList<>();
            runlist1.addAll(runlist);
            List<Offline> waitlist1 = new ArrayList<>();
            waitlist1.addAll(waitQueue);
            List<Offline> plist = new ArrayList<>();
            plist.addAll(pauselist);
            List<Offline> errorlist1 = new ArrayList<>();
            errorlist1.addAll(errorQueue);
            String pauseAll = "pauseAll:,pauseAll:runlist=" + runlist1.size() +
                    ",waitQueue=" + waitQueue.size() + ",waitlist=" + waitlist1.size() + ",plist=" + plist.size();
            for (int j = 0; j < runlist1.size(); j++) {
                Offline offline = runlist1.get(j);
                SegmentSet s = offline.getSegmentSet();
                pausesync(s, fromuser, false, new TimeAndMethod(s.id, "pauseAll:runlist"));
                i++;
            }
            for (int j = 0; j < waitlist1.size(); j++) {
                final Offline offline = waitlist1.get(j);
                SegmentSet s = offline.getSegmentSet();
                pausesync(s, fromuser, false, new TimeAndMethod(s.id, "pauseAll:waitlist"));
                i++;
            }
            for (int j = 0; j < plist.size(); j++) {
                final Offline offline = plist.get(j);
                SegmentSet s = offline.getSegmentSet();
                int pauseType = offline.getPauseType();
                if (fromuser < pauseType) {
                    pausesync(s, fromuser, false, new TimeAndMethod(s.id, "pauseAll:waitlist"));
                    i++;
                }
            }
            for (int j = 0; j < errorlist1.size(); j++) {
                final Offline offline = errorlist1.get(j);
                SegmentSet s = offline.getSegmentSet();
                int pauseType = offline.getPauseType();
                if (fromuser < pauseType) {
                    pausesync(s, fromuser, false, new TimeAndMethod(s.id, "pauseAll:waitlist"));
                    i++;
                }
            }

        } finally {
            lock.unlock("pauseAll");
        }
        return i;
    }

    /**
     * Only posts; the array order must match what handleMessage unpacks for HAND_RESTART.
     */
    void restart(SegmentSet item, boolean pauserun, TimeAndMethod timeAndMethod) {
        Object[] obj = new Object[]{item, pauserun, timeAndMethod};
        timeAndMethod.add("restart");
        handler.sendMessage(handler.obtainMessage(HAND_RESTART, item.id, item.id, obj));
    }

    /**
     * With nothing running, the item is pulled out of every queue into runlist and started. If
     * another item runs, this one leaves all queues and then one of two things happens. With
     * pauserun it goes to the head of waitQueue and the running item is paused with type 3, so the
     * NEXT that follows starts it. Without pauserun it is itself paused with type 3 to wait its
     * turn. If it is the running item, only its segment data is refreshed.
     */
    private void restartH(SegmentSet item, boolean pauserun, TimeAndMethod timeAndMethod) {
        Offline pauseoffline = null;
        Offline startoffline = null;
        synchronized (synclock) {
            Offline offline = getOffline(item);
            if (offline == null) {
                return;
            }
            offline.updateSegment(item);
            int runsize = runlist.size();
            if (runsize < 1) {
                runlist.add(offline);
                waitQueue.remove(offline);
                errorQueue.remove(offline);
                pauselist.remove(offline);
                startoffline = offline;
            } else {
                Offline runoffline = runlist.get(0);
                if (!runoffline.equals(offline)) {
                    String msg;
                    boolean c = waitQueue.contains(offline);
                    boolean wr = waitQueue.remove(offline);
                    boolean pr = pauselist.remove(offline);
                    boolean er = errorQueue.remove(offline);
                    if (pauserun) {
                        // offerFirst places the item ahead of older waiting items, so runNextH
                        // picks it as soon as the paused one leaves runlist.
                        waitQueue.offerFirst(offline);
                        msg = "pauserun.c=" + c;
                        pauseoffline = runoffline;
                    } else {
                        msg = "wait.c=" + c;
                        offline.setOfflinePause(3, timeAndMethod);
                    }
                    msg += ",wr=" + wr + ",pr=" + pr + ",er=" + er;
                    timeAndMethod.method = timeAndMethod.method + "," + msg;
                }
            }
        }
        // The item is started, and the running one paused, outside synclock: its download thread
        // may hold the item's lock while it waits for synclock to report success or error, and a
        // start that fails at once reports through the manager's lock.
        if (startoffline != null) {
            startoffline.setOfflineStart();
        }
        if (pauseoffline != null) {
            pauseoffline.setOfflinePause(3, timeAndMethod);
            runNext(TAG + ".restartH");
        }
    }

    /**
     * Restarts only listed items that are unfinished and user-paused, each with pauserun false so
     * nothing running is interrupted, then posts one NEXT.
     */
    public void restartSome(final List<String> list) throws RemoteException {

        try {
            lock.lock("restartSome");

            int restartsize = list.size();
            for (int i = 0; i < list.size(); i++) {
                Offline offline = getOffline(list.get(i));
                if (offline != null) {
                    SegmentSet s = offline.getSegmentSet();
                    if (!s.isSuccess() && s.isUserPause()) {
                        restart(s, false, new TimeAndMethod(s.id, "restartSome"));
                    }
                }
            }
        } finally {
            lock.unlock("restartSome");
        }
        runNext(TAG + ".restartSome");
    }

    /**
     * Restart rules by list: paused items when fromuser is at or below their type, and waiting
     * items only when fromuser is strictly below theirs. While something runs, waiting items of
     * type 3 are also skipped. Error items are always restarted. Example: with fromuser 2, a
     * paused type 2 item restarts but a waiting type 2 item does not. Returns the number of
     * restart messages posted.
     */
    public int restartAll(int fromuser) {
        String pauseAll = "restartAll:pausetype=" + fromuser;
        int i = 0;
        long time = System.currentTimeMillis();
        try {
            lock.lock("restartAll");
            List<Offline> plist = new ArrayList<>();
            plist.addAll(pauselist);
            List<Offline> waitlist = new ArrayList<>();
            waitlist.addAll(waitQueue);
            List<Offline> errorlist = new ArrayList<>();
            errorlist.addAll(errorQueue);
            // Null entries are removed from the snapshots so the loops below never call
            // getSegmentSet on null.
            removeListNullItem(plist);
            removeListNullItem(waitlist);
            removeListNullItem(errorlist);
            pauseAll += ",pauselist=" + pauselist.size() + ",waitQueue=" + waitQueue.size() +
                    ",waitlist=" + waitlist.size() + ",errorlist=" + errorlist;
            for (int j = 0; j < plist.size(); j++) {
                final Offline offline = plist.get(j);
                SegmentSet s = offline.getSegmentSet();
                int pauseType = offline.getPauseType();
                if (fromuser <= pauseType) {
                    restart(s, false, new TimeAndMethod(s.id, "restartAll:plist"));
                    i++;
                }
            }
            //只有当前等待中有才把其他的队列数据重启,防止已经在执行中不能完全停下来就重启
            boolean isrun = !runlist.isEmpty();
            for (int j = 0; j < waitlist.size(); j++) {
                final Offline offline = waitlist.get(j);
                SegmentSet s = offline.getSegmentSet();
                int pauseType = offline.getPauseType();
                if (!isrun || offline.getPauseType() != 3) {
                    if (fromuser < pauseType) {
                        restart(s, false, new TimeAndMethod(s.id, "restartAll:waitlist"));
                        i++;
                    }
                }
            }
            for (int j = 0; j < errorlist.size(); j++) {
                final Offline offline = errorlist.get(j);
                SegmentSet s = offline.getSegmentSet();
                restart(s, false, new TimeAndMethod(s.id, "restartAll:waitlist"));
                i++;
            }
        } finally {
            lock.unlock("restartAll");
        }
        runNext(TAG + ".restartAll:fromuser=" + fromuser);
        return i;
    }

    /**
     * These four forward an item's state changes to the DownloadCallback given to init; they do
     * not touch the queues.
     */
    void onStart(SegmentSet item) {
        callback.onStart(item);
    }

    /**
     * segment设置为暂停状态需要做的事情
     */
    void onPause(SegmentSet item) {
        callback.onPause(item);
    }

    void onError(SegmentSet item, int type) {
        callback.onError(item, type);
    }

    void onFinish(SegmentSet item) {
        callback.onFinish(item);
    }

    void deleteItem(SegmentSet item, boolean isnext) {
        // isnext is carried as 1 or 0 in arg2, which handleMessage turns back into a boolean.
        handler.sendMessage(handler.obtainMessage(HAND_DELETE, item.id, isnext ? 1 : 0, item));
    }

    /**
     * The Offline handles its own deletion first; then deleteOffline removes it from every list
     * and from offcalls and reports onDelete.
     */
    private void deleteItemH(SegmentSet item, boolean isnext) {
        synchronized (synclock) {
            Offline offline = getOffline(item);
            if (offline != null) {
                offline.deleteItem();
                deleteOffline(offline);
                if (isnext) {
                    runNext("deleteItem");
                }
            }
        }
    }

    /**
     * Deletes synchronously on the caller's thread by calling deleteItemH directly instead of
     * posting; already deleted items are skipped and one NEXT is posted at the end.
     */
    public void deleteAll(List<String> list) {
        try {
            lock.lock("deleteAll");
            int deletesize = list.size();
            long time = System.currentTimeMillis();
            for (int i = 0; i < list.size(); i++) {
                Offline offline = getOffline(list.get(i));
                if (offline != null) {
                    SegmentSet s = offline.getSegmentSet();
                    if (!s.isDelete()) {
                        deleteItemH(s, false);
                    }
                }
            }
        } finally {
            lock.unlock("deleteAll");
        }
        runNext("deleteAll");
    }

    /**
     * Both callers hold synclock here; each list drops one occurrence of the Offline, and offcalls
     * forgets the id so later lookups return null.
     */
    private void deleteOffline(Offline offline) {
        SegmentSet segmentSet = offline.getSegmentSet();
        runlist.remove(offline);
        waitQueue.remove(offline);
        errorQueue.remove(offline);
        Offline remove = offcalls.remove(segmentSet.uniqueIdentify);
        pauselist.remove(offline);
        callback.onDelete(segmentSet);
    }


    /**
     * synclock is reentrant, so these lookups are safe to call from code already inside a
     * synchronized block.
     */
    private Offline getOffline(SegmentSet item) {
        synchronized (synclock) {
            return getOffline(item.uniqueIdentify);
        }
    }

    private Offline getOffline(String tag) {
        synchronized (synclock) {
            return offcalls.get(tag);
        }
    }

    void dispose(final Offline offline) {
        handler.sendMessage(handler.obtainMessage(HAND_DISPOSE, offline.getId(), offline.getId(), offline));
    }

    /**
     * Picks the next step for an item on the handler thread: nothing if deleted, prepare if the
     * request is not ready yet, or a download when the file is incomplete. The download runnable
     * from downFile is posted only if the item is not paused and the runnable is non-null.
     */
    private void disposeH(final Offline offline) {
        SegmentSet segmentSet = offline.getSegmentSet();
        if (segmentSet.isDelete()) {
            return;
        }
        if (!segmentSet.isRequestSuccess()) {
            prepare(segmentSet);
        } else {
            boolean downloadSuccess = segmentSet.isDownloadSuccess();
            if (!downloadSuccess) {
                Runnable run = offline.downFile();
                if (!segmentSet.isPause() && run != null) {
                    postIfDelayed(run);
                }
            }
        }
    }

    /**
     * Deleted items are removed and the queue advanced. If others are waiting, this item yields
     * with pause type 3 and the next one starts. With an empty queue it retries through dispose
     * after 10 seconds.
     */
    void getRequest(final Offline offline) {
        try {
            lock.lock("getRequest");
            String msg = "getRequest:getInfo:item=" + offline.getSegmentSet() + "," + offline.getState() + "," +
                    offline.getDownstate();
            if (offline.isDelete()) {
                deleteItemH(offline.getSegmentSet(), true);
            } else {
                if (!waitQueue.isEmpty()) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            offline.setOfflinePause(3, new TimeAndMethod(offline.getId(),
                                            "getRequest"));
                            runNext(TAG + ".getRequest");
                        }
                    });
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dispose(offline);
                        }
                    }, 10000);
                }
            }
        } finally {
            lock.unlock("getRequest");
        }
    }

    void reDownload(Offline offline) {
        try {
            lock.lock("reDownload");
            handler.sendMessage(handler.obtainMessage(HAND_REDOWN, offline.getId(), offline.getId(), offline));
        } finally {
            lock.unlock("reDownload");
        }
    }

    /**
     * downFile is called first in both cases; when others are waiting, its runnable is not posted
     * and the item is paused with type 3 so the queue can move on.
     */
    private void reDownloadH(Offline offline) {
        if (offline.isDelete()) {
            return;
        }
        boolean waitIsNotEmpty = !waitQueue.isEmpty();
        final Runnable downloading = offline.downFile();
        if (waitIsNotEmpty) {
            offline.setOfflinePause(3, new TimeAndMethod(offline.getId(), "reDownloadH"));
            runNext(TAG + ".pauseH");
        } else {
            if (downloading != null) {
                postIfDelayed(downloading);
            }
        }
    }

    /**
     * Without a network the runnable is delayed by 10 seconds instead of running at once.
     */
    private void postIfDelayed(Runnable run) {
        if (isNetworkAvailable()) {
            handler.post(run);
        } else {
            handler.postDelayed(run, 10 * 1000);
        }
    }

    void removeCallbacks(Runnable run) {
        handler.removeCallbacks(run);
    }

    boolean isNetworkAvailable() {
        return NetWorkHelper.isNetworkAvailable(context);
    }

    /**
     * Runs the transfer synchronously on the calling thread and turns the outcome into exactly one
     * callback: onSuccess with the file, or onError with isOnCallback false.
     */
    public void download(DownUrlItem segment, String target, boolean autoResume, final CommonRequestCallBack<File> callback) {
        RequestParams params = new RequestParams(segment.getUrl());
        params.setAutoResume(autoResume);
        try {
            File download = downloadfile(segment, target, autoResume, callback);
            callback.onSuccess(download);
        } catch (HttpException e) {
            callback.onError(e, false);
        }

    }

    /**
     * Must run on a RequestThread, since the current thread is cast to one and given the target
     * file as result. Throws -1 at once for a finished segment and -2 when stopped or paused. A
     * process lock on target plus "_lock" keeps two writers off the same file. Data is read in 100
     * KB chunks with a pause check between chunks.
     */
    private File downloadfile(DownUrlItem segment, String target, boolean autoResume, org.xutils.common.Callback
            .ProgressCallback<File> callback) throws
            HttpException {
        String msg = "downloadfile:segment=" + segment.getClass().getSimpleName() + "," + segment;
        long time = System.currentTimeMillis();
        InputStream inputStream = null;
        FileOutputStream os = null;
        if (segment.isSuccess()) {
            throw new HttpException(-1, "repeat");
        }
        if (!isRun || segment.isPause()) {// 手动暂停的
            throw new HttpException(-2, "pause");
        }
        RequestThread thread = (RequestThread) Thread.currentThread();
        msg += ",tag=" + thread.index + ",autoResume=" + autoResume + ",url=" + segment.getUrl();
        File f = new File(target);
        thread.result = f;
        HttpURLConnection conn;
        long total;
        HttpException exception = null;
        ProcessLock processLock = null;
        try {
            // Write-mode lock; a null or invalid lock becomes FileLockedException, which is later
            // mapped to code -1.
            processLock = ProcessLock.tryLock(target + "_lock", true);
            if (processLock != null) {
                long current = 0;
                long length = 0;
                try {
                    if (processLock.isValid()) {
                        msg += ",time1=" + (System.currentTimeMillis() - time);
                        time = System.currentTimeMillis();
                        final URL url = new URL(segment.getUrl());
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(30 * 1000);
                        conn.setReadTimeout(30 * 1000);
                        length = f.length();
                        msg += ",length=" + length;
                        if (autoResume) {
                            // Resumes from the bytes already on disk: a 5000-byte partial file
                            // sends "bytes=5000-", so the server returns only the remainder.
                            conn.setRequestProperty("range", "bytes=" + length + "-");
                        }
                        time = System.currentTimeMillis();
                        msg += ",time2=" + (System.currentTimeMillis() - time);
                        time = System.currentTimeMillis();
                        callback.onStarted();
                        conn.connect();
                        int statusCode = conn.getResponseCode();
                        msg += ",statusCode=" + statusCode;
                        if (statusCode >= 300) {
                            try {
                                // 416 means the requested range cannot be served; the error body
                                // is logged and the local file deleted, so the next attempt starts
                                // from zero.
                                if (statusCode == 416) {
                                    InputStream is = conn.getErrorStream();
                                    byte[] buffer = new byte[1024 * 100];
                                    int len;
                                    StringBuilder builder = new StringBuilder();
                                    try {
                                        while ((len = is.read(buffer)) != -1) {
                                            builder.append(new String(buffer, 0, len));
                                        }
                                    } finally {
                                        IOUtil.closeQuietly(is);
                                    }
                                    boolean delete = f.delete();
                                    builder.append(",length=" + f.length() + ",delete=" + delete);
                                    msg += ",length=" + f.length() + ",delete=" + delete;
                                    throw new HttpException(statusCode, "maybe the file has downloaded completely:builder" +
                                            "=" + builder);
                                } else {
                                    throw new HttpException(statusCode, statusCode + "");
                                }
                            } finally {
                                // The connection is closed in finally, so each error status throws
                                // without leaving it open.
                                conn.disconnect();
                            }
                        }
                        // getContentLength returns -1 when the length is unknown; zero is only
                        // logged, and the download still proceeds.
                        total = conn.getContentLength();
                        if (total == 0) {
                            Loger.i(context, LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD, "DownloadManager.downloadfile.contentlength=0", true);
                        }
                        if (segment.isPause()) {
                            msg += ",pause";
                            throw new HttpException(-2, "pause");
                        }
                        inputStream = new BufferedInputStream(conn.getInputStream());
                        byte[] buffers = new byte[1024 * 100];
                        // A server that ignores the range answers 200 instead of 206; resuming is
                        // then switched off and the FileOutputStream below truncates and rewrites
                        // the file.
                        if (autoResume && statusCode != HttpURLConnection.HTTP_PARTIAL) {
                            autoResume = false;
                        }
                        if (autoResume) {
                            RandomAccessFile accessFile = null;
                            current = length;
                            try {
                                accessFile = new RandomAccessFile(f, "rw");
                                accessFile.seek(length);
                                while (true) {
                                    int count = inputStream.read(buffers);
                                    if (count == -1) {
                                        break;
                                    }
                                    // The pause check follows the read and precedes the write, so
                                    // the chunk just read is discarded and the file ends at the
                                    // last full write; a later resume continues from that length.
                                    if (segment.isPause()) {
                                        inputStream.close();
                                        accessFile.close();
                                        msg += ",pause";
                                        throw new HttpException(-2, "pause");
                                    }
                                    current = current + (long) count;
                                    // For a 206 reply Content-Length counts only the remainder, so
                                    // progress totals add the existing length: 5000 on disk plus
                                    // 15000 remaining reports 20000, with current starting at
                                    // 5000.
                                    callback.onLoading(length + total, current, false);
                                    accessFile.write(buffers, 0, count);
                                }
                            } finally {
                                if (accessFile != null) {
                                    accessFile.close();
                                    accessFile = null;
                                }
                            }

                        } else {
                            os = new FileOutputStream(f);
                            while (true) {
                                int count = inputStream.read(buffers);
                                if (count == -1) {
                                    break;
                                }
                                if (segment.isPause()) {
                                    os.close();
                                    inputStream.close();
                                    msg += ",pause";
                                    throw new HttpException(-2, "pause");
                                }
                                current = current + (long) count;
                                callback.onLoading(total, current, false);
                                os.write(buffers, 0, count);
                            }
                        }
                        msg += ",time3=" + (System.currentTimeMillis() - time);
                        return f;
                    } else {
                        throw new FileLockedException("download exists: " + target);
                    }
                } finally {
                    IOUtil.closeQuietly(inputStream);
                    IOUtil.closeQuietly(os);
                }
            } else {
                throw new FileLockedException("download exists: " + target);
            }
        } catch (IOException e) {
            if (e instanceof HttpException) {
                exception = (HttpException) e;
            } else {
                if (e instanceof FileNotFoundException) {
                    if (target.contains("Android/data/")) {
                        exception = new HttpException(-4, e + "");
                    } else {
                        exception = new HttpException(-3, e + "");
                    }
                } else if (e instanceof FileLockedException) {
                    exception = new HttpException(-1, e.getMessage());
                } else {
                    exception = new HttpException(0, e.toString());
                    UmsAgentManager.umsAgentDebug(context, "YNetDownload", Log.getStackTraceString(e));
                }
            }
        } catch (Exception e) {
            exception = new HttpException(1, e + "");
            msg += ",e=" + e;
        } finally {
            // Released in every path, so a later attempt can take the lock on the same file.
            IOUtil.closeQuietly(processLock);
        }
        msg += ",time4=" + (System.currentTimeMillis() - time);
        msg += ",exception=" + exception;
        // The method returns only from the success path; every other outcome ends in a throw, with
        // code 0 if no exception was recorded.
        if (exception != null) {
            throw exception;
        } else {
            throw new HttpException(0, "unknow");
        }
    }

    /**
     * Clearing isRun ends the watchdog after its current sleep and makes downloadfile refuse new
     * transfers. quit discards messages still queued on the handler thread. runlist, waitQueue,
     * offcalls and pauselist are then cleared.
     */
    void onDestroy() {
        isRun = false;
        if (thread != null) {
            thread.quit();
        }
        runlist.clear();
        waitQueue.clear();
        offcalls.clear();
        pauselist.clear();
    }

    /**
     * Both m3u8 helpers delegate straight to the DownloadCallback with the caller's result
     * callback.
     */
    public void onGetFile(SegmentSetM3u8 item, AbstractBusinessDataCallBack callBack) {
        callback.getM3u8File(item, callBack);
    }

    public void onGetValue(SegmentSetM3u8 item, AbstractBusinessDataCallBack callBack) {
        callback.onGetValue(item, callBack);
    }

    /**
     * Removes nulls in place through the iterator, which avoids the index shifts of removing while
     * looping by position.
     */
    public static void removeListNullItem(List list) {
        // 还未初始化数据
        if (list == null) {
            return;
        }
        // 移除所有为空的元素
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            if (it.next() == null) {
                it.remove();
            }
        } // end for
    }
}
