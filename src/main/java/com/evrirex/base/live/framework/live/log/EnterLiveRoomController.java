/*
 * Tracks one attempt to enter a live room as a shared singleton, and sends a timed event through
 * EnterLiveRoomLog for each stage plus one summary. addEnterLiveRoomLog resets everything through
 * init. addEnterActivityLog then stores planId, pattern and enter time, and turns logging on
 * through isAddLiveLog only when the room data has a positive enter time. Until then every stage
 * method (enter, init module, IRC, player, courseware) returns early, and once-only flags make
 * each stage event fire at most once per attempt. When init module, IRC and player have all
 * succeeded, the summary is sent at once; when all three have reported in some way, it is instead
 * scheduled on mLogHandler after DELAY_TIME. IRC and player failures are also posted with a delay
 * and cancelled if success comes first, and the flags can be carried across activity recreation
 * through a Bundle.
 */
package com.evrirex.base.live.framework.live.log;

import android.app.Activity;
import android.os.Bundle;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.common.util.WeakHandler;
import com.evrirex.lib.log.XesLog;

/**
 * 点击进入课程到进入课程成功或者失败结束的通用控制器
 */
public class EnterLiveRoomController {
    private static final String TAG = "enter_liveroom_controller";
    /**
     * Created lazily by getInstance; all attempt state lives on this one object, so only one entry
     * attempt is tracked at a time.
     */
    public static EnterLiveRoomController instance;
    public static String LIVE_TYPE_RTC = "rtc";
    public static String LIVE_TYPE_RTMP = "rtmp";

