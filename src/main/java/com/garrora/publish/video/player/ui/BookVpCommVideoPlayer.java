/*
 * Default-skin player view that connects the inherited control bar, a gesture layer and an
 * on-screen gesture overlay to playback. Control-bar callbacks either act on the player directly
 * (play/pause toggle, quality, seek, audio track) or forward to click listeners set by the host,
 * while gesture callbacks drive the brightness, volume, seek and play-status panels inside one
 * overlay. Starting, preparing and seeking all share one gate: on a 4G connection without user
 * consent and with a non-local source, they show the network-change tip instead. When rendering
 * starts, the audio track named in shared preferences is restored, and interaction dots are
 * filtered by type and by a one-second margin before the video end, then registered as action
 * times while the player state is 2, 3 or 4.
 */
package com.garrora.publish.video.player.ui;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.bean.BookVpActionTimeBean;
import com.garrora.publish.video.player.bean.BookVpContentBean;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpInfoBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.BookVpCommonControlView;
import com.garrora.publish.video.player.control.BookVpViewAction;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.control.listener.BookConOnBackClickListener;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.listener.BookVideoDotOnShowTipsListener;
import com.garrora.publish.video.player.listener.BookVpCommAnthologyClickListener;
import com.garrora.publish.video.player.listener.BookVpCommDefinitionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommEyeProtectionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSpeedClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSwitchTeacherClickListener;
import com.garrora.publish.video.player.utils.BookVideoTrackUtil;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;
import com.garrora.publish.video.player.utils.SharedPreferencesUtil;
import com.garrora.publish.video.player.views.EyeProtectionView;
import com.garrora.publish.video.player.views.GestureView;
import com.garrora.publish.video.player.views.SelectAudioTrackListDialog;
import com.garrora.publish.video.player.views.listener.AudioTrackListInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 默认皮肤自定义播放器
 */
public class BookVpCommVideoPlayer extends BookVpCommControlVideoPlayer implements GestureView.GestureListener {

    /**
     * Per-instance log tag taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Label that shows audioSn when rendering starts, then hides itself 10 seconds later.
     */
    private TextView audioVisualNumberTv;
    private GestureView gestureView;
    /**
     * Toggled by controlEyeProtectionClick and set directly by setEyeProtectionMode, and kept
     * public so the host can read the current mode.
     */
    public boolean isEyeProtectionMode;
    private LinearLayout mBrightNess;
    private ImageView mBNProgressImg;
    private ProgressBar mBNProgress;
    private LinearLayout mVideoPlayStatus;
    private LinearLayout mVideoSeekProgress;
    private TextView mVideoProgress;
    private TextView mVideoDuration;
    private LinearLayout mVolume;
    private ImageView mVolumeProgressImg;
    private ProgressBar mVolumeProgress;
    /**
     * Overlay container holding the brightness, volume, seek and play-status panels, and only one
     * of these is made visible at a time by the gesture handlers.
     */
    private View gestureControlUI;
    private EyeProtectionView eyeProtectionView;
    private BookVpCommSpeedClickListener speedClickListener;
    private BookVpCommEyeProtectionClickListener eyeProtectionClickListener;
    private BookVpCommDefinitionClickListener definitionClickListener;
    private BookVideoDotOnShowTipsListener showTipsListener;
    private BookVpCommAnthologyClickListener bookVpCommAnthologyClickListener;
    private BookVpCommSwitchTeacherClickListener bookVpCommSwitchTeacherClickListener;
    /**
     * Refreshed from the inner player after each successful track change and again when a default
     * track is restored, and it feeds the selection dialog.
     */
    private List<BookAudioTrackFidBean> videoAudioTracks;
    /**
     * Set only in bookChangeAudioTrackSucceed, so until the first successful change the
     * default-track restore and the selection dialog both do nothing.
     */
    private BookAudioTrackFidBean currentAudioTrack;
    private SelectAudioTrackListDialog mSelectAudioTrackListDialog;

    /**
     * Text for audioVisualNumberTv, supplied through setAudioVisualNumberStr and shown only when
     * it is not empty.
     */
    private String audioSn;

    public BookVpCommVideoPlayer(Context context) {
        super(context);
    }

    public BookVpCommVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpCommVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpCommVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getViewLayoutId() {
        // Layout inflated by the superclass, and it must contain every view id looked up in
        // initView and initGestureControlView.
        return R.layout.video_view_player;
    }

    @Override
    public void init(String version) {
        super.init(version);
    }

    @Override
    protected void initView() {
        super.initView();
        // These lookups must come before setScreenClickViewIsShow below, because that method does
        // nothing while gestureView is still null.
        audioVisualNumberTv = findViewById(R.id.book_play_audio_visual_number_tv);
        gestureView = (GestureView) findViewById(R.id.player_gestureview);
        gestureControlUI = findViewById(R.id.videoGesture);
        eyeProtectionView = findViewById(R.id.video_eye_protection_view);
        //点击屏幕显示隐藏是否开启
        setScreenClickViewIsShow(true);

        // The container, control and projection views are inherited fields that the superclass
        // control methods use, so they are assigned here before initControlView runs.
        iBookVpContainerView = findViewById(R.id.video_gesture_view_container);
        iBookVpControlView = findViewById(R.id.controlView);
        iTvProjectionView = findViewById(R.id.tvProjectionView);
        iBookVpControlView.setOnPopWindowClickListener(new BookVpCommonControlView.OnPopWindowClickListener() {
            @Override
            public void OnPopWindowClick(VideoDotListBean.InterActData dotData) {
                // Playback is paused before the dot is handed to the tips listener, so the video
                // stays paused while the tip is shown.
                pause();
                if (showTipsListener != null) {
                    showTipsListener.onDotShowTips(dotData);
                }
            }
        });
        initControlView();
        // Must run after gestureControlUI is assigned above, since every panel is looked up inside
        // that container.
        initGestureControlView();

    }

