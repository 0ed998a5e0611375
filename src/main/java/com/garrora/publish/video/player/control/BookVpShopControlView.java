package com.garrora.publish.video.player.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.control.bean.VideoPlayerUIMode;
import com.garrora.publish.video.player.control.listener.BookConOnPlayAudioClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener;
import com.garrora.publish.video.player.databinding.VideoVpCommonControlViewShopBinding;

import java.lang.ref.WeakReference;

/**
 * 商城视频播放器的控制栏：播放状态、进度条、音频/视频切换按钮。显示后 4 秒自动隐藏，拖动进度条时不隐藏。
 * 简洁模式（VideoPlayerUIMode.LITE）下控制栏不显示。
 */
public class BookVpShopControlView extends ConstraintLayout implements BookVpViewAction {

    private static final int WHAT_HIDE = 0;
    private static final long DELAY_TIME = 4000L;

    private VideoVpCommonControlViewShopBinding mBinding;

    private BookVpMediaInfo mMediaInfo;
    private HideType mHideType = null;
    private PlayState mPlayState = PlayState.NotPlaying;
    private int mVideoPosition = 0;
    private int mVideoBufferPosition = 0;
    private boolean isSeekbarTouching = false;
    private boolean isPlayAudio = false;
    private int mUIMode = VideoPlayerUIMode.DEFAULT;

    private BookConOnSeekListener mOnSeekListener;
    private BookConOnPlayAudioClickListener mOnAudioStateClickListener;

    private final HideHandler mHideHandler = new HideHandler(this);

    public BookVpShopControlView(Context context) {
        super(context);
        init();
    }

    public BookVpShopControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpShopControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = VideoVpCommonControlViewShopBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mBinding.shopIvAudio.setOnClickListener(v -> {
            isPlayAudio = !isPlayAudio;
            updateAudioIv();
            if (mOnAudioStateClickListener != null) {
                mOnAudioStateClickListener.onAudioStateClick(isPlayAudio);
            }
        });
        mBinding.shopSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mOnSeekListener != null) {
                    mOnSeekListener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekbarTouching = true;
                mHideHandler.removeMessages(WHAT_HIDE);
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }
                isSeekbarTouching = false;
                hideDelay();
            }
        });
        updateAllViews();
    }

    private void updateAllViews() {
        updatePlayStateBtn();
        updateAudioIv();
        updateLargeInfoBar();
    }

    private void updatePlayStateBtn() {
        mBinding.shopIvPlay.setSelected(mPlayState == PlayState.Playing);
    }

    private void updateAudioIv() {
        mBinding.shopIvAudio.setSelected(isPlayAudio);
    }

    private void updateLargeInfoBar() {
        mBinding.shopSeekbar.setMax(mMediaInfo != null ? mMediaInfo.getDuration() : 0);
        if (!isSeekbarTouching) {
            mBinding.shopSeekbar.setSecondaryProgress(mVideoBufferPosition);
            mBinding.shopSeekbar.setProgress(mVideoPosition);
        }
    }

    public void setPlayState(PlayState playState) {
        mPlayState = playState;
        updatePlayStateBtn();
    }

    public void setMediaInfo(BookVpMediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
        updateLargeInfoBar();
    }

    public void setVideoPosition(int position) {
        mVideoPosition = position;
        updateLargeInfoBar();
    }

    public int getVideoPosition() {
        return mVideoPosition;
    }

    public void setVideoBufferPosition(int bufferPosition) {
        mVideoBufferPosition = bufferPosition;
        updateLargeInfoBar();
    }

    public void setHideType(HideType hideType) {
        mHideType = hideType;
    }

    /**
     * 音频按钮状态：true 为正在只播音频
     */
    public void setAudioIvState(boolean isPlayAudio) {
        this.isPlayAudio = isPlayAudio;
        updateAudioIv();
    }

    public void switchPlayerUIMode(@VideoPlayerUIMode int mode) {
        mUIMode = mode;
        if (mode == VideoPlayerUIMode.LITE) {
            setVisibility(GONE);
        }
    }

    @VideoPlayerUIMode
    public int getUIMode() {
        return mUIMode;
    }

    public void setOnSeekListener(BookConOnSeekListener onSeekListener) {
        mOnSeekListener = onSeekListener;
    }

    public void setOnAudioStateClickListener(BookConOnPlayAudioClickListener listener) {
        mOnAudioStateClickListener = listener;
    }

    private void hideDelay() {
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && changedView == this) {
            hideDelay();
        }
    }

    public void release() {
        mHideHandler.removeCallbacksAndMessages(null);
        mOnSeekListener = null;
        mOnAudioStateClickListener = null;
        reset();
    }

    @Override
    public void reset() {
        mHideType = null;
        mMediaInfo = null;
        mVideoPosition = 0;
        mVideoBufferPosition = 0;
        mPlayState = PlayState.NotPlaying;
        isSeekbarTouching = false;
        updateAllViews();
    }

    @Override
    public void show() {
        if (mUIMode == VideoPlayerUIMode.LITE) {
            return;
        }
        updateAllViews();
        setVisibility(VISIBLE);
    }

    @Override
    public void hide(HideType hideType) {
        // 播放结束的隐藏不被普通隐藏覆盖
        if (mHideType != HideType.End) {
            mHideType = hideType;
        }
        setVisibility(GONE);
    }

    private static class HideHandler extends Handler {
        private final WeakReference<BookVpShopControlView> viewRef;

        HideHandler(BookVpShopControlView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            BookVpShopControlView view = viewRef.get();
            if (view != null && !view.isSeekbarTouching) {
                view.hide(HideType.Normal);
            }
        }
    }
}
