/*
 * Sends operation reports, each tagged with a LiveType code, through AbnormalHttpManager to the
 * URL from the module config key reportAbnormalOperationUrl. Reports come from construction, from
 * lifecycle pause and resume, from multi-window events on PluginEventBus, from mode messages, and
 * from leaving by back key or plugin click. Leaving before the plan's end time first shows a
 * confirmation dialog; confirming resumes the intercepted back key or click chain. Reports are
 * dropped in in-training mode or while user, plan or counselor info is missing. A pause lasting
 * 800 ms with no active screen capture reports TYPE_6, and the following resume reports TYPE_1.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.training;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.callback.LiveActivityCallback;
import com.evrirex.base.live.framework.callback.PluginClickListener;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.constant.IActivityEvent;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.live.log.EnterLiveRoomController;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.media.IMediaKeys;
import com.evrirex.parentsmeeting.modules.livebusiness.training.constant.LiveType;
import com.evrirex.parentsmeeting.modules.livebusiness.training.http.AbnormalHttpManager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AbnormalDriver extends BaseLivePluginDriver implements Observer<PluginEventData> {

    private String reportUrl;

    /**
     * Set by classroom status 3 at start or by a classmode message of afterclass, and never reset;
     * once set, leaving needs no confirmation.
     */
    private boolean mClassIsOver = false;
    /**
     * In-training mode suppresses both reports and the leave dialog; a mode message replaces the
     * value.
     */
    private String mode;
    private Handler handler;
    /**
     * True from pause to resume; it withholds TYPE_1 when multi-window ends while paused, and lets
     * a switch to in-class report TYPE_6.
     */
    private boolean pause = false;
    private boolean ismulti = false;
    /**
     * Set once leaving has been reported and never cleared, so later pauses no longer schedule
     * pauseRun.
     */
    private boolean back = false;
    /**
     * Follows the media_projection events: true after MEDIA_START, false after any other
     * operation; while true, no TYPE_6 is reported.
     */
    private boolean mediaStart = false;
    private AbnormalHttpManager httpManager;
    /**
     * Remembers that pauseRun sent TYPE_6, so the next resume outside multi-window answers with
     * one TYPE_1.
     */
    private boolean postType6 = false;
    private MediaProjectionObs mediaProjectionObs;
    private ALiveActivityCallback aLiveActivityCallback;
    private PluginClickListener pluginClickListener;
    /**
     * Runs 800 ms after a pause unless resume removes it first, so a shorter pause reports
     * nothing.
     */
    private Runnable pauseRun = new Runnable() {
        @Override
        public void run() {
            if (!mediaStart) {
                postType6 = true;
                report(LiveType.TYPE_6);
            }
        }
    };

    /**
     * Registers for activity events and media_projection events, reads the report URL from the
     * module config (empty when absent), and sends TYPE_7 unless the room is being restored.
     */
    public AbnormalDriver(ILiveRoomProvider iLiveRoomProvider, Bundle savedInstanceState) {
        super(iLiveRoomProvider, savedInstanceState);
        PluginEventBus.register(this, IActivityEvent.ACTIVITY_EVENT, this);
        mediaProjectionObs = new MediaProjectionObs();
        PluginEventBus.register(this, "media_projection", mediaProjectionObs);
        httpManager = new AbnormalHttpManager(iLiveRoomProvider.getHttpManager());
        reportUrl = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "reportAbnormalOperationUrl", "");
        mode = iLiveRoomProvider.getDataStorage().getRoomData().getMode();
        handler = LiveMainHandler.createMainHandler();
        EnterLiveRoomController controller = EnterLiveRoomController.getInstance();
        boolean restore = controller.isRestore();
        XesLog.dt(TAG, "onCreate:isRestore=" + restore);
        if (!restore) {
            report(LiveType.TYPE_7);
        }
        // isInMultiWindowMode needs API 24. The current state is compared with the controller's
        // flag: in multi-window while the flag is false reports TYPE_4, out of it while the flag
        // is true reports TYPE_1, and a match reports nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Activity activity = (Activity) iLiveRoomProvider.getWeakRefContext().get();
            boolean inMultiWindowMode = activity.isInMultiWindowMode();
            XesLog.dt(TAG, "onCreate:isInMultiWindowMode=" + inMultiWindowMode + "," + controller.isIsmulti());
            ismulti = inMultiWindowMode;
            if (inMultiWindowMode && !controller.isIsmulti()) {
                report(LiveType.TYPE_4);
            } else if (!inMultiWindowMode && controller.isIsmulti()) {
                report(LiveType.TYPE_1);
            }
        }
        DataStorage dataStorage = iLiveRoomProvider.getDataStorage();
        if (dataStorage != null && dataStorage.getRoomData() != null) {
            int classroomStatus = dataStorage.getRoomData().getClassroomStatus();
            XesLog.dt(TAG, "onCreate:classroomStatus=" + classroomStatus);
            if (3 == classroomStatus) {
                //已下课
                mClassIsOver = true;
            }
        }

        // Back key and plugin clicks both pass through showDialog at priority 11; returning true
        // consumes the event while the dialog waits for an answer.
        aLiveActivityCallback = new ALiveActivityCallback();
        iLiveRoomProvider.addActivityCallback(aLiveActivityCallback);
        pluginClickListener = new PluginClickListener() {
            @Override
            public boolean onClick(View v) {
                boolean showDialog = showDialog(null, v);
                // No dialog means the leave goes ahead at once, so it is reported here.
                if (!showDialog) {
                    back = true;
                    report(LiveType.TYPE_2);
                }
                return showDialog;
            }

            @Override
            public int getPriority() {
                return 11;
            }
        };
        iLiveRoomProvider.addPluginOnClickListener(pluginClickListener);
    }

    /**
     * Returns false to let the back key or click go through: in training, after class, or once the
     * server time is past the plan's end. Both values are seconds scaled to milliseconds; now 1000
     * s and end 900 s give 1000000 > 900000, so no dialog. Otherwise it shows the dialog and
     * returns true.
     */
    private boolean showDialog(KeyEvent event, View view) {
        mDLLoggerToDebug.d("showDialog:mode=" + mode + ",mClassIsOver=" + mClassIsOver);
        if (TextUtils.equals(mode, "in-training")) {
            return false;
        } else if (mClassIsOver) {
            return false;
        } else {
            long currentTimeMillis = mLiveRoomProvider.getDataStorage().getRoomData().getServeNowTime() * 1000L;
            long endTime = mLiveRoomProvider.getDataStorage().getPlanInfo().getEndStampTime() * 1000L;
            mDLLoggerToDebug.d("showDialog:currentTimeMillis=" + currentTimeMillis + ",endTime=" + endTime);
            if (currentTimeMillis > endTime) {
                return false;
            }
            Context context = mLiveRoomProvider.getWeakRefContext().get();
            ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(context, (Application) context.
                    getApplicationContext(), false,
                    1);
            confirmAlertDialog.initInfo("上课时间还未结束，是否确定要离开课堂？")
                    .setVerifyShowText("确认").setCancelShowText("取消").showDialog();
            // Confirm reports TYPE_2, then resumes the handler chain after this driver with
            // whichever of event or view started it; if no later handler takes it, the room is
            // left directly.
            confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back = true;
                    report(LiveType.TYPE_2);
                    if (event != null) {
                        boolean b = mLiveRoomProvider.continueActivityCallback(event, aLiveActivityCallback);
                        if (!b) {
                            mLiveRoomProvider.backLiveRoom();
                        }
                    } else if (view != null) {
                        boolean b = mLiveRoomProvider.continuePluginOnClickListener(view, pluginClickListener);
                        if (!b) {
                            mLiveRoomProvider.backLiveRoom();
                        }
                    }

                }
            });

            return true;
        }
    }

    /**
     * Removing pauseRun means a pause shorter than 800 ms goes unreported; TYPE_1 follows only a
     * TYPE_6 that was actually sent, and only outside multi-window.
     */
    @Override
    protected void onLifecycleResume(LifecycleOwner owner) {
        super.onLifecycleResume(owner);
        pause = false;
        handler.removeCallbacks(pauseRun);
        if (!ismulti && postType6 && httpManager != null) {
            postType6 = false;
            report(LiveType.TYPE_1);
        }
    }

    @Override
    protected void onLifecyclePause(LifecycleOwner owner) {
        super.onLifecyclePause(owner);
        pause = true;
        // Once leaving has been reported, later pauses schedule no TYPE_6.
        if (!back) {
            handler.postDelayed(pauseRun, 800);
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending pauseRun so it cannot report after destruction, and unregisters both
        // event observers.
        handler.removeCallbacks(pauseRun);
        PluginEventBus.unregister(IActivityEvent.ACTIVITY_EVENT, this);
        PluginEventBus.unregister("media_projection", mediaProjectionObs);
    }

    /**
     * All reports go through here: nothing is sent in training mode or while user, plan or
     * counselor info is missing. Non-numeric ids become 0, and clientTime is the getServeNowTime
     * value, the same seconds value showDialog scales to milliseconds.
     */
    public void report(int type) {
        if (TextUtils.equals(mode, "in-training")) {
            return;
        }
        DataStorage dataStorage = mLiveRoomProvider.getDataStorage();
        if (dataStorage.getUserInfo() == null || dataStorage.getPlanInfo() == null ||
                dataStorage.getCounselorInfo() == null) {
            return;
        }
        int stuId = XesConvertUtils.tryParseInt(dataStorage.getUserInfo().getId(), 0);
        int arrangeId = XesConvertUtils.tryParseInt(dataStorage.getPlanInfo().getId(), 0);
        int teaId = XesConvertUtils.tryParseInt(dataStorage.getCounselorInfo().getId(), 0);
        long clientTime = mLiveRoomProvider.getDataStorage().getRoomData().getServeNowTime();
        httpManager.operationReport(reportUrl, stuId, arrangeId, teaId, clientTime, type);
    }

    /**
     * Messages that are not valid JSON are ignored. A mode message acts only on a real change;
     * switching to in-class re-sends TYPE_7 plus the states already in force: TYPE_4 when in
     * multi-window, TYPE_6 when paused without a capture.
     */
    @Override
    public void onMessage(String type, String message) {
        XesLog.dt(TAG, "onMessage:ircTypeKey=" + type + ",message=" + message);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(message);
        } catch (Exception e) {
            return;
        }
        switch (type) {
            case "mode":
                String modeStr = jsonObject.optString("mode", "");
                if (!TextUtils.equals(modeStr, mode)) {
                    mode = modeStr;
                    if ("in-class".equals(mode)) {
                        report(LiveType.TYPE_7);
                        if (ismulti) {
                            report(LiveType.TYPE_4);
                        }
                        if (pause && !mediaStart) {
                            report(LiveType.TYPE_6);
                        }
                    }
                }
                break;
            case "classmode":
                try {
                    // getString throws when classmode is missing, which is only printed; only
                    // afterclass changes state, and nothing sets it back.
                    String classmode = jsonObject.getString("classmode");
                    if (TextUtils.equals("afterclass", classmode)) {
                        mClassIsOver = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onChanged(PluginEventData pluginEventData) {
        String operation = pluginEventData.getOperation();
        XesLog.dt(TAG, "onChanged:operation=" + operation);
        if (IActivityEvent.MULTI_CHANGE.equals(operation)) {
            boolean multi = pluginEventData.getBoolean(IActivityEvent.MULTI);
            if (ismulti != multi) {
                XesLog.dt(TAG, "onChanged:operation=" + operation + ",multi=" + multi);
                ismulti = multi;
                if (multi) {
                    report(LiveType.TYPE_4);
                } else if (!pause) {
                    report(LiveType.TYPE_1);
                }
            }
        }
    }

    private class MediaProjectionObs implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            String operation = pluginEventData.getOperation();
            if (IMediaKeys.MEDIA_START.equals(operation)) {
                mediaStart = true;
            } else {
                mediaStart = false;
            }
        }
    }

    private class ALiveActivityCallback implements LiveActivityCallback {

        @Override
        public int getPriority() {
            return 11;
        }

        /**
         * Only the back key is intercepted; returning true while the dialog is shown holds the key
         * until the leave is confirmed.
         */
        @Override
        public boolean onActivityDispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                boolean showDialog = showDialog(event, null);
                if (!showDialog) {
                    back = true;
                    report(LiveType.TYPE_2);
                }
                return showDialog;
            }
            return false;
        }

        @Override
        public boolean onActivityDispatchTouchEvent(MotionEvent event) {
            return false;
        }
    }
}
