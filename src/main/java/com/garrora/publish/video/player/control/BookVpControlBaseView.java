/*
 * Abstract ConstraintLayout base for player control overlays. The constructor inflates the
 * subclass layout, lets initView bind the shared widgets, wires the seek bar and then draws every
 * view. Setters for media info, position and buffer store the value and redraw through
 * updateLargeInfoBar, which leaves the progress views alone while the user drags. A static handler
 * holding a weak reference hides the overlay 4000 ms after it becomes visible or after a drag
 * ends, but never in the middle of a drag. release cancels and nulls that handler and drops all
 * listeners, so from then on no auto-hide is scheduled.
 */
package com.garrora.publish.video.player.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.listener.BookConOnBackClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener;
import com.garrora.publish.video.player.control.listener.BookConScreenClickListener;
import com.garrora.publish.video.player.views.BookVpSeekBar;
import com.garrora.publish.video.player.views.BookVpTipBackImgLayout;

import java.lang.ref.WeakReference;

public abstract class BookVpControlBaseView extends ConstraintLayout implements BookVpViewAction,View.OnClickListener {

    protected final static String TAG = "BookVpCommonControlView";
    /**
     * Delay in milliseconds, passed to Handler.sendEmptyMessageDelayed before the auto-hide.
     */
    protected static final int DELAY_TIME = 4000;
    protected static final int WHAT_HIDE = 0;

    public ConstraintLayout rlRoot;

    //标题上返回播放器的操作按钮
    public BookVpTipBackImgLayout mTitleBarBackView;
    public ImageView mPlayStateBtn;

    public TextView tvPosition, tvDuration;
    public BookVpSeekBar seekbar;

    /**
     * When false, show() never makes the view visible and becoming visible schedules no auto-hide.
     */
    protected boolean isItselfVisibility = true;

    /**
     * Playback position in milliseconds, in the same units as the seek bar progress and formatMs.
     */
    protected int mVideoPosition = 0;
    protected BookConPlayState mBookConPlayState = BookConPlayState.NotPlaying;
    protected boolean isSeekbarTouching = false;
    protected int mVideoBufferPosition;//缓冲进度
    /**
     * Reason for the last hide; once End is stored, hide() keeps it until reset or setHideType
     * changes it.
     */
    protected HideType mHideType = null;

    protected BookVpMediaInfo mAliyunMediaInfo;

    protected BookConOnBackClickListener mBookConOnBackClickListener;
    protected BookConOnSeekListener mBookConOnSeekListener;
    protected BookConOnPlayStateClickListener mBookConOnPlayStateClickListener;
    protected BookConScreenClickListener mBookConOnScreenClickListener;

    public BookVpControlBaseView(Context context) {
        super(context);
        init();
    }

