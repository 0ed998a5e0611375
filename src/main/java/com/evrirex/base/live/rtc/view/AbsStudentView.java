/*
 * Base frame for one student's video tile. It inflates a subclass layout, holds the student's RTC
 * status, derives a display state from that status and hands the state to abstract hooks that draw
 * the audio and video parts. Callers set the status with setUserStatus, attach a rendering view
 * with setVideoView, and call invalidate to recompute the state and refresh both parts, or
 * invalidateWithoutStatusChange to redraw an already chosen state. The tile registers itself with
 * LiveStudentViewManager when given a status and unregisters when detached from the window.
 */
package com.evrirex.base.live.rtc.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrirex.base.live.rtc.LiveStudentViewManager;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;

public abstract class AbsStudentView<T extends UserRTCStatus> extends FrameLayout {
    private static final String TAG = "AbsStudentView";
    public static final String NO_AVAILABLE_NAME = "网校学员";
    protected Context mContext;
    protected View rootView;
    protected boolean isOpenVideo;
    protected boolean isOpenAudio;
    protected T userStatus;
    /**
     * Current display state, recomputed by updateRTCVideoState or forced by changeVideoState;
     * lastState keeps the previous value.
     */
    protected RTCVideoState videoStatus = RTCVideoState.NO_STUDENT;
    protected RTCVideoState lastState;
    protected boolean isRendering = false;
    protected boolean lastRendering = false;
    protected boolean isFluent = false;
    /**
     * When false, the mic is shown as off even if the user's audio state is on.
     */
    protected boolean recoveryLasState = true;
    private boolean isChoose = false;
    private View mVideoView;

    public AbsStudentView(Context context) {
        this(context, null);
    }