    /**
     * Caches the overlay panels and their progress widgets, and the gesture handlers null-check
     * these fields before use.
     */
    public void initGestureControlView() {
        mBrightNess = gestureControlUI.findViewById(R.id.brightNess);
        mBNProgressImg = gestureControlUI.findViewById(R.id.m_bn_progress_img);
        mBNProgress = gestureControlUI.findViewById(R.id.brightNessProgressBar);

        mVolume = gestureControlUI.findViewById(R.id.volume);
        mVolumeProgressImg = gestureControlUI.findViewById(R.id.m_volume_progress_img);
        mVolumeProgress = gestureControlUI.findViewById(R.id.volumeProgressBar);

        mVideoPlayStatus = gestureControlUI.findViewById(R.id.videoPlayStatus);
        mVideoSeekProgress = gestureControlUI.findViewById(R.id.videoSeekProgress);
        mVideoProgress = gestureControlUI.findViewById(R.id.tvProgress);
        mVideoDuration = gestureControlUI.findViewById(R.id.tvDuration);
    }

    @Override
    public void onDown() {
    }

    public void setIsOpenGLRender(boolean openGL) {
        isOpenGlRender = openGL;
    }

    public void setBookWindow(Window window) {
        mWindow = window;
    }

    public void setAudioVisualNumberStr(String visualNumberStr) {
        audioSn = visualNumberStr;
    }

    @Override
    public void setScreenClickViewIsShow(boolean isShow) {
        if (gestureView != null) {
            // Visibility and gesture enabling both follow isShow, so hiding the layer also stops
            // it from reacting to touches.
            gestureView.setVisibility(isShow ? VISIBLE : GONE);//默认是显示
            gestureView.setGestureEnable(isShow); // 设置是否可用。
            //开启手势后才需要设置手势监听
            if (isShow) {
                // The listener is only attached when enabling, and disabling leaves it attached
                // but the gesture layer is turned off.
                gestureView.setGestureListener(this); // 设置手势监听。
            }
        }
    }

    @Override
    protected void controlPlayStateClick() {
        super.controlPlayStateClick();
        // After the superclass handles the click, switchPlayerState flips the actual playback, and
        // a double tap also ends up here.
        switchPlayerState();
    }

    @Override
    protected void controlQualityClick(String quality) {
        super.controlQualityClick(quality);
        // Switches quality with an empty second argument, and reset skips controlReset while
        // isChangeQuality is set, so the control bar survives the switch.
        changeQuality(quality, "");
    }

    @Override
    protected void controlSpeedClick() {
        super.controlSpeedClick();
        if (speedClickListener != null) {
            speedClickListener.onConSpeedClick();
        }
    }

    @Override
    protected void controlEyeProtectionClick() {
        super.controlEyeProtectionClick();
        // The flag is flipped first, so the button background, the overlay and the listener all
        // receive the new mode.
        isEyeProtectionMode = !isEyeProtectionMode;
        if (iBookVpControlView != null) {
            iBookVpControlView.initEyeProtectionBtnbg(isEyeProtectionMode);
        }
        if (eyeProtectionView != null) {
            eyeProtectionView.setAllVisibilityShow(isEyeProtectionMode);
        }
        if (eyeProtectionClickListener != null) {
            eyeProtectionClickListener.onConEyeProtectionClick(isEyeProtectionMode);
        }
    }

    @Override
    protected void controlTvProjectionClick() {
        super.controlTvProjectionClick();
        if (iTvProjectionView != null) {
            // Registering the projection view in BookVpDialogStatistics blocks start(), which
            // returns early while that set holds any entry.
            BookVpDialogStatistics.getInstance().addOrRemoveView(iTvProjectionView, true);
            iTvProjectionView.initTvProjectionStart();
            //投屏点击埋点
            BookVideoTrackUtil.hmkClickVideoProjection();
        }
    }

    @Override
    public void exitTvProjection() {
        super.exitTvProjection();
    }

    @Override
    protected void controlDefinitionClick() {
        super.controlDefinitionClick();
        if (definitionClickListener != null) {
            definitionClickListener.onConDefinitionClick();
        }
    }

    @Override
    protected void controlAnthologyClick() {
        super.controlAnthologyClick();
        if (bookVpCommAnthologyClickListener != null) {
            bookVpCommAnthologyClickListener.onConAnthologyClick();
        }
    }

    @Override
    protected void controlSwitchTeacherClick() {
        super.controlSwitchTeacherClick();
        if (bookVpCommSwitchTeacherClickListener != null) {
            bookVpCommSwitchTeacherClickListener.onConChooseClick();
        }
    }

