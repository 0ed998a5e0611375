/*
 * Keeps process-wide static state for the analytics agent: tunable settings, the appid-to-key
 * table, host URLs derived once from AppHostInfo, and per-page log bookkeeping. addLogIdByPageName
 * creates or rotates a page's LogIdData, and addInterfaceResult records interface results for a
 * page in a nested map. The log builders in this package then read both through getLogIdByPageName
 * and getDataLogResult. destroyDataLogResult clears both for a page. The three H5 fields count
 * only when all are non-empty, as checked by isH5DataParm.
 */
package com.evrirex.lib.analytics.umsagent;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesMurmurHashUtils;
import com.evrirex.lib.framework.config.AppHostInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 统计常量集合
 */
public class UmsConstants {
    /**
     * 创建进程的开始时间
     */
    public static long PROCRESS_CREATE_TIME = System.currentTimeMillis();
    /**
     * 调试模式开关 这个开关可以在代码中进行切换
     */
    public static boolean DebugEnabled = false;
    /**
     * 默认Log级别是Debug
     */
    public static UmsAgent.LogLevel DebugLevel = UmsAgent.LogLevel.Debug;

    /**
     * 小于这个时间即为连续会话
     */
    public static long kContinueSessionMillis = 30 * 1000L;
    /**
     * 是否上报GPS定位信息
     */
    public static boolean mProvideGPSData = false;

    public static int logSendype;

    public static boolean mUpdateOnlyWifi = true;

    /**
     * 上报策略
     */
    public static UmsAgent.SendPolicy mReportPolicy = UmsAgent.SendPolicy.REALTIME;

    /**
     * 随机码
     */
    public static String SessionCode = "";

    /**
     * 日志的最大大小 10M
     */
    public static long MaxSizeOfGzips = 10 * 1024 * 1024L;

    /**
     * 日志缓存的最大大小 1M
     */
    public static long MaxSizeOfCache = 1 * 1024 * 1024L;

    /**
     * 在网页之间的上报
     */
    public final static String uploadBehavior = "b.gif";

    /**
     * 显示的日志上报
     */
    public final static String uploadShow = "a.gif";

    /**
     * 静态类（如systemlog,json）的日志上报
     */
    public final static String uploadSystem = "c.gif";

    /**
     * 点击日志类型
     */
    public final static String typeClick = "click.gif";

    /**
     * 动态类(如pv,datalog,errorlog等)
     */
    public final static String typeShow = "show.gif";

    /**
     * 页面跳转(pv)类型
     */
    public final static String typePv = "pv.gif";

    /**
     * 运营appid
     */
    public final static String OPERAT_APP_ID = "1000011";

    /**
     * 大班(双师)appid
     */
    public final static String LIVE_APP_ID = "1000033";

    public final static String LIVE_APP_ID_BACK = "1000036";

    public final static String LIVE_CN_ID = "1001470";
    public final static String LIVE_BACK_CN_ID = "1001472";

    /**
     * 精准appid
     */
    public final static String ANSWER_APP_ID = "1000031";

    /**
     * 素质appid
     */
    public final static String ARTS_APP_ID = "1000034";

    public final static String ARTS_APP_ID_BACK = "1000037";

    /**
     * 种子用户appid
     */
    public final static String APP_ID = "1305801";
    /**
     * 种子用户日志
     */
    public final static String APP_ID_1001637 = "1001637";
    /**
     * 大班(双师)业务侧的统计
     */
    public static final String LIVE_BUSINESS_APP_ID = "1001829";
    /*
     * 每个应用对应的appkey(运营后台申请)
     */
    public final static String APP_KEY = "APP_KEY_PLACEHOLDER";
    /**
     * Filled by the static block below and read by uploadOtherBusinessNew when it builds the
     * request sign. A plain HashMap, so get returns null for any appid that was not put, such as
     * APP_ID_1001637.
     */
    public static Map<String, String> mAppKeyData = new HashMap<String, String>();

    /**
     * Sent as the sessid value of every log built by uploadOtherBusinessNew.
     */
    public static String SessionId = "";
    /**
     * These four strings are keys that UmsOtherBusinessManager reads from UmsAgentTrayPreference
     * to fill the xeswx_* fields.
     */
    public static String UMSAGENT_XES_APP_SOURCE_ID = "umsagent_xes_app_source_id";
    public static String UMSAGENT_XES_APP_ADSITE_ID = "umsagent_xes_app_adsite_id";
    public static String UMSAGENT_XES_APP_SITE_ID = "umsagent_xes_app_site_id";
    public static String UMSAGENT_XES_APP_EXTRA = "umsagent_xes_app_extra";
    public static String UMSAGENT_CLIENT_LOG_POST_URL = "umsagent_client_log_post_url";

