/*
 * Concrete shop video player that inflates its own layout and finds the control view and a
 * full-screen click view. It fills in the parent's hooks, so a tap toggles playback, the audio
 * button mutes or unmutes, and seek-bar drags drive seeking. Its overrides of start, pause, stop,
 * reset, error, prepare and seek keep the controller's play state in step with the player. On
 * mobile data, playback waits behind a tip view unless the user agreed or the file is local, and a
 * counter limits how often a mobile-data toast is shown.
 */
package com.garrora.publish.video.player.shop;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpInfoBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.BookVpShopControlView;
import com.garrora.publish.video.player.control.BookVpViewAction;
import com.garrora.publish.video.player.control.bean.PlayState;

/**
 * <p>
 * Describe: 商品播放专用
 */

public class BookVpShopVideoPlayer extends BookVpShopControlVideoPlayer implements View.OnClickListener {
    private final String TAG = "BookVpShopControlView";
    /**
     * 仅展示一次提示
     */
    public static final int NET_4G_TOAST_ONE = 1;
    /**
     * 不展示4G提示
     */
    public static final int NET_4G_TOAST_GONE = 0;
    /**
     * 一直提示
     */
    public static final int NET_4G_TOAST_COUNT_INFINITE = -1;

    /**
     * Defaults to no mobile-data toast, and setNet4GToastType picks one of the three NET_4G_TOAST_
     * constants.
     */
    private int net4GToastType = NET_4G_TOAST_GONE;
    /**
     * Toasts left for show-once mode. start() decrements it and onDestroy sets it to 0.
     */
    private int net4GToastLastCount = 1;
    public View screenClick;

    public BookVpShopVideoPlayer(Context context) {
        super(context);
    }

