/*
 * Reports each stage of entering a live room (plan version fetch, plan entry, module init, IRC
 * connect, player start, courseware download) as one page-view event under a shared event id, and
 * echoes a short line to the local debug log. Nearly every method starts from getDefaultPatrams,
 * adds the room id, mode, outcome flag and elapsed time, then hands the map to DLLogger. Start
 * events use sno "100.0" and finish events use "100.1", with ex "1" for success and "0" for
 * failure. The plan-version methods share one static start timestamp, so their start call must
 * come before success or fail.
 */
package com.evrirex.base.live.framework.live.log;

import android.app.Activity;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.lib.log.XesLog;

import java.util.HashMap;

/**
 * Stateless except for static timestamps, so every method is static and callers from any screen
 * write into the same fields; a second room entry overwrites the timing of the first.
 */
public class EnterLiveRoomLog {
    /**
     * TAG only labels the local XesLog trace lines, while EVENT_ID is the id every reported map is
     * filed under; both hold the same string.
     */
    private static final String TAG = "enter_liveroom";
    private static final String EVENT_ID = "enter_liveroom";
    private static long mEnterStartTime;
    public static long mIntentActivityTime;//跳转到activity页面的时间
    /**
     * Set only by addPlanVersionStartLog and read by the plan-version success and fail methods to
     * compute their user_time. It stays 0 until the first start call.
     */
    private static long mPlanVersionStartTime;

