package com.garrora.publish.video.player.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.databinding.VideoVpCommonControlViewMiniBinding;

/**
 * 小窗视频播放器的控制层：播放状态按钮、加载中、失败重试。
 */
public class BookVpMiniControlView extends ConstraintLayout implements BookVpViewAction {

    private VideoVpCommonControlViewMiniBinding mBinding;

    private BookVpMediaInfo mMediaInfo;
    private HideType mHideType = null;
    private PlayState mPlayState = PlayState.NotPlaying;
    private int mVideoPosition = 0;

    public BookVpMiniControlView(Context context) {
        super(context);
        init();
    }

    public BookVpMiniControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpMiniControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = VideoVpCommonControlViewMiniBinding.inflate(LayoutInflater.from(getContext()), this, true);
        updatePlayStateBtn();
    }

    private void updatePlayStateBtn() {
        mBinding.ivPlay.setSelected(mPlayState == PlayState.Playing);
    }

    public void setPlayState(PlayState playState) {
        mPlayState = playState;
        updatePlayStateBtn();
    }

    public void setMediaInfo(BookVpMediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }

    public BookVpMediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public void setVideoPosition(int position) {
        mVideoPosition = position;
    }

    public int getVideoPosition() {
        return mVideoPosition;
    }

    public void setHideType(HideType hideType) {
        mHideType = hideType;
    }

    public void showLoading() {
        mBinding.llRetry.setVisibility(GONE);
        mBinding.loadingBar.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        mBinding.loadingBar.setVisibility(GONE);
    }

    /**
     * 显示失败重试，点击重试区域回调 retryListener
     */
    public void showRetry(View.OnClickListener retryListener) {
        mBinding.loadingBar.setVisibility(GONE);
        mBinding.llRetry.setVisibility(VISIBLE);
        mBinding.tvRetry.setOnClickListener(retryListener);
        mBinding.llRetry.setOnClickListener(retryListener);
    }

    public void hideRetry() {
        mBinding.llRetry.setVisibility(GONE);
        mBinding.tvRetry.setOnClickListener(null);
        mBinding.llRetry.setOnClickListener(null);
    }

    public void release() {
        hideRetry();
        hideLoading();
        reset();
    }

    @Override
    public void reset() {
        mHideType = null;
        mMediaInfo = null;
        mVideoPosition = 0;
        mPlayState = PlayState.NotPlaying;
        updatePlayStateBtn();
    }

    @Override
    public void show() {
        updatePlayStateBtn();
        setVisibility(VISIBLE);
    }

    @Override
    public void hide(HideType hideType) {
        if (mHideType != HideType.End) {
            mHideType = hideType;
        }
        setVisibility(GONE);
    }
}