    /*
     * 每个应用唯一的设备ID 0表示未指定 1表示电视 8表示Android手机 9表示Android平板 10表示IOS手机 11表示IOS Pad 12表示直播
	 * CD机 13表示回放CD机
	 */
    public final static String DEV_ID = "8";
    /*
     * 应用编号
	 */
    public final static String CLIENT_ID = "9";
    /**
     * 每个包里利用time替换，需要保证充分的打乱，提升拿到这段上传的请求包后，构建出sign的难度
     */
    static {
        // Each put pairs one appid constant with its key, and all of them run once during class
        // initialization.
        mAppKeyData.put(OPERAT_APP_ID, "OPERAT_APP_KEY_PLACEHOLDER");

        mAppKeyData.put(LIVE_APP_ID, "LIVE_APP_KEY_PLACEHOLDER");
        mAppKeyData.put(ANSWER_APP_ID, "ANSWER_APP_KEY_PLACEHOLDER");
        mAppKeyData.put(ARTS_APP_ID, "ARTS_APP_KEY_PLACEHOLDER");

        mAppKeyData.put(LIVE_CN_ID, "LIVE_CN_APP_KEY_PLACEHOLDER");
        mAppKeyData.put(LIVE_BACK_CN_ID, "LIVE_BACK_CN_APP_KEY_PLACEHOLDER");

        mAppKeyData.put(APP_ID, "APP_KEY_PLACEHOLDER");
        mAppKeyData.put(LIVE_BUSINESS_APP_ID, "LIVE_BUSINESS_APP_KEY_PLACEHOLDER");

        mAppKeyData.put(LIVE_APP_ID_BACK, "LIVE_BACK_APP_KEY_PLACEHOLDER");
        mAppKeyData.put(ARTS_APP_ID_BACK, "ARTS_BACK_APP_KEY_PLACEHOLDER");
    }

    /**
     * APP版本号
     */
    public static String SUB_VERSION = "";
    /**
     * 当前的tinkerId
     */
    public static String TINKER_ID = "";

    /**
     * These are evaluated once, when the class is first loaded, so later host changes in
     * AppHostInfo are not seen. UmsOtherBusinessManager appends appid + "/" + logtype to
     * UMS_APP_DJ to form its post URL.
     */
    public static String UMS_APP_DJ = AppHostInfo.getHostUmsAppDj();
    public static String UMS_HOST_CLIENT_LOG_UPDATE = AppHostInfo.getHostUmsChineseLog() + "/log/dispatch";
    public static String UMS_HOST_CLIENT_LOG = AppHostInfo.getHostUmsChineseLog() + "/api/v1/message_android";

    public static int ERROR_MAX_LENGHT = 5 * 1000;

    /**
     * The limit comes entirely from DynamicUploadSizeManager for the given file.
     */
    public static int getUploadSizeLimit(File jsonFile) {
        return DynamicUploadSizeManager.getDynamicUploadSize(jsonFile);
    }

    /**
     * A plain static int with no synchronization. It starts at 0, and each initPageIndex call adds
     * one, so the first call makes it 1. Its current value is written as "pageindex" in front-show
     * logs.
     */
    private static int pageIndex = 0;

    public static void initPageIndex() {
        pageIndex++;
    }

    public static int getPageIndex() {
        return pageIndex;
    }

    /**
     * Holds one page's current log ID and the one before it. preLogID stays null until the first
     * addLogId call.
     */
    public static class LogIdData {
        private String preLogID;
        /**
         * Hex form of the unsigned Murmur hash of the current millisecond count as a decimal
         * string. Two instances created in the same millisecond get the same ID.
         */
        private String curLogID = XesMurmurHashUtils.hashUnsigned(System.currentTimeMillis() + "").toBigInteger().toString(16);

        /**
         * The old current ID becomes the previous one, and a new current ID is hashed from the
         * clock. A rotation within the same millisecond yields an ID equal to the old one.
         */
        public void addLogId() {
            preLogID = curLogID;
            curLogID = XesMurmurHashUtils.hashUnsigned(System.currentTimeMillis() + "").toBigInteger().toString(16);
        }

        public String getPreLogID() {
            return preLogID;
        }

        public String getCurLogID() {
            return curLogID;
        }
    }

    public static ConcurrentHashMap<String, LogIdData> mapLogId = new ConcurrentHashMap<String, LogIdData>();

    /**
     * The first call for a page creates its entry, with preLogID null. Every later call rotates
     * it, so after the second call preLogID holds the first ID.
     */
    public static void addLogIdByPageName(String pageName) {
        if (mapLogId.containsKey(pageName)) {
            mapLogId.get(pageName).addLogId();
        } else {
            mapLogId.put(pageName, new LogIdData());
        }
    }

    /**
     * Returns null for a page that was never added or was destroyed. The front-show builder then
     * produces no log at all.
     */
    public static LogIdData getLogIdByPageName(String pageName) {
        if (mapLogId.containsKey(pageName)) {
            return mapLogId.get(pageName);
        }
        return null;
    }

    /**
     * Maps each interface to the last ID generated for it. A repeat initDataLogID call overwrites
     * the earlier ID.
     */
    public static ConcurrentHashMap<String, String> mapDataLogId = new ConcurrentHashMap<String, String>();

    /**
     * Returns "" rather than null for an interface with no ID.
     */
    public static String getDataLogIDbyInterface(String strInterface) {
        if (mapDataLogId.containsKey(strInterface)) {
            return mapDataLogId.get(strInterface);
        }
        return "";
    }

