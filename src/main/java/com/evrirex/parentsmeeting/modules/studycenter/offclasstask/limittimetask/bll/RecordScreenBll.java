/*
 * Captures the on-screen area of a web view as video and streams it, with microphone audio, into a
 * real-time room, reporting results back to the page as "recordScreenCallback" messages. The
 * caller passes views and page parameters through setData and then calls startRecord. Without
 * pixel copy, startRecord asks the system for screen-capture permission; the grant arrives in
 * onActivityResult, which starts a foreground service, and the projection comes back through the
 * RecordScreenManager callback into startScreenRecord. When the virtual display is created, the
 * room is joined, and only a successful join starts capture and frame forwarding. Atomic flags
 * shared by the lifecycle methods and the two delayed runnables decide whether a start, a stop or
 * a teardown may proceed.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.bll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.midatec.omni.RTCEngine;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.module.browser.Utils.recordscreen.RecordScreenManager;
import com.evrirex.parentsmeeting.module.browser.Utils.recordscreen.RecordScreenOption;
import com.evrirex.parentsmeeting.module.browser.Utils.rtc.BrowserRTCManager;
import com.evrirex.parentsmeeting.module.browser.Utils.rtc.RecordStateRequestEntry;
import com.evrirex.parentsmeeting.module.browser.Utils.rtc.RtcTokenRequestEntry;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.LimitTaskScreenRecordService;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log.LimitTimeLog;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log.LimitTimeSnoLog;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Holds one recording session at a time, so the host must forward its onPause, onResume,
 * onActivityResult and onDestroy calls to it.
 */
public class RecordScreenBll {
    private static final String TAG = "RecordScreenBll";

    /**
     * Passed to startActivityForResult; onActivityResult ignores results that carry any other
     * request code.
     */
    private static final int RECORD_REQUEST_CODE = 8642;

    /**
     * These ids come from the constructor, or from setData when they are not positive, and are
     * sent in every token and record-state request.
     */
    private int stuId;
    private int planId;
    private int courseId;
    private int stuCouId;
    private int bizId;
    private int classId;
    /**
     * setData replaces this with the page's value, or with "16" when the page omits it.
     */
    private String linkType = "";
    private String callbackId = "";
    private Context mContext;

    private View rootView;
    private MediaProjectionManager projectionManager;

    private BrowserRTCManager rtcManager;
    private RecordScreenOption mRecordOption;

    /**
     * setData reads this from the page and defaults it to 30; it is forwarded unchanged in the
     * token and record-state requests.
     */
    private int maxIdleTime;
    private AreaWebView areaWebView;

    /**
     * True from the moment a start begins until an error, a failed join or a stop clears it. While
     * it is set, rapid repeat starts are ignored, and both the delayed stop runnable and join
     * results 6 and 7 return without tearing anything down.
     */
    private AtomicBoolean isSetGotoRecordFlag = new AtomicBoolean(false);
    /**
     * Set to false only while the permission dialog is pending, so onActivityResult acts on
     * exactly one result per request and ignores late results after stopRecord or onDestroy.
     */
    private AtomicBoolean isActivityResultCallback = new AtomicBoolean(true);
    /**
     * Becomes false only after a successful join; onResume checks it to decide whether to turn
     * forwarding and audio back on.
     */
    private AtomicBoolean isStopRecord = new AtomicBoolean(true);

    /**
     * Gates forwarding of captured frames; it is set on a successful join or on resume, and
     * cleared on pause, failure and stop.
     */
    private AtomicBoolean rtcSuccess = new AtomicBoolean(false);
    private AtomicBoolean isOnResume = new AtomicBoolean(true);
    /**
     * Time and callback id of the last accepted start, used by the one-second repeat-tap check.
     */
    private long setGotoRecordTime = 0;
    private String preCallbackId = "";

    /**
     * Replaced by the positive constraint reported in onCtlParams.
     */
    int fps = 12;

    /**
     * Capture size, computed from the web view width in startScreenRecord.
     */
    int recordWidth = 0;
    int recordHeight = 0;
    /**
     * Size of the frames sent to the room. It starts at 1280x720, is set to the capture size when
     * scaling is off, and is overwritten by the size that onCreateVirtual reports.
     */
    private int dstWidth = 1280;
    private int dstHeight = 720;
    private boolean isScale = true;
    private boolean isUsePixelCopy;