    /**
     * 单例模式，获取实例
     *
     * @return
     */
    public final static EnterLiveRoomController getInstance() {
        // The outer check avoids taking the lock once the instance exists; the inner check stops
        // two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (EnterLiveRoomController.class) {
                if (instance == null) {
                    instance = new EnterLiveRoomController();
                }
            }
        }
        return instance;
    }

    /**
     * 当前上下文
     */
    private Activity mContext;
    /**
     * 计划id
     */
    private String mPlanId;
    /**
     * 课程pattern
     */
    private int mPattern;
    /**
     * 进入课程开始时间
     */
    private long mEnterTime;
    /**
     * 初始化模块开始时间
     */
    private long mInitModuleStartTime;
    /**
     * 聊天服务器连接开始时间
     */
    private long mIrcStartTime;
    /**
     * 播放器开始时间
     */
    private long mPlayStartTime;
    /**
     * 课件开始下载时间
     */
    private static long mCoursewareStartTime;

    /**
     * 进入activity的时间
     */
    private long mStartActivityTime;

    /*************************
     * status
     *********************************/
    /**
     * 是否记录进入直播间日志
     */
    private boolean isAddLiveLog = false;

    /**
     * Returned by isIsmulti; within this class it is only cleared by init or read back in
     * onRestoreDataState.
     */
    private boolean ismulti = false;

    /**
     * Guards addEnterStartLog, so the plan-enter start event and mEnterStartTime are recorded once
     * per attempt.
     */
    private boolean isAddEnterStartLog;

    /**
     * Shared by addEnterSuccessLog and addEnterFailLog, so whichever reports first wins and the
     * other is dropped.
     */
    private boolean isAddEnterFinishLog;

    /**
     * 初始化模块是否开始
     */
    private boolean isAddInitModuleStartLog;

    /**
     * 初始化模块是否结束
     */
    private boolean isAddInitModuleFinishLog;

    /**
     * 初始化模块是否失败
     */
    private boolean isAddInitModuleFailLog;

    /**
     * chat是否开始
     */
    private boolean isAddIRCStartLog;

    /**
     * chat是否结束
     */
    private boolean isAddIRCFinishLog;

    /**
     * chat是否失败
     */
    private boolean isAddIRCFailLog;

    /**
     * 播放器是否开始
     */
    private boolean isAddPlayStartLog;

    /**
     * 播放器是否结束
     */
    private boolean isAddPlayFinishLog;

    /**
     * 播放器是否失败
     */
    private boolean isAddPlayFailLog;
    /**
     * h5课件是否开始下载
     */
    private boolean isCoursewareStartLog;

    /**
     * h5课件是否结束下载
     */
    private boolean isCoursewareFinishLog;

    /**
     * Marks that addEnterActivityLog has run for this attempt; cleared by init and carried through
     * the saved Bundle.
     */
    private boolean isAddStartLiveLog;

    /**
     * 是否已延时上报汇总日志
     */
    private boolean isDelayAddLog;

    /**
     * Set once the summary has been sent; both checkStateCallback and addLiveSuccessAllLog test
     * it, so the summary goes out at most once per attempt.
     */
    private boolean isAddSuccessLog;

    /**
     * Delay in milliseconds (30 s) before the summary is sent when the stages have reported but
     * not all succeeded.
     */
    private static final long DELAY_TIME = 30000;

    /**
     * Init module outcome: -1 not reported, 0 failed, 2 succeeded. Together with player 1 and IRC
     * 4 these distinct bits let getExValue's sum show which stages succeeded.
     */
    private int mInitModuleState = -1;

    /**
     * IRC outcome: -1 not reported, 0 failed, 4 connected.
     */
    private int mIRCState = -1;

    /**
     * Player outcome: -1 not reported, 0 failed, 1 playing.
     */
    private int mPlayState = -1;

    /**
     * Non-null only after onRestoreDataState received a bundle; isRestore reports exactly that.
     */
    private Bundle savedInstanceState;

    /**
     * Player type sent in the summary; the player start and success methods set it before their
     * gate, so it updates even while logging is off.
     */
    private String mLivePlayType;
    /**
     * All three delayed runnables are posted on this handler, so removeLogCallbacks can cancel
     * them together.
     */
    private WeakHandler mLogHandler = new WeakHandler(null);

    public boolean isIsmulti() {
        return ismulti;
    }

    /**
     * 初始化
     */
    public void init() {
        XesLog.dt(TAG, "init()");
        // Pending reports are cancelled first, so a runnable from the previous attempt cannot fire
        // against this attempt's cleared fields.
        removeLogCallbacks();
        // Clearing the provider also makes any failure runnable that still runs skip its log,
        // since both runnables check it for null.
        mLiveControllerProvider = null;
        mPlanId = "";

        mPattern = -1;
        mInitModuleState = -1;
        mIRCState = -1;
        mPlayState = -1;
        mLivePlayType = "unknow";
        // With this false, every stage method returns early until addEnterActivityLog enables
        // logging again.
        isAddLiveLog = false;
        isAddStartLiveLog = false;
        isAddEnterStartLog = false;
        isAddEnterFinishLog = false;
        isAddInitModuleStartLog = false;
        isAddInitModuleFinishLog = false;
        isAddInitModuleFailLog = false;
        isAddIRCStartLog = false;
        isAddIRCFinishLog = false;
        isAddIRCFailLog = false;
        isAddPlayStartLog = false;
        isAddPlayFinishLog = false;
        isAddPlayFailLog = false;
        isCoursewareStartLog = false;
        isCoursewareFinishLog = false;
        isDelayAddLog = false;
        isAddSuccessLog = false;
        ismulti = false;
        savedInstanceState = null;
    }

    /**
     * Writes the once-only flags under their field names, so that after the activity is recreated
     * the same stage events are not reported a second time.
     */
    public void onSaveDataState(Bundle outState) {
        if (outState != null) {
            try {
                outState.putBoolean("isAddStartLiveLog", isAddStartLiveLog);
                outState.putBoolean("isAddEnterStartLog", isAddEnterStartLog);
                outState.putBoolean("isAddEnterFinishLog", isAddEnterFinishLog);
                outState.putBoolean("isAddInitModuleStartLog", isAddInitModuleStartLog);
                outState.putBoolean("isAddInitModuleFinishLog", isAddInitModuleFinishLog);
                outState.putBoolean("isAddInitModuleFailLog", isAddInitModuleFailLog);
                outState.putBoolean("isAddIRCStartLog", isAddIRCStartLog);
                outState.putBoolean("isAddIRCFinishLog", isAddIRCFinishLog);
                outState.putBoolean("isAddIRCFailLog", isAddIRCFailLog);
                outState.putBoolean("isAddPlayStartLog", isAddPlayStartLog);
                outState.putBoolean("isAddPlayFinishLog", isAddPlayFinishLog);
                outState.putBoolean("isAddPlayFailLog", isAddPlayFailLog);
                outState.putBoolean("isCoursewareStartLog", isCoursewareStartLog);
                outState.putBoolean("isCoursewareFinishLog", isCoursewareFinishLog);
                outState.putBoolean("isAddSuccessLog", isAddSuccessLog);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isRestore() {
        return savedInstanceState != null;
    }

    /**
     * The bundle itself is kept so isRestore can tell a recreated activity; getBoolean yields
     * false for any key the bundle lacks.
     */
    public void onRestoreDataState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        if (savedInstanceState != null) {
            try {
                isAddStartLiveLog = savedInstanceState.getBoolean("isAddStartLiveLog");
                isAddEnterStartLog = savedInstanceState.getBoolean("isAddEnterStartLog");
                isAddEnterFinishLog = savedInstanceState.getBoolean("isAddEnterFinishLog");
                isAddInitModuleStartLog = savedInstanceState.getBoolean("isAddInitModuleStartLog");
                isAddInitModuleFinishLog = savedInstanceState.getBoolean("isAddInitModuleFinishLog");
                isAddInitModuleFailLog = savedInstanceState.getBoolean("isAddInitModuleFailLog");
                isAddIRCStartLog = savedInstanceState.getBoolean("isAddIRCStartLog");
                isAddIRCFinishLog = savedInstanceState.getBoolean("isAddIRCFinishLog");
                isAddIRCFailLog = savedInstanceState.getBoolean("isAddIRCFailLog");
                isAddPlayStartLog = savedInstanceState.getBoolean("isAddPlayStartLog");
                isAddPlayFinishLog = savedInstanceState.getBoolean("isAddPlayFinishLog");
                isAddPlayFailLog = savedInstanceState.getBoolean("isAddPlayFailLog");
                isCoursewareStartLog = savedInstanceState.getBoolean("isCoursewareStartLog");
                isCoursewareFinishLog = savedInstanceState.getBoolean("isCoursewareFinishLog");
                isAddSuccessLog = savedInstanceState.getBoolean("isAddSuccessLog");
                ismulti = savedInstanceState.getBoolean("ismulti");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进入直播课程日志，会重置所有状态
     *
     * @param context
     * @param planId
     * @param pattern
     */
    public void addEnterLiveRoomLog(Activity context, String planId, int pattern) {
        // init runs first, so the flags, stage states and pending runnables of any earlier attempt
        // are cleared before the new attempt is logged.
        init();
        XesLog.dt(TAG, "addEnterLiveRoomLog()");
        EnterLiveRoomLog.addEnterLiveRoomLog(context, planId, pattern);
    }

    /**
     * 跳转进入直播课程日志
     *
     * @param context
     * @param planId
     * @param pattern
     */
    public void addIntentLog(Activity context, String planId, int pattern, long userTime) {
        XesLog.dt(TAG, "addIntentLog()");
        // No isAddLiveLog check here, so this event is sent even before addEnterActivityLog has
        // enabled logging.
        EnterLiveRoomLog.addIntentLog(context, planId, pattern, userTime);
    }

    /**
     * 进入直播activity日志
     *
     * @param context
     */
    public void addEnterActivityLog(Activity context, LiveRoomData liveRoomData, boolean isDownload) {
        mContext = context;
        XesLog.dt(TAG, "addEnterActivityLog isAddStartLiveLog=" + isAddStartLiveLog);
        // A second call in the same attempt, including one after a restored flag, does nothing
        // beyond updating mContext.
        if (isAddStartLiveLog) {
            return;
        }

        // The flag is set before the data is checked, so a call with null data or bizId 2 still
        // uses up the attempt and leaves logging off.
        isAddStartLiveLog = true;
        if (liveRoomData == null) {
            return;
        }
        if (liveRoomData.getBizId() == 2) {// bizId为2时不记录
            return;
        }
        mEnterTime = liveRoomData.getEnterTime();
        mPlanId = liveRoomData.getPlanId();
        mPattern = liveRoomData.getPattern();

        XesLog.dt(TAG, "enterTime=" + mEnterTime);
        XesLog.dt(TAG, "planId=" + mPlanId);
        XesLog.dt(TAG, "pattern=" + mPattern);
        XesLog.dt(TAG, "isDownload=" + isDownload);

        // An enter time of 0 or less leaves isAddLiveLog false, so no stage of this attempt is
        // logged. Example: an enter time 1500 ms in the past gives userTime 1500.
        if (mEnterTime > 0) {
            isAddLiveLog = true;
            long userTime = System.currentTimeMillis() - mEnterTime;
            // mStartActivityTime is the base for the 3000 ms check in addLiveSuccessAllLog.
            mStartActivityTime = System.currentTimeMillis();
            EnterLiveRoomLog.addEnterActivityLog(context, mPlanId, mPattern, userTime, isDownload);
        }
    }

    /**
     * 开始进入直播课程逻辑
     *
     * @param context
     */
    public void addEnterStartLog(Activity context) {
        XesLog.dt(TAG, "addEnterStartLog isAddEnterStartLog=" + isAddEnterStartLog);
        if (!isAddLiveLog) {
            return;
        }

        if (isAddEnterStartLog) {
            return;
        }

        isAddEnterStartLog = true;
        // mEnterStartTime is the base for the durations of both the enter-success and enter-fail
        // events.
        mEnterStartTime = System.currentTimeMillis();
        EnterLiveRoomLog.addPlanEnterStartLog(context, mPlanId, mPattern);
    }

    /**
     * 进入直播课程成功
     *
     * @param context
     * @param planId
     * @param pattern
     */
    public void addEnterSuccessLog(Activity context, String planId, int pattern) {
        // planId and pattern are overwritten before the gates, so even an ignored call changes
        // what later events and the summary report.
        mPlanId = planId;
        mPattern = pattern;
        XesLog.dt(TAG, "addEnterSuccessLog isAddEnterFinishLog=" + isAddEnterFinishLog);
        if (!isAddLiveLog) {
            return;
        }

        if (isAddEnterFinishLog) {
            return;
        }

        isAddEnterFinishLog = true;
        long userTime = System.currentTimeMillis() - mEnterStartTime;
        EnterLiveRoomLog.addPlanEnterSuccessLog(context, mPlanId, mPattern, userTime);
    }

    /**
     * 进入直播课程失败
     *
     * @param context
     * @param errorCode
     * @param msg
     */
    public void addEnterFailLog(Activity context, int errorCode, String msg) {
        XesLog.dt(TAG, "addEnterFailLog isAddEnterFinishLog=" + isAddEnterFinishLog);
        if (!isAddLiveLog) {
            return;
        }

        if (isAddEnterFinishLog) {
            return;
        }

        isAddEnterFinishLog = true;
        long userTime = System.currentTimeMillis() - mEnterStartTime;
        EnterLiveRoomLog.addPlanEnterFailLog(context, mPlanId, mPattern, userTime, errorCode, msg);
    }

    /**
     * 开始初始化模块
     *
     * @param context
     */
    public void addInitModuleStartLog(Activity context) {
        XesLog.dt(TAG, "addInitModuleStartLog isAddInitModuleStartLog=" + isAddInitModuleStartLog);
        if (!isAddLiveLog) {
            return;
        }

        if (isAddInitModuleStartLog) {
            return;
        }

        isAddInitModuleStartLog = true;
        mInitModuleStartTime = System.currentTimeMillis();
        EnterLiveRoomLog.addInitModuleStartLog(context, mPlanId, mPattern);
    }

    /**
     * 初始化模块成功
     *
     * @param context
     */
    public void addInitModuleSuccessLog(Activity context) {
        XesLog.dt(TAG, "addInitModuleSuccessLog isAddInitModuleFinishLog=" + isAddInitModuleFinishLog);
        if (!isAddLiveLog) {
            return;
        }

        if (isAddInitModuleFinishLog) {
            return;
        }

        isAddInitModuleFinishLog = true;
        // Success marks the init module with its value 2 before the summary check below.
        mInitModuleState = 2;

        long userTime = System.currentTimeMillis() - mInitModuleStartTime;
        EnterLiveRoomLog.addInitModuleSuccessLog(context, mPlanId, mPattern, userTime);

        // If player and IRC already succeeded, the summary is sent now; otherwise, once each stage
        // has reported either way, the delayed summary is scheduled. Example: player 1, IRC 0,
        // init 2 fails checkLiveSuccess but passes checkStateCallback, so the summary is delayed.
        if (checkLiveSuccess()) {
            addLiveSuccessAllLog(0);
        } else {
            if (checkStateCallback()) {
                delayAddLiveSuccessLog();
            }
        }

    }

    /**
     * 初始化模块失败
     *
     * @param context
     * @param errorCode
     * @param msg
     */
    public void addInitModuleFailLog(Activity context, int errorCode, String msg) {
        XesLog.dt(TAG, "addInitModuleFailLog isAddInitModuleFailLog=" + isAddInitModuleFailLog);
        if (!isAddLiveLog) {
            return;
        }

        if (isAddInitModuleFailLog) {
            return;
        }

        isAddInitModuleFailLog = true;
        // A failure never sends the summary directly; it can only complete the all-reported
        // condition for the delayed one.
        mInitModuleState = 0;

        long userTime = System.currentTimeMillis() - mInitModuleStartTime;
        EnterLiveRoomLog.addInitModuleFailLog(context, mPlanId, mPattern, userTime, errorCode, msg);

        if (checkStateCallback()) {
            delayAddLiveSuccessLog();
        }
    }

    /**
     * 开始连接IRC服务
     */
    public void addIrcConnectStartLog() {
        XesLog.dt(TAG, "addIrcConnectStartLog isAddIRCStartLog=" + isAddIRCStartLog);
        if (!isAddLiveLog) {
            return;
        }

        if (isAddIRCStartLog) {
            return;
        }

        isAddIRCStartLog = true;
        mIrcStartTime = System.currentTimeMillis();
        EnterLiveRoomLog.addIrcConnectStartLog();
    }

    /**
     * IRC服务连接状态变化，失败日志延时5秒上报
     */
    public void addIrcConnectChangeLog(ILiveRoomProvider liveControllerProvider, int status, String msg) {
        XesLog.dt(TAG, "addIrcConnectChangeLog isAddIRCFinishLog=" + isAddIRCFinishLog);
        if (!isAddLiveLog) {
            return;
        }

        // Measured from addIrcConnectStartLog and computed before branching, so both the success
        // and the deferred failure use the same base.
        long userTime = System.currentTimeMillis() - mIrcStartTime;
        // msg must not be null, since equals is called on it directly.
        if (msg.equals("connected")) {
            // The cancel comes before the once-only check, so a disconnect followed by a connect
            // before the delay elapses reports only the success.
            mLogHandler.removeCallbacks(ircFailedRunnable);
            if (isAddIRCFinishLog) {
                return;
            }

            isAddIRCFinishLog = true;
            mIRCState = 4;

            EnterLiveRoomLog.addIrcConnectSuccessLog(liveControllerProvider, mPlanId, mPattern, userTime);

            if (checkLiveSuccess()) {
                addLiveSuccessAllLog(0);
            } else {
                if (checkStateCallback()) {
                    delayAddLiveSuccessLog();
                }
            }
        } else {
            // "connecting" counts as no outcome; only the first other status becomes the failure,
            // and none after success. The fail flag does not block the connected branch, so a
            // later connect still logs success and moves mIRCState from 0 to 4.
            if (msg.equals("connecting") || isAddIRCFailLog || isAddIRCFinishLog) {
                return;
            }

            isAddIRCFailLog = true;
            mIRCState = 0;
            // Only the first provider seen is kept; the IRC and player failure paths share this
            // field, and the runnables log through it.
            if (mLiveControllerProvider == null) {
                mLiveControllerProvider = liveControllerProvider;
            }
            // The status, message and duration are kept in fields because the runnable reads them
            // when it fires, not now.
            netStatus = status;
            netStatusMsg = msg;
            userIrcTime = userTime;
            mLogHandler.postDelayed(ircFailedRunnable, 5000);
            if (checkStateCallback()) {
                delayAddLiveSuccessLog();
            }
        }
    }

    /**
     * Fields read by ircFailedRunnable, written only in the failure branch above.
     */
    ILiveRoomProvider mLiveControllerProvider;
    long userIrcTime;
    int netStatus;
    String netStatusMsg;
    private Runnable ircFailedRunnable = new Runnable() {
        @Override
        public void run() {
            // The log is skipped if init or onDestroy has cleared the provider meanwhile.
            if (mLiveControllerProvider != null) {
                EnterLiveRoomLog.addIrcConnectFailLog(mLiveControllerProvider, mPlanId, mPattern, userIrcTime, netStatus, netStatusMsg);
            }
        }
    };

    /**
     * 开始播放
     */
    public void addPlayerStartLog(String playType) {
        mLivePlayType = playType;
        XesLog.dt(TAG, "addPlayerStartLog isAddPlayStartLog=" + isAddPlayStartLog);
        if (!isAddLiveLog) {
            return;
        }

        if (isAddPlayStartLog) {
            return;
        }

        isAddPlayStartLog = true;
        mPlayStartTime = System.currentTimeMillis();
        EnterLiveRoomLog.addPlayerStartLog();
    }

    /**
     * 播放成功
     */
    public void addPlayerSuccessLog(ILiveRoomProvider liveControllerProvider, String playType) {
        mLivePlayType = playType;
        XesLog.dt(TAG, "addPlayerSuccessLog isAddPlayFinishLog=" + isAddPlayFinishLog);
        if (!isAddLiveLog) {
            return;
        }
        // Cancelling the pending failure before the once-only check means a success within the
        // delay replaces the failure report.
        mLogHandler.removeCallbacks(playerFailedRunnable);

        if (isAddPlayFinishLog) {
            return;
        }

        isAddPlayFinishLog = true;
        mPlayState = 1;

        long userTime = System.currentTimeMillis() - mPlayStartTime;
        EnterLiveRoomLog.addPlayerSuccessLog(liveControllerProvider, playType, mPlanId, mPattern, userTime);

        if (checkLiveSuccess()) {
            addLiveSuccessAllLog(0);
        } else {
            if (checkStateCallback()) {
                delayAddLiveSuccessLog();
            }
        }
    }

    /**
     * 播放失败
     *
     * @param liveControllerProvider
     * @param errorCode
     * @param msg
     */
    public void addPlayerFailLog(ILiveRoomProvider liveControllerProvider, String playerType, int errorCode, String msg) {
        XesLog.dt(TAG, "addPlayerFailLog isAddPlayFailLog=" + isAddPlayFailLog);
        if (!isAddLiveLog) {
            return;
        }

        // A failure is ignored once success was logged, but a success after a failure is still
        // logged and sets mPlayState to 1.
        if (isAddPlayFailLog || isAddPlayFinishLog) {
            return;
        }
        if (mLiveControllerProvider == null) {
            mLiveControllerProvider = liveControllerProvider;
        }

        isAddPlayFailLog = true;
        mPlayState = 0;

        long userTime = System.currentTimeMillis() - mPlayStartTime;
        // Stored for playerFailedRunnable, which reads these fields when the delay ends.
        playType = playerType;
        code = errorCode;
        this.msg = msg;
        userPlayerTime = userTime;
        mLogHandler.postDelayed(playerFailedRunnable, 5000);
        if (checkStateCallback()) {
            delayAddLiveSuccessLog();
        }
    }

    String playType;
    int code;
    String msg;
    long userPlayerTime;
    private Runnable playerFailedRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLiveControllerProvider != null) {
                EnterLiveRoomLog.addPlayerFailLog(mLiveControllerProvider, playType, mPlanId, mPattern, userPlayerTime, code, msg);
            }
        }
    };


    /**
     * Sends the summary once; all shown callers pass isuserback 0, and the total duration runs
     * from mEnterTime, the entry click.
     */
    private void addLiveSuccessAllLog(int isuserback) {
        if (!isAddLiveLog) {
            return;
        }

        if (isAddSuccessLog) {
            return;
        }
        // The flag is taken before the enter-time check and the try, so a throw inside still
        // counts as sent.
        isAddSuccessLog = true;

        XesLog.dt(TAG,"addLiveSuccessAllLog isuserback="+isuserback);
        if (mEnterTime > 0) {
            try {
                long userTime = System.currentTimeMillis() - mEnterTime;

                String exValue = getExValue();
                // With isuserback 1 and at most 3000 ms since addEnterActivityLog, exValue is
                // forced to "7".
                if (isuserback == 1) {
                    if (System.currentTimeMillis() - mStartActivityTime <= 3000) {
                        exValue = "7";
                    }
                }

                // Each state maps to "0" failed, "1" succeeded or "2" not reported.
                String playerCallback = getPlayCallbackValue();
                String initModuleCallback = getInitModuleCallbackValue();
                String ircCallback = getIRCCallbackValue();

                EnterLiveRoomLog.enterLiveRoomAllSuccess(exValue, mLivePlayType, ircCallback, initModuleCallback, playerCallback, isuserback, mPlanId, mPattern, userTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isDelayAddLog ensures only one delayed summary is posted per entry. It is cancelled when a
     * new entry starts or on destroy, and addLiveSuccessAllLog ignores it if a summary was already sent.
     */
    private void delayAddLiveSuccessLog() {
        if (isDelayAddLog) {
            return;
        }

        isDelayAddLog = true;
        mLogHandler.postDelayed(delayAddLiveSuccessRunnable, DELAY_TIME);
    }

    /**
     * Sends the summary with whatever stage states exist at that moment; the callback strings show
     * which stages succeeded.
     */
    private final Runnable delayAddLiveSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            addLiveSuccessAllLog(0);
        }
    };

    private void removeLogCallbacks() {
        mLogHandler.removeCallbacks(delayAddLiveSuccessRunnable);
        mLogHandler.removeCallbacks(ircFailedRunnable);
        mLogHandler.removeCallbacks(playerFailedRunnable);
    }

    private long mEnterStartTime;

    /**
     * 判断是否成功
     *
     * @return
     */
    private boolean checkLiveSuccess() {
        // True only when all three states hold their success values; a success arriving after a
        // failure counts, because it overwrites the state.
        return mPlayState == 1 && mInitModuleState == 2 && mIRCState == 4;
    }

    /**
     * 判断是否有回调
     */
    private boolean checkStateCallback() {
        // Returns false after the summary, otherwise true when each stage has either flag set.
        // Example: player failed, IRC connected, init module still running gives false.
        if (isAddSuccessLog) {
            return false;
        }
        return (isAddPlayFinishLog || isAddPlayFailLog)
                && (isAddIRCFinishLog || isAddIRCFailLog)
                && (isAddInitModuleFinishLog || isAddInitModuleFailLog);
    }

    /**
     * 获取拓展字段
     */
    private String getExValue() {
        // Sums the reported states, skipping -1. Example: player 1, init failed 0, IRC 4 gives
        // "5"; all three successes give "7"; all failures give "0".
        int count = 0;
        if (mPlayState != -1) {
            count += mPlayState;
        }
        if (mInitModuleState != -1) {
            count += mInitModuleState;
        }
        if (mIRCState != -1) {
            count += mIRCState;
        }
        return String.valueOf(count);
    }

    /**
     * The same three-way mapping is repeated for the init module and IRC states with their own
     * success values.
     */
    private String getPlayCallbackValue() {
        if (mPlayState == 0) {
            return "0";
        } else if (mPlayState == 1) {
            return "1";
        }
        return "2";
    }

    private String getInitModuleCallbackValue() {
        if (mInitModuleState == 0) {
            return "0";
        } else if (mInitModuleState == 2) {
            return "1";
        }
        return "2";
    }

    private String getIRCCallbackValue() {
        if (mIRCState == 0) {
            return "0";
        } else if (mIRCState == 4) {
            return "1";
        }
        return "2";
    }


    ///////////////////////课件下载相关////////////////////////////

    /**
     * 开始下载课件
     **/

    public void addCoursewareStartLog(Activity context) {
        XesLog.dt(TAG, "addCoursewareStartLog isCoursewareStartLog=" + isCoursewareStartLog);
        if (!isAddLiveLog) {
            return;
        }

        if (isCoursewareStartLog) {
            return;
        }

        isCoursewareStartLog = true;
        // The field is static, so it is shared by every instance of the class.
        mCoursewareStartTime = System.currentTimeMillis();
        EnterLiveRoomLog.addCoursewareDownloadStartLog(context, mPlanId);
    }

    /**
     * 下载课件结束
     */
    public void addCoursewareFinishLog(Activity context) {
        XesLog.dt(TAG, "addCoursewareFinishLog isCoursewareFinishLog=" + isCoursewareFinishLog);
        if (!isAddLiveLog) {
            return;
        }

        if (isCoursewareFinishLog) {
            return;
        }

        isCoursewareFinishLog = true;
        // Measured from addCoursewareStartLog; courseware events never take part in the summary or
        // its checks.
        long userTime = System.currentTimeMillis() - mCoursewareStartTime;
        EnterLiveRoomLog.addCoursewareDownloadFinishLog(context, mPlanId, userTime);

    }

    /**
     * Cancels pending reports and drops the context and provider but keeps the flags; the next
     * attempt is reset by addEnterLiveRoomLog calling init.
     */
    public void onDestroy() {
        removeLogCallbacks();
        mContext = null;
        mLiveControllerProvider = null;
    }

}
