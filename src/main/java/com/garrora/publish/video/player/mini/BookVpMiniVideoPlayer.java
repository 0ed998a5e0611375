/*
 * Concrete mini player that inflates its own layout, binds the control bar and a full-screen click
 * layer in initView, and maps player lifecycle calls and player callbacks onto the bar's play
 * state, position, loading and error tips. Playback is gated on mobile data: prepareLocalSource
 * and realySeekToFunction show a network-change tip instead of continuing when 4G is connected,
 * the user has not agreed and the source is not local. start shows a mobile-data toast limited by
 * net4GToastType and a remaining count. Taps on the click layer go to a registered
 * BookConOnPlayStateClickListener, while control-bar hooks go to switchPlayerState, volume and
 * seeking.
 */
package com.garrora.publish.video.player.mini;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpInfoBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.BookVpMiniControlView;
import com.garrora.publish.video.player.control.BookVpViewAction;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener;

public class BookVpMiniVideoPlayer extends BookVpMiniControlVideoPlayer implements View.OnClickListener {

    /**
     * 无需toast提示
     */
    public static final int NET_4G_TOAST_GONE = 0;

    /**
     * 显示一次的toast
     */
    public static final int NET_4G_TOAST_ONE = 1;

    /**
     * toast提示无限制
     */
    public static final int NET_4G_TOAST_COUNT_INFINITE = -1;
    public View screenClick;
    private final String TAG = BookVpMiniVideoPlayer.class.getSimpleName();
    /**
     * The toast type defaults to no toast; with type 1, the count of 1 lets start show one toast,
     * decrement the count to 0, and block any further toast.
     */
    private int net4GToastType = NET_4G_TOAST_GONE;
    private int net4GToastLastCount = 1;
    private BookConOnPlayStateClickListener mOnPlayStateClickListener = null;

    public BookVpMiniVideoPlayer(Context context) {
        super(context);
    }

