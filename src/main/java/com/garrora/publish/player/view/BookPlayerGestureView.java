/*
 * A touch layer over the player that turns swipes into volume, brightness and seek values and taps
 * into play controls, and reports everything to a BookPlayerGestureListener. Each event first
 * passes through onTouch, which reports the end of a scroll gesture on lift or cancel. It then
 * goes to a GestureDetector driving BookPlayerGestureHelper, whose callbacks land in the inner
 * listener. That listener takes snapshots of duration, position, volume and window brightness on
 * the down. Each later scroll step computes an absolute value from those snapshots plus the total
 * offset since the down; it does not add up deltas.
 */
package com.garrora.publish.player.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garrora.publish.player.listener.BookPlayerGestureListener;

public class BookPlayerGestureView extends View implements View.OnTouchListener {

    private GestureDetector mGestureDetector;
    private BookPlayerGestureHelper mGestureHelper;
    private BookPlayerGestureListener mGestureListener;
    private boolean mGestureEnable = true;

    private AudioManager mAudioManager;
    private int mMaxVolume = 0;
    /**
     * Snapshot values from the last down; each swipe step is an offset from these, so swiping back
     * to the start point restores the original value.
     */
    private int mOldVolume = 0;
    private float mOldBrightness = 0;
    private int mDuration = 0;
    private int mOldProgress = 0;
    /**
     * Last seek target computed during a progress swipe; onTouch sends it on lift.
     */
    private int mNewProgress = 0;
    private Window mWindow;

    public BookPlayerGestureView(Context context) {
        super(context);
        init();
    }

    public BookPlayerGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookPlayerGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mGestureHelper = new BookPlayerGestureHelper(getContext(), new MyPlayerGestureListener());
        mGestureDetector = new GestureDetector(getContext(), mGestureHelper);

        // 获得播放器View的宽和高
        post(() -> mGestureHelper.setPlayerSize(getWidth(), getHeight()));

