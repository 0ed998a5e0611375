/*
 * Stamps caller-supplied log maps with shared session, device and course fields and hands them to
 * one of several sinks: the unified live-business log (system, PV, click and core-bus entries),
 * the analytics agent's debug and exception channels, a simple system log, or a local debug log.
 * setDataStorage supplies the entry time, app version, pattern and the DataStorage source. Until
 * it is called, setCommonLogParam writes an entry time of 0 and a null version and skips the room,
 * user and course fields. The log methods other than log2Debug write into the caller's map in
 * place. Per-kind counters give entries a running index, and the device performance level is
 * filled in asynchronously after construction.
 */
package com.evrirex.base.live.framework.livelogger;

import com.evrirex.base.live.framework.enums.XeslogLevel;
import com.evrirex.base.live.framework.live.LiveActivity;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.live.datastorage.RoomData;
import com.evrirex.base.live.framework.utils.XeslogUploadStateUtils;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.common.util.DevicePerformanceChecker;
import com.evrirex.common.util.memory.MemoryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.are.RunningEnvironment;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.Map;

/**
 * 埋点
 */
public class DLLogger implements ILiveLogger {

    /**
     * Sink type codes passed to UnifyLog.writeLiveBusLog; core-bus entries reuse the PV code.
     */
    public static int LOG_TYPE_SYS = -1;
    public static int LOG_TYPE_PV = 0;
    public static int LOG_TYPE_CLICK = 1;

    protected final static String appid = "1001829";

    private static final String keyEventType = "eventtype";
    /**
     * Keys guaranteed to be present in every unified-log entry; checkFields fills any that are
     * still missing with an empty string, after the common parameters have been set.
     */
    private static String[] commonFields = {"uname", "enstuid", "courseid", "liveid", "classid", "teamid",
            "teacherid", "coachid", "gradeid", "subjectid"/*科目*/, "livepattern"/*直播模式*/, "livetype",
            "isplayback"/*是否回放*/, "teacherrole", "livetypeid"/*直播类型*/, "livebacktype", "stable", "interactionid",
            "sno", "eventtype", "logtype"/*日志类型*/, "testid", "errmsg"};

    private int pattern;
    /**
     * Threshold for log2Huatuo, read once from the stored upload state when the logger is built.
     */
    private int logLevel = 0;
    /**
     * Running index shared by log2Huatuo and log2HuatuoException and written as "logindex";
     * log2Huatuo only uses one for entries that pass the level filter.
     */
    private int logIndex = 0;
    /**
     * Per-kind sequence numbers written as "interIndex"; each is post-incremented, so the first
     * PV, click or core-bus entry gets "0".
     */
    private int pvIndex = 0;
    private int clickIndex = 0;
    private int coreBusIndex = 0;
    private String mVersion;
    /**
     * Millisecond timestamp taken in setDataStorage, used as the base for "nowlivetime".
     */
    private long enterTime;
    private DataStorage mDataStorage;

    private final static String CORE_BUS_TYPE = "core_bus";

    public DLLogger() {
        logLevel = XeslogUploadStateUtils.getLogUploadState();
        // A negative stored state becomes 0, so the comparison in log2Huatuo always uses a
        // non-negative threshold.
        if (logLevel < 0) {
            logLevel = 0;
        }
        initPerformance();
    }

    private static final String PERFORMANCE_LOW = "0";
    private static final String PERFORMANCE_MID = "1";
    private static final String PERFORMANCE_HIGH = "2";

    /**
     * Stays empty until the background task in initPerformance finishes, so entries logged before
     * then carry an empty "per"; it is volatile so logging threads see the pool thread's write.
     */
    private volatile String performanceLevel = "";