    public BookVpShopVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpShopVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpShopVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.video_view_player_shop;
    }

    @Override
    public void init(String decodeType) {
        super.init(decodeType);
    }

    @Override
    protected void initView() {
        super.initView();
        // The controller must be found before initControlView runs, or its listeners are never
        // set.
        iBookVpControlView = (BookVpShopControlView) findViewById(R.id.controlView);
        screenClick = findViewById(R.id.shop_player_screent_click);
        // Clicks on this view reach onClick below and toggle playback through
        // controlPlayStateClick.
        screenClick.setOnClickListener(this);
        initControlView();
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.shop_player_screent_click) {
            BookLogger.i("BookVpShopControlView", "控制器点击触发");
            controlPlayStateClick();
        }
    }

    /**
     * 外部设置当前的黑屏view 是否展示
     */
    @Override
    public void setScreenClickViewIsShow(boolean isShow) {
        if (screenClick != null) {
            // Visibility and clickability change together, so a hidden view cannot catch taps.
            screenClick.setVisibility(isShow ? VISIBLE : GONE);
            screenClick.setClickable(isShow);
        }
    }

    public boolean isCanShowNet4GToast() {
        // Infinite mode ignores the counter, and show-once mode needs at least one toast left.
        // With the initial count of 1, the first non-Wi-Fi start shows the toast and drops the
        // count to 0, and later starts show nothing. Any other type value shows nothing.
        return net4GToastType == NET_4G_TOAST_COUNT_INFINITE ||
                (net4GToastType == NET_4G_TOAST_ONE && net4GToastLastCount >= 1);
    }

    public int getNet4GToastCount() {
        return net4GToastType;
    }

    public void setNet4GToastType(int net4GToastType) {
        this.net4GToastType = net4GToastType;
    }

    public void setIsOpenGLRender(boolean isOpenGL) {
        this.isOpenGlRender = isOpenGL;
    }

    // ========================================================================
    // ================================X 不同流程的业务方法================================
    // ========================================================================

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
    protected void controlSeekStart(int position) {
        super.controlSeekStart(position);
        seekBarSeekStart();
    }
    @Override
    protected void controlProgressChanged(int position) {
        super.controlProgressChanged(position);
        seekBarSeekProgressChanged(position);
    }
    @Override
    protected void controlSeekEnd(int position) {
        super.controlSeekEnd(position);
        // The controller is moved to the drop point before the seek is finished, so the bar shows
        // the chosen position at once.
        controlSetVideoPosition(position);
        BookLogger.d("指定位置监听", "拖拽结束");
        seekBarSeekEnd(position);
    }


    // ========================================================================
    // ================================x 播放器功能================================
    // ========================================================================


    /**
     * 切换静音,有声
     *
     * @param isPlayAudio audio 是true
     */
    public void switchPlayerAudioState(boolean isPlayAudio) {

        // Volume is 1 for sound and 0 for mute. Neither the volume nor the audio icon changes
        // without a player view.
        if (isHasPlayerView()) {
            //音量
            setCurrentVolume(isPlayAudio ? 1 : 0);
            //控制器控制
            controlSetAudioIvState(isPlayAudio);
        }
    }

    /**
     * 点击重试播放
     */
    @Override
    protected void tipsRetryPlay() {
        // Without network the retry stops at a toast, and the tip view stays because
        // tipsHideTipViewForFinger is not reached.
        if (!hasNet()) {
            ToastUtils.show(getResources().getString(R.string.video_net_off_2));
            return;
        }

        // 直接开始播放 不管前一个链接播放到什么进度
        reTry();
        tipsHideTipViewForFinger();
    }


    // ========================================================================
    // ================================x 视频播放流程================================
    // ========================================================================


    @Override
    public void rePlay() {
        super.rePlay();
        // The controller is reset after the parent's replay has run.
        controlReset();
    }

    @Override
    protected void reset() {

        // In every other case the controller is cleared before super.reset() runs.
        if (!isChangeQuality) {
            //切换清晰度 不需要重置控制栏
            controlReset();
        }
        super.reset();

    }


    @Override
    public void showErrorTipView(int errorCode, String errorEvent, String errorMsg) {

        BookLogger.e(getClass().getSimpleName(), "->showErrorTipView");

        // Pause and stop both mark the controller NotPlaying. It is set once more before the
        // controller is hidden with the End type and the error tip is shown.
        pause();
        stop();

        controlSetPlayState(PlayState.NotPlaying);

        //控制面板的隐藏
        controlHide(BookVpViewAction.HideType.End);

        hideCoverView();

        showErrorTipViewForFinger();
    }

    @Override
    protected void prepareLocalSource(BookVpDataSource aliyunLocalSource) {
        BookLogger.d(getClass().getSimpleName(), "->prepareLocalSource");
        // On mobile data, without the user's consent and for a source that is not local, only the
        // network-change tip is shown and nothing is prepared. The same condition guards
        // realySeekToFunction.
        if (is4GConnected() && !isUserAgree4G && !isLocalFile) {
            tipsShowNetChangeTipView();
        } else {
            // Otherwise the controls are hidden and a loading tip is shown before prepare is
            // called.
            controlHide(BookVpViewAction.HideType.Normal);
            tipsShowNetLoadingTipView();
            prepare(aliyunLocalSource);
        }
    }

    @Override
    public void onDestroy() {
        // Setting the type to none and the counter to 0 stops any further toast, whatever type was
        // set before.
        net4GToastType = NET_4G_TOAST_GONE;
        net4GToastLastCount = 0;
        controlDestroy();
        super.onDestroy();
    }

    @Override
    protected void stop() {
        super.stop();
        controlSetPlayState(PlayState.NotPlaying);
    }

    @Override
    protected void realySeekToFunction(long position) {
        // isAutoAccurate runs on every seek request, before the network check.
        isAutoAccurate(position);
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
                // When the player state is 3, the value start() sets after videoStart(), the
                // controller is shown as playing after the seek.
                if (getPlayerState() == 3) {
                    controlSetPlayState(PlayState.Playing);
                }
            }
        }
    }


    @Override
    public void start() {
        if (!isHasPlayerView()) {
            return;
        }

        BookLogger.d(getClass().getSimpleName(), "CourseVideoPlayer->start: mPlayerState is " + getPlayerState());
        if (!isWifiConnected()) {
            // 非wifi网络下按提示类型展示流量提示
            if (isCanShowNet4GToast()) {
                // The counter drops before the toast. In infinite mode it can go below zero, which
                // has no effect because that mode ignores it.
                net4GToastLastCount--;
                ToastUtils.show(getResources().getString(R.string.video_net_use_wifi_flow_2));
            }
        }

        // The controller shows Playing even when the state is neither 4 nor 2 and videoStart() is
        // skipped.
        controlSetPlayState(PlayState.Playing);

        // 当且仅当前面的entity是已经加载过的才执行 不然执行onResume会无法播放
        if (getPlayerState() == 4 || getPlayerState() == 2) {
            videoStart();
            setPlayerState(3);

        }
    }

    @Override
    public void pause() {
        super.pause();
        controlSetPlayState(PlayState.NotPlaying);

    }

    @Override
    public void onResume() {
        BookLogger.d(getClass().getSimpleName(), "->onResume");
        // Network watching restarts before the player-view check, so it runs even without a player
        // view.
        netWorkStartWatch();
        if (!isHasPlayerView()) {
            return;
        }
        int currentState = getPlayerState();
        BookLogger.d(getClass().getSimpleName(), "->onResume--currentState== " + currentState);
        // Only states 4 and 2 restart playback, the same states start() accepts before calling
        // videoStart().
        if (currentState == 4 ||
                currentState == 2) {
            start();
        }
    }

    // ========================================================================
    // ================================x 播放器监听================================
    // ========================================================================

    /**
     * 播放器基础信息回调
     */
    @Override
    protected void sourceVideoPlayerInfo(BookVpInfoBean infoBean) {
        // Info codes 3 and 4 set the controller to Playing and NotPlaying. Codes 1 and 2 carry a
        // position in getmExtraValue.
        if (infoBean.getInfoCode() == 3) {

            controlSetPlayState(PlayState.Playing);

        } else if (infoBean.getInfoCode() == 4) {

            controlSetPlayState(PlayState.NotPlaying);

        } else if (infoBean.getInfoCode() == 1) { //缓冲进度回调
            // The buffered position is kept in the inherited field before it is narrowed to int
            // for the controller.
            mVideoBufferedPosition = infoBean.getmExtraValue();
            controlSetVideoBufferPosition((int) mVideoBufferedPosition);
        } else if (infoBean.getInfoCode() == 2) { //播放进度位置回调
            mCurrentPosition = infoBean.getmExtraValue();

            long seconds = mCurrentPosition / 1000;
            long minute = seconds / 60;
            long second = seconds % 60;
            if (isHasPlayerView()) {
                BookLogger.d("CommVideoPlayer", "sourceVideoPlayerInfo: inSeek is " + inSeek + " mPlayerState is " + getPlayerState() + "mCurrentPosition is " + mCurrentPosition);
                // During a drag (inSeek), or when the state is not 3, the controller position is
                // left alone, so progress reports don't pull the thumb back from under the user's
                // finger.
                if (!inSeek && getPlayerState() == 3) {
                    controlSetVideoPosition((int) mCurrentPosition);
                }
            }

            // The position goes out only when both a listener and a source are set, together with
            // the duration and the source URL.
            if (mOnReceiveCurrentPositionListener != null && mAliyunLocalSource != null) {

                /**
                 * 透传给外界
                 */
                mOnReceiveCurrentPositionListener.onReceiveCurrentPosition(mCurrentPosition, getDuration(), mAliyunLocalSource.getUrl());
            }
        }

    }

    @Override
    protected void bookVideoPrepared(BookVpMediaInfo info) {
        // The media info and the Normal hide type reach the controller before the parent handles
        // the prepare.
        controlSetMediaInfo(info);
        controlSetHideType(BookVpViewAction.HideType.Normal);
        super.bookVideoPrepared(info);
    }

    /**
     * 播放状态改变回调
     */
    @Override
    protected void bookVideoStateChanged(int newState) {
        super.bookVideoStateChanged(newState);

        if (newState == 3) {
            controlSetPlayState(PlayState.Playing);
        }
    }

    @Override
    protected void bookVideoRenderingStart() {
        // The controller is shown when rendering begins, before the parent's own handling.
        controlShowView();
        super.bookVideoRenderingStart();
    }


}