    /**
     * Adding Math.random to the millisecond count makes two calls in the same millisecond hash
     * different inputs. A null or empty interface stores nothing and returns "".
     */
    public static String initDataLogID(String strInterface) {
        if (!TextUtils.isEmpty(strInterface)) {
            String strXid = XesMurmurHashUtils.hashUnsigned("" + (System.currentTimeMillis() + Math.random())).toBigInteger().toString(16);
            mapDataLogId.put(strInterface, strXid);
            return strXid;
        }
        return "";
    }

    /**
     * Results are nested as page name, then interface URL, then result. A second call with the
     * same page and URL replaces the earlier result. A null or empty page or URL stores nothing
     * and returns null.
     */
    public static DataLogResult addInterfaceResult(String pageName, String interfaceUrl, String dataLogId) {
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(interfaceUrl)) {
            return null;
        }
        ConcurrentHashMap<String, DataLogResult> mapData = null;
        if (mapShowLogInfo.containsKey(pageName)) {
            mapData = mapShowLogInfo.get(pageName);
        }
        if (mapData == null) {
            mapData = new ConcurrentHashMap<String, DataLogResult>();
            mapShowLogInfo.put(pageName, mapData);
        }
        DataLogResult result = new DataLogResult(pageName, interfaceUrl, dataLogId);
        mapData.put(interfaceUrl, result);
        return result;
    }

    /**
     * Returns null for an unknown page. Otherwise it returns a new list of that page's results,
     * possibly empty, in ConcurrentHashMap iteration order rather than insertion order.
     */
    public static List<DataLogResult> getDataLogResult(String pageName) {
        List<DataLogResult> listDataLogResult = null;
        if (mapShowLogInfo.containsKey(pageName)) {
            listDataLogResult = new ArrayList<DataLogResult>();
            ConcurrentHashMap<String, DataLogResult> mapDataLog = mapShowLogInfo.get(pageName);
            if (mapDataLog == null) {
                return null;
            }
            for (Map.Entry<String, DataLogResult> entry : mapDataLog.entrySet()) {
                DataLogResult result = entry.getValue();
                listDataLogResult.add(result);
            }
        }
        return listDataLogResult;
    }

    /**
     * Removes both the page's recorded results and its LogIdData. Until addLogIdByPageName is
     * called again, getLogIdByPageName returns null for the page.
     */
    public static void destroyDataLogResult(String pageName) {
        mapShowLogInfo.remove(pageName);
        mapLogId.remove(pageName);
    }

    /**
     * Its fields are set only in the constructor. cits is the creation time in milliseconds as a
     * decimal string, emitted as "date" in front-show logs.
     */
    public static class DataLogResult {
        private String dataLogID;
        private String interfaceName;
        private String pageName;
        private String cits;

        public DataLogResult(String pageName, String strInterface, String dataLogId) {
            this.dataLogID = dataLogId;
            this.pageName = pageName;
            this.interfaceName = strInterface;
            cits = System.currentTimeMillis() + "";
        }

        public String getDataLogID() {
            return dataLogID;
        }

        public String getPageName() {
            return pageName;
        }

        public String getInterfaceName() {
            return interfaceName;
        }

        public String getCits() {
            return cits;
        }
    }

    /**
     * Like the other fields, this map is created during class initialization, so the methods above
     * that use it find it ready at call time.
     */
    private static ConcurrentHashMap<String, ConcurrentHashMap<String, DataLogResult>> mapShowLogInfo = new ConcurrentHashMap<String, ConcurrentHashMap<String, DataLogResult>>();

    /**
     * All three fields are null until their setters are called.
     */
    private static String h5XesID;
    private static String h5EventID;
    private static String h5Origin;

    /**
     * 获取h5入参XesID
     *
     * @return
     */
    public static String getH5XesID() {
        return h5XesID;
    }

    /**
     * 设置h5入参XesID
     *
     * @param h5XesID
     */
    public static void setH5XesID(String h5XesID) {
        UmsConstants.h5XesID = h5XesID;
    }

    /**
     * 获取H5入参EventId
     *
     * @return
     */
    public static String getH5EventID() {
        return h5EventID;
    }

    /**
     * 设置H5入参EventID
     *
     * @param h5EventID
     */
    public static void setH5EventID(String h5EventID) {
        UmsConstants.h5EventID = h5EventID;
    }

    /**
     * 获取H5入参Origin
     *
     * @return
     */
    public static String getH5Origin() {
        return h5Origin;
    }

    /**
     * 设置H5入参origin
     *
     * @param h5Origin
     */
    public static void setH5Origin(String h5Origin) {
        UmsConstants.h5Origin = h5Origin;
    }

    /**
     * All three values must be non-empty. For example, if the XesID and EventID are set but the
     * origin is null, this returns false and neither log builder adds any of the three.
     */
    public static boolean isH5DataParm() {
        return !TextUtils.isEmpty(h5XesID) && !TextUtils.isEmpty(h5EventID) && !TextUtils.isEmpty(h5Origin);
    }
}