    private void initPerformance() {
        // The check runs on a light thread pool so the constructor does not wait on it; an
        // exception is only printed, which leaves the level empty.
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DevicePerformanceChecker.PerformanceDetails performanceDetails = DevicePerformanceChecker.Companion.getInstance().getDevicePerformanceDetailsCached();
                    if (performanceDetails != null) {
                        switch (performanceDetails.getPerformanceLevel()) {
                            case HIGH:
                                performanceLevel = PERFORMANCE_HIGH;
                                break;
                            case MID:
                                performanceLevel = PERFORMANCE_MID;
                                break;
                            case LOW:
                                performanceLevel = PERFORMANCE_LOW;
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    
    /**
     * 功能：系统日志
     * 
     * @param eventid
     * @param logData
     */
    @Override
    public void log2SnoSys(final String eventid, final Map logData) {
        // setCommonLogParam rewrites "eventtype" with the same value, and checkFields runs last so
        // it only fills keys that neither the caller nor the common step supplied.
        logData.put(keyEventType, eventid);
        setCommonLogParam(eventid, logData);
        checkFields(logData, commonFields);
        UnifyLog.writeLiveBusLog(LOG_TYPE_SYS, logData, appid, false);
    }

    /**
     * 功能：PV日志-展示
     * 
     * @param eventid
     * @param logData
     */
    @Override
    public void log2SnoPv(final String eventid, final Map logData) {
        // Same steps as the system log, plus a PV-only sequence number.
        logData.put("interIndex", pvIndex++ + "");
        logData.put(keyEventType, eventid);
        setCommonLogParam(eventid, logData);
        checkFields(logData, commonFields);
        UnifyLog.writeLiveBusLog(LOG_TYPE_PV, logData, appid, false);
    }

    /**
     * 功能：点击日志
     * 
     * @param eventid
     * @param logData
     */
    @Override
    public void log2SnoClick(final String eventid, final Map logData) {
        // Click entries keep their own counter, separate from PV numbering.
        logData.put("interIndex", clickIndex++ + "");
        logData.put(keyEventType, eventid);
        setCommonLogParam(eventid, logData);
        checkFields(logData, commonFields);
        UnifyLog.writeLiveBusLog(LOG_TYPE_CLICK, logData, appid, false);
    }

    @Override
    public void log2CoreBus(final Map logData) {
        // Core-bus entries use the fixed event type "core_bus" and their own counter, but are
        // written with the PV type code.
        logData.put("interIndex", coreBusIndex++ + "");
        logData.put(keyEventType, CORE_BUS_TYPE);
        setCommonLogParam(CORE_BUS_TYPE, logData);
        checkFields(logData, commonFields);
        UnifyLog.writeLiveBusLog(LOG_TYPE_PV, logData, appid, false);
    }

    @Override
    @Deprecated
    public void log2Huatuo(String eventid, Map logData) {
        // Routes through the level-filtered overload with LEVEL_DEFAULT, so these entries are
        // dropped when that level exceeds logLevel.
        log2Huatuo(eventid, logData, XeslogLevel.LEVEL_DEFAULT);
    }

    /**
     * 华佗日志，按日志级别过滤
     * 
     * @param eventid
     * @param logData
     * @param xeslogLevel
     */
    @Override
    public void log2Huatuo(String eventid, Map logData, XeslogLevel xeslogLevel) {
        // A null level, or one whose value is above logLevel, drops the entry completely: the map
        // is left untouched and no index is consumed. For example, with logLevel 0, an entry whose
        // level returns 1 is discarded.
        if (xeslogLevel != null && logLevel >= xeslogLevel.getLevel()) {
            logData.put("logindex", "" + logIndex++);
            setHuatuoCommonLogParam(eventid, logData);
            UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, eventid, logData);
        }
    }

    /**
     * 异常上报
     * 
     * @param eventid
     * @param logData
     * @param ex
     */
    @Override
    public void log2HuatuoException(String eventid, Map logData, Throwable ex) {
        // No level filter applies here. The map is stamped, but only the event id and the
        // throwable are passed to umsAgentException.
        logData.put("logindex", "" + logIndex++);
        setHuatuoCommonLogParam(eventid, logData);
        UmsAgentManager.umsAgentException(RunningEnvironment.sAppContext, eventid, ex);
    }

    /**
     * 功能：kibana日志
     * 
     * @param eventid
     * @param logData
     */
    @Override
    public void log2Kibana(String eventid, Map logData) {
        // Gets the full set of common fields, but no index and no checkFields pass.
        setCommonLogParam(eventid, logData);
        UnifyLog.simpleSysLog(eventid, logData);
    }

    /**
     * 功能：本地调试日志
     * 
     * @param eventid
     * @param logData
     */
    @Override
    public void log2Debug(String eventid, Map logData) {
        // The map is passed through without any common fields.
        XesLog.dt(eventid, logData);
    }

    /**
     * Static path that skips the common fields and checkFields; the event id goes under "eventid"
     * rather than "eventtype", and the caller picks the type code.
     */
    public static void log2SnoByType(int snoType, final String eventid, final Map<String, String> logData) {
        logData.put("eventid", eventid);
        UnifyLog.writeLiveBusLog(snoType, logData, appid, false);
    }

    /**
     * Only absent keys are added; a key that is present with a null value counts as present.
     */
    private static void checkFields(Map<String, String> logData, String[] fields) {
        for (String field : fields) {
            if (!logData.containsKey(field)) {
                logData.put(field, "");
            }
        }
    }

    /**
     * Every call resets enterTime, so calling again restarts "nowlivetime" from zero.
     */
    public void setDataStorage(DataStorage dataStorage, int pattern) {
        this.mDataStorage = dataStorage;
        this.pattern = pattern;
        setStaticCommonParam();
    }

    public int getPattern() {
        return pattern;
    }

    /**
     * 功能：进入时，配置所有不变的公共参数
     */
    private void setStaticCommonParam() {
        enterTime = System.currentTimeMillis();
        mVersion = String.valueOf(AppUtils.getAppVersionCode(ContextManager.getContext()));
    }

    /**
     * 功能：设置xeslog下的公共日志参数
     * 
     * @param eventType 日志类型
     * @param mData     每条日志
     */
    private void setCommonLogParam(String eventType, Map<String, String> mData) {

        mData.put("enterTime", "" + enterTime);
        // Elapsed time since setDataStorage, for example enterTime 1000 and a current time of 6000
        // give "5000"; if setDataStorage was never called, enterTime is 0 and this equals the
        // current epoch milliseconds.
        mData.put("nowlivetime", "" + (System.currentTimeMillis() - enterTime));
        mData.put(keyEventType, "" + eventType);
        mData.put("device", "Android");
        mData.put("version", mVersion);
        if (mDataStorage != null && mDataStorage.getRoomData() != null) {
            // Uses server-side time from room data when it is available, otherwise the local
            // clock.
            mData.put("s_t", "" + mDataStorage.getRoomData().getServeNowTimeMS());
        } else {
            mData.put("s_t", "" + System.currentTimeMillis());
        }
        mData.put("ip", "" + IpAddressUtil.USER_IP);
        mData.put("totalmemory", String.valueOf(DeviceUtils.getTotalRam(ContextManager.getContext())));
        mData.put("memoryused", String.valueOf(MemoryUtil.getRamInfo(ContextManager.getContext()).getUseMemMb()));
        mData.put("livepattern", "" + pattern);
        mData.put("per", "" + performanceLevel); // 设备性能
        if (mDataStorage != null) {
            if (mDataStorage.getUserInfo() != null) {
                // Each block below is independently gated on its own source being non-null, so an
                // entry can carry some course fields and not others.
                mData.put("userid", mDataStorage.getUserInfo().getId());
                mData.put("uname", mDataStorage.getUserInfo().getName());
            }
            RoomData roomData = mDataStorage.getRoomData();
            if (roomData != null) {
                mData.put("isplayback", roomData.isPlayback() ? "1" : "0");
            }
            if (mDataStorage.getCourseInfo() != null) {
                mData.put("classid", "" + mDataStorage.getCourseInfo().getClassId());
                mData.put("teamid", "" + mDataStorage.getCourseInfo().getTeamId());
                mData.put("courseid", "" + mDataStorage.getCourseInfo().getCourseId());
                mData.put("coachid", mDataStorage.getCounselorInfo().getId());
            }
            if (mDataStorage.getTeacherInfo() != null) {
                mData.put("teacherid", mDataStorage.getTeacherInfo().getId());
            }
            if (mDataStorage.getEnterConfig() != null) {
                int skinType = mDataStorage.getEnterConfig().getSkinType();
                // A skinType of 1 maps to "primary"; any other value, including 0, maps to
                // "middle".
                mData.put("gradejudgment", skinType == 1 ? "primary" : "middle");
            }
            if (mDataStorage.getPlanInfo() != null) {
                // Takes the first subject id, or an empty string when the array is null or empty.
                mData.put("subjectid", "" + (mDataStorage.getPlanInfo().getSubjectIds() != null
                        && mDataStorage.getPlanInfo().getSubjectIds().length > 0
                        ? mDataStorage.getPlanInfo().getSubjectIds()[0] : ""));
                mData.put("liveid", mDataStorage.getPlanInfo().getId());
                mData.put("gradeid", "" + mDataStorage.getPlanInfo().getGrade());
                mData.put("livetype", "" + mDataStorage.getPlanInfo().getType());
                // A teacherrole supplied by the caller wins; otherwise it is "1" when the room
                // mode is "in-class" and "4" in every other case, including when room data is
                // absent.
                if (!mData.containsKey("teacherrole")) {
                    mData.put("teacherrole", roomData != null && "in-class".equals(roomData.getMode()) ? "1" : "4");
                }
                mData.put("livetypeid", mDataStorage.getPlanInfo().getLiveTypeId());
                mData.put("sublivepattern", String.valueOf(mDataStorage.getPlanInfo().getSubPattern()));
                mData.put("scene", "" + mDataStorage.getPlanInfo().getScene());
                mData.put("stucouid", mDataStorage.getPlanInfo().getStuCouId());
                // The user type and enstuid come from the global UserBll user entity rather than
                // DataStorage, but they are only written when plan info is present.
                boolean isParentMode = UserBll.getInstance().getMyUserInfoEntity().isParentRole();
                mData.put("usertype", isParentMode ? "userrole" : "student");
                String enStuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
                mData.put("enstuid", enStuId);
            }
            ChaptersSectionsData chaptersSectionsData = mDataStorage.getChaptersSectionsData();
            if (chaptersSectionsData != null) {
                if (chaptersSectionsData.getChaptersEntity() != null) {
                    // dramaId is gated on the chapters entity, not on any drama-specific object.
                    mData.put("dramaId", "" + chaptersSectionsData.getDramaId());
                }
                if (chaptersSectionsData.getChaptersEntity() != null) {
                    mData.put("chapterid", "" + chaptersSectionsData.getChaptersEntity().getChapterId());
                    mData.put("chapterLogicId", "" + chaptersSectionsData.getChaptersEntity().getChapterLogicId());
                }
                if (chaptersSectionsData.getSectionsEntity() != null) {
                    mData.put("sectionid", chaptersSectionsData.getSectionsEntity().getSectionId());
                    mData.put("sectionLogicId", chaptersSectionsData.getSectionsEntity().getSectionLogicId());
                }
            }

        }

    }

    /**
     * 功能：设置华佗日志的公共参数
     * 
     * @param eventType 日志类型
     * @param mData     每条日志
     */
    private void setHuatuoCommonLogParam(String eventType, Map<String, String> mData) {
        // A lighter field set than setCommonLogParam; "s_t" here always uses the local clock, even
        // when server time is available.
        mData.put(keyEventType, "" + eventType);
        mData.put("version", mVersion);
        mData.put("s_t", "" + System.currentTimeMillis());
        if (mDataStorage != null && mDataStorage.getPlanInfo() != null) {
            mData.put("liveid", mDataStorage.getPlanInfo().getId());
        }
        // Reads the static suspend flag on LiveActivity at the moment the entry is logged.
        mData.put("isSuspend", LiveActivity.isSuspend ? "1" : "0");
    }

}
