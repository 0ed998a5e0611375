/*
 * A static facade that writes business log entries through one lazily created Logan instance, held
 * in its own static field apart from the one CrashLog keeps. Before writing, the entity-building
 * log methods refresh the shared param through getUpParamInterface and stamp it with a rising
 * index and the process id. init(LogConfig, ...) configures that instance. sendLog passes today's
 * date and the runnable stored by either init or SendLogRunnable to Logan's s.
 */
package com.jalsaza.log.xrsBusiLog;

import android.os.Process;

import com.google.gson.Gson;
import com.jalsaza.log.LogConfig;
import com.jalsaza.log.xrsLog.UpdateParamInterface;
import com.jalsaza.log.xrsLog.XrsLogPublicParam;
import com.jalsaza.logan.Logan;
import com.jalsaza.logan.LoganConfig;
import com.jalsaza.logan.SendLogRunnable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class XrsBusiLog {
    public Gson gson = new Gson();

    /**
     * Created on first use by getLoganInstance and reused by every later call.
     */
    public static Logan mLogan;
    private static SendLogRunnable mSendLogRunnable;
    private static XrsLogPublicParam param;
    private static long time;

    public static UpdateParamInterface updateInterface;
    public static Logan getLoganInstance() {
        if (mLogan == null) {
            mLogan = new Logan();
        }
        return mLogan;
    }

    /**
     * Shortcut that delegates to log(int, String) with flag 0.
     */
    public static void log(String log) {
        XrsBusiLog.log(0,log);
    }

    /**
     * When a param is available, pp references that same shared object and index is
     * pre-incremented, so the first entry gets logIndexId 1 and the next gets 2. With no interface
     * and no setParam, pp keeps the caller's value and index stays put.
     */
    public static void log(BisiLogEntity log) {
        if (getUpParamInterface() != null) {
            log.pp = param;
            param.logIndexId = ++index;
            param.processId = Process.myPid();
        }

        getLoganInstance().wObject(log, 5);
    }


    /**
     * Builds a fresh entity with the text in e, stamps it the same way log(BisiLogEntity) does,
     * and writes it with the fixed value 5.
     */
    public static void log(int flag, String log) {
        BisiLogEntity entity = new BisiLogEntity();
        if (getUpParamInterface() != null) {
            entity.pp = param;
            param.logIndexId = ++index;
            param.processId = Process.myPid();
        }
        entity.e = log;
        getLoganInstance().wObject(entity, 5);
    }

    /**
     * Unlike the entity methods, this one neither refreshes param nor advances index. A
     * BisiLogEntity only receives the param currently stored, which may be null, and the caller's
     * flag goes straight to wObject.
     */
    public static void log(int flag, Object log) {
        if (log instanceof BisiLogEntity) {
            ((BisiLogEntity) log).pp = param;
        }
        getLoganInstance().wObject(log, flag);
    }

    /**
     * Writes the object as given, with no param attached even when it is a BisiLogEntity.
     */
    public static void baselog(int flag, Object log) {
        getLoganInstance().wObject(log, flag);
    }

    public static void flushLog() {
        getLoganInstance().f();
    }


    /**
     * Stores the runnable and counts the call in processIndex without building a Logan
     * configuration; maxtime only lands in the time field.
     */
    public static void init(long maxtime, SendLogRunnable mySendLogRunnable) {
        //接收传入的时间和发送对象
        time = maxtime;
        mSendLogRunnable = mySendLogRunnable;
        ++processIndex;
    }


    public static void init(LogConfig config, SendLogRunnable mySendLogRunnable) {
        // The same 16-character constant supplies both the key bytes and the IV bytes; each of its
        // ASCII digits encodes to one byte, giving 16.
        String key = "0123456789012345";
        // 第一步，先初始化Logan库
        LoganConfig mLoganConfig = new LoganConfig.Builder()
                .setCachePath(config.mCachePath)
                .setPath(config.mPathPath)
                .setEncryptKey16(key.getBytes())
                .setEncryptIV16(key.getBytes())
                .setDay(config.mDay)
                .setMaxFile(config.mMaxFile)
                .setMinSDCard(config.mMinSDCard)
                .build();

        // Applies the configuration to the shared instance, creating it first if no log call has
        // done so yet.
        getLoganInstance().init(mLoganConfig);
        ++processIndex;
        mSendLogRunnable = mySendLogRunnable;
    }


    public static void setParam(XrsLogPublicParam param1) {
        param = param1;

    }

    public static void setUpParamInterface(UpdateParamInterface updateInterface1) {
        updateInterface = updateInterface1;
    }

    /**
     * Shared by every stamping log call of this class: after three such calls it reads 3, and the
     * last entry carried logIndexId 3.
     */
    public static long index = 0;
    /**
     * Goes up by one per init call of either form, so it reads 2 after calling both.
     */
    public static int processIndex = 0;

    /**
     * Returns param, first replacing it with the interface's answer when an interface is set. Once
     * an interface exists, a value given to setParam lasts only until the next call.
     */
    public static XrsLogPublicParam getUpParamInterface() {
        if (updateInterface != null) {
            param = updateInterface.getXrsLogPublicParam();
        }
        return param;
    }

    /**
     * Replaces the stored runnable that sendLog hands to Logan, like the second argument of either
     * init.
     */
    public static void SendLogRunnable(SendLogRunnable mySendLogRunnable) {
        mSendLogRunnable = mySendLogRunnable;
    }


    public static void sendLog() {
        // Wraps only today's date, formatted in the default time zone, in a one-element array;
        // mSendLogRunnable is passed even if it is still null.
        final String[] dates = {new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()))};
        getLoganInstance().s(dates, mSendLogRunnable);
    }

    public static Map<String, Long> getAllFilesInfo() {
        return getLoganInstance().getAllFilesInfo();
    }
}
