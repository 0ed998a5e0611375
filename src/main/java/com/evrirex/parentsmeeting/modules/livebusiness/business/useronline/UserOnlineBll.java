/*
 * Reports a student's presence to a server, either as a repeating heartbeat during a live session
 * or as one-off reports during playback. start posts a task to a shared handler. The task calls
 * sendUserOnline, which uploads one report built from the LiveGetInfo passed to setData and then
 * reposts the task after mInterval seconds, unless the activity is finishing. The suspend flag set
 * by callers is copied into every report. stop, or a new start, halts the loop through the task's
 * stop flag and by removing it from the handler.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.useronline;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.useronline.entity.UserOnLineRequestParam;
import com.evrirex.parentsmeeting.modules.livebusiness.business.useronline.http.UserOnlineHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.lang.ref.WeakReference;

/**
 * 用户在线计算和上传
 */


public class UserOnlineBll {

    private Handler mainHandler = LiveMainHandler.getMainHandler();

    private LiveGetInfo mGetInfo;

    /**
     * 在线人数 请求道的URL
     */
    private String mUrl;

    private final UserOnlineHttpManager mHttpManager;

    private final Activity mActivity;

    /**
     * This offset is added to the device clock, in seconds, to form each report's dottingTime.
     */
    long mSysTimeOffset;

    private UserOnlineTimeTask mUserOnlineTask;

    /**
     * False until the first heartbeat is built. It is set whether or not that upload succeeds and
     * is never reset, so a later start does not report duration 0 again.
     */
    boolean enterLiveSent;

    /**
     * 用户每次在线时长（秒）
     */
    private int mInterval;
    /**
     * 是不是已经中止了
     */
    private boolean suspend = false;

    public UserOnlineBll(Activity context, LiveHttpAction liveHttpAction, String url, int interval, long sysTimeOffset) {
        mHttpManager = new UserOnlineHttpManager(liveHttpAction);
        mUrl = url;
        mInterval = interval;
        mActivity = context;
        mSysTimeOffset = sysTimeOffset;
    }

    public void setData(LiveGetInfo getInfo) {
        mGetInfo = getInfo;
    }