    /**
     * With this constructor every id stays 0, so setData takes all of them from the page JSON.
     */
    public RecordScreenBll(Context mActivity) {
        mContext = mActivity;
    }

    public RecordScreenBll(Context mActivity, int stuId, int planId, int courseId, int stuCouId, int bizId, int classId) {
        mContext = mActivity;
        this.stuId = stuId;
        this.planId = planId;
        this.courseId = courseId;
        this.stuCouId = stuCouId;
        this.bizId = bizId;
        this.classId = classId;
    }

    private void addLogToFile(String msg) {
        LimitTimeLog.addLog(TAG, msg);
    }

    /**
     * Messages are dropped without notice until setData has supplied a web view.
     */
    private void sendMessaageToH5(JSONObject jsonObject, String domain) {
        if (areaWebView != null) {
            areaWebView.getWebFunctionProvider().transmitToCourseware(jsonObject.toString());
        }
    }

    /**
     * Must run before startRecord, because startRecord needs callbackId and startScreenRecord
     * reads both views. Ids given to the constructor take priority; an id that is not positive is
     * replaced by the JSON value, and optInt yields 0 when the key is missing.
     */
    public void setData(View rootView, AreaWebView areaWebView, JSONObject jsonObject, boolean isUsePixelCopy) {
        this.rootView = rootView;
        this.areaWebView = areaWebView;
        this.isUsePixelCopy = isUsePixelCopy;
        linkType = jsonObject.optString("linkType", "16");
        callbackId = jsonObject.optString("callBackId");
        maxIdleTime = jsonObject.optInt("maxIdleTime", 30);
        if (courseId <= 0) {
            courseId = jsonObject.optInt("courseId");
        }

        if (stuCouId <= 0) {
            stuCouId = jsonObject.optInt("stuCouId");
        }

        if (planId <= 0) {
            planId = jsonObject.optInt("planId");
            // classId follows planId only when planId comes from the JSON. For example, a
            // constructor planId of 0 and a JSON planId of 55 give planId = classId = 55.
            classId = planId;
        }

        if (stuId <= 0) {
            stuId = jsonObject.optInt("stuId");
        }
    }