    public BookVpMiniVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpMiniVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpMiniVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.video_view_player_mini;
    }

    /**
     * 界面初始化
     *
     * @param decodeType
     */
    @Override
    public void init(String decodeType) {
        super.init(decodeType);
    }

    @Override
    protected void initView() {
        super.initView();
        // The control view must be assigned before initControlView below, otherwise its null check
        // skips hiding the bar.
        iBookVpControlView = (BookVpMiniControlView) findViewById(R.id.controlView);

        screenClick = findViewById(R.id.view_player_screen_click);
        // This class handles the layer's clicks itself in onClick.
        screenClick.setOnClickListener(this);

        initControlView();
    }

    @Override
    public void onClick(View v) {
        // The superclass gets the click first, then taps on the screen layer are forwarded to the
        // play-state listener if one is set.
        super.onClick(v);

        if (v.getId() == R.id.view_player_screen_click) {
            if (mOnPlayStateClickListener != null) {
                mOnPlayStateClickListener.onPlayStateClick();
            }
        }
    }


    /**
     * 设置屏幕点击事件层是否显示
     *
     * @param isShow
     */
    @Override
    public void setScreenClickViewIsShow(boolean isShow) {
        if (screenClick != null) {
            screenClick.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // Visibility and clickability both follow isShow, so a hidden layer neither shows nor
            // takes clicks.
            screenClick.setClickable(isShow);
        }
    }

    /**
     * 是否可以显示4G网络提示
     *
     * @return
     */
    public boolean isCanShowNet4GToast() {
        // Type -1 is always true; type 1 is true while the count is at least 1 (true before the
        // first toast, false after start drops it to 0); type 0 or any other value is false.
        return net4GToastType == NET_4G_TOAST_COUNT_INFINITE || (net4GToastType == NET_4G_TOAST_ONE && net4GToastLastCount >= 1);
    }

    /**
     * 获取播放器的4G提示设置
     * 0.无需提示
     * 1.只提示一次
     * -1.无限制提示
     */
    public int getNet4GToastCount() {

        return net4GToastType;
    }


    /**
     * 设置4G提示的类型
     */
    public void setNet4GToastType(int net4GToastType) {

        // The remaining count is not reset here, so setting type 1 again after its toast has been
        // shown does not bring the toast back.
        this.net4GToastType = net4GToastType;
    }

    /**
     * 判断是否使用 openGLRender
     *
     * @param isOpenGL
     */
    public void setIsOpenGLRender(boolean isOpenGL) {
        isOpenGlRender = isOpenGL;
    }


    @Override
    protected void controlPlayStateClick() {
        super.controlPlayStateClick();
        switchPlayerState();
    }

    @Override
    protected void controlAudioStateClick(boolean isPlayAudio) {
        super.controlAudioStateClick(isPlayAudio);
        switchPlayerAudioState(isPlayAudio);
    }

    @Override
    protected void controlProgressChanged(int progress) {
        super.controlProgressChanged(progress);
        seekBarSeekProgressChanged(progress);
    }

    /**
     * Player 切换声音播放状态
     */
    public void switchPlayerAudioState(boolean switchState) {
        if (isHasPlayerView()) {
            // Passes volume 1 when switchState is true and 0 when it is false; nothing happens
            // without a player view.
            setCurrentVolume(switchState ? 1 : 0);
        }
    }


    @Override
    protected void tipsRetryPlay() {
        // A retry only happens when there is a network; otherwise a network-off toast is shown and
        // the error state is left as it is.
        if (hasNet()) {
            reTry();
            tipsHideTipViewForFinger();
        } else {
            ToastUtils.show(getResources().getString(R.string.video_net_off_2));
        }
    }

    @Override
    public void rePlay() {
        super.rePlay();
        // The control bar is reset after the superclass restarts playback.
        controlReset();
    }

    @Override
    protected void reset() {
        //切换清晰度的时候不进行reset所有界面的操作
        if (!isChangeQuality) {
            controlReset();
        }
        super.reset();
    }


    @Override
    public void showErrorTipView(int errorCode, String errorEvent, String errorMsg) {
        BookLogger.e(this.getClass().getSimpleName(), "->showErrorTipView");
        // Pausing and stopping first puts the player in a stopped state before the bar is set to
        // not playing, the cover is hidden and the retry tip is shown.
        pause();
        stop();
        controlSetPlayState(PlayState.NotPlaying);
        hideCoverView();
        tipsShowErrorTipView(errorCode, errorEvent, errorMsg);
    }

    /**
     * 准备资源
     *
     * @param source alivc 播放资源
     */
    @Override
    protected void prepareLocalSource(BookVpDataSource source) {
        BookLogger.i(this.getClass().getSimpleName(), "->prepareLocalSource");
        // On 4G without user agreement and with a non-local source, only the network-change tip is
        // shown and prepare is not called; otherwise the bar is hidden and loading is shown before
        // preparing.
        if (is4GConnected() && !isUserAgree4G && !isLocalFile) {
            tipsShowNetChangeTipView();
        } else {
            controlHide(BookVpViewAction.HideType.Normal);
            tipsShowNetLoadingTipView();
            prepare(source);
        }
        // This check runs after either branch, so an empty URL shows the error tip even after
        // prepare was started.
        if (TextUtils.isEmpty(source.getUrl())) {
            showErrorTipView(0, "", "");

        }
    }

    /**
     * 释放播放器
     */
    @Override
    public void onDestroy() {
        // Setting the type to no toast and the count to 0 stops any toast after destroy; the
        // control bar is released before the superclass tears down the player.
        net4GToastType = NET_4G_TOAST_GONE;
        net4GToastLastCount = 0;
        controlDestroy();
        super.onDestroy();
    }


    /**
     * 播放停止，释放播放器资源
     */
    @Override
    protected void stop() {
        super.stop();
        controlSetPlayState(PlayState.NotPlaying);
    }

    @Override
    protected void realySeekToFunction(long mCurrentPosition) {
        isAutoAccurate(mCurrentPosition);
        if (is4GConnected() && !isUserAgree4G && !isLocalFile) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tipsShowNetChangeTipView();
                }
            });
        } else {
            if (isHasPlayerView()) {
                BookLogger.e(this.getClass().getSimpleName(), "->realySeekToFunction: mPlayerState is " + getPlayerState());
                // The bar is switched to playing only when the player state is 3.
                if (getPlayerState() == 3) {
                    controlSetPlayState(PlayState.Playing);
                }
            }
        }
    }

    /**
     * 开始播放。只有prepare成功后才调用此接口
     */
    @Override
    public void start() {


        // Without a player view, start does nothing at all, including the toast.
        if (!isHasPlayerView()) {
            return;
        }
        BookLogger.e(this.getClass().getSimpleName(), "CourseVideoPlayer->start: mPlayerState is " + getPlayerState());

        // When Wi-Fi is not connected, a toast is shown only if isCanShowNet4GToast allows it, and
        // each toast uses up one from the count.
        if (!isWifiConnected()) {
            if (isCanShowNet4GToast()) {
                net4GToastLastCount--;
                ToastUtils.show(getResources().getString(R.string.video_net_use_wifi_flow_2));
            }
        }
        // The bar shows playing before the state check, so it shows playing even when the player
        // state is neither 4 nor 2 and playback is not restarted.
        controlSetPlayState(PlayState.Playing);

        // videoStart runs only from states 4 or 2, and the state is then recorded as 3.
        if (getPlayerState() == 4 || getPlayerState() == 2) {

            videoStart();
            setPlayerState(3);
        }
    }


    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        super.pause();
        controlSetPlayState(PlayState.NotPlaying);

    }

    @Override
    public void onResume() {
        BookLogger.e(this.getClass().getSimpleName(), "->onResume");
        // Network watching restarts even when there is no player view yet.
        netWorkStartWatch();
        if (!isHasPlayerView()) {
            return;
        }
        int currentState = getPlayerState();
        BookLogger.e(this.getClass().getSimpleName(), "->onResume--currentState== " + currentState);

        // Playback resumes through start only from states 4 or 2, so the toast and state rules
        // above apply.
        if (currentState == 4 || currentState == 2) {
            start();
        }
    }


    /**************************************************************************************************
     * VideoPlayer 回调方法
     *************************************************************************************************/

    /**
     * 播放信息的回调
     *
     * @param bookVpInfoBean 信息实体
     */
    @Override
    protected void sourceVideoPlayerInfo(BookVpInfoBean bookVpInfoBean) {
        // Info code 3 sets playing, 4 sets not playing, 1 carries the buffered position and 2
        // carries the current position.
        if (bookVpInfoBean.getInfoCode() == 3) {
            controlSetPlayState(PlayState.Playing);
        } else if (bookVpInfoBean.getInfoCode() == 4) {
            controlSetPlayState(PlayState.NotPlaying);
        } else if (bookVpInfoBean.getInfoCode() == 1) {
            mVideoBufferedPosition = bookVpInfoBean.getmExtraValue();
            controlSetVideoBufferPosition((int) mVideoBufferedPosition);
        } else if (bookVpInfoBean.getInfoCode() == 2) {
            mCurrentPosition = bookVpInfoBean.getmExtraValue();
            long position = mCurrentPosition / 1000;
            long minute = position / 60;
            long second = position % 60;

            // While a seek is in progress, or outside state 3, the bar's position is not updated,
            // so a callback does not overwrite the position the user is dragging to.
            if (isHasPlayerView() && !inSeek) {
                if (getPlayerState() == 3) {
                    controlSetVideoPosition((int) mCurrentPosition);
                }
            }
            // The position listener receives the position, the duration and the source URL only
            // when both the listener and the local source are set.
            if (mOnReceiveCurrentPositionListener != null && mAliyunLocalSource != null) {
                mOnReceiveCurrentPositionListener.onReceiveCurrentPosition(mCurrentPosition, getDuration(), mAliyunLocalSource.getUrl());
            }
        }
    }


    /**
     * 视频准备好的回调
     */
    @Override
    protected void bookVideoPrepared(BookVpMediaInfo infoBean) {
        // Media info and the Normal hide type are set on the bar before the superclass handles the
        // prepared event.
        controlSetMediaInfo(infoBean);
        controlSetHideType(BookVpViewAction.HideType.Normal);


        super.bookVideoPrepared(infoBean);
    }


    @Override
    protected void bookVideoStateChanged(int newState) {
        super.bookVideoStateChanged(newState);
        // Only state 3 changes the bar here; other states are left to other callbacks.
        if (newState == 3) {
            controlSetPlayState(PlayState.Playing);
        }
    }


    @Override
    protected void bookVideoRenderingStart() {

        //显示控制栏
        controlShowView();
        super.bookVideoRenderingStart();
    }

    /**
     * 设置播放按钮点击事件监听器
     *
     * @param onPlayStateClickListener 点击事件监听器
     */
    public void setOnPlayStateClickListener(BookConOnPlayStateClickListener onPlayStateClickListener) {
        // Passing null removes the listener, and taps on the screen layer then do nothing.
        mOnPlayStateClickListener = onPlayStateClickListener;
    }
}
