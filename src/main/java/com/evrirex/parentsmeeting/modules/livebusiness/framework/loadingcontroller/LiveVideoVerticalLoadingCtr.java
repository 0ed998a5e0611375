/*
 * Drives the loading overlay on the vertical live video screen by acting as a
 * LiveVideoStateListener. Playback and live-room callbacks map to one of four overlay states
 * (loading, error, network error, teacher absent) or to hiding the overlay. showLoad posts its
 * view changes to the overlay container, while hideLoadView applies its changes at once. The
 * loadGeneration counter goes up on each successful play, and a showLoad that is still waiting to
 * run drops itself when it sees the change. The retry button calls rePlay, which only switches the
 * overlay back to loading.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.CenterLayout;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.enter.VerticalLiveLoadType;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveVideoStateListener;
import com.evrirex.parentsmeeting.modules.livevideo.business.WeakHandler;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.PlayServerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.util.ViewUtil;
import com.evrirex.parentsmeeting.modules.livevideo.video.PlayErrorCode;

/**
 * 竖屏视频加载布局控制类
 */

public class LiveVideoVerticalLoadingCtr implements LiveVideoStateListener {
    private Activity activity;
    private RelativeLayout mContentView;
    private RelativeLayout loadingViewContainer;
    private TextView loadingTV;
    private ImageView ivCourseVideoDefaultBg;
    private RelativeLayout rlCourseVideoFirstBackground;

    private Button retryBtn;
    private VideoView vvCourseVideoVideo;
    protected WeakHandler mHandler = new WeakHandler(null);

    protected int liveType;

    /**
     * Counts successful play starts. showLoad records the value when it posts, and its runnable
     * returns without doing anything if the value has changed since. It is volatile, so the check
     * reads the latest write from whichever thread made it.
     */
    private volatile int loadGeneration;

    /**
     * Reads the live type from liveBll2 only once. Binds all views right away, so mContentView
     * must already hold the overlay and video views.
     */
    public LiveVideoVerticalLoadingCtr(Activity activity, LiveBll2 liveBll2, RelativeLayout mContentView) {
        this.activity = activity;
        this.mContentView = mContentView;
        this.liveType = liveBll2.getLiveType();
        initView();
    }