    @Override
    public void bookChangeAudioTrackSucceed(BookAudioTrackFidBean bookAudioTrackFidBean) {
        super.bookChangeAudioTrackSucceed(bookAudioTrackFidBean);
        // The successful track is stored first, then the track list is re-read from the inner
        // player so the label matches its current list.
        currentAudioTrack = bookAudioTrackFidBean;
        if (bookVideoPlayer != null) {
            videoAudioTracks = bookVideoPlayer.getAudioTrackList();
        }
        if (ObjectUtils.isNotEmpty(videoAudioTracks)) {
            int trackInfoNum = videoAudioTracks.size();
            BookLogger.e(TAG, "视频音轨信息: " + trackInfoNum + " json： " + GsonUtil.getInstance().objToJson(videoAudioTracks));
            if (iBookVpControlView != null) {
                //视频音轨总共多少数 小于 2  不更换音轨显示名字 直接隐藏"切换音轨"按钮
                if (trackInfoNum == 1) {
                    iBookVpControlView.setAudioTrackInfo("", false);
                } else {
                    // If no entry's index matches, the loop ends without touching the control bar,
                    // so the previous label stays.
                    for (BookAudioTrackFidBean bean : videoAudioTracks) {
                        //当前视频索引 在音轨列表中 查看是否对的上
                        if (bean.getIndex() == bookAudioTrackFidBean.getIndex()) {
                            //显示“切换音轨”按钮 设置音轨名字
                            BookLogger.e(TAG, "视频音轨信息-设置音轨显示信息: " + bean.getListShowName());
                            iBookVpControlView.setAudioTrackInfo(bean.getListShowName(), true);
                            break;
                        }
                    }
                }
            }


        }
    }