    public void startRecord() {
        // Without a callback id the user sees a toast and the flow stops; nothing is sent to the
        // page.
        if (TextUtils.isEmpty(callbackId)) {
            XesToastUtils.showToastLong(mContext, "页面数据异常，请退出页面重试(Id为空)");
            addLogToFile("goToRecordScreen 去录屏callbackId为空");
            return;
        }

        // A second call within 1000 ms for the same callbackId, while a start is in progress, is
        // ignored. Taps at 0 ms and 600 ms cause one start; a tap at 1200 ms starts again.
        if (isSetGotoRecordFlag.get() && (System.currentTimeMillis() - setGotoRecordTime) <= 1000 && TextUtils.equals(preCallbackId, callbackId)) {// 快速连点
            return;
        }

        // Cancels any pending pause timeout and delayed stop, which would otherwise tear down the
        // new session when they fire.
        AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
        AppMainHandler.getHandler().removeCallbacks(stopRecordScreenRunnable);

        //如果上次还没停止，做一下处理
        if (mRecordOption != null) {
            // Stops capture and the service left over from a previous session before a new one is
            // set up.
            mRecordOption.stop();
            mRecordOption = null;
            try {
                Intent serviceIntent = new Intent(mContext, LimitTaskScreenRecordService.class);
                mContext.stopService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        preCallbackId = callbackId;
        isSetGotoRecordFlag.set(true);//标记去录屏说明流程已经开始了
        setGotoRecordTime = System.currentTimeMillis();
        // Stays true until the new join succeeds, so a resume in between does not re-enable audio.
        isStopRecord.set(true);
        // Pixel copy needs neither a projection nor the permission dialog, so capture setup starts
        // at once with a null projection.
        if (isUsePixelCopy) {
            startScreenRecord(null);
        } else {
            // The callback is registered before the permission intent is launched, so the
            // projection that is delivered later reaches startScreenRecord.
            RecordScreenManager.getInstance().setCallback(new RecordScreenManager.Callback() {

                @Override
                public void initMediaProjection(MediaProjection mediaProjection) {
                    startScreenRecord(mediaProjection);
                }

                @Override
                public void onError(int code, String msg) {
                    addLogToFile("获取系统录屏权限报错 code = " + code + " ,msg = " + msg);
                    try {
                        // Clears the start flag so a retry is not swallowed by the repeat-tap
                        // check, and reports state 5 to the page.
                        isSetGotoRecordFlag.set(false);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "recordScreenCallback");
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("recordState", 5);
                        jsonObject.put("data", jsonObject1);
                        sendMessaageToH5(jsonObject, "*");
                        LimitTimeSnoLog.sno_104_2("5", "N");
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                }

            });

            // Arms onActivityResult for the single result of this request.
            isActivityResultCallback.set(false);
            projectionManager = ((MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE));
            // mContext must be an Activity, because both the result request here and
            // RecordScreenOption cast it.
            RecordScreenManager.getInstance().setProjectionManager(projectionManager);
            ((Activity) mContext).startActivityForResult(projectionManager.createScreenCaptureIntent(), RECORD_REQUEST_CODE);
        }
    }

    /**
     * The host activity must forward its results here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECORD_REQUEST_CODE) {
            addLogToFile("onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode + " isActivityResultCallback = " + isActivityResultCallback.get());

            // Returns when no request is armed, either because this result was already handled or
            // because stopRecord or onDestroy disarmed it.
            if (isActivityResultCallback.get()) {
                return;
            }
            isActivityResultCallback.set(true);
            // -1 is Activity.RESULT_OK. On a grant, the result code and data intent are handed to
            // the service; from Android O on it must be started with startForegroundService.
            if (resultCode == -1) {
                Intent serviceIntent = new Intent(mContext, LimitTaskScreenRecordService.class);
                serviceIntent.putExtra("code", resultCode);
                serviceIntent.putExtra("data", data);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(serviceIntent);
                } else {
                    mContext.startService(serviceIntent);
                }
            } else {
                // On a cancel, the page receives state 2.
                addLogToFile("onActivityResult 用户点击取消了录屏 ");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "recordScreenCallback");
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("recordState", 2);
                    jsonObject.put("data", jsonObject1);
                    sendMessaageToH5(jsonObject, "*");
                    LimitTimeSnoLog.sno_104_2("2", "N");
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
        }
    }

    /**
     * Works out the capture rectangle and size, builds a new RecordScreenOption and creates its
     * virtual display; joining the room waits for onCreateVirtual.
     */
    private void startScreenRecord(MediaProjection mediaProjection) {
        addLogToFile("startScreenRecord start");
        int[] windowsLocation = new int[2];
        int width = 0;
        if (mRecordOption != null) {
            mRecordOption.stop();
            mRecordOption = null;
        }
        //将容器A的坐标放入到数组内
        areaWebView.getLocationOnScreen(windowsLocation);
        int[] screenLocation = new int[2];
        //将容器B的坐标放入到数组内
        rootView.getLocationOnScreen(screenLocation);

        // The width is rounded down to a multiple of 16, and the height is 9/16 of that, made
        // even. For example, a width of 1083 gives 1072, then 603, then 602.
        width = areaWebView.getWidth();
        //保证是16的倍数
        recordWidth = width - (width % 16);
        recordHeight = (int) (recordWidth * 1.0f / 16 * 9);
        if(recordHeight % 2 != 0){
            recordHeight = recordHeight - 1;
        }

        // Screen coordinates are used by default; with pixel copy, the offset is measured within
        // the window instead.
        int mLeft = windowsLocation[0];
        int mTop = windowsLocation[1];
        if(isUsePixelCopy){
            //webview在窗口内的位置
            areaWebView.getLocationInWindow(windowsLocation);
            mLeft = windowsLocation[0];
            mTop = windowsLocation[1];
        }
        if (!isScale) {//不缩放
            dstWidth = recordWidth;
            dstHeight = recordHeight;
        }
        //获取虚拟的屏幕的宽
        int processScreenWidth = Math.max(XesScreenUtils.getRealScreenWidth(mContext)[0], XesScreenUtils.getScreenWidth());
        //获取虚拟的屏幕的高
        int processScreenHeight = Math.max(XesScreenUtils.getRealScreenWidth(mContext)[1], XesScreenUtils.getScreenHeight());

        mRecordOption = new RecordScreenOption((Activity) mContext, recordWidth, recordHeight, mLeft, mTop, dstWidth, dstHeight, processScreenWidth, processScreenHeight);
        mRecordOption.setUsePixelCopy(isUsePixelCopy);
        mRecordOption.setMediaProjection(mediaProjection);
        // Uses the system display density for the virtual display.
        int mScreenDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        mRecordOption.setDisplayDpi(mScreenDpi);
        mRecordOption.setOnMediaInfoListener(new RecordScreenOption.OnMediaInfoListener() {
            @Override
            public void onVideoData(byte[] data, int length, int format) {
                // A frame is sent only after a successful join while resumed; otherwise it is
                // dropped. It is sent at dstWidth x dstHeight.
                if (rtcSuccess.get() && rtcManager != null && isOnResume.get()) {
                    rtcManager.sendCustomVideoData(data, format, dstWidth, dstHeight, 0);
                }
            }

            @Override
            public void onError(String stateMessage) {
                // Only logged; capture continues and nothing is reported to the page.
                addLogToFile("OnMediaInfoListener onError 超过2秒没有截屏数据了");
            }

            @Override
            public void onCreateVirtual(int width, int height, int virtualCreateStatus, String virtualCreateMsg) {
                //是否成功创建虚拟屏幕，0为成功
                if (virtualCreateStatus == 0) {
                    // The size actually created replaces the target size, so the room setup and
                    // each frame use it; then the room is joined.
                    dstWidth = width;
                    dstHeight = height;
                    initRtcManager();
                } else {
                    try {
                        // On failure, the start flag is cleared, the page receives state 5, and
                        // capture and the service are stopped.
                        isSetGotoRecordFlag.set(false);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "recordScreenCallback");
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("recordState", 5);
                        jsonObject.put("data", jsonObject1);
                        sendMessaageToH5(jsonObject, "*");
                        LimitTimeSnoLog.sno_104_2("5", "N");
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }

                    try {
                        if (mRecordOption != null) {
                            mRecordOption.stop();
                            mRecordOption = null;
                            try {
                                Intent serviceIntent = new Intent(mContext, LimitTaskScreenRecordService.class);
                                mContext.stopService(serviceIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mRecordOption.initVirtualDisplay();
        addLogToFile("startScreenRecord end");
    }

    /**
     * One manager instance is kept across sessions. Its onDestroy is called and it is reconfigured
     * with the plan ids and frame size before initRTCRoom, and the join outcome is reported to
     * rtcJoinListener.
     */
    private void initRtcManager() {
        if (rtcManager == null) {
            rtcManager = new BrowserRTCManager(mContext);
            rtcManager.setRTCJoinListener(rtcJoinListener);
        }
        rtcManager.onDestroy();
        rtcManager.setPlanInfo(bizId, planId, classId);
        rtcManager.setRecordWH(dstWidth, dstHeight);
        RtcTokenRequestEntry tokenEntry = new RtcTokenRequestEntry(stuId, planId, courseId, stuCouId, linkType, callbackId, maxIdleTime);
        rtcManager.initRTCRoom(tokenEntry);
        addLogToFile("initRtcManager end");
    }

    private BrowserRTCManager.RTCJoinListener rtcJoinListener = new BrowserRTCManager.RTCJoinListener() {
        @Override
        public void onJoinResult(int resultCode, String channel) {
            addLogToFile("onJoinResult resultCode = " + resultCode);
            // Code 0 starts capture at the manager's fps, turns forwarding and audio on, marks
            // recording as running and asks the server to start recording.
            if (resultCode == 0) {
                if (mRecordOption != null) {
                    if (rtcManager != null) {
                        mRecordOption.setFps(rtcManager.getFps());
                    }
                    mRecordOption.start();
                }

                if (rtcManager != null) {
                    rtcSuccess.set(true);
                    if (rtcManager != null) {
                        rtcManager.enableLocalAudio(true);
                    }
                    isStopRecord.set(false);
                }

                if (rtcManager != null) {
                    RecordStateRequestEntry requestEntry = new RecordStateRequestEntry(stuId, planId, courseId, stuCouId, linkType, callbackId, maxIdleTime);
                    rtcManager.startOrStopRTCRecord(true, requestEntry);
                }

                return;
            }
            // Codes 6 and 7 tear down capture, the service, the projection manager and the room,
            // unless a new start is in progress; they are not reported to the page.
            switch (resultCode) {
                case 6:
                case 7:
                    AppMainHandler.getHandler().removeCallbacks(stopRecordScreenRunnable);
                    if (isSetGotoRecordFlag.get()) {
                        return;
                    }

                    if (mRecordOption != null) {
                        mRecordOption.stop();
                        mRecordOption = null;
                        try {
                            Intent serviceIntent = new Intent(mContext, LimitTaskScreenRecordService.class);
                            mContext.stopService(serviceIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    RecordScreenManager.getInstance().release();
                    rtcSuccess.set(false);
                    if (rtcManager != null) {
                        rtcManager.enableLocalAudio(false);
                        rtcManager.onDestroy();
                        rtcManager = null;
                    }
                    break;
                // Every code other than 1 clears the start flag; code 5 also turns forwarding and
                // audio off and destroys the manager while keeping the instance. Every code in
                // this branch, 1 included, is sent to the page as recordState, with the channel as
                // roomId.
                default:
                    if (resultCode != 1) {
                        if (resultCode == 5) {
                            rtcSuccess.set(false);
                            if (rtcManager != null) {
                                rtcManager.enableLocalAudio(false);
                                rtcManager.onDestroy();
                            }

                            isSetGotoRecordFlag.set(false);
                        } else {
                            isSetGotoRecordFlag.set(false);
                        }
                    }

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "recordScreenCallback");
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("recordState", resultCode);
                        jsonObject1.put("roomId", channel);
                        jsonObject.put("data", jsonObject1);
                        sendMessaageToH5(jsonObject, "*");

                        LimitTimeSnoLog.sno_104_2("1", "Y");
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                    break;
            }
        }

        // Audio events are passed on only when a listener is set.
        @Override
        public void onAudioVolume(long appStreamID, int volume) {
            if (listener != null) {
                listener.onAudioVolume(appStreamID, volume);
            }
        }

        @Override
        public void onDidCapturedAuidoData(RTCEngine.RTCAudioData audioData) {
            if (listener != null) {
                listener.onDidCapturedAuidoData(audioData);
            }
        }

        // fps changes only when the constraint is positive.
        @Override
        public void onCtlParams(int width, int height, int maxContrains) {
            if (maxContrains > 0) {
                fps = maxContrains;
            }

        }
    };

    /**
     * Runs 2000 ms after stopRecord. If a new start began in the meantime it does nothing;
     * otherwise it stops capture and the service, leaves the room and releases the projection
     * manager.
     */
    private Runnable stopRecordScreenRunnable = new Runnable() {
        @Override
        public void run() {
            AppMainHandler.getHandler().removeCallbacks(stopRecordScreenRunnable);
            if (isSetGotoRecordFlag.get()) {
                return;
            }

            if (mRecordOption != null) {
                addLogToFile("stopRecordScreen指令  停止录屏了");
                mRecordOption.stop();
                mRecordOption = null;
                try {
                    Intent serviceIntent = new Intent(mContext, LimitTaskScreenRecordService.class);
                    mContext.stopService(serviceIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (rtcManager != null) {
                addLogToFile("stopRecordScreen指令  销毁rtc了");
                rtcSuccess.set(false);
                rtcManager.enableLocalAudio(false);
                rtcManager.onDestroy();
                rtcManager = null;
            }

            RecordScreenManager.getInstance().release();
        }

    };

    /**
     * Clears the start flag so the delayed teardown can proceed, disarms onActivityResult, cancels
     * the pause timeout and asks the server to stop recording. Teardown follows 2000 ms later, and
     * a repeated call replaces any teardown still pending.
     */
    public void stopRecord() {
        try {
            isSetGotoRecordFlag.set(false);
            isActivityResultCallback.set(true);
            AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
            if (rtcManager != null) {
                RecordStateRequestEntry requestEntry = new RecordStateRequestEntry(stuId, planId, courseId, stuCouId, linkType, callbackId, maxIdleTime);
                rtcManager.startOrStopRTCRecord(false, requestEntry);
            }

            AppMainHandler.getHandler().removeCallbacks(stopRecordScreenRunnable);
            AppMainHandler.postDelayed(stopRecordScreenRunnable, 2000L);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            addLogToFile("stopRecordScreen  销毁录屏和rtc异常了 error = " + e.getMessage());
        }
    }

    /**
     * Does nothing when no manager exists.
     */
    private void setSaveLocalAudio(boolean isSave, String filePath) {
        if (rtcManager != null) {
            rtcManager.setSpeechState(isSave, filePath);
        }
    }

    /**
     * True only between a successful join and the next pause, failure or stop; onResume sets it
     * again when recording had not stopped.
     */
    public boolean isRtcSuccess() {
        return rtcSuccess.get();
    }

    /**
     * Receives audio volume and captured audio from the room.
     */
    RecordScreenListener listener;

    public void setRecordScreenListener(RecordScreenListener listener) {
        this.listener = listener;
    }

    public interface RecordScreenListener {
        void onAudioVolume(long appStreamID, int volume);

        void onDidCapturedAuidoData(RTCEngine.RTCAudioData audioData);
    }

    /**
     * Cancels the 90-second pause teardown and resumes capture. Forwarding and audio come back
     * only if a join had succeeded and recording was not stopped.
     */
    public void onResume() {
        AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
        isOnResume.set(true);
        if (mRecordOption != null) {
            mRecordOption.resume();
        }

        if (!isStopRecord.get()) {
            rtcSuccess.set(true);
            if (rtcManager != null) {
                rtcManager.enableLocalAudio(true);
            }
        }
    }

    /**
     * Stops forwarding, mutes audio and pauses capture at once, and schedules a full teardown
     * 90,000 ms later unless onResume or startRecord cancels it first.
     */
    public void onPause() {
        isOnResume.set(false);
        rtcSuccess.set(false);
        if (rtcManager != null) {
            rtcManager.enableLocalAudio(false);
        }

        if (mRecordOption != null) {
            mRecordOption.pause();
        }
        AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
        AppMainHandler.postDelayed(onPauseTimeOutRunnable, 90 * 1000L);
    }

    /**
     * After a pause longer than 90 seconds, asks the server to stop recording and destroys the
     * manager if the user is still in the room, then stops capture. The service is stopped only
     * without pixel copy, since only that path starts it.
     */
    private Runnable onPauseTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            addLogToFile("onPauseTimeOutRunnable run");

            if (rtcManager != null && !rtcManager.isUserLeaveRoom()) {
                RecordStateRequestEntry requestEntry = new RecordStateRequestEntry(stuId, planId, courseId, stuCouId, linkType, callbackId, maxIdleTime);
                rtcManager.startOrStopRTCRecord(false, requestEntry);
                rtcManager.onDestroy();
                rtcManager = null;
            }
            if (mRecordOption != null) {
                mRecordOption.stop();
                mRecordOption = null;
                if(!isUsePixelCopy) {
                    try {
                        Intent serviceIntent = new Intent(mContext, LimitTaskScreenRecordService.class);
                        mContext.stopService(serviceIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Full teardown. It disarms every flag, cancels both runnables, asks the server to stop
     * recording if the user is still in the room, stops capture and the service, and releases the
     * projection manager. Any exception is reported and logged instead of being thrown.
     */
    public void onDestroy() {
        try {
            isOnResume.set(false);
            isSetGotoRecordFlag.set(false);
            isActivityResultCallback.set(true);
            AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
            AppMainHandler.getHandler().removeCallbacks(stopRecordScreenRunnable);
            rtcSuccess.set(false);
            if (rtcManager != null) {
                if (!rtcManager.isUserLeaveRoom()) {
                    RecordStateRequestEntry requestEntry = new RecordStateRequestEntry(stuId, planId, courseId, stuCouId, linkType, callbackId, maxIdleTime);
                    rtcManager.startOrStopRTCRecord(false, requestEntry);
                }
                rtcManager.onDestroy();
                rtcManager = null;
            }

            if (mRecordOption != null) {
                mRecordOption.stop();
                mRecordOption = null;
                try {
                    Intent serviceIntent = new Intent(mContext, LimitTaskScreenRecordService.class);
                    mContext.stopService(serviceIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            RecordScreenManager.getInstance().release();
            if (projectionManager != null) {
                projectionManager = null;
            }

        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            addLogToFile("releaseActivity error = " + e.getMessage());
        }
        addLogToFile("releaseActivity end");
    }

}
