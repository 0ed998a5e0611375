/*
 * Records each stage of entering a live room as an analytics event under one event id, with every
 * stage sharing one trace id: base info, the enter request and response, module loading, the
 * player's first frame and the chat room connection. resetThisTraceId is meant to run first for
 * each entry; it builds the trace id, keeps the base parameters both in static fields and in
 * ShareDataManager, and clears the timers and once-only flags. Each add method then asks
 * getDefaultPatrams for the common fields, adds its own stage fields and passes the map to
 * DLLogger as a PV log. Request methods store a start time that the matching response method
 * subtracts from. Once addEnterResponseLog has stored the EnterEntity, every later log also
 * carries its course and plan fields.
 */
package com.evrirex.base.live.framework.live.log;

import android.text.TextUtils;

import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.memory.MemoryUtil;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.monitor.MonitorDeviceInfo;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is static, so only one room entry is tracked per process at a time, and a new reset
 * overwrites whatever the previous entry left behind.
 */
public class NewEnterLiveRoomLog {
    /**
     * Holds "stuId_millis" when a user is logged in, otherwise just the millisecond timestamp;
     * empty before the first reset, in which case initCommonPatrams reloads it from storage.
     */
    private static String traceId;
    private static String mLiveid;
    private static String mPattern;
    private static String mIsplayback;
    /**
     * Null from reset until addEnterResponseLog stores the response; while null, getDefaultPatrams
     * leaves out all course, teacher and plan fields.
     */
    private static EnterEntity mEnterEntity;
    /**
     * Stays 1 until the first reset supplies the caller's role.
     */
    private static int mUserrole = 1;
    private static int mPlanVersion;
    /**
     * Storage keys under which reset saves the base parameters, so initCommonPatrams can refill
     * any field that is empty in memory.
     */
    public static final String ENTER_ROOM_TRACEID = "enter_liveroom_traceId";
    public static final String ENTER_ROOM_LIVEID = "enter_liveroom_liveId";
    public static final String ENTER_ROOM_PATTERN = "enter_liveroom_pattern";
    public static final String ENTER_ROOM_ISPLAYBACK = "enter_liveroom_isplayback";

    private static final String EVENT_ID = "enter_liveroom";

    /**
     * Start times are 0 after reset; each is set by its start-stage method and read by the
     * matching response method.
     */
    private static long enterRequestTime;
    private static long initModuleRequestTime;
    private static long playerStartTime;
    /**
     * Once-only guards for the player stages: the start log, the first success, and a single
     * failure before that success.
     */
    private static boolean playerStartLog;
    private static boolean playerSuccessLog;
    private static boolean playerFailtLog;
    private static long ircStartTime;
    /**
     * Becomes true on the first "connected" status and is cleared again at each chat connection
     * start.
     */
    private static boolean ircSuccess;

    /**
     * 重置本次进入直播间的 traceId 及各阶段状态，并持久化基础参数
     *
     * @param liveid
     * @param pattern
     * @param isplayback
     * @param userrole   用户角色
     */
    public static void resetThisTraceId(String liveid, String pattern, String isplayback, int userrole) {
        // Cleared so the previous room's response data is not attached to the new trace's logs
        // before this room's response arrives.
        mEnterEntity = null;
        // The timestamp makes each entry's trace id distinct; the student id prefix is added only
        // when user info exists.
        traceId = String.valueOf(System.currentTimeMillis());
        if (null != UserBll.getInstance().getMyUserInfoEntity()) {
            traceId = UserBll.getInstance().getMyUserInfoEntity().getStuId() + "_" + traceId;
        }
        // Each base value is written to storage as well as to its field, so initCommonPatrams can
        // restore it later.
        ShareDataManager.getInstance().put(ENTER_ROOM_TRACEID, traceId,
                1, true);
        mLiveid = liveid;
        ShareDataManager.getInstance().put(ENTER_ROOM_LIVEID, liveid,
                1, true);
        mPattern = pattern;
        ShareDataManager.getInstance().put(ENTER_ROOM_PATTERN, pattern,
                1, true);
        mIsplayback = isplayback;
        ShareDataManager.getInstance().put(ENTER_ROOM_ISPLAYBACK, isplayback,
                1, true);
        // Read once per reset; initCommonPatrams reads it again only while the value is 0 or
        // negative.
        mPlanVersion = BigLiveConfig.getPlanVersion();
        mUserrole = userrole;

        // Clearing the timers and flags lets the once-only player logs and the chat success state
        // work again for the new entry.
        enterRequestTime = 0;
        initModuleRequestTime = 0;
        playerStartTime = 0;
        playerStartLog = false;
        playerSuccessLog = false;
        playerFailtLog = false;
        ircStartTime = 0;
        ircSuccess = false;
    }