    /**
     * loading 时
     * 设置默认音轨
     */
    public void setDefaultAudioTrack() {
        //如果当前没有音轨信息，直接返回
        if (ObjectUtils.isEmpty(currentAudioTrack)) return;
        // Called when rendering starts, and the track list is re-read from the player before being
        // checked, because a restore only makes sense with two or more tracks.
        if (bookVideoPlayer != null) {
            videoAudioTracks = bookVideoPlayer.getAudioTrackList();
        }
        //视频音轨总共多少数 小于 2  不需要更换音轨
        if (ObjectUtils.isEmpty(videoAudioTracks) || videoAudioTracks.size() <= 1) {
            return;
        }
        //获取上次记录音轨的名称
        String latestAudioTrackInfo = SharedPreferencesUtil.INSTANCE.getString(getContext(), "video_player_audio_track", "英文");
        // A switch is attempted only when the saved name differs from the current track's name,
        // and then only to the first track whose display name equals it, for example saved name
        // "B" with current "A" and tracks A, B selects B.
        if (ObjectUtils.isNotEmpty(latestAudioTrackInfo)
                && ObjectUtils.isNotEmpty(currentAudioTrack.getListShowName())
                && !latestAudioTrackInfo.equals(currentAudioTrack.getListShowName())) {
            for (BookAudioTrackFidBean bean : videoAudioTracks) {
                if (ObjectUtils.isNotEmpty(bean.getListShowName())
                        && latestAudioTrackInfo.equals(bean.getListShowName())) {
                    if (bookVideoPlayer != null && ObjectUtils.isNotEmpty(bean.getIndex())) {
                        BookLogger.e(TAG, "视频音轨信息-不同-设置上次记录音轨" + bean.getListShowName());
                        // Only asks the player to change, and currentAudioTrack is updated later
                        // through bookChangeAudioTrackSucceed.
                        bookVideoPlayer.changeAudioTrack(bean);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void controlChangeAudioTrackClick() {
        super.controlChangeAudioTrackClick();
        // Requires a loaded track list, a current track and a context, so before the first
        // successful track change this click builds no dialog.
        if (ObjectUtils.isNotEmpty(videoAudioTracks)
                && ObjectUtils.isNotEmpty(currentAudioTrack)
                && ObjectUtils.isNotEmpty(getContext())) {
            // The dialog receives the track list and the current index so it can mark the active
            // entry.
            mSelectAudioTrackListDialog = new SelectAudioTrackListDialog(videoAudioTracks, currentAudioTrack.getIndex(), getContext(), new AudioTrackListInterface() {
                @Override
                public void selectTrack(BookAudioTrackFidBean trackBean, int resultIndex) {
                    if (bookVideoPlayer != null) {
                        // A selection asks the player to switch and records a tracking event, and
                        // the result returns through bookChangeAudioTrackSucceed.
                        bookVideoPlayer.changeAudioTrack(trackBean);
                        BookVideoTrackUtil.hmkVideoChangeAudioTrack();
                    }
                }

                @Override
                public void close() {
                    if (bookVideoPlayer != null) {
                        // Closing the dialog resumes playback through start(), which still applies
                        // the 4G and open-dialog checks.
                        start();
                    }
                }
            });
        }
    }

    @Override
    protected void controlSeekStart(int progress) {
        super.controlSeekStart(progress);
        seekBarSeekStart();
    }

    @Override
    protected void controlProgressChanged(int progress) {
        super.controlProgressChanged(progress);
        seekBarSeekProgressChanged(progress);
    }

    @Override
    protected void controlSeekEnd(int progress) {
        super.controlSeekEnd(progress);
        // The position is applied to the control bar before seekBarSeekEnd, so the bar already
        // shows the target when the seek finishes.
        controlSetVideoPosition(progress);
        seekBarSeekEnd(progress);
    }

    @Override
    protected void tipsRetryPlay() {
        // A retry happens only with a network, and the error listener is told about the retry
        // after reTry has been called, while without a network the error tip is replaced by the
        // network error tip.
        if (hasNet()) {
            reTry();
            //重试按钮点击事件回调
            if (mOnErrorListener != null) {
                mOnErrorListener.onReTry();
            }
        } else {
            tipsShowNetErrorTipView();
        }
    }

    @Override
    public void rePlay() {
        super.rePlay();
        controlReset();
    }


    @Override
    public void reset() {
        //切换画质时不重置控制栏
        if (!isChangeQuality) {
            controlReset();
        }
        super.reset();
    }

    @Override
    public void showErrorTipView(int errorCode, String errorEvent, String errorMsg) {
        BookLogger.e(getClass().getSimpleName(), "->showErrorTipView");
        // Playback is paused and stopped, the control bar set to not playing and hidden with the
        // End type, and the cover removed, so the error tip is the only thing left on screen.
        pause();
        stop();
        controlSetPlayState(PlayState.NotPlaying);
        controlHide(BookVpViewAction.HideType.End);
        hideCoverView();
        tipsShowErrorTipView(errorCode, errorEvent, errorMsg);
    }

    public void setContentInfo(BookVpContentBean vpContentBean) {
        controlSetContentInfo(vpContentBean);
    }

    @Override
    protected void prepareLocalSource(BookVpDataSource aliyunLocalSource) {
        BookLogger.d(getClass().getSimpleName(), "->prepareLocalSource");
        // Same 4G gate as start(): on 4G without consent and with a non-local file, preparation is
        // skipped and the network-change tip is shown instead.
        if (is4GConnected() && !isUserAgree4G && !isLocalFile) {
            tipsShowNetChangeTipView();
        } else {
            // Otherwise the controls are hidden, a loading tip is shown and the source is
            // prepared.
            controlHide(BookVpViewAction.HideType.Normal);
            tipsShowNetLoadingTipView();
            prepare(aliyunLocalSource);
        }
    }

    @Override
    public void onDestroy() {
        // The pending volume-hide timer is disposed first, so its callback cannot touch views
        // after teardown.
        if (volumeDisposable != null && !volumeDisposable.isDisposed()) {
            volumeDisposable.dispose();
        }
        volumeDisposable = null;
        controlDestroy();
        super.onDestroy();
    }

    @Override
    protected void stop() {
        super.stop();
        // After stopping, the control bar is set to not playing so its button matches.
        controlSetPlayState(PlayState.NotPlaying);
    }

    @Override
    protected void realySeekToFunction(long seekPostion) {
        // isAutoAccurate receives the target position before the network check, so it runs even
        // when the seek is then stopped by the 4G tip.
        isAutoAccurate(seekPostion);
        if (is4GConnected() && !isUserAgree4G && !isLocalFile) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tipsShowNetChangeTipView();
                }
            });
        } else {
            if (isHasPlayerView()) {
                BookLogger.d(getClass().getSimpleName(), "->realySeekToFunction: mPlayerState is " + getPlayerState());
                // After a seek, only state 3 puts the control bar back to playing and restarts the
                // action-time util, and other states leave both untouched.
                if (getPlayerState() == 3) {
                    controlSetPlayState(PlayState.Playing);
                    if (bookVpActionForTimeUtil != null) {
                        bookVpActionForTimeUtil.startTime();
                    }
                }
            }
        }
    }


    @Override
    public void start() {
        // Returns at once when there is no player view, before any tip or toast.
        if (!isHasPlayerView()) return;
        BookLogger.d(getClass().getSimpleName(), "CourseVideoPlayer->start: mPlayerState is " + getPlayerState());
        if (is4GConnected() && !isUserAgree4G && !isLocalFile) {
            tipsShowNetChangeTipView();
        } else {
            // The 4G toast is shown once: isShowed4G is set before the toast and is never cleared
            // in this class.
            if (is4GConnected() && isUserAgree4G && !isLocalFile && !isShowed4G) {
                isShowed4G = true;
                ToastUtils.show(getResources().getString(R.string.video_net_is_4G));
            }
            // If any view is registered in BookVpDialogStatistics, such as the projection view,
            // start returns without changing the control bar or the player.
            if (BookVpDialogStatistics.getInstance().getObjectHashSet() != null && BookVpDialogStatistics.getInstance().getObjectHashSet().size() >= 1)
                return;
            // The control bar is set to playing before the state check, so it shows playing even
            // when the player is in a state other than 2 or 4.
            controlSetPlayState(PlayState.Playing);
            // Only from state 4 or 2 does playback actually start; state 3 is then set directly
            // and the action-time util restarted.
            if (getPlayerState() == 4 || getPlayerState() == 2) {
                videoStart();

                setPlayerState(3);
                if (bookVpActionForTimeUtil != null) {
                    bookVpActionForTimeUtil.startTime();
                }
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Sets the control bar to not playing after the superclass pause.
        controlSetPlayState(PlayState.NotPlaying);
    }

    public void hiddenBottomControlView() {
        iBookVpControlView.hiddenBottomControlView();
        // Hiding the bottom bar also turns off the gesture layer, so taps and swipes no longer act
        // on the player.
        setScreenClickViewIsShow(false);
    }

    public void hiddenEyeAndTVBtn() {
        iBookVpControlView.hiddenEyeAndTVBtn();
    }

    public void hiddenBackView() {
        iBookVpControlView.hiddenBackView();
    }

    @Override
    protected void sourceVideoPlayerInfo(BookVpInfoBean infoBean) {
        // Info code 3 and 4 map to the playing and not-playing bar states, code 1 carries the
        // buffered position and code 2 the current position, both in the extra value.
        if (infoBean.getInfoCode() == 3) {
            controlSetPlayState(PlayState.Playing);
        } else if (infoBean.getInfoCode() == 4) {
            controlSetPlayState(PlayState.NotPlaying);
        } else if (infoBean.getInfoCode() == 1) {
            mVideoBufferedPosition = infoBean.getmExtraValue();
            // The long buffered position is cast to int for the control bar.
            controlSetVideoBufferPosition((int) mVideoBufferedPosition);
        } else if (infoBean.getInfoCode() == 2) {
            mCurrentPosition = infoBean.getmExtraValue();

            long seconds = mCurrentPosition / 1000;
            long currentMin = seconds / 60;
            long currentSec = (seconds % 60);
            //非拖动中且播放中时更新进度
            if (isHasPlayerView()) {
                // The progress bar follows playback only outside a user seek and in state 3, so a
                // drag in progress is not overwritten by player reports.
                if (!inSeek && getPlayerState() == 3) {
                    controlSetVideoPosition((int) mCurrentPosition);
                }
            }

            // The position listener also gets the duration and the source URL, but only after a
            // local source has been set.
            if (mOnReceiveCurrentPositionListener != null && mAliyunLocalSource != null) {
                mOnReceiveCurrentPositionListener.onReceiveCurrentPosition(mCurrentPosition, getDuration(), mAliyunLocalSource.getUrl());
            }
        }
    }

    @Override
    protected void bookVideoPrepared(BookVpMediaInfo mediaInfo) {
        // Media info reaches the control bar and the hide type is set to Normal before the
        // superclass prepared handling runs.
        controlSetMediaInfo(mediaInfo);
        controlSetHideType(BookVpViewAction.HideType.Normal);
        super.bookVideoPrepared(mediaInfo);
    }

    @Override
    protected void bookVideoStateChanged(int paramInt) {
        super.bookVideoStateChanged(paramInt);
        // Only state 3 is forwarded to the control bar here; pause and stop update it through
        // their own overrides.
        if (paramInt == 3) {
            controlSetPlayState(PlayState.Playing);
        }
    }

    @Override
    protected void bookVideoRenderingStart() {
        // Controls are shown before the superclass handling, and the default audio track restore
        // runs last, after rendering has started.
        controlShowView();
        super.bookVideoRenderingStart();
        if (audioVisualNumberTv != null && !TextUtils.isEmpty(audioSn)) {
            /**
             * 展示10秒消失
             */
            if (audioVisualNumberTv.getVisibility() == VISIBLE) {//未关闭就更新
                audioVisualNumberTv.setText(audioSn);
            }
            // Posted on this view, so the hide runs on the UI thread 10 * 1000 = 10000 ms after
            // rendering starts.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (audioVisualNumberTv != null) audioVisualNumberTv.setVisibility(GONE);
                }
            }, 10 * 1000);
        }
        //默认音轨
        setDefaultAudioTrack();
    }

