/*
 * Turns app events into JSON log records, hands them to XsLog and starts their upload. init sets
 * up the XsLog directories, registers a flush broadcast receiver and, on a pool thread, sets the
 * inited flag and replays any writes that came earlier; until then each write method wraps itself
 * in a Runnable kept in cacheList. Each write builds a UnifyLogEntity from a copy of the shared
 * SysLog template, fills time, id and device fields in updateSysLog, serialises it and passes it
 * to realWrite with a numeric type. realWrite diverts oversized records, counts and writes the
 * rest, and flushes or checks when asked; send flushes and hands today's logs to the upload
 * runnable.
 */
package com.evrirex.lib.unifylog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.string.XesMurmurHashUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.xslog.XsLog;
import com.evrirex.xslog.XsLogConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class UnifyLog {

    /**
     * Upload task that send passes to XsLog.s; init gives it its temp directory and setOpenHttp
     * configures it.
     */
    private static UnifylogSendLogRunnable sendLogRunnable = new UnifylogSendLogRunnable();
    /**
     * Holds writes made before init's pool task sets inited, and is also the lock for that flag,
     * so a write is either queued before the drain or run after it, never left between the two.
     */
    private static List<Runnable> cacheList = new ArrayList<>();
    private static String proccessSuffix;
    /**
     * Action the flush receiver listens for; any process that ran init flushes when this broadcast
     * arrives.
     */
    public static String broadFilterFlush = "com.evrirex.unifylog.flush";
    private static SharePrefrenceCache sharePrefrenceCache;
    private static UnifyLogEntity.SysLog syslog;
    /**
     * volatile so the write methods, running on other threads, see the flag set by init's pool
     * task without taking the lock.
     */
    private static volatile boolean inited = false;

    /**
     * Values meant for updatePerformanceLevel; updateSysLog copies the current one into sys.per.
     */
    public static final String PERFORMANCE_HIGH = "2"; // 搭载高级处理器的设备
    public static final String PERFORMANCE_MID = "1"; // 搭载中级处理器的设备
    public static final String PERFORMANCE_LOW = "0"; // 搭载低级处理器的设备

    /**
     * 初始化方法
     */
    public static void init(Context context, String processName, boolean isMainProcess, boolean privacyInit) {
        Log.e("UnifyLog", "inited:" + "processName :" + processName);
        // The cache path includes the process name, so each process keeps its own queue, while all
        // processes share the uploadlog directory.
        XsLog.init(new XsLogConfig.Builder()
                .setCachePath(context.getExternalCacheDir() + "/unifylog/unifycache_" + processName)
                .setMaxQueue(30000)
                .setPath(context.getExternalCacheDir() + "/unifylog/uploadlog")
                .setMaxFile(200)
                .build());
        XsLog.setDebug(false);
        sendLogRunnable.setTmpLogPath(context.getExternalCacheDir() + "/unifylog/unifytmp/");
        // The receiver is registered at once, while the replay of cached writes happens later on
        // the pool thread.
        registBroadcaster(context, privacyInit);
        UnifyLogUtil.getThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                // The last session's record is uploaded only in the main process after privacy
                // consent, and before inited is set, so it goes ahead of any replayed write.
                if (isMainProcess && privacyInit) {
                    //上个session在退出app或异常退出时无法正常上传，这里上传一下
                    uploadLastSessionRecord();
                }
                // The flag is set and the list drained under the same lock that cache() uses, so
                // no task can be added after the drain and then be left unrun.
                synchronized (cacheList) {
                    inited = true;
                    if (cacheList != null && cacheList.size() > 0) {
                        for (int i = 0; i < cacheList.size(); i++) {
                            cacheList.get(i).run();
                        }
                        cacheList.clear();
                    }
                }
            }
        });
    }

    /**
     * Queues the task while init is unfinished; otherwise runs it on the caller's thread, outside
     * the lock.
     */
    private static void cache(Runnable task) {
        synchronized (cacheList) {
            if (!inited) {
                cacheList.add(task);
                return;
            }
        }
        task.run();
    }

    /**
     * 代码获取进程的后缀
     */
    private static String getProccessSuffix() {
        // Built once per process from the text after the last dot, e.g. "com.demo.live" gives
        // ".live_".
        if (TextUtils.isEmpty(proccessSuffix)) {
            String curProcessName = Utils.getCurProcessName(ContextManager.getContext());
            int index = curProcessName.lastIndexOf(".");
            proccessSuffix = curProcessName.substring(index) + "_";
        }
        return proccessSuffix;
    }

    static boolean isDebug = false;

    public static void setIsDebug(boolean isDebug) {
        UnifyLog.isDebug = isDebug;
    }

    /**
     * Counter shared by the process and appended to loguniId, so records copied from the same
     * template id stay distinct; the first record gets 1.
     */
    private static AtomicInteger index = new AtomicInteger(0);

    /**
     * 写统一业务日志
     */
    public static void writeBuryLog(final UnifyLogEntity entity, final boolean now) {
        // Before init the same entity object and flag are replayed later, so changes the caller
        // makes to the entity in between are written.
        if (!inited) {
            cache(new Runnable() {
                @Override
                public void run() {
                    writeBuryLog(entity, now);
                }
            });
            return;
        }
        // updateSysLog runs first, so an empty loguniId is hashed before the suffix and counter
        // are added, e.g. "<hash>.live_7".
        updateSysLog(entity);
        entity.sys.loglevel = "business";
        // Level and app id are fixed here and override whatever the caller or simpleSysLog set.
        entity.sys.app_id = "1001637";
        entity.sys.loguniId = entity.sys.loguniId + getProccessSuffix() + index.addAndGet(1);
        String log = JsonUtil.toJson(entity);
        realWrite(log, 11, now, true);
    }

    /**
     * 写统一业务日志
     */
    public static void writeLiveBusLog(final int type, final Map<String, String> data, final String appId, final boolean now) {
        try {
            // The map is copied before caching, so later changes by the caller do not reach the
            // queued write; a null map throws here and the catch only logs it.
            final Map finalData = new HashMap(data);
            if (!inited) {
                cache(new Runnable() {
                    @Override
                    public void run() {
                        writeLiveBusLog(type, finalData, appId, now);
                    }
                });
                return;
            }
            UnifyLogEntity entity = new UnifyLogEntity();
            // Copy of the shared template, so edits to this record do not leak into later ones.
            entity.sys = UnifyLog.getSyslog().copy();
            entity.sys.type = UnifyLogUtil.getLiveLogType(type);
            entity.sys.loglevel = "business";
            entity.sys.app_id = appId;
            // Picks the event id and rewrites null values in finalData in place, before that map
            // becomes the payload.
            prepareLiveLog(entity, finalData);
            entity.bus.data = finalData;
            updateSysLog(entity);
            entity.sys.loguniId = entity.sys.loguniId + getProccessSuffix() + index.addAndGet(1);
            String log = JsonUtil.toJson(entity);
            realWrite(log, 12, now, true);
        } catch (Exception e) {
            LoggerFactory.getLogger("UnifyLog").e(e.toString());
        }
    }

    /**
     * 写系统日志
     */
    public static void writeSysLog(final Context context, final String appid, final String logLevel,
                                   final Map<String, String> data, final long currentStamp, final boolean now) {
        try {
            final Map finalData = new HashMap(data);
            if (!inited) {
                cache(new Runnable() {
                    @Override
                    public void run() {
                        writeSysLog(context, appid, logLevel, finalData, currentStamp, now);
                    }
                });
                return;
            }
            UnifyLogEntity entity = new UnifyLogEntity();
            entity.sys = UnifyLog.getSyslog().copy();
            // eventid moves out of the payload into bus.eventid and the top-level eventid, so it
            // is not sent twice.
            if (finalData.containsKey("eventid")) {
                entity.bus.eventid = (String) finalData.get("eventid");
                entity.eventid = entity.bus.eventid;
                finalData.remove("eventid");
            }
            entity.bus.data = finalData;
            // updateSysLog later replaces lt and date with the current time, so the caller's stamp
            // does not reach the JSON.
            entity.sys.lt = currentStamp + "";
            entity.sys.type = "sys";
            entity.sys.app_id = appid;
            entity.sys.date = UnifyLogUtil.getFormatTime(currentStamp);
            entity.sys.loglevel = logLevel;
            updateSysLog(entity);
            entity.sys.loguniId = entity.sys.loguniId + getProccessSuffix() + index.addAndGet(1);
            String log = JsonUtil.toJson(entity);
            realWrite(log, 14, now, true);
        } catch (Exception e) {
            LoggerFactory.getLogger("UnifyLog").e(e.toString());
        }
    }

    /**
     * 性能打点
     */
    public static void writePerfromLog(final String eventId, final Map<String, Object> data, final String type, final boolean now) {
        try {
            if (!inited) {
                cache(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other builders, the caller's map is held by reference while
                        // queued.
                        writePerfromLog(eventId, data, type, now);
                    }
                });
                return;
            }
            UnifyLogEntity entity = new UnifyLogEntity();
            entity.sys = UnifyLog.getSyslog().copy();
            entity.bus.eventid = eventId;
            entity.eventid = entity.bus.eventid;
            entity.bus.data = data;
            entity.sys.type = type;
            // No suffix or counter is added to loguniId here, and isCheck is false, so checkWrite
            // is skipped.
            entity.sys.app_id = UnifyLogConstants.performAppid;
            updateSysLog(entity);
            String log = JsonUtil.toJson(entity);
            realWrite(log, 6, now, false);
        } catch (Exception e) {
            LoggerFactory.getLogger("UnifyLog").e(e.toString());
        }
    }

    /**
     * 写系统日志
     */
    public static void writeLibArt(final Context context, final String appid, final String logLevel,
                                   final Map<String, String> mData, final long currentStamp, final boolean now) {
        // There is no catch in this method, so an exception from copying a null map or from
        // serialising reaches the caller.
        if (!inited) {
            cache(new Runnable() {
                @Override
                public void run() {
                    writeLibArt(context, appid, logLevel, mData, currentStamp, now);
                }
            });
            return;
        }
        UnifyLogEntity entity = new UnifyLogEntity();
        entity.sys = UnifyLog.getSyslog().copy();
        Map<String, String> data = new HashMap<>(mData);
        // "analysis" goes into bus.extras instead of the payload.
        if (data.containsKey("analysis")) {
            entity.bus.extras.put("analysis", data.get("analysis"));
            data.remove("analysis");
        }
        if (data.containsKey("eventid")) {
            entity.bus.eventid = data.get("eventid");
            entity.eventid = entity.bus.eventid;
            data.remove("eventid");
        }
        entity.bus.data = data;
        entity.sys.lt = currentStamp + "";
        entity.sys.type = "sysart";
        entity.sys.app_id = appid;
        entity.sys.date = UnifyLogUtil.getFormatTime(currentStamp);
        entity.sys.loglevel = logLevel;
        updateSysLog(entity);
        entity.sys.loguniId = entity.sys.loguniId + getProccessSuffix() + index.addAndGet(1);
        String log = JsonUtil.toJson(entity);
        // Shares type 14 with writeSysLog but skips checkWrite.
        realWrite(log, 14, now, false);
    }

    /**
     * 输出监控数据log
     */
    public static void writeMonitor(String log, boolean now) {
        // The string is written as given, with no entity; it is not cached, so a call before init
        // is dropped in realWrite.
        realWrite(log, 5, now, false);
    }

    /**
     * for live ,compat 直播业务日志eventid/eventtype字段存储
     */
    private static void prepareLiveLog(final UnifyLogEntity entity, Map<String, String> data) {
        // eventtype wins over eventid; with neither key the id is empty, and both keys stay in the
        // payload.
        if (data.containsKey("eventtype")) {
            entity.bus.eventid = data.get("eventtype");
        } else if (data.containsKey("eventid")) {
            entity.bus.eventid = data.get("eventid");
        } else {
            entity.bus.eventid = "";
        }
        entity.eventid = entity.bus.eventid;
        Set<Map.Entry<String, String>> entries = data.entrySet();
        for (Iterator<Map.Entry<String, String>> iterator = entries.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> next = iterator.next();
            // null and the literal text "null" both become empty strings; setValue writes through
            // to the map.
            if (next.getValue() == null || "null".equals(next.getValue())) {
                next.setValue("");
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent checks run one at a time; the time each one takes
     * is logged.
     */
    private synchronized static void checkWrite() {
        // check write
        long ts = System.currentTimeMillis();
        UnifyLogProvider.checkWrite();
        XesLog.it("unifylog", "check time:" + (System.currentTimeMillis() - ts)
                + "   process:" + Utils.getCurProcessName(ContextManager.getContext()));
    }


    private static void registBroadcaster(final Context context, final boolean privacyInit) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every process flushes its buffer; only the main process then uploads, one second
                // later on the main handler, and sends only after privacy consent.
                XsLog.f();
                if (Utils.isMainProcess(ContextManager.getContext())) {
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UnifyLogNetWork.forceUpload();
                            if (privacyInit) {
                                UnifyLog.send(true);
                            }
                        }
                    }, 1000);
                }
            }
        }, new IntentFilter(broadFilterFlush));
    }

    public static void setOpenHttp(boolean b) {
        sendLogRunnable.setOpenHttp(b);
    }

    private static void realWrite(String log, int type, boolean now, boolean isCheck) {
        // Above 80000 characters the record is not written; a long_log record with its first 2000
        // characters and the stack trace is written instead.
        if (log.length() > 5 * 16 * 1000) {
            recordLongLog(log);
            return;
        }
        // Processes other than the main one, unless their name ends with livevideo, flush after
        // every record.
        if (!Utils.isMainProcess(ContextManager.getContext()) && !Utils.getCurProcessName(ContextManager.getContext()).endsWith("livevideo")) {
            now = true;
        }
        // Only writeMonitor reaches this point without going through cache(), so its records are
        // dropped before init.
        if (inited) {
            // The count is recorded on the pool thread with create and send both 1.
            recordLogCount(type, 1, 1);
            XsLog.w(log, type);
            if (now) {
                XsLog.f();
            }
            if (isCheck) {
                checkWrite();
            }
        }
    }

    /**
     * 单条日志长度大于限制进入此方法
     */
    private static void recordLongLog(String log) {
        StringBuilder builder = new StringBuilder();
        // The writer's stack trace goes into the record, to show which caller produced the
        // oversized log.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 0; i < stackTrace.length; i++) {
            builder.append(stackTrace[i]).append("\n");
        }
        // substring is in range because only logs over 80000 characters get here, and the summary
        // stays far under the limit, so it will not loop back here.
        simpleSysLog("long_log", UnifyLogUtil.buildMap("log", log.substring(0, 2 * 1000), "content",
                builder.toString(), "w_l_v", "1"));
    }

    /**
     * 输出简单的某时刻事件日志
     */
    public static void simpleSysLog(String eventId, Map<String, String> map) {
        // Goes through writeBuryLog, which adds time, id and device fields, the business level and
        // the fixed app id, while type stays "sys".
        UnifyLogEntity entity = new UnifyLogEntity();
        entity.sys = UnifyLog.getSyslog().copy();
        entity.bus.eventid = eventId;
        entity.eventid = entity.bus.eventid;
        entity.bus.data = map;
        entity.sys.type = "sys";
        writeBuryLog(entity, false);
    }

    /**
     * 上传上个session退出的数据
     */
    private static void uploadLastSessionRecord() {
        try {
            // Created once, over the private "unifylog" preferences.
            if (sharePrefrenceCache == null) {
                sharePrefrenceCache = new SharePrefrenceCache(ContextManager.getContext(), "unifylog", Context.MODE_PRIVATE);
            }
            UnifyLogUtil.uploadLastProsessLogInfo(sharePrefrenceCache);
        } catch (Exception e) {
            // Failures are printed and swallowed, so init's pool task still sets inited and
            // replays the cache.
            e.printStackTrace();
        }
    }


    static void recordLogCount(final int type, final int create, final int send) {
        UnifyLogUtil.getThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                // The provider update runs off the writer's thread, so writers do not wait on it.
                UnifyLogProvider.record(type, create, send);
            }
        });
    }

    /**
     * 补全syslog部分
     */
    private static void updateSysLog(final UnifyLogEntity entity) {
        // lt and date are always overwritten with the current time.
        long currentStamp = System.currentTimeMillis();
        entity.sys.lt = currentStamp + "";
        entity.sys.date = UnifyLogUtil.getFormatTime(currentStamp);
        if (TextUtils.isEmpty(entity.sys.loguniId)) {
            long stamp = System.currentTimeMillis();
            // Made only when neither the template nor the caller gave an id: a Murmur hash of a
            // random UUID plus the millisecond stamp, in hexadecimal.
            entity.sys.loguniId = XesMurmurHashUtils.hashUnsigned
                    (UUID.randomUUID().toString() + stamp).toBigInteger().toString(16);
        }
        if (TextUtils.isEmpty(entity.sys.deviceModel)) {
            if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                entity.sys.deviceModel = "Pad";
            } else {
                entity.sys.deviceModel = "Phone";
            }
        }
        // sys.per changes only once a level has been set; otherwise the template's value stays.
        if (!TextUtils.isEmpty(performanceLevel)) {
            entity.sys.per = performanceLevel;
        }
        if (TextUtils.isEmpty(entity.sys.screen_inches)) {
            try {
                double screenInches = XesDeviceInfoUtils.getScreenInchesCache(ContextManager.getContext());
                // Only a positive, finite size is kept, with two decimals and a dot in any locale,
                // e.g. 10.1 becomes "10.10".
                if (screenInches > 0 && !Double.isInfinite(screenInches)) {
                    entity.sys.screen_inches = String.format(Locale.US, "%.2f", screenInches);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * volatile so a level set on one thread is seen by writers on other threads.
     */
    private static volatile String performanceLevel = "";

    public static void updatePerformanceLevel(String perLevel) {
        performanceLevel = perLevel;
    }

    public static UnifyLogEntity.SysLog getSyslog() {
        // Every builder copies this template, so fields set on it show up in records built
        // afterwards.
        if (syslog == null) {
            syslog = new UnifyLogEntity.SysLog();
        }
        return syslog;
    }

    /**
     * 设置公共参数
     */
    public static void setPublicParam(UnifyLogEntity.SysLog syslog) {
        // The caller's object itself becomes the template, so later changes to it reach every
        // record copied after that.
        UnifyLog.syslog = syslog;
    }

    /**
     * 日志发送
     *
     * @param flush 是否刷新日志
     */
    public static void send(boolean flush) {
        XesLog.it("tang_unifylog", "send");
        if (flush) {
            // Flushing first moves buffered records to files before the upload reads them.
            XsLog.f();
        }
        // Today's date, formatted with the default locale, is the only selector passed to XsLog.s.
        XsLog.s(new String[]{new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()))}, sendLogRunnable);
    }

    public static void writeLiveAPMLog(String data, boolean now) {
    }
}