    /**
     * 资源下载前的日志
     */
    public static void addBeforeOdrDownloadLog(String planId, String pattern, String isplayback) {
        try {
            // The method's arguments are not added to the map; the log carries only the common
            // fields plus its own logtype and sno.
            Map<String, String> logparams = getDefaultPatrams("before_odr_download", "100.0");
            log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 课堂中转的日志
     */
    public static void addClassroomMediatorLog(String planId, String pattern, String isplayback) {
        try {
            Map<String, String> logparams = getDefaultPatrams("classroom_mediator", "100.1");
            log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 基础信息日志
     */
    public static void addInformationLog() {
        try {
            Map<String, String> logparams = getDefaultPatrams("information", "99.0");
            log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求直播信息接口，记录请求开始时间
     */
    public static void addEnterRequestLog() {
        try {
            // Recorded before logging; both the enter response reqtime and the player
            // enterclasstime are measured from this moment.
            enterRequestTime = System.currentTimeMillis();
            Map<String, String> logparams = getDefaultPatrams("enter_request", "101.1");
            log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求直播信息返回
     */
    public static void addEnterResponseLog(EnterEntity enterEntity, int status, int errorCode, String errorMessage) {
        try {
            // A negative elapsed time, for example after the device clock moves backwards, is
            // reported as 0.
            long reqTime = System.currentTimeMillis() - enterRequestTime;
            if (reqTime < 0) {
                reqTime = 0;
            }
            // Stored before getDefaultPatrams runs, so this log already carries the response's
            // course and plan fields, as do all later logs.
            mEnterEntity = enterEntity;
            Map<String, String> logparams = getDefaultPatrams("enter_response", "101.2");
            logparams.put("status", "" + status);
            logparams.put("reqtime", "" + reqTime);
            logparams.put("errorCode", "" + errorCode);
            logparams.put("errorMessage", errorMessage);
            log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始加载插件，记录请求开始时间
     */
    public static void addInitModuleRequestLog() {
        try {
            // Start point for the reqtime that addInitModuleResponseLog reports.
            initModuleRequestTime = System.currentTimeMillis();
            Map<String, String> logparams = getDefaultPatrams("initmodule_request", "102.1");
            log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载插件返回
     */
    public static void addInitModuleResponseLog(int status, int errorCode, String errorMessage) {
        try {
            long reqTime = System.currentTimeMillis() - initModuleRequestTime;
            if (reqTime < 0) {
                reqTime = 0;
            }
            Map<String, String> logparams = getDefaultPatrams("initmodule_response", "102.2");
            logparams.put("status", "" + status);
            logparams.put("reqtime", "" + reqTime);
            logparams.put("errorCode", "" + errorCode);
            logparams.put("errorMessage", errorMessage);
            log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始加载视频,只记录一次
     *
     * @param playType 播放器类型
     * @param fileId   视频id
     */
    public static void addPlayerStartLog(String playType, String fileId) {
        try {
            // After the first call in a trace, later calls return early without logging and
            // without moving playerStartTime.
            if (playerStartLog) {
                return;
            }
            playerStartLog = true;
            playerStartTime = System.currentTimeMillis();
            Map<String, String> logparams = getDefaultPatrams("player_init", "103.1");
            logparams.put("playType", playType);
            logparams.put("fileId", fileId);
            log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载视频返回,成功只记录一次,成功之前的失败只记录一次
     *
     * @param playType 播放器类型
     * @param fileId   视频id
     * @param status   0 为成功
     */
    public static void addPlayerSuccessLog(String playType, String fileId, int status, int errorCode, String errorMessage) {
        try {
            // For example, fail, fail, success, fail logs the first fail and the success only; the
            // second fail is dropped by playerFailtLog and the last by playerSuccessLog.
            if (status == 0) {
                if (playerSuccessLog) {
                    return;
                }
                playerSuccessLog = true;
            } else {
                if (playerSuccessLog || playerFailtLog) {
                    return;
                }
                playerFailtLog = true;
            }
            // Two durations are reported: enterclasstime counts from the enter request, loadtime
            // counts from the player start.
            long reqTime = System.currentTimeMillis() - enterRequestTime;
            if (reqTime < 0) {
                reqTime = 0;
            }
            long loadTime = System.currentTimeMillis() - playerStartTime;
            if (loadTime < 0) {
                loadTime = 0;
            }
            Map<String, String> logparams = getDefaultPatrams("player_firstframe", "103.2");
            logparams.put("playType", playType);
            logparams.put("fileId", fileId);
            logparams.put("loadtime", "" + loadTime);
            logparams.put("enterclasstime", "" + reqTime);
            logparams.put("status", "" + status);
            logparams.put("errorCode", "" + errorCode);
            logparams.put("errorMessage", errorMessage);
            log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载聊天室开始
     */
    public static void addIrcConnectStartLog() {
        try {
            // Each new connection attempt clears ircSuccess, so errors can be logged again until
            // that attempt reaches "connected".
            ircStartTime = System.currentTimeMillis();
            ircSuccess = false;
            Map<String, String> logparams = getDefaultPatrams("irc_init", "104.1");
            log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 聊天室连接状态返回，connecting 不记录，成功之后的错误不记录
     *
     * @param netStatus
     * @param netStatusMsg connected为成功
     */
    public static void addIrcConnectSuccessLog(int netStatus, String netStatusMsg) {
        try {
            // Measured from the last addIrcConnectStartLog; it is computed for every status,
            // including the "connecting" status that logs nothing.
            long loadTime = System.currentTimeMillis() - ircStartTime;
            if (loadTime < 0) {
                loadTime = 0;
            }

            // Every "connected" status is logged, not just the first, each with its own loadtime.
            if (TextUtils.equals(netStatusMsg, "connected")) {
                //成功
                ircSuccess = true;
                Map<String, String> logparams = getDefaultPatrams("irc_success", "104.2");
                logparams.put("netStatus", "" + netStatus);
                logparams.put("netStatusMsg", netStatusMsg);
                logparams.put("ex", "Y");
                logparams.put("loadtime", "" + loadTime);
                log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
            } else if (!TextUtils.equals(netStatusMsg, "connecting")) {
                //错误
                if (ircSuccess) {
                    return;
                }
                // Errors use the same logtype and sno as a success and differ only by ex set to
                // "N"; each error before a success is logged, not just the first one.
                Map<String, String> logparams = getDefaultPatrams("irc_success", "104.2");
                logparams.put("netStatus", "" + netStatus);
                logparams.put("netStatusMsg", netStatusMsg);
                logparams.put("ex", "N");
                logparams.put("loadtime", "" + loadTime);
                log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, logparams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the fields shared by all stage logs; each call first refills empty base fields, then
     * reads device, memory, user and response data fresh.
     */
    private static Map<String, String> getDefaultPatrams(String logtype, String sno) {
        initCommonPatrams();
        Map<String, String> logparams = new HashMap<String, String>();
        try {
            logparams.put("eventtype", EVENT_ID);
            logparams.put("logtype", logtype);
            logparams.put("sno", sno);
            logparams.put("stable", "2");
            logparams.put("traceId", traceId);
            logparams.put("liveid", mLiveid);
            logparams.put("pattern", mPattern);
            logparams.put("isplayback", mIsplayback);
            logparams.put("device", "Android");
            // A fresh send timestamp for each log, separate from the trace id's timestamp.
            logparams.put("s_t", String.valueOf(System.currentTimeMillis()));
            logparams.put("deviceType", XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? "Pad" : "Phone");
            logparams.put("deviceMode", MonitorDeviceInfo.getInstance(ContextManager.getContext()).getBuildBrand() + " " + MonitorDeviceInfo.getInstance(ContextManager.getContext()).getMod());
            logparams.put("systemType", DeviceInfo.getOsVersion());
            logparams.put("systemVersion", DeviceInfo.getOsVersion());
            // appVersion carries the plan version, while appSubVersion carries the app's version
            // code.
            logparams.put("appVersion", String.valueOf(mPlanVersion));
            logparams.put("appSubVersion", String.valueOf(AppUtils.getAppVersionCode(ContextManager.getContext())));
            logparams.put("ip", "" + IpAddressUtil.USER_IP);
            logparams.put("totalmemory", String.valueOf(DeviceUtils.getTotalRam(ContextManager.getContext())));
            logparams.put("memoryused", String.valueOf(MemoryUtil.getRamInfo(ContextManager.getContext()).getUseMemMb()));
            logparams.put("livepattern", mPattern + "");
            // User fields are added only when user info exists, so logs made before login lack
            // usertype and enstuid.
            if (null != UserBll.getInstance().getMyUserInfoEntity()) {
                logparams.put("usertype", UserBll.getInstance().getMyUserInfoEntity().isParentRole() ? "userrole" : "student");
            }
            logparams.put("userrole", String.valueOf(mUserrole));
            if (null != UserBll.getInstance().getMyUserInfoEntity()) {
                logparams.put("enstuid", UserBll.getInstance().getMyUserInfoEntity().getEnstuId());
            }
            // These fields are present only after addEnterResponseLog has stored a response; each
            // nested part is added only if it is not null.
            if (null != mEnterEntity) {
                if (null != mEnterEntity.getStuInfo()) {
                    logparams.put("userid", mEnterEntity.getStuInfo().getId());
                    logparams.put("uname", mEnterEntity.getStuInfo().getUserName());
                }
                if (null != mEnterEntity.getCourseInfo()) {
                    logparams.put("classid", mEnterEntity.getCourseInfo().getClassId() + "");
                    logparams.put("teamid", "" + mEnterEntity.getCourseInfo().getTeamId());
                    logparams.put("courseid", mEnterEntity.getCourseInfo().getCourseId() + "");
                    if (null != mEnterEntity.getCounselorInfo()) {
                        logparams.put("coachid", mEnterEntity.getCounselorInfo().getId());
                    }
                }
                if (null != mEnterEntity.getTeacherInfo()) {
                    logparams.put("teacherid", mEnterEntity.getTeacherInfo().getId());
                }
                if (null != mEnterEntity.getConfigs()) {
                    // A skin type of 1 is reported as "primary" and any other value as "middle".
                    logparams.put("gradejudgment", mEnterEntity.getConfigs().getSkinType() == 1 ? "primary" : "middle");
                }
                if (!logparams.containsKey("teacherrole")) {
                    if (null != mEnterEntity.getLiveStatus()) {
                        logparams.put("teacherrole", mEnterEntity.getLiveStatus().getStreamMode() == 1 ? "1" : "4");
                    }
                }
                // When plan info exists, its id replaces the liveid put earlier from the value
                // passed to reset.
                if (mEnterEntity.getPlanInfo() != null) {
                    String subjectid = "";
                    // Only the first comma-separated id is kept; "3,5" gives "3", and an empty
                    // list gives "".
                    if (!TextUtils.isEmpty(mEnterEntity.getPlanInfo().getSubjectIds())) {
                        String[] splitArr = mEnterEntity.getPlanInfo().getSubjectIds().split(",");
                        if (null != splitArr && splitArr.length > 0) {
                            subjectid = splitArr[0];
                        }
                    }
                    logparams.put("subjectid", subjectid + "");
                    logparams.put("liveid", mEnterEntity.getPlanInfo().getId());
                    // -1 is kept when the list is empty or its first entry is not an integer:
                    // "7,8" gives 7, and "x,8" fails to parse and stays -1.
                    int gradeid = -1;
                    if (!TextUtils.isEmpty(mEnterEntity.getPlanInfo().getGradeIds())) {
                        String[] splitArr = mEnterEntity.getPlanInfo().getGradeIds().split(",");
                        if (null != splitArr && splitArr.length > 0) {
                            try {
                                gradeid = Integer.parseInt(splitArr[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    logparams.put("gradeid", String.valueOf(gradeid));
                    logparams.put("livetype", mEnterEntity.getPlanInfo().getType() + "");
                    logparams.put("livetypeid", mEnterEntity.getPlanInfo().getLiveTypeId());
                    logparams.put("sublivepattern", String.valueOf(mEnterEntity.getPlanInfo().getSubPattern()));
                    logparams.put("scene", mEnterEntity.getPlanInfo().getScene() + "");
                    logparams.put("stucouid", mEnterEntity.getPlanInfo().getStuCouId());
                }
            }

        } catch (Exception e) {
            // A throwing getter ends filling early, but the map is still returned with every field
            // put before the failure.
            e.printStackTrace();
        }
        return logparams;
    }

    /**
     * 内存中的基础参数为空时，从本地存储恢复
     */
    private static void initCommonPatrams() {
        // Each field is refilled from storage only while it is empty, so values set by reset
        // always win; a missing stored value comes back as "".
        if (TextUtils.isEmpty(traceId)) {
            traceId = ShareDataManager.getInstance().getString(ENTER_ROOM_TRACEID,
                    "",
                    1);
        }
        if (TextUtils.isEmpty(mLiveid)) {
            mLiveid = ShareDataManager.getInstance().getString(ENTER_ROOM_LIVEID,
                    "",
                    1);
        }
        if (TextUtils.isEmpty(mPattern)) {
            mPattern = ShareDataManager.getInstance().getString(ENTER_ROOM_PATTERN,
                    "",
                    1);
        }
        if (TextUtils.isEmpty(mIsplayback)) {
            mIsplayback = ShareDataManager.getInstance().getString(ENTER_ROOM_ISPLAYBACK,
                    "",
                    1);
        }
        // Only 0 or negative counts as unset here, because an int field has no empty state.
        if (mPlanVersion <= 0) {
            mPlanVersion = BigLiveConfig.getPlanVersion();
        }
    }

    /**
     * 交给 DLLogger 按类型上报日志
     */
    private static void log2SnoByType(int snoType, String eventid, Map<String, String> data) {
        // Every stage log in this class goes out through this single path.
        DLLogger.log2SnoByType(snoType, eventid, data);
    }
}