    public ImageView getBack() {
        return getBackBtn();
    }

    public void setOnBackClickListener(BookConOnBackClickListener Listener) {
        controlSetOnBackClickListener(Listener);
    }

    public void setSpeedClickListener(BookVpCommSpeedClickListener Listener) {
        speedClickListener = Listener;
    }

    public void setEyeProtectionClickListener(BookVpCommEyeProtectionClickListener Listener) {
        eyeProtectionClickListener = Listener;
    }

    /**
     * With mode true and a control view, only the button image changes; in every other case,
     * including true with a null control view, the protection overlay is hidden.
     */
    public void setEyeProtectionMode(boolean mode) {
        isEyeProtectionMode = mode;
        if (mode && iBookVpControlView != null) {
            iBookVpControlView.mEyeProtectionBtn.setImageResource(R.drawable.video_vp_eye_protection_open);
        } else {
            if (eyeProtectionView != null) {
                eyeProtectionView.setEyeProtectionViewGone();
            }
        }
    }

    public void hideTvProjection() {
        if (iBookVpControlView != null) {
            iBookVpControlView.mTvProjectionBtn.setVisibility(GONE);
        }
    }

    public void hideEyeProtectionTip() {
        if (iBookVpControlView != null) {
            iBookVpControlView.mEyeProtectionBtn.setVisibility(GONE);
        }
    }

    public void updateDotList(VideoDotListBean list) {
        if (list == null) return;
        // Dots are registered only when both H5 URLs are set and the interaction list is not
        // empty; otherwise nothing is stored or scheduled.
        if (TextUtils.isEmpty(list.getH5_url()) || TextUtils.isEmpty(list.getHalf_screen_h5_url()) || list.getInteractLists() == null || list.getInteractLists().size() <= 0) {
            return;
        }
        setDotData(list.getInteractLists());
        intergrateDotTimeList(list);
    }

