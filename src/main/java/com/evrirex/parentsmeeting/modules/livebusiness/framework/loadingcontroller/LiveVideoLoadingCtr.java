/*
 * Turns live-video lifecycle callbacks into states of the LiveVideoStateLayout overlay (loading,
 * failure text with or without a retry button, no-teacher image, hidden) and shows or hides the
 * ivTeacherheadArea cover image. The constructor finds both views inside the content view and
 * applies the skin. setFirstParam then positions them from LiveVideoPoint and shows loading on its
 * first call. Error callbacks record lastPlayErrorCode and report it through PlayErrorCodeLog.
 * When NetWorkHelper reports network state 0, they show the PLAY_NO_WIFI tip instead. Work posted
 * on mHandler, such as the delayed finish in onLiveDontAllow, is dropped by onDestroy.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.ContextLiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveVideoStateListener;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.WeakHandler;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.PlayServerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.stablelog.PlayErrorCodeLog;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.video.PlayErrorCode;

/**
 * 直播间主体是视频播放出错提示页面
 *
 */
public class LiveVideoLoadingCtr implements LiveVideoStateListener {
    private final String TAG = getClass().getSimpleName();
    private final int mSkinType;
    Logger logger = LoggerFactory.getLogger(TAG);
    protected LiveBll2 mLiveBll;
    Activity activity;
    protected WeakHandler mHandler = new WeakHandler(null);
    private LiveVideoStateLayout stateLayout;
    protected RelativeLayout mContentView;
    protected LogToFile mLogtf;
    protected LiveGetInfo mGetInfo;
    protected LiveAndBackDebug liveAndBackDebug;
    protected int liveType;
    protected PlayErrorCode lastPlayErrorCode;
    private boolean mInited;
    private ImageView ivTeacherheadArea;
    private boolean showHeadAreaCover = true;
    private boolean showLoadingText = true;

    /**
     * mContentView must contain both view ids, and liveBll must be non-null because getLiveType is
     * read here. initSkin runs last because it uses stateLayout and ivTeacherheadArea, which are
     * only set on the lines before it.
     */
    public LiveVideoLoadingCtr(Activity activity, LiveBll2 liveBll, RelativeLayout mContentView, int mSkinType) {
        this.activity = activity;
        this.mLiveBll = liveBll;
        this.mSkinType = mSkinType;
        liveAndBackDebug = new ContextLiveAndBackDebug(activity);
        liveType = liveBll.getLiveType();
        this.mContentView = mContentView;
        stateLayout = mContentView.findViewById(R.id.lsl_livebusiness_video_state);
        mLogtf = new LogToFile(activity, TAG);
        ivTeacherheadArea = mContentView.findViewById(R.id.live_business_iv_teacherhead_area);
        initSkin();
    }

    /**
     * 初始化亮肤色
     */
    private void initSkin() {
        // Skin type 1 swaps the cover image and background and turns off the loading text. Every
        // showVideoLoading call in this class then passes false, except the one in
        // setFirstBackgroundVisible.
        if (isPrimarySchool()) {
            ivTeacherheadArea.setImageResource(R.drawable.live_business_ps_no_stream);
            ivTeacherheadArea.setBackgroundColor(ContextCompat.getColor(ivTeacherheadArea.getContext(), R.color.COLOR_313131));
            showLoadingText = false;
        }
        stateLayout.initSkin(mSkinType);
    }

    /**
     * 是否是小学直播
     *
     * @return
     */
    private boolean isPrimarySchool() {
        return 1 == mSkinType;
    }

    @Override
    public void onTeacherQuit(boolean isQuite) {
        // Only onTeacherQuit(false) changes the overlay. A true argument leaves the current state
        // on screen.
        if (!isQuite) {
            stateLayout.hideLoading();
        }
    }

    @Override
    public void onLiveInit(LiveGetInfo getInfo) {
        // rePlay, playComplete and both onFail variants read mGetInfo.getLiveTopic(), so this must
        // run before any of them.
        this.mGetInfo = getInfo;
        setHeadCoverVisiblity(View.VISIBLE);
    }


    @Override
    public void onLiveStart(PlayServerEntity playServerEntity, LiveTopic liveTopic, boolean isArts) {
        stateLayout.showVideoLoading(showLoadingText);
    }