    /**
     * Each lookup must find its view in mContentView. retryBtn and vvCourseVideoVideo are used
     * within this method, so a missing id fails here rather than later.
     */
    public void initView() {
        retryBtn = mContentView.findViewById(R.id.bt_live_business_retry);
        loadingTV = (TextView) mContentView.findViewById(R.id.live_business_tv_play_loading);
        ivCourseVideoDefaultBg = (ImageView) mContentView.findViewById(R.id.iv_course_video_default_bg);
        loadingViewContainer = (RelativeLayout) mContentView.findViewById(R.id.live_business_rl_video_loading_container);
        rlCourseVideoFirstBackground = (RelativeLayout) mContentView.findViewById(R.id.rl_course_video_first_backgroud);
        vvCourseVideoVideo = (VideoView) mContentView.findViewById(R.id.vv_course_video_video);
        // Gives the video view CenterLayout params that fill the parent in both directions.
        CenterLayout.LayoutParams lp = new CenterLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        vvCourseVideoVideo.setLayoutParams(lp);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap on retry only switches the overlay to the loading state, and that state
                // hides the button again.
                rePlay(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void setVideoSwitchFlowStatus(int id, int error_what) {

    }

    @Override
    public void setFirstParam(LiveVideoPoint mVideoPoint) {
        showLoad(VerticalLiveLoadType.LOADING);
    }

    @Override
    public void onFail(final MediaErrorInfo mediaErrorInfo) {
        // The visibility work is posted through mHandler instead of being applied within this
        // call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setFirstBackgroundVisible(View.VISIBLE);
                if (mediaErrorInfo != null) {
                    // When error info is present, only code 7 changes the overlay, to the
                    // teacher-absent state. Any other code leaves the overlay as it was.
                    if (mediaErrorInfo.mErrorCode == 7) {
                        showLoad(VerticalLiveLoadType.TEACHER_NOT_PRESENT);
                    }
                } else {
                    // Missing error info is shown as the generic error state, with the retry
                    // button visible.
                    showLoad(VerticalLiveLoadType.ERROR);
                    ViewUtil.setText(loadingTV, "视频播放失败");
                }
            }
        });
    }

    @Override
    public void setFirstBackgroundVisible(int visible) {

    }

    @Override
    public void onPlayError() {
        showLoad(VerticalLiveLoadType.ERROR);
    }

    @Override
    public void onPlaySuccess() {
        // Bumping the generation before hiding makes each showLoad that was posted earlier but has
        // not yet run discard itself. Example: showLoad(LOADING) posts with generation 0, play
        // succeeds and the generation becomes 1, then the runnable sees 0 != 1 and returns.
        loadGeneration++;
        hideLoadView();
    }

    @Override
    public void rePlay(boolean onUserClick) {
        // onUserClick is ignored, so user and automatic retries show the same loading state.
        showLoad(VerticalLiveLoadType.LOADING);
    }

    @Override
    public void playComplete() {

    }

    @Override
    public void updateLoadingImage() {

    }

    @Override
    public void onModeChange(String mode, boolean half_body) {

    }

    @Override
    @Deprecated
    public void onFail(int type, int error) {

    }

    @Override
    public void getPSServerList(int page, int psServerDefaultPageSize, boolean isDefault) {

    }


    @Override
    public void onTeacherNotPresent(boolean isHidMedia) {
        showLoad(VerticalLiveLoadType.TEACHER_NOT_PRESENT);
    }

    @Override
    public void onTeacherQuit(boolean isHidMedia) {
        showLoad(VerticalLiveLoadType.TEACHER_NOT_PRESENT);
    }

    @Override
    public void onLiveDontAllow(String videoQuestionLiveId) {

    }

    @Override
    public void onLiveStart(PlayServerEntity info, LiveTopic topic, boolean live) {
        hideLoadView();
    }

    @Override
    public void onClassTimoOut() {
        // A class timeout reuses the teacher-absent state, the same one used for an absent or
        // departed teacher.
        showLoad(VerticalLiveLoadType.TEACHER_NOT_PRESENT);
    }

    @Override
    public void onLiveInit(LiveGetInfo getInfo) {

    }

    @Override
    public void onLiveError(ResponseEntity responseEntity) {
        showLoad(VerticalLiveLoadType.ERROR);
    }

    @Override
    public void onLiveTimeOut() {

    }

    @Override
    public void onPlayError(int reconnectTime, PlayErrorCode playError) {
        // The reconnect count goes into the message text. For example, reconnectTime 3 shows
        // 网络异常，请重试(3), with the retry button visible.
        showLoad(VerticalLiveLoadType.NETWORK_ERROR, reconnectTime);
    }

    public void showLoad(VerticalLiveLoadType loadType) {
        // Passes 0 for states that need no reconnect count; only NETWORK_ERROR prints that number.
        showLoad(loadType, 0);
    }

    public void showLoad(final VerticalLiveLoadType loadType, final int reconnectTime) {
        // Captured now and compared again when the posted runnable runs.
        final int generation = loadGeneration;
        // View.post moves the update onto the UI thread, so this method can be called from any
        // thread. The change lands only after the UI work already queued.
        loadingViewContainer.post(new Runnable() {
            @Override
            public void run() {
                if (generation != loadGeneration) {
                    return;
                }
                // Every state makes the default image, the background, the container and the text
                // visible. Only the text and the retry button differ between states.
                ivCourseVideoDefaultBg.setVisibility(View.VISIBLE);
                rlCourseVideoFirstBackground.setVisibility(View.VISIBLE);
                loadingViewContainer.setVisibility(View.VISIBLE);
                loadingTV.setVisibility(View.VISIBLE);
                // If loadType matches none of the four cases, the text is set to this empty value.
                String str = "";
                switch (loadType) {
                    case LOADING:
                        str = "加载中...";
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        retryBtn.setVisibility(View.INVISIBLE);
                        break;
                    case ERROR:
                        str = "出了点错误，请重试";
                        retryBtn.setVisibility(View.VISIBLE);
                        break;
                    case NETWORK_ERROR:
                        str = "网络异常，请重试(" + reconnectTime + ")";
                        retryBtn.setVisibility(View.VISIBLE);
                        break;
                    case TEACHER_NOT_PRESENT:
                        str = "老师不在直播间";
                        retryBtn.setVisibility(View.INVISIBLE);
                        break;
                }
                loadingTV.setText(str);
            }
        });
    }

    /**
     * Runs directly, not posted, so call it on the UI thread. A showLoad posted just before still
     * runs afterwards and shows the overlay again, unless the video has started playing
     * (onPlaySuccess). The default image and text view keep their visibility.
     */
    public void hideLoadView() {
        rlCourseVideoFirstBackground.setVisibility(View.GONE);
        loadingViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {

    }
}