    public void updateMoBiDotList(VideoDotListBean list) {
        // Unlike updateDotList, the H5 URLs are not checked, and only a null list is rejected.
        if (list == null) return;
        setDotData(list.getInteractLists());
        integrateMoBiDotTimeList(list);
    }

    /**
     * 只注册可以弹出魔笔的打点任务
     *
     * @param list 打点列表
     */
    public void integrateMoBiDotTimeList(VideoDotListBean list) {
        // Registration only happens in player states 3, 4 or 2 and while the inherited
        // isSetActionTimeList flag is false, so a call in another state stores the dots through
        // setDotData but schedules nothing.
        int playerState = getPlayerState();
        if (playerState == 3 || playerState == 4 || playerState == 2) {
            //打点列表不为空
            if (!isSetActionTimeList && list != null && list.getInteractLists() != null && list.getInteractLists().size() > 0) {
                List<VideoDotListBean.InterActData> interActDataList = list.getInteractLists();
                int interActDataSize = interActDataList.size();
                List<BookVpActionTimeBean> actionTimeBeanList = new ArrayList<>();
                for (int i = 0; i < interActDataSize; i++) {
                    //如果当前的弹窗为点打点
                    VideoDotListBean.InterActData data = interActDataList.get(i);
                    //魔笔及魔笔弹出题
                    boolean b = data != null && !TextUtils.isEmpty(data.show_word) && isAllMoBiDot(data, getDuration()) && isAllSafeDot(data, getDuration());
                    if (b) {
                        // Each entry takes the dot's start time plus the same 1000L and false
                        // arguments.
                        actionTimeBeanList.add(new BookVpActionTimeBean(data.dot_start_time, 1000L, false));
                    }
                    //cocos 及 在答题
                    if (isAllSafeDot(data, getDuration()) && (isAllCocosDot(data) || isAllMoBiPopDot(data))) {
                        actionTimeBeanList.add(new BookVpActionTimeBean(data.dot_start_time, 1000L, false));
                    }
                }
                // The collected list is stored, then setActionForTime schedules it; an empty
                // result still replaces the list.
                setActionTimeList(actionTimeBeanList);
                setActionForTime();
            }
        }
    }

    public void seShowTipsClickListener(BookVideoDotOnShowTipsListener tipsClickListener) {
        showTipsListener = tipsClickListener;
    }

    /**
     * 注册所有的打点任务
     *
     * @param list 打点列表
     */
    public void intergrateDotTimeList(VideoDotListBean list) {
        // Same state and isSetActionTimeList checks as the MoBi variant, but every dot passing the
        // end-margin test is registered regardless of its type.
        int playerState = getPlayerState();
        if (playerState == 3 || playerState == 4 || playerState == 2) {
            //打点列表不为空
            if (!isSetActionTimeList && list != null && list.getInteractLists() != null && list.getInteractLists().size() > 0) {
                List<VideoDotListBean.InterActData> interActDataList = list.getInteractLists();
                int interActDataSize = interActDataList.size();
                List<BookVpActionTimeBean> actionTimeBeanList = new ArrayList<>();
                for (int i = 0; i < interActDataSize; i++) {
                    //如果当前的弹窗为点打点
                    VideoDotListBean.InterActData data = interActDataList.get(i);
                    if (isAllSafeDot(data, getDuration())) {
                        actionTimeBeanList.add(new BookVpActionTimeBean(data.dot_start_time, 1000L, false));
                    }
                }
                setActionTimeList(actionTimeBeanList);
                setActionForTime();
            }
        }
    }

    /**
     * 是否是答题打点
     *
     * @param data 打点数据
     * @return 是否是答题打点
     */
    private boolean isAllAnswerDialogStyle(VideoDotListBean.InterActData data) {
        // Returns true only for a non-null dot whose answer_type is 1.
        return data != null && data.answer_type == 1;
    }

    /**
     * 弹出时间安全
     *
     * @param data     打点数据
     * @param duration 视频时长
     * @return 弹出时间是否安全  视频时长减1000毫秒间隙即可
     */
    private boolean isAllSafeDot(VideoDotListBean.InterActData data, int duration) {
        // Keeps dots that start more than 1000 ms before the end: with a 60000 ms video, a dot at
        // 58999 passes and one at 59000 does not, and a zero duration rejects every dot with a
        // start time of -1000 or more.
        return data != null && data.dot_start_time < duration - 1000;
    }

    /**
     * 是否是魔笔及 魔笔做题
     *
     * @param data     打点数据
     * @param duration 视频时长
     * @return 是否是魔笔及 魔笔做题
     */
    private boolean isAllMoBiDot(VideoDotListBean.InterActData data, int duration) {
        // The duration parameter is not used; only dot_type 1 together with show_template 1
        // counts.
        return data != null && data.dot_type == 1 && data.show_template == 1;
    }

    /**
     * 是否是 cocos 打点
     *
     * @param data 打点数据
     * @return 是否是 cocos 打点
     */
    private boolean isAllCocosDot(VideoDotListBean.InterActData data) {
        return data != null && data.dot_type == 2;
    }