    @Override
    public void setVideoSwitchFlowStatus(int testStatus, int switchFlowTime) {

    }

    @Override
    public void getPSServerList(int GSLBCount, int serverCount, boolean isModeChange) {
        stateLayout.showVideoLoading(showLoadingText);
    }

    @Override
    public void updateLoadingImage() {

    }

    @Override
    public void onClassTimoOut() {
        String failMsg = "你来晚了，下课了，等着看回放吧";
        // Passing false hides the retry button, so this class-over message is final.
        stateLayout.showVideoFialMsg(failMsg, false);
    }

    @Override
    public void onLiveTimeOut() {

    }

    @Override
    public void onPlaySuccess() {
        // Resetting the counter gives the next run of failures four more replays before the
        // unsupported-phone message appears.
        times = 0;
        setHeadCoverVisiblity(View.GONE);
        stateLayout.hideLoading();
    }

    @Override
    public void onModeChange(String nowMode, boolean isPresent) {
        stateLayout.showVideoLoading(showLoadingText);
        // The runnable runs inline on the main thread and is posted to mHandler from any other
        // thread. The cover is hidden only when isPresent is true, and the error code is cleared
        // in both cases.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // 切换模式不再显示上次切格的错误
                lastPlayErrorCode = null;
                if (isPresent) {
                    setHeadCoverVisiblity(View.GONE);
                }
            }
        };
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * onPlayError counts up and onPlaySuccess resets it. Calls 1 to 4 (times 0 to 3) replay; from
     * the 5th call on (times 4 and up) the unsupported-phone message is shown every time.
     */
    private int times = 0;

    @Override
    public void rePlay(boolean nowMode) {
        // Only logs and shows loading; the nowMode argument is not used.
        mLogtf.d("rePlay:liveType=" + liveType + ",mode=" + mGetInfo.getLiveTopic().getMode()
                + ",lastPlayErrorCode=" + lastPlayErrorCode);
        stateLayout.showVideoLoading(showLoadingText);
    }

    @Override
    public void onTeacherNotPresent(boolean nowMode) {

    }

    @Override
    public void onPlayError() {
        if (times > 3) {
            String failMsg = "您的手机暂时不支持播放直播";
            stateLayout.showVideoFialMsg(failMsg, false);
        } else {
            rePlay(false);
        }
        // The increment follows the check in both branches. The count keeps rising while errors
        // continue, and only onPlaySuccess resets it.
        times++;
    }

    @Override
    public void playComplete() {
        // End of stream is reported as TEACHER_LEAVE_200 with no retry button. When the network is
        // off the text becomes the no-wifi tip, but the code that is stored and logged stays
        // TEACHER_LEAVE_200.
        PlayErrorCode playErrorCode = PlayErrorCode.TEACHER_LEAVE_200;
        lastPlayErrorCode = playErrorCode;
        int netWorkState = NetWorkHelper.getNetWorkState(activity);
        String failMsg = "视频播放失败[" + playErrorCode.getCode() + "]";
        netWorkState = NetWorkHelper.getNetWorkState(activity);
        if (netWorkState == 0) {
            failMsg = PlayErrorCode.PLAY_NO_WIFI.getTip();
        }
        stateLayout.showVideoFialMsg(failMsg, false);
        LiveTopic.RoomStatusEntity mainRoomstatus = mGetInfo.getLiveTopic().getMainRoomstatus();
        if (mainRoomstatus != null) {
            mLogtf.d("playComplete:classbegin=" + mainRoomstatus.isClassbegin());
        }
        PlayErrorCodeLog.livePlayError(liveAndBackDebug, playErrorCode);
    }

    @Override
    public void onFail(MediaErrorInfo mediaErrorInfo) {
        // The analytics event is sent for every failure, before mediaErrorInfo is null-checked.
        UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.livevideo_switch_flow_170710));
        String failMsg;
        if (mediaErrorInfo != null) {
            // mErrorCode selects the branch, and only branch -100 maps mPlayerErrorCode, updates
            // lastPlayErrorCode and logs. Codes -102, -103 and the default only change the
            // overlay, each with a retry button. Code 7 shows the no-teacher state instead of a
            // message.
            switch (mediaErrorInfo.mErrorCode) {
                case -100: {
                    PlayErrorCode playErrorCode = PlayErrorCode.getError(mediaErrorInfo.mPlayerErrorCode);
                    lastPlayErrorCode = playErrorCode;
                    failMsg = "视频播放失败[" + mediaErrorInfo.mPlayerErrorCode + " ]";
                    int netWorkState = NetWorkHelper.getNetWorkState(activity);
                    if (netWorkState == 0) {
                        failMsg = PlayErrorCode.PLAY_NO_WIFI.getTip();
                        // lastPlayErrorCode keeps the mapped player code even though PLAY_NO_WIFI
                        // is the code logged below.
                        playErrorCode = PlayErrorCode.PLAY_NO_WIFI;
                    }
                    stateLayout.showVideoFialMsg(failMsg, true);
                    LiveTopic.RoomStatusEntity mainRoomstatus = mGetInfo.getLiveTopic().getMainRoomstatus();
                    if (mainRoomstatus != null) {
                        mLogtf.d("onFail:classbegin=" + mainRoomstatus.isClassbegin());
                    }
                    PlayErrorCodeLog.livePlayError(liveAndBackDebug, playErrorCode);
                }
                break;
                case -102: {
                    logger.i("调度失败");
                    failMsg = "视频播放失败[-102]";
                    failMsg += ",正在重试...";
                    stateLayout.showVideoFialMsg(failMsg, true);
                    break;
                }
                case -103: {
                    failMsg = "鉴权失败-103";
                    failMsg += "，正在重试...";
                    stateLayout.showVideoFialMsg(failMsg, true);
                    break;
                }
                case 7: {
                    showNoTeacherPresent();
                    break;
                }
                default:
                    stateLayout.showVideoFialMsg("视频播放失败", true);
                    break;
            }
        } else {
            // A null info object gets the same generic message and retry button as an unknown
            // code.
            stateLayout.showVideoFialMsg("视频播放失败", true);
        }
    }

    @Override
    @Deprecated
    public void onFail(int status, int errorCode) {
        UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.livevideo_switch_flow_170710));
        int netWorkState = NetWorkHelper.getNetWorkState(activity);
        // The status argument is not used. Logging happens before the network check, so this
        // variant always logs the mapped code, even when the no-wifi tip is shown.
        PlayErrorCode playErrorCode = PlayErrorCode.getError(errorCode);
        lastPlayErrorCode = playErrorCode;
        PlayErrorCodeLog.livePlayError(liveAndBackDebug, playErrorCode);
        String failMsg;
        if (netWorkState == 0) {
            failMsg = PlayErrorCode.PLAY_NO_WIFI.getTip();
        } else {
            failMsg = "视频播放失败[" + playErrorCode.getCode() + "]";
        }
        stateLayout.showVideoFialMsg(failMsg, true);
        LiveTopic.RoomStatusEntity mainRoomstatus = mGetInfo.getLiveTopic().getMainRoomstatus();
        if (mainRoomstatus != null) {
            mLogtf.d("onFail:classbegin=" + mainRoomstatus.isClassbegin());
        }
    }

    private void showNoTeacherPresent() {
        stateLayout.showNoteacher();
        // Posting runs the cover update after the current callback returns. The overlay change
        // goes through stateLayout's own handler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setHeadCoverVisiblity(View.VISIBLE);

            }
        });
    }

    @Override
    public void onLiveError(ResponseEntity responseEntity) {
        // String concatenation turns a null message into the text "null". The layout's fallback
        // text therefore appears only for an empty message.
        String failMsg = responseEntity.getErrorMsg() + "";
        stateLayout.showVideoFialMsg(failMsg, false);
    }

    @Override
    public void onLiveDontAllow(String msg) {
        stateLayout.showVideoFialMsg(msg, false);
        XESToastUtils.showToast("将在3秒内退出");
        // After 3000 ms the activity finishes with result code 102 and the message in the "msg"
        // extra. Nothing is scheduled if the activity is already finishing, and onDestroy cancels
        // a pending finish.
        postDelayedIfNotFinish(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("msg", msg);
                activity.setResult(102, intent);
                activity.finish();
            }
        }, 3000);
    }

    @Override
    public void onPlayError(int status, PlayErrorCode playErrorCode) {
        // This assignment runs even when the code is null, which clears a previously stored code.
        lastPlayErrorCode = playErrorCode;//保留最后送切流错误码
        if (playErrorCode != null) {
            stateLayout.showVideoFialMsg(playErrorCode.getTip(), true);

        }
        if (playErrorCode != null) {
            PlayErrorCodeLog.livePlayError(liveAndBackDebug, playErrorCode);
        }
    }

    @Override
    public void setFirstParam(LiveVideoPoint liveVideoPoint) {
        // The cast requires the overlay's parent to supply MarginLayoutParams. Top and bottom
        // margins both take y2. The update runs only when the right or bottom margin differs, so a
        // change in x2 alone is not applied.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) stateLayout.getLayoutParams();
        int right = liveVideoPoint.getRightMargin();
        int left = liveVideoPoint.x2;
        int topMargin = liveVideoPoint.y2;
        if (layoutParams.rightMargin != right || layoutParams.bottomMargin != topMargin) {
            layoutParams.rightMargin = right;
            layoutParams.leftMargin = left;
            layoutParams.topMargin = topMargin;
            layoutParams.bottomMargin = topMargin;
            LayoutParamsUtil.setViewLayoutParams(stateLayout, layoutParams);
        }
        setHeadCoverLayoutParams(liveVideoPoint);
        // Loading is shown only on the first call; later calls just reposition the views.
        if (!mInited) {
            stateLayout.showVideoLoading(showLoadingText);
        }
        mInited = true;
    }

    /**
     * 设置右上角形象区遮罩的布局参数
     *
     * @param liveVideoPoint
     */
    private void setHeadCoverLayoutParams(LiveVideoPoint liveVideoPoint) {
        // The cover spans x3 to x4 and y2 to y3 and is aligned to the parent's right edge. For
        // example, screenWidth 1920, x3 1500, x4 1800, y2 0 and y3 300 give width 300, rightMargin
        // 120 and height 300. The early return compares top, width and right margin but not
        // height.
        if (showHeadAreaCover && liveVideoPoint != null) {
            int topMargin = liveVideoPoint.y2;
            int right = liveVideoPoint.screenWidth - liveVideoPoint.x4;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTeacherheadArea.getLayoutParams();
            if (layoutParams.topMargin == topMargin && layoutParams.width == liveVideoPoint.x4 - liveVideoPoint.x3
                    && layoutParams.rightMargin == right) {
                return;
            }
            layoutParams.width = liveVideoPoint.x4 - liveVideoPoint.x3;
            layoutParams.rightMargin = right;
            layoutParams.topMargin = topMargin;
            layoutParams.height = liveVideoPoint.y3 - liveVideoPoint.y2;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            LayoutParamsUtil.setViewLayoutParams(ivTeacherheadArea, layoutParams);
        }
    }

    public void postDelayedIfNotFinish(Runnable run, long delayMillis) {
        // A finishing activity gets no callback, which keeps delayed work from running on it.
        if (activity.isFinishing()) {
            return;
        }
        mHandler.postDelayed(run, delayMillis);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Removes every pending mHandler post, including the delayed finish and the cover
            // update. The overlay's own handler is cleared only when that view detaches.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 右上角形象区显示隐藏
     *
     * @param visibility
     */
    private void setHeadCoverVisiblity(int visibility) {
        // Every visibility request first reapplies the cover layout from the shared LiveVideoPoint
        // instance. It returns early when the cover is already in the requested state.
        setHeadCoverLayoutParams(LiveVideoPoint.getInstance());
        if (!showHeadAreaCover || ivTeacherheadArea == null || visibility == ivTeacherheadArea.getVisibility()) {
            return;
        }
        if (visibility == View.VISIBLE) {
            ivTeacherheadArea.setVisibility(View.VISIBLE);
        } else {
            ivTeacherheadArea.setVisibility(visibility);
        }
    }

    @Override
    public void setFirstBackgroundVisible(int visible) {
        if (View.VISIBLE == visible) {
            // This path always shows the loading text, whatever the skin.
            stateLayout.showVideoLoading(true);
        } else {
            stateLayout.hideLoading();
            setHeadCoverVisiblity(View.GONE);
        }
    }
}
