/*
 * Holds process-wide static tracking state: a singleton validated against a BuryConfig, the latest
 * SendLogRunnable, the public parameters, and two concurrent maps of log IDs keyed by page name.
 * Public parameters come from setParam or, once a BuryUpdateParamInterface is registered, from
 * that callback on every read. mapLogId keeps a current/previous ID pair per page, while
 * mapDataLogId keeps one ID per page for uploaded data. Each ID is a hex MurmurHashBase64 hash of
 * the clock plus a random fraction.
 */
package com.jalsaza.bury;

import android.text.TextUtils;

import com.jalsaza.bury.xrsbury.BuryPublicParam;
import com.jalsaza.bury.xrsbury.BuryUpdateParamInterface;
import com.jalsaza.logan.SendLogRunnable;

import java.math.BigDecimal;
import java.util.concurrent.ConcurrentHashMap;

public class BuryManager {

    public static SendLogRunnable mSendLogRunnable;
    public static boolean permission;
    public static BuryUpdateParamInterface updateInterface;

    private static BuryManager sBuryManager;

    /**
     * Only the first successful call builds the singleton, so later config arguments are ignored,
     * but every call replaces mSendLogRunnable. If the constructor throws, the field stays null
     * and the next call tries again.
     */
    static BuryManager instance(BuryConfig config, SendLogRunnable sendLogRunnable) {
        if (sBuryManager == null) {
            synchronized (BuryManager.class) {
                if (sBuryManager == null) {
                    sBuryManager = new BuryManager(config);
                }
            }
        }
        mSendLogRunnable = sendLogRunnable;
        return sBuryManager;
    }

    private BuryManager(BuryConfig config) {
        if (!config.isValid()) {
            throw new NullPointerException("config's param is invalid");
        }
        init();
    }

    public static BuryPublicParam sBuryPublicParam;

    /***
     * 设置需要公共参数回调接口
     * @param vbuUpdateInterface
     */
    public static void setUpParamInterface(BuryUpdateParamInterface vbuUpdateInterface) {
        updateInterface = vbuUpdateInterface;
    }

    /**
     * 获取公共参数，有回调接口时从接口更新
     *
     * @return
     */
    public static BuryPublicParam getUpParamInterface() {
        // With a callback registered, each read overwrites any value set through setParam; a null
        // from the callback is stored and returned.
        if (updateInterface != null) {
            sBuryPublicParam = updateInterface.getBuryPublicParam();
        }
        return sBuryPublicParam;
    }

    /**
     * 设置公共参数
     */
    public static void setParam(BuryPublicParam param) {
        sBuryPublicParam = param;
    }

    private void init() {

    }

    /**日志id，相同值代表触发动作相同*/
    public static ConcurrentHashMap<String, LogIdData> mapLogId = new ConcurrentHashMap<>();
    /**
     * 记录数据上传时的logid
      */
    public static ConcurrentHashMap<String, String> mapDataLogId = new ConcurrentHashMap<>();
    public static BuryEntity sCurPageBuryEntity;
    public static BuryEntity sPrePageBuryEntity;
    public static BuryEntity mPreBuryEntity;
    /**更新页面对应的logid，没有时新建*/
    public static void addLogIdByPageName(String pagename) {
        // A new page gets an entry with a null previous ID; each later call moves the current ID
        // into previous and generates a new one.
        if (mapLogId.containsKey(pagename)) {
            LogIdData data = mapLogId.get(pagename);
            data.addLogId();
        } else {
            LogIdData data = new LogIdData();
            mapLogId.put(pagename, data);
        }
    }

    /**获取页面对应的logid，没有时返回null*/
    public static LogIdData getLogIdByPageName(String pagename) {
        LogIdData getData = null;
        if (mapLogId.containsKey(pagename)) {
            getData = mapLogId.get(pagename);
        }
        return getData;
    }

    /**
     * 记录当前及上一次的logid
     */
    public static class LogIdData {
        private String preLogID, curLogID;

        public LogIdData() {
            reset();
        }

        public void addLogId() {
            preLogID = curLogID;
            reset();
        }

        /**
         * Time and random fraction are summed as doubles before becoming a string; the unsigned
         * 64-bit hash then prints as lowercase hex without leading zeros, so a hash of 255 would
         * give "ff".
         */
        private void reset() {
            long time = System.currentTimeMillis();
            double random = Math.random();
            String needString = "" + (time + random);
            BigDecimal bigDecimal = MurmurHashBase64.hashUnsigned(needString);
            curLogID = bigDecimal.toBigInteger().toString(16);
        }

        public String getPreLogID() {
            return preLogID;
        }

        public String getCurLogID() {
            return curLogID;
        }
    }

    /**生成并记录发送数据对应的logid*/
    public static String initBuryLogID(String pagename) {
        // Null or empty names return "" and record nothing, which also keeps a null key out of the
        // map.
        if (TextUtils.isEmpty(pagename)) {
            return "";
        }
        long time = System.currentTimeMillis();
        double random = Math.random();
        String needString = time + random + "";
        BigDecimal bigDecimal = MurmurHashBase64.hashUnsigned(needString);
        String logId = bigDecimal.toBigInteger().toString(16);
        mapDataLogId.put(pagename, logId);
        return logId;
    }

    public static final String CLIENT_ID = "9";
    public static final String DEV_ID = "8";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
}