    /**
     * Reports the first step of entering a room as an end-type record ("100.1", ex "1") with
     * user_time "0", since no span is measured here. Any exception while building or sending is
     * printed and swallowed, so the caller never learns that the report failed.
     */
    public static void addEnterLiveRoomLog(Activity context, String liveId, int isPlayback) {
        try {
            HashMap ex_params = getDefaultPatrams("enterLive", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("ex", "1");
            ex_params.put("user_time", "0");
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "enterLive >> ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //服务器跳转逻辑,耗时
    public static void addIntentLog(Activity context, String liveId, int isPlayback, long userTime) {
        // Same shape as addEnterLiveRoomLog, but user_time carries the caller's measured duration
        // instead of "0".
        try {
            HashMap ex_params = getDefaultPatrams("intent_live", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("ex", "1");
            ex_params.put("user_time", String.valueOf(userTime));
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "intent_live >> userTime : " + userTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //loading页面等操作
    public static void addEnterActivityLog(Activity context, String liveId, int isPlayback, long userTime, boolean isDownload) {
        try {
            // A download-flagged start uses sno "100.2" instead of "100.1", so the two paths can
            // be split apart in the reports; for example, isDownload=true with userTime=420 sends
            // sno "100.2" and user_time "420".
            HashMap ex_params = getDefaultPatrams("start_live", isDownload ? "100.2" : "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("ex", "1");
            ex_params.put("user_time", String.valueOf(userTime));
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "start_live >> userTime : " + userTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the plan-version span: it records the current time and sends a "100.0" start record
     * with user_time "0".
     */
    public static void addPlanVersionStartLog(String playbackString, String liveId, int isPlayback) {
        // Stamped before the try block, so the clock is set even if building or sending the record
        // throws.
        mPlanVersionStartTime = System.currentTimeMillis();
        try {
            HashMap ex_params = getDefaultPatrams("plan_version", "100.0");
            ex_params.put("liveid", liveId);
            // Replaces the "0" that getDefaultPatrams put under isplayback with the caller's
            // string; the plan-version methods are the only shown methods that let the caller set
            // this key.
            ex_params.put("isplayback", playbackString);
            ex_params.put("livepattern", "" + isPlayback);
            ex_params.put("ex", "1");
            ex_params.put("user_time", "0");
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "plan_version start");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the plan-version span with code "0" and msg "success"; it measures the time itself
     * instead of taking a userTime argument.
     */
    public static void addPlanVersionSuccessLog(String playbackString, String liveId, int isPlayback) {
        try {
            HashMap ex_params = getDefaultPatrams("plan_version", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("isplayback", playbackString);
            ex_params.put("livepattern", "" + isPlayback);
            ex_params.put("ex", "1");
            ex_params.put("code", "0");
            ex_params.put("msg", "success");
            // Elapsed time since the last start call: a start at 1000 ms and a success at 1350 ms
            // give user_time "350". If start was never called, the base is 0 and the value is the
            // full wall-clock time.
            ex_params.put("user_time", String.valueOf(System.currentTimeMillis() - mPlanVersionStartTime));
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "plan_version success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure counterpart of addPlanVersionSuccessLog: same "100.1" sno and self-measured
     * user_time, but ex "0" plus the caller's code and message.
     */
    public static void addPlanVersionFailLog(String playbackString, String liveId, int isPlayback, int code, String msg) {
        try {
            HashMap ex_params = getDefaultPatrams("plan_version", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("isplayback", playbackString);
            ex_params.put("livepattern", "" + isPlayback);
            ex_params.put("ex", "0");
            ex_params.put("code", String.valueOf(code));
            ex_params.put("msg", msg);
            ex_params.put("user_time", String.valueOf(System.currentTimeMillis() - mPlanVersionStartTime));
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "plan_version Fail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start record for plan entry; unlike plan_version it does not record a timestamp, so callers
     * must measure and pass the duration to the success or fail method.
     */
    public static void addPlanEnterStartLog(Activity context, String liveId, int isPlayback) {
        try {
            HashMap ex_params = getDefaultPatrams("plan_enter", "100.0");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("ex", "1");
            ex_params.put("user_time", "0");
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "plan_enter start >> ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The duration comes entirely from the caller's userTime, so negative or unrelated values are
     * reported as given.
     */
    public static void addPlanEnterSuccessLog(Activity context, String liveId, int isPlayback, long userTime) {
        try {
            HashMap ex_params = getDefaultPatrams("plan_enter", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("ex", "1");
            ex_params.put("code", "0");
            ex_params.put("msg", "success");

            ex_params.put("user_time", String.valueOf(userTime));
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "plan_enter success >> user_time=" + userTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure record for plan entry: ex "0" and the caller's code and msg replace the success
     * values.
     */
    public static void addPlanEnterFailLog(Activity context, String liveId, int isPlayback, long userTime, int code, String msg) {
        try {
            HashMap ex_params = getDefaultPatrams("plan_enter", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("ex", "0");
            ex_params.put("code", String.valueOf(code));
            ex_params.put("msg", msg);
            ex_params.put("user_time", String.valueOf(userTime));
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "plan_enter fail >> user_time=" + userTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start record for module initialisation; as with plan_enter, no timing is kept here.
     */
    public static void addInitModuleStartLog(Activity context, String liveId, int isPlayback) {
        try {
            HashMap ex_params = getDefaultPatrams("initModule", "100.0");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("ex", "1");
            ex_params.put("user_time", "0");
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "initModule start >> ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other success methods, no msg key is added; only code "0" marks success.
     */
    public static void addInitModuleSuccessLog(Activity context, String liveId, int isPlayback, long userTime) {
        try {
            HashMap ex_params = getDefaultPatrams("initModule", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("code", "0");
            ex_params.put("ex", "1");
            ex_params.put("user_time", String.valueOf(userTime));
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "initModule success >> user_time=" + userTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure record for module initialisation, carrying the caller's code, message and duration.
     */
    public static void addInitModuleFailLog(Activity context, String liveId, int isPlayback, long userTime, int code, String msg) {
        try {
            HashMap ex_params = getDefaultPatrams("initModule", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("ex", "0");
            ex_params.put("code", "" + code);
            ex_params.put("msg", msg);
            ex_params.put("user_time", String.valueOf(userTime));
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "initModule fail >> user_time=" + userTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only a local trace line; nothing is reported for the IRC start, so the IRC span has
     * only end records.
     */
    public static void addIrcConnectStartLog() {
        XesLog.dt(TAG, "irc start >> ");
    }

    /**
     * Sends through the DLLogger instance obtained from the provider instead of the static
     * DLLogger call used by most other methods.
     */
    public static void addIrcConnectSuccessLog(ILiveRoomProvider mLiveControllerProvider, String liveId, int isPlayback, long userTime) {
        try {
            HashMap ex_params = getDefaultPatrams("irc", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("ex", "1");
            ex_params.put("code", "0");
            ex_params.put("msg", "success");
            ex_params.put("user_time", String.valueOf(userTime));
            // A null provider, or a provider with no logger, throws here; the catch below swallows
            // it and the record is silently lost.
            mLiveControllerProvider.getDLLogger().log2SnoPv(EVENT_ID, ex_params);
            XesLog.dt(TAG, "irc success >> user_time=" + userTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IRC failure record with ex "0"; it goes through the provider's logger like the success case.
     */
    public static void addIrcConnectFailLog(ILiveRoomProvider mLiveControllerProvider, String liveId, int isPlayback, long userTime, int code, String msg) {
        try {
            HashMap ex_params = getDefaultPatrams("irc", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("ex", "0");
            ex_params.put("code", "" + code);
            ex_params.put("msg", msg);
            ex_params.put("user_time", String.valueOf(userTime));

            mLiveControllerProvider.getDLLogger().log2SnoPv(EVENT_ID, ex_params);
            XesLog.dt(TAG, "irc fail >> user_time=" + userTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Local trace only; as with IRC, the player start is not reported.
     */
    public static void addPlayerStartLog() {
        XesLog.dt(TAG, "player start >> ");
    }

    /**
     * Player success record; playtype is added so results can be separated by the kind of playback
     * the caller names.
     */
    public static void addPlayerSuccessLog(ILiveRoomProvider mLiveControllerProvider, String playType, String liveId, int isPlayback, long userTime) {
        try {
            HashMap ex_params = getDefaultPatrams("player", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("playtype", playType);
            ex_params.put("code", "0");
            ex_params.put("msg", "success");
            ex_params.put("ex", "1");
            ex_params.put("user_time", String.valueOf(userTime));
            mLiveControllerProvider.getDLLogger().log2SnoPv(EVENT_ID, ex_params);
            XesLog.dt(TAG, "player success >> user_time=" + userTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Player failure record, sent through the provider's logger with the caller's code and
     * message.
     */
    public static void addPlayerFailLog(ILiveRoomProvider mLiveControllerProvider, String playType, String liveId, int isPlayback, long userTime, int code, String msg) {
        try {
            HashMap ex_params = getDefaultPatrams("player", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("playtype", playType);
            ex_params.put("code", "" + code);
            ex_params.put("msg", msg);
            ex_params.put("ex", "0");
            ex_params.put("user_time", String.valueOf(userTime));
            mLiveControllerProvider.getDLLogger().log2SnoPv(EVENT_ID, ex_params);
            XesLog.dt(TAG, "player fail >> user_time=" + userTime);
            // A second trace line keeps the code and message visible locally even when the report
            // is read elsewhere.
            XesLog.dt(TAG, "player fail >> code=" + code + " ; msg=" + msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Summary record for the whole entry flow: the caller supplies the per-stage status strings
     * and whether the playback notice was shown.
     */
    public static void enterLiveRoomAllSuccess(String ex, String playType, String ircStatus, String initModuleStatus, String playerStatus, int isShowPlayBackNotice, String liveId, int isPlayback, long userTime) {
        try {
            HashMap ex_params = getDefaultPatrams("playSuccessAll", "100.1");
            ex_params.put("liveid", liveId);
            ex_params.put("livepattern", String.valueOf(isPlayback));
            ex_params.put("playtype", playType);
            ex_params.put("irc", ircStatus);
            ex_params.put("initModule", initModuleStatus);
            ex_params.put("player", playerStatus);
            ex_params.put("isuserback", String.valueOf(isShowPlayBackNotice));
            // Here ex is taken from the caller rather than fixed, so whether the summary counts as
            // success is decided by the calling code.
            ex_params.put("ex", ex);
            ex_params.put("user_time", userTime + "");
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, ex_params);
            XesLog.dt(TAG, "playSuccessAll ex=" + ex + ";user_time=" + userTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //离线课件下载日志
    public static void addCoursewareDownloadStartLog(Activity activity, String liveId) {
        // Builds its map by hand instead of through getDefaultPatrams, setting the same logtype,
        // sno, isplayback and s_t keys itself.
        try {
            HashMap mPvParams = new HashMap();
            mPvParams.put("logtype", "courseware_download");
            mPvParams.put("sno", "100.0");
            mPvParams.put("liveid", liveId);
            mPvParams.put("isplayback", "0");
            mPvParams.put("s_t", "" + System.currentTimeMillis());
            // livepattern is a fixed "13" here, whatever kind of room the id refers to, unlike the
            // other methods, which pass isPlayback through.
            mPvParams.put("livepattern", "13");
            mPvParams.put("ex", "1");
            mPvParams.put("user_time", "0");
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, mPvParams);
            XesLog.dt(TAG, "courseware_download start");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //离线课件下载日志
    public static void addCoursewareDownloadFinishLog(Activity activity, String liveId, long userTime) {
        // Finish record for the courseware download; it mirrors the start record except for sno
        // "100.1" and the caller's duration in user_time.
        try {
            HashMap mPvParams = new HashMap();
            mPvParams.put("logtype", "courseware_download");
            mPvParams.put("sno", "100.1");
            mPvParams.put("liveid", liveId);
            mPvParams.put("isplayback", "0");
            mPvParams.put("s_t", "" + System.currentTimeMillis());
            mPvParams.put("livepattern", "13");
            mPvParams.put("ex", "1");
            mPvParams.put("user_time", String.valueOf(userTime));
            DLLogger.log2SnoByType(DLLogger.LOG_TYPE_PV, EVENT_ID, mPvParams);
            XesLog.dt(TAG, "courseware_download finish");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the base map shared by most records: log type, sequence marker, an isplayback default
     * and a send timestamp. Callers then add or overwrite keys; HashMap.put replaces any earlier
     * value.
     */
    private static HashMap getDefaultPatrams(String logtype, String sno) {
        HashMap mPvParams = new HashMap();
        mPvParams.put("logtype", logtype);
        mPvParams.put("sno", sno);
        mPvParams.put("isplayback", "0");
        // s_t is the time the record is built, not the time the measured step began, so it sits at
        // the end of any span that user_time covers.
        mPvParams.put("s_t", "" + System.currentTimeMillis());
        return mPvParams;
    }
}