    /**
     * 是否魔笔 普通题弹出
     *
     * @param data 打点数据
     * @return 是否魔笔 普通题弹出
     */
    private boolean isAllMoBiPopDot(VideoDotListBean.InterActData data) {
        // Checks answer_type for emptiness before comparing it with 4.
        return data != null && ObjectUtils.isNotEmpty(data.answer_type) && data.answer_type == 4;
    }

    public void setDefinitionClickListener(BookVpCommDefinitionClickListener defClickListener) {
        definitionClickListener = defClickListener;
    }

    //课程目录
    public void setBookVpCommAnthologyClickListener(BookVpCommAnthologyClickListener Listener) {
        bookVpCommAnthologyClickListener = Listener;
    }

    //老师选择
    public void setBookVpCommSwitchTeacherClickListener(BookVpCommSwitchTeacherClickListener teacherClickListener) {
        bookVpCommSwitchTeacherClickListener = teacherClickListener;
    }

    @Override
    public void onGestureBrightness(float percent) {

        if (mBNProgress != null && mBNProgressImg != null) {
            if (gestureControlUI != null && mBrightNess != null) {
                // Other panels are hidden only on the first brightness event, when the brightness
                // panel is not yet visible; later events just update the level.
                if (mBrightNess.getVisibility() != VISIBLE) {
                    mVolume.setVisibility(GONE);
                    mVideoPlayStatus.setVisibility(GONE);
                    mVideoSeekProgress.setVisibility(GONE);

                    mBrightNess.setVisibility(VISIBLE);
                    gestureControlUI.setVisibility(VISIBLE);
                }
            }

            // percent is a 0..1 fraction turned into 0..100, for example 0.37 gives progress and
            // image level 37.
            mBNProgress.setProgress((int) (percent * 100));
            mBNProgressImg.setImageLevel((int) (percent * 100));
        }
    }

    @Override
    public void onGestureVolume(int current, int max) {
        if (mVolumeProgress != null && mVolumeProgressImg != null) {
            if (gestureControlUI != null && mVolume != null) {
                // The bar's maximum is set only when the volume panel first appears, so a change
                // of max during one gesture is not picked up.
                if (mVolume.getVisibility() != VISIBLE) {
                    mVolumeProgress.setMax(max);

                    mVideoPlayStatus.setVisibility(GONE);
                    mVideoSeekProgress.setVisibility(GONE);
                    mBrightNess.setVisibility(GONE);

                    mVolume.setVisibility(VISIBLE);
                    gestureControlUI.setVisibility(VISIBLE);
                }
            }

            mVolumeProgress.setProgress(current);
            // For max below 100 the image level is scaled to 0..100: current 7 of max 15 gives 7 *
            // 100 / 15 = 46. For a larger max the raw value is used, and a max of 0 or less leaves
            // the image unchanged.
            if (max > 0 && max < 100) {
                mVolumeProgressImg.setImageLevel(current * 100 / max);
            } else if (max > 0) {
                mVolumeProgressImg.setImageLevel(current);
            }
        }
    }

    @Override
    public void onGestureProgress(int current, int duration) {
        // With no control bar, seek gestures are ignored entirely.
        if (isNoControlBarMode) {//没有控制栏样式
            return;
        }

        if (mVideoProgress != null && mVideoDuration != null && iBookVpControlView != null) {
            if (gestureControlUI != null && mVolume != null) {
                // The first move of a seek gesture, while the seek panel is still hidden, sets the
                // duration text, shows only the seek panel, pauses the action-time util and fires
                // the seek-start callbacks once.
                if (mVideoSeekProgress.getVisibility() != VISIBLE) {
                    mVideoDuration.setText(iBookVpControlView.formatMs(duration));

                    mVideoPlayStatus.setVisibility(GONE);
                    mBrightNess.setVisibility(GONE);
                    mVolume.setVisibility(GONE);

                    mVideoSeekProgress.setVisibility(VISIBLE);

                    gestureControlUI.setVisibility(VISIBLE);

                    iBookVpControlView.setGestureProgressOnStart();
                    if (bookVpActionForTimeUtil != null) {
                        bookVpActionForTimeUtil.pauseTime();
                    }
                    //gesture 不同。但是回调是一样的
                    controlSeekStart(current);
                    if (seekBarListener != null) {
                        seekBarListener.onSeekStart(current);
                    }

                }
            }
            // Every move updates the time text and the bar, and sends the position through the
            // normal progress-changed path.
            mVideoProgress.setText(iBookVpControlView.formatMs(current));
            iBookVpControlView.setGestureProgressChanged(current);
            controlProgressChanged(current);
        }
    }

    @Override
    public void onGestureProgressUp(int current, int duration) {
        if (isNoControlBarMode) {//没有控制栏样式
            return;
        }
        if (iBookVpControlView != null) {
            // On release, the control bar leaves its gesture-progress mode before the seek-end
            // callbacks run.
            iBookVpControlView.setGestureProgressOnStop();
        }
        if (seekBarListener != null) {
            seekBarListener.onSeekEnd(current);
        }
        //gesture 不同。但是回调是一样的
        controlSeekEnd(current);
    }

    @Override
    public void onGestureSingleTap() {
        if (iBookVpControlView != null) {
            if (iBookVpControlView.getVisibility() == View.VISIBLE) {
                // A single tap toggles the control bar based on its current visibility.
                controlHideView();
            } else {
                controlShowView();
            }
        }
    }