    /**
     * 回放上传用户在线时长
     */
    public void playBackSendUserOnline(int bizId, String classId, String id, int duration, String stuCouId, String playProgress, boolean isLiveStudio, int planStatus) {
        // A duration of zero or less sends no request.
        if (duration > 0) {
            try {
                UserOnLineRequestParam param = new UserOnLineRequestParam();
                param.setBizId(bizId);
                param.setClassId(classId);
                // Seconds since the epoch plus the offset, as text: 10,500 ms with an offset of 3
                // gives "13".
                String dottingTime = "" + (System.currentTimeMillis() / 1000 + mSysTimeOffset);
                param.setDottingTime(dottingTime);
                param.setPlayProgress(playProgress);
                param.setFromType(4);
                param.setDuration(duration);
                param.setLive(isLiveStudio);
                param.setPlanStatus(planStatus);
                param.setPlanId(id);
                param.setSuspend(suspend);
                if (!TextUtils.isEmpty(stuCouId)) {
                    param.setStuCouId(stuCouId);
                }
                // The response body is ignored; failures get only the default HttpCallBack
                // handling.
                mHttpManager.uploadUserOnLine(mUrl, param, new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回放上传用户进入时长
     */
    public void playbackSendUserEnter(int bizId, String classId, String id, int duration, String stuCouId, String playProgress, boolean isLiveStudio, int planStatus) {
        // Unlike playBackSendUserOnline, this sends for any duration, including 0.
        try {
            UserOnLineRequestParam param = new UserOnLineRequestParam();
            param.setBizId(bizId);
            param.setClassId(classId);
            String dottingTime = "" + (System.currentTimeMillis() / 1000 + mSysTimeOffset);
            param.setDottingTime(dottingTime);
            param.setPlayProgress(playProgress);
            param.setFromType(4);
            param.setDuration(duration);
            param.setLive(isLiveStudio);
            param.setPlanStatus(planStatus);
            param.setPlanId(id);
            param.setSuspend(suspend);
            if (!TextUtils.isEmpty(stuCouId)) {
                param.setStuCouId(stuCouId);
            }
            mHttpManager.uploadUserOnLine(mUrl, param, new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSuspend() {
        return suspend;
    }

    /**
     * 中止收集数据
     */
    public void setSuspend(boolean is) {
        suspend = is;
    }

    /**
     * A stopped task cannot run again, because its stop flag is never cleared. So any existing
     * task is flagged, taken off the handler and replaced with a fresh one, which leaves a single
     * loop.
     */
    public void start() {
        if (mUserOnlineTask == null) {
            mUserOnlineTask = new UserOnlineTimeTask(this);
        } else {
            mUserOnlineTask.stopUpLoadTask();
            mainHandler.removeCallbacks(mUserOnlineTask);
            // 旧任务已停止，重新开始需要新的任务
            mUserOnlineTask = new UserOnlineTimeTask(this);
        }
        // The first report is sent on the handler's next turn, not after a delay.
        mainHandler.post(mUserOnlineTask);
    }

    public void stop() {
        if (mUserOnlineTask != null) {
            mUserOnlineTask.stopUpLoadTask();
        }
        // Removing the queued run cancels the next report; the flag also blocks the task if it
        // still runs.
        mainHandler.removeCallbacks(mUserOnlineTask);
    }

    /**
     * 当前学生在直播间发送在线状态
     */
    private void sendUserOnline() {
        // With no LiveGetInfo set, nothing is sent and the task is not reposted, so the heartbeat
        // loop ends here.
        if (mGetInfo != null) {
            String dottingTime = "" + (System.currentTimeMillis() / 1000 + mSysTimeOffset);
            int liveStatus = mGetInfo.getLiveStatus().getStreamMode();
            // Stream mode 0 maps to plan status 3, mode 1 to 1 and mode 2 to 4.
            int planStatus = getPlanStatus(liveStatus);
            UserOnLineRequestParam param = new UserOnLineRequestParam();
            param.setBizId(mGetInfo.getBizId());
            param.setClassId(mGetInfo.getStudentLiveInfo().getClassId());
            param.setDottingTime(dottingTime);
            param.setFromType(4);
            // The first call reports 0 seconds; each later call reports one full interval.
            param.setDuration(enterLiveSent ? mInterval : 0);
            enterLiveSent = true;
            param.setLive(true);
            param.setPlanStatus(planStatus);
            param.setPlanId(mGetInfo.getId());
            param.setSuspend(suspend);
            if (!TextUtils.isEmpty(mGetInfo.getStuCouId())) {
                param.setStuCouId(mGetInfo.getStuCouId());
            }
            mHttpManager.uploadUserOnLine(mUrl, param, new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                }
            });
            // Reposting the same task is what makes the loop. mInterval is in seconds, so a value
            // of 30 gives a 30,000 ms delay.
            postDelayedIfNotFinish(mUserOnlineTask, mInterval * 1000);
        }
    }

    public void postDelayedIfNotFinish(Runnable r, long delayMillis) {
        // Once the activity is finishing, nothing more is scheduled and the heartbeat loop ends.
        if (mActivity.isFinishing()) {
            return;
        }
        mainHandler.postDelayed(r, delayMillis);
    }

    /**
     * Any stream mode other than 0, 1 or 2 gives 0.
     */
    public static int getPlanStatus(int liveStatus) {
        int planStatus = 0;
        switch (liveStatus) {
            case 0:
                planStatus = 3;
                break;
            case 1:
                planStatus = 1;
                break;
            case 2:
                planStatus = 4;
                break;
        }
        return planStatus;
    }

    /**
     * The task holds its UserOnlineBll only through a weak reference, so a queued task does not
     * keep it alive. Once the UserOnlineBll is collected, run does nothing and the task is not
     * reposted.
     */
    private static class UserOnlineTimeTask implements Runnable {

        WeakReference<UserOnlineBll> onlineBllWeakReference;

        UserOnlineTimeTask(UserOnlineBll onlineBll) {
            onlineBllWeakReference = new WeakReference<>(onlineBll);
        }

        /**
         * Set only by stopUpLoadTask and never cleared.
         */
        boolean bStopupLoad = false;

        @Override
        public void run() {
            if (onlineBllWeakReference.get() != null && !bStopupLoad) {
                onlineBllWeakReference.get().sendUserOnline();
            }
        }

        public void stopUpLoadTask() {
            bStopupLoad = true;
        }
    }
}