    public BookVpControlBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpControlBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: inflation creates the child views, initView must assign the widget fields
     * before setViewListener uses seekbar, and updateAllViews needs all of them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        initView();
        setViewListener();
        updateAllViews();
    }

    public abstract int getLayoutId();

    /**
     * Runs inside the superclass constructor, before subclass field initializers run, so a
     * subclass field set here must have no initializer of its own or it would be overwritten.
     */
    public abstract void initView();

    private void setViewListener() {
        setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() { // SeekBar监听器
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from updateLargeInfoBar also triggers this callback; filtering on
                // fromUser keeps programmatic updates from being reported back to the seek
                // listener as user seeks.
                if (fromUser) {
                    setCurPosition(progress);
                    if (mBookConOnSeekListener != null)
                        mBookConOnSeekListener.onProgressChanged(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While this flag is set, updateLargeInfoBar leaves the thumb and label alone and
                // the hide handler skips hiding; any pending hide is also dropped.
                isSeekbarTouching = true;
                if (mHideHandler != null) {
                    mHideHandler.removeMessages(WHAT_HIDE);
                }
                if (mBookConOnSeekListener != null)
                    mBookConOnSeekListener.onSeekStart(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mBookConOnSeekListener != null)
                    mBookConOnSeekListener.onSeekEnd(seekBar.getProgress());
                isSeekbarTouching = false;
                if (mHideHandler != null) {
                    mHideHandler.removeMessages(WHAT_HIDE);
                    // Restart the full 4000 ms countdown once the drag ends, so the overlay stays
                    // up after a seek.
                    mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void updateAllViews() {
        updatePlayStateBtn();
        updateLargeInfoBar();
    }

    public abstract void setTopBackImg(int backImgType);

    public void setCurPosition(int progress) {
        tvPosition.setText(formatMs(progress));
    }

    public void setMaxDuration(int duration) {
        tvDuration.setText(formatMs(duration));
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        seekbar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    public void setSeekBarMax(int duration) {
        seekbar.setMax(duration);
    }

    public void setSeekBarCurPosition(int position) {
        seekbar.setProgress(position);
    }

    public void setSeekBarSecondaryProgress(int secondaryProgress) {
        seekbar.setSecondaryProgress(secondaryProgress);
    }

    public void setPlayState(BookConPlayState bookConPlayState) {
        mBookConPlayState = bookConPlayState;
        updatePlayStateBtn();
    }

    /**
     * Duration sets both the max label and the seek bar range, so progress and position share
     * units. With no media info both become 0 and the label reads 00:00:00.
     */
    public void updateLargeInfoBar() {
        if (mAliyunMediaInfo != null) {
            setMaxDuration(mAliyunMediaInfo.getDuration());
            setSeekBarMax(mAliyunMediaInfo.getDuration());
        } else {
            setMaxDuration(0);
            setSeekBarMax(0);
        }

        // Skipped while dragging so incoming position updates don't pull the thumb away from the
        // user's finger.
        if (!isSeekbarTouching) {  //没有seekbar拖动的情况下
            setSeekBarSecondaryProgress(mVideoBufferPosition);
            setSeekBarCurPosition(mVideoPosition);
            setCurPosition(mVideoPosition);
        }
    }

    public void updatePlayStateBtn() {
        // Only the button's selected flag changes; Playing gives true and NotPlaying gives false.
        if (mBookConPlayState == BookConPlayState.NotPlaying) {
            mPlayStateBtn.setSelected(false);
        } else if (mBookConPlayState == BookConPlayState.Playing) {
            mPlayStateBtn.setSelected(true);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isItselfVisibility) {
            hideDelayed();
        }
    }

    public void setHideType(HideType hideType) {
        mHideType = hideType;
    }

    public void removeClickEvent() {
        // Turns off root taps; hide() turns them back on through restoreClickEvent.
        rlRoot.setOnClickListener(null);
        rlRoot.setClickable(false);
    }

    public void restoreClickEvent() {
        rlRoot.setOnClickListener(this);
        rlRoot.setClickable(true);
    }

    private void hideDelayed() {
        if (mHideHandler != null) {
            mHideHandler.removeMessages(WHAT_HIDE);
            mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
        }
    }

    protected HideHandler mHideHandler = new HideHandler(this);

    /**
     * Static and holding only a weak reference, so queued delayed messages don't keep the view
     * strongly reachable.
     */
    private static class HideHandler extends Handler {
        private WeakReference<BookVpControlBaseView> controlViewWeakReference;

        public HideHandler(BookVpControlBaseView BookVpCommonControlView) {
            controlViewWeakReference = new WeakReference<>(BookVpCommonControlView);
        }

        @Override
        public void handleMessage(Message msg) {
            BookVpControlBaseView BookVpCommonControlView = controlViewWeakReference.get();
            // Does nothing if the view was collected or a drag is in progress.
            if (BookVpCommonControlView != null && !BookVpCommonControlView.isSeekbarTouching) {
                BookVpCommonControlView.hide(HideType.Normal);
            }
            super.handleMessage(msg);
        }
    }

    public void release() {
        if (mHideHandler != null)
            mHideHandler.removeCallbacksAndMessages(null);
        mHideHandler = null;
        this.reset();
        mBookConOnSeekListener = null;
        mBookConOnBackClickListener = null;
        mBookConOnPlayStateClickListener = null;
        mBookConOnScreenClickListener = null;
    }

    @Override
    public void reset() {
        mHideType = null;
        mAliyunMediaInfo = null;
        mVideoPosition = 0;
        mBookConPlayState = BookConPlayState.NotPlaying;
        isSeekbarTouching = false;
    }

    @Override
    public void show() {
        // Redraws before becoming visible so stale position or duration never flashes on screen.
        updateAllViews();
        if (isItselfVisibility) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void hide(HideType hideType) {
        // End is sticky: later hide calls, including the auto-hide with Normal, don't overwrite
        // it.
        if (mHideType != HideType.End) {
            mHideType = hideType;
        }
        setVisibility(GONE);
        // Root taps are turned back on so the overlay responds again the next time it is shown.
        restoreClickEvent();
    }

    public void setItselfVisibility(boolean itselfVisibility) {
        isItselfVisibility = itselfVisibility;
    }

    public void setIsSeekbarTouching(boolean seekbarTouching) {
        isSeekbarTouching = seekbarTouching;
    }

    public void setMediaInfo(BookVpMediaInfo aliyunMediaInfo, String currentQuality) {
        mAliyunMediaInfo = aliyunMediaInfo;
        updateLargeInfoBar();
    }

    public void setVideoPosition(int position) {
        mVideoPosition = position;
        updateLargeInfoBar();
    }

    public void setVideoBufferPosition(int mAliyunClipPosition) {
        mVideoBufferPosition = mAliyunClipPosition;
        updateLargeInfoBar();
    }

    public int getVideoPosition() {
        return mVideoPosition;
    }

    public void setOnBackClickListener(BookConOnBackClickListener l) {
        mBookConOnBackClickListener = l;
    }

    public void setOnSeekListener(BookConOnSeekListener bookConOnSeekListener) {
        mBookConOnSeekListener = bookConOnSeekListener;
    }

    public void setOnPlayStateClickListener(BookConOnPlayStateClickListener bookConOnPlayStateClickListener) {
        mBookConOnPlayStateClickListener = bookConOnPlayStateClickListener;
    }

    public void setOnBookConScreenClickListener(BookConScreenClickListener bookConOnScreenClickListener) {
        mBookConOnScreenClickListener = bookConOnScreenClickListener;
    }


    /**
     * 格式化时间
     */
    public String formatMs(long ms) {
        // Splits the time into h:mm:ss with each part padded to two digits. Example: 3725000 ms
        // gives s=3725, h=1, min=2, sec=5, so the result is "01:02:05". Hours above 99 print in
        // full, e.g. "100:00:00".
        int s = (int) (ms / 1000);
        int sec = s % 60;
        int min = s / 60 % 60;
        int h = s / 3600;
        StringBuilder time = new StringBuilder("");
        if (h > 9) {
            time.append(h).append(":");
        } else if (h > 0) {
            time.append("0").append(h).append(":");
        } else {
            time.append("00").append(":");
        }

        if (min > 9) {
            time.append(min).append(":");
        } else if (min > 0) {
            time.append("0").append(min).append(":");
        } else {
            time.append("00").append(":");
        }

        if (sec > 9) {
            time.append(sec);
        } else if (sec > 0) {
            time.append("0").append(sec);
        } else {
            time.append("00");
        }
        return time.toString();
    }

}