    @Override
    public void onGestureDoubleTap() {
        if (isNoControlBarMode) {//没有控制栏样式
            return;
        }
        // The play-status panel flashes for 1500 ms only when the state is 3 and the panel is not
        // already showing; otherwise it is just hidden.
        if (mVideoPlayStatus != null && getPlayerState() == 3 && gestureControlUI != null
                && mVideoPlayStatus.getVisibility() != View.VISIBLE) {
            mVideoSeekProgress.setVisibility(GONE);
            mBrightNess.setVisibility(GONE);
            mVolume.setVisibility(GONE);

            mVideoPlayStatus.setVisibility(View.VISIBLE);
            gestureControlUI.setVisibility(View.VISIBLE);
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mVideoPlayStatus != null) mVideoPlayStatus.setVisibility(View.GONE);
                    if (gestureControlUI != null) gestureControlUI.setVisibility(View.GONE);
                }
            }, 1500);
        } else {
            if (mVideoPlayStatus != null) mVideoPlayStatus.setVisibility(View.GONE);
        }
        // In both branches the tap toggles playback through the same path as the play button.
        controlPlayStateClick();
    }

    /**
     * 手势操作ACTION＿UP时触发事件
     */
    @Override
    public void onScrollGestureEnd() {
        // Called when a scroll gesture ends, and hides the gesture panels after a short delay.
        hideProgressGestureControlView();
    }

    @Override
    public int getCurrent() {
        // The long play position is cast to int for the gesture layer.
        return (int) getCurrentPlayPosition();
    }

    @Override
    public Window getActivityWindow() {
        // Returns the window set through setBookWindow, or null if none was set.
        return mWindow;
    }

    /**
     * 延迟消失
     */
    public void hideProgressGestureControlView() {
        // Only acts while the overlay is visible, and after 500 ms it hides the seek, brightness
        // and volume panels but leaves the overlay container and the play-status panel as they
        // are.
        if (gestureControlUI != null && gestureControlUI.getVisibility() == VISIBLE) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mVideoSeekProgress != null)
                        mVideoSeekProgress.setVisibility(GONE);
                    if (mBNProgress != null)
                        mBrightNess.setVisibility(GONE);
                    if (mVolume != null)
                        mVolume.setVisibility(GONE);
                }
            }, 500);
        }
    }

    /**
     * Cached values of the music stream, refreshed from AudioManager before every volume key step.
     */
    private int mMaxVolume = 0;
    private int mCurrentVolume = 0;
    private AudioManager mAudioManager;

    public void getSystemVolumeServiceInfo() {
        // Re-reading the stream on each call picks up volume changes made outside this view.
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        //最大声音
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //当前声音
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

    }

    /**
     * 声音递增,根据点击音量键声音放大；
     */
    public void setVolumeUp() {
        getSystemVolumeServiceInfo();
        // Clamps at the maximum: with max 15, a volume of 14 becomes 15 and 15 stays 15.
        if (mCurrentVolume < mMaxVolume) {//当前音量小于最大音量时
            mCurrentVolume += 1;
        } else {
            mCurrentVolume = mMaxVolume;
        }
        // The volume panel is updated before the system volume is set, and then the hide timer is
        // restarted.
        onGestureVolume(mCurrentVolume, mMaxVolume);

        // FLAG_PLAY_SOUND makes the system play its feedback sound with the change.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, AudioManager.FLAG_PLAY_SOUND);
        setVolumeViewGone();
    }

    /**
     * Handle of the pending volume-hide timer, disposed on each new key press and in onDestroy.
     */
    private Disposable volumeDisposable;

    private void setVolumeViewGone() {
        BookLogger.i("BookVpCommVideoPlayer", "setVolumeViewGone");
        // Any earlier timer is disposed, so pressing repeatedly keeps restarting the one-second
        // countdown and the panel stays up while keys are pressed.
        if (volumeDisposable != null && !volumeDisposable.isDisposed()) {
            volumeDisposable.dispose();
        }
        volumeDisposable = null;
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//在io线程开启定时任务
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求参数
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe stores the handle as soon as the timer is subscribed, so a
                    // later press or onDestroy can cancel it before it fires.
                    volumeDisposable = disposable;
                })
                .subscribe(data -> {
                    // After 1000 ms on the main thread, the volume panel and the overlay are
                    // hidden only if the overlay is still visible.
                    if (gestureControlUI != null && gestureControlUI.getVisibility() == VISIBLE && mVolume != null) {
                        mVolume.setVisibility(GONE);
                        gestureControlUI.setVisibility(GONE);
                    }
                });
    }

    /**
     * 声音递减,根据点击音量键声音变小；
     */
    public void setVolumeDown() {
        getSystemVolumeServiceInfo();
        // Clamps at zero: a volume of 0 stays 0 and 1 becomes 0.
        if (mCurrentVolume > 0) {
            mCurrentVolume -= 1;
        } else {
            mCurrentVolume = 0;
        }
        // As with setVolumeUp, the panel is updated first, then the system volume set and the
        // one-second hide timer restarted.
        onGestureVolume(mCurrentVolume, mMaxVolume);

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, AudioManager.FLAG_PLAY_SOUND);
        setVolumeViewGone();
    }

}