        // 添加触摸监听事件
        setOnTouchListener(this);
    }

    /**
     * Keeps the helper's left/right split width in step with each resize.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mGestureHelper.setPlayerSize(w, h);
    }

    /**
     * mAudioManager is assigned in onDown, or here when no touch has reached it yet.
     */
    public void setStreamVolume(int mIndex) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mIndex, AudioManager.FLAG_PLAY_SOUND);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed and the detector never sees it, so the
        // helper keeps whatever mode it last had.
        if (!mGestureEnable) return false;
        // Checked before the detector sees the lift, while the helper still holds the ending
        // touch's mode. A progress swipe commits its last target here, and all three scroll modes
        // report the end; a touch that never passed the slop stays in NONE and reports nothing.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            BookPlayerGestureHelper.GestureMode gestureMode = mGestureHelper.getGestureMode();
            // 如果是快进进度手势在松开手指后，就快进到指定位置
            if (gestureMode == BookPlayerGestureHelper.GestureMode.PROGRESS) {
                if (mGestureListener != null) mGestureListener.onGestureProgressUp(mNewProgress, mDuration);
            }

            if (gestureMode == BookPlayerGestureHelper.GestureMode.PROGRESS ||
                    gestureMode == BookPlayerGestureHelper.GestureMode.BRIGHTNESS ||
                    gestureMode == BookPlayerGestureHelper.GestureMode.VOLUME) {
                if (mGestureListener != null) mGestureListener.onScrollGestureEnd();
            }
        }

        return mGestureDetector.onTouchEvent(event);
    }

    public void setGestureEnable(boolean enable){
        this.mGestureEnable = enable;
    }

    public void setGestureListener(BookPlayerGestureListener gestureListener) {
        mGestureListener = gestureListener;
    }

    class MyPlayerGestureListener implements BookPlayerGestureHelper.OnPlayerGestureListener {

        @Override
        public void onDown(MotionEvent e) {
            // Returning early skips the snapshots, so the previous touch's values stay in place.
            if (!mGestureEnable) return;
            if (mGestureListener == null) return;
            mDuration = mGestureListener.getDuration();
            mOldProgress = mGestureListener.getCurrent();

            // 获取最大音量和当前音量
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mOldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            // 获取当前窗口亮度
            mWindow = mGestureListener.getActivityWindow();
            if (mWindow != null) {
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                mOldBrightness = lp.screenBrightness;
                // -1 means the window follows the system brightness; the mid value 0.5 is used
                // instead so the swipe has a starting point.
                if (mOldBrightness == -1) mOldBrightness = 0.5f;
            }

            mGestureListener.onDown();
        }

        @Override
        public void onGestureSingleTap(MotionEvent e) {
            if (!mGestureEnable) return;
            if (mGestureListener == null) return;
            mGestureListener.onGestureSingleTap();
        }

        @Override
        public void onGestureDoubleTap(MotionEvent e) {
            if (!mGestureEnable) return;
            if (mGestureListener == null) return;
            mGestureListener.onGestureDoubleTap();
        }

        @Override
        public void onGestureVolume(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!mGestureEnable) return;
            if (mGestureListener == null) return;
            // Upward movement is positive because y grows downward, and a full-height swipe spans
            // twice the maximum volume. With max 15, old 5 and a 200-pixel upward swipe on an
            // 800-pixel view: (int)(5 + 30 * 200 / 800) = 12, then clamped to 0..max; the value is
            // only reported here.
            float y = e1.getY() - e2.getY();
            int mNewVolume = (int) (mOldVolume + (mMaxVolume * 2) * y / getHeight());
            if (mNewVolume < 0) {
                mNewVolume = 0;
            } else if (mNewVolume > mMaxVolume) {
                mNewVolume = mMaxVolume;
            }
            mGestureListener.onGestureVolume(mNewVolume, mMaxVolume);
        }

        @Override
        public void onGestureBrightness(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!mGestureEnable) return;
            if (mGestureListener == null) return;
            float y = e1.getY() - e2.getY();
            // Same scaling on a 0..1 range: from 0.5, a 200-pixel upward swipe on an 800-pixel
            // view gives 0.5 + 400 / 800 = 1.0. The result is clamped and then written straight to
            // the window.
            float mNewBrightness = mOldBrightness + (y * 2) / getHeight();
            if (mNewBrightness < 0) {
                mNewBrightness = 0;
            } else if (mNewBrightness > 1) {
                mNewBrightness = 1;
            }

            if (mWindow != null) {
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.screenBrightness = mNewBrightness;
                mWindow.setAttributes(lp);
            }

            mGestureListener.onGestureBrightness(mNewBrightness);
        }

        @Override
        public void onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!mGestureEnable) return;
            if (mGestureListener == null) return;
            if (mDuration == 0) mDuration = mGestureListener.getDuration();
            float x = e2.getX() - e1.getX();
            // 避免快进太快
            if (mDuration >= 3600000) {
                mNewProgress = (int) (mOldProgress + x / getWidth() * mDuration / 10);
            } else if (mDuration >= 1800000) {
                mNewProgress = (int) (mOldProgress + x / getWidth() * mDuration / 5);
            } else if (mDuration >= 600000) {
                mNewProgress = (int) (mOldProgress + x / getWidth() * mDuration / 3);
            } else if (mDuration >= 180000) {
                mNewProgress = (int) (mOldProgress + x / getWidth() * mDuration / 2);
            } else {
                mNewProgress = (int) (mOldProgress + x / getWidth() * mDuration);
            }

            // Clamped to 0..duration and reported for display; the seek itself is sent on lift in
            // onTouch.
            if (mNewProgress > mDuration) {
                mNewProgress = mDuration;
            } else if (mNewProgress < 0) {
                mNewProgress = 0;
            }

            mGestureListener.onGestureProgress(mNewProgress, mDuration);
        }
    }
}