    public AbsStudentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsStudentView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every other constructor ends here. init calls the abstract getLayoutResId and initViews
     * during construction, so they run before any subclass field initializers or constructor body.
     */
    public AbsStudentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
        lastState = RTCVideoState.NO_STUDENT;
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with a null parent drops the root's XML layout parameters. addView then gives
        // it the frame's default parameters, which fill the frame.
        rootView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        initViews(rootView);
        this.addView(rootView);
    }

    /**
     * 返回当前自定义的布局文件
     *
     * @return 布局id，R.layout.xxx
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化子控件
     */
    protected abstract void initViews(View rootView);

    /**
     * 是否画面卡顿
     */
    public boolean isFluent() {
        return isFluent;
    }

    public boolean isRecoveryLasState() {
        return recoveryLasState;
    }

    public void setRecoveryLasState(boolean recoveryLasState) {
        this.recoveryLasState = recoveryLasState;
    }

    public void setUserStatus(T userStatus) {
        this.userStatus = userStatus;
        // Each call registers this tile with the manager; onDetachedFromWindow makes the matching
        // removal.
        LiveStudentViewManager.newInstance().addStudentView(this);
    }

    public T getUserRTCStatus() {
        return userStatus;
    }


    /**
     * 当前视图是否被选中*
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
        onChoose(choose);
    }

    /**
     * 设置VideoView可视状态
     *
     * @param isVisibility 可视时为true，反之为false
     */
    public void setVideoViewVisibility(boolean isVisibility) {
        if (mVideoView != null) {
            // INVISIBLE rather than GONE keeps the video view's space in the layout, and the
            // visibility is only written when it changes.
            int visibility = isVisibility ? View.VISIBLE : View.INVISIBLE;
            if (mVideoView.getVisibility() != visibility) {
                mVideoView.setVisibility(visibility);
            }
        }
    }

    @Override
    public void invalidate() {
        updateRTCVideoState(userStatus);
        invalidateAudioUI();
        invalidateVideoUI();
    }

    /**
     * 不包含画面状态变换
     */
    public void invalidateWithoutStatusChange() {
        invalidateAudioUI();
        invalidateVideoUI();
    }

    protected boolean isFinished() {
        // Only an Activity context that is finishing counts; with any other context type the tile
        // keeps updating.
        return getContext() instanceof Activity && ((Activity) getContext()).isFinishing();
    }

    /**
     * 根据userStatus 更新视图状态
     *
     * @param userStatus 用户信息
     */
    public RTCVideoState updateRTCVideoState(T userStatus) {
        // isRendering is cleared up front so only the CONNECTED branch can set it true, after its
        // previous value is saved in lastRendering. A finishing activity returns null and leaves
        // videoStatus and lastState unchanged.
        lastRendering = isRendering;
        isRendering = false;
        if (isFinished()) {
            return null;
        }
        lastState = videoStatus;
        // A null status or stuId -1 means an empty seat; stuId 0 or a robot flag means an AI seat.
        if (userStatus == null || userStatus.getStuId() == -1) {
            videoStatus = RTCVideoState.NO_STUDENT;
        } else if (userStatus.isRobot() || userStatus.getStuId() == 0) {
            videoStatus = RTCVideoState.AI;
        } else {
            if (userStatus.isJoined()) {
                // For a joined user the order decides the state: FLUENT first, then CAMERA_ERROR
                // without a camera, CONNECTING until video is prepared, NO_VIDEO when the video
                // state is 0, else CONNECTED. Example: joined, camera present and not prepared
                // gives CONNECTING.
                if (isFluent) {
                    videoStatus = RTCVideoState.FLUENT;
                    return videoStatus;
                }
                if (userStatus.hasCamera()) {
                    videoStatus = RTCVideoState.CONNECTING;
                } else {
                    videoStatus = RTCVideoState.CAMERA_ERROR;
                    return videoStatus;
                }
                if (userStatus.isVideoPrepared()) {
                    if (userStatus.getUserVideoState() == 0) {
                        videoStatus = RTCVideoState.NO_VIDEO;
                        return videoStatus;
                    }
                    videoStatus = RTCVideoState.CONNECTED;
                    isRendering = userStatus.isVideoRendering();
                }

            } else {
                videoStatus = RTCVideoState.OFFLINE;
            }
        }
        return videoStatus;
    }


    /**
     * 设置VideoView
     */
    public boolean setVideoView(View videoView) {
        if (videoView == null) {
            return false;
        }
        ViewGroup temp = getSurfaceContainer();
        // Setting the same view again while it already sits in the container does nothing and
        // returns false.
        if (videoView.equals(mVideoView) && temp.equals(videoView.getParent())) {
            return false;
        }
        mVideoView = videoView;
        if (videoView.getParent() != null) {
            // A view already inside the container is left in place and only becomes the tracked
            // reference; a view with another parent is moved here.
            if (!videoView.getParent().equals(temp)) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);// 清除原父view
                // Index 0 puts the video beneath the container's other children so they draw on
                // top of it; -1 is MATCH_PARENT in both directions.
                temp.addView(videoView, 0, new ViewGroup.LayoutParams(-1, -1));
            }
        } else {
            temp.addView(videoView, 0, new ViewGroup.LayoutParams(-1, -1));
        }
        setVideoViewVisibility(true);
        return true;
    }

    /**
     * 返回surfaceView 的容器
     */
    protected abstract ViewGroup getSurfaceContainer();


    public View getVideoView() {
        return mVideoView;
    }

    /**
     * 麦克风是否打开*
     */
    protected abstract void onMicEnable(boolean micEnable);

    /**
     * 麦克风错误显示*
     */
    protected abstract void onMicError();

    public void invalidateAudioUI() {
        if (isFinished()) {
            return;
        }
        if (userStatus == null) {
            return;
        }
        if (userStatus.hasMic()) {
            if (recoveryLasState) {
                // The mic is shown on unless the audio state is 0. Without a mic, onMicError is
                // called instead, whatever recoveryLasState holds.
                onMicEnable(userStatus.getUserAudioState() != 0);
            } else {
                onMicEnable(false);
            }

        } else {
            onMicError();
        }
    }

    /**
     * 刷新视频UI*
     */
    public void invalidateVideoUI() {
        if (isFinished()) {
            return;
        }
        onVideoState(videoStatus);
    }

    /**
     * 修改视频状态
     */
    public void changeVideoState(RTCVideoState state) {
        videoStatus = state;
    }

    /**
     * 根据视图状态更新 视图UI*
     */
    protected abstract void onVideoState(RTCVideoState videoState);

    /**
     * 获取当前的视图 用于RTC设置 *
     */
    public View getSurfaceView() {
        return mVideoView;
    }

    public boolean isOpenVideo() {
        return isOpenVideo;
    }

    public void setOpenVideo(boolean openVideo) {
        isOpenVideo = openVideo;
    }

    public boolean isOpenAudio() {
        return isOpenAudio;
    }

    public void setOpenAudio(boolean openAudio) {
        isOpenAudio = openAudio;
    }

    /**
     * 移除video view
     */
    public void removeVideoView(View view) {
        getSurfaceContainer().removeView(view);
        // The tracked reference is cleared only when the removed view is the current one.
        if (view.equals(mVideoView)) {
            mVideoView = null;
        }
    }

    public void displayGold(int pluginId, int gold) {

    }

    public void displayGold(int goldNum) {
    }

    public void displayCard(int pluginId, int goldNum) {
    }

    public void updateGold(int pluginId, int goldNum) {

    }

    public void updateCard(int pluginId, int CardNum) {
    }

    /**
     * 选中*
     */
    protected abstract void onChoose(boolean choose);

    /**
     * 上报说话者音量
     */
    protected abstract void reportAudioVolumeOfSpeaker(int volume);

    /**
     * 更新标题
     */
    public void updateTitle(String teamName) {

    }

    public void updateHeadMedal(String medalWithoutUrl) {
    }

    public void updateMedal(String medalWithoutUrl) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveStudentViewManager.newInstance().remove(this);
    }

    public int getStuId() {
        if (userStatus == null) {
            // -1234 marks a tile with no status, distinct from -1 and 0, which updateRTCVideoState
            // treats as an empty seat and an AI seat.
            return -1234;
        }
        return userStatus.getStuId();
    }

    public void updateIvMonitor() {
    }

    public ImageView getIvMonitor() {
        return null;
    }
}
