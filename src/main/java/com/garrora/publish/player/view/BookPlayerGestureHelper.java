/*
 * Turns a gesture detector's raw callbacks for a player view into one locked adjustment per touch.
 * A down resets the mode, and the first scroll past the touch slop picks progress, brightness or
 * volume; later scrolls of that touch go to the matching listener method. Downs, confirmed single
 * taps and double taps are passed straight through to the same listener. setPlayerSize must have
 * supplied a width before vertical scrolls are sorted, because that width splits the left half
 * from the right. getGestureMode exposes the mode so the owner can react when the finger lifts.
 */
package com.garrora.publish.player.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BookPlayerGestureHelper extends GestureDetector.SimpleOnGestureListener {

    /**
     * Mode of the current touch; it stays set after the finger lifts until the next onDown, so it
     * can still be read while the up event is handled.
     */
    private GestureMode mGestureMode = GestureMode.NONE;
    private OnPlayerGestureListener mListener;
    /**
     * Scaled touch slop in pixels from the device configuration, read once in the constructor.
     */
    private int mTouchSlop;
    private float mPlayerWidth;   // 播放器view的宽度
    private float mPlayerHeight;    // 播放器view的高度

    public BookPlayerGestureHelper(Context context, OnPlayerGestureListener listener) {
        this.mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPlayerSize(float playerWidth, float playerHeight) {
        this.mPlayerWidth = playerWidth;
        this.mPlayerHeight = playerHeight;
    }

    public GestureMode getGestureMode() {
        return mGestureMode;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Resetting on each down starts every touch unlocked; returning true claims the down,
        // which GestureDetector needs before it reports scrolls and taps for this touch.
        mGestureMode = GestureMode.NONE;
        if (mListener != null) mListener.onDown(e);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        super.onShowPress(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A mode is picked once the total move since the down exceeds the touch slop on one
        // axis, and that step is not forwarded.
        // Horizontal is tested first and wins when both exceed.
        if (mGestureMode == GestureMode.NONE) {
            if (Math.abs(e2.getX() - e1.getX()) > mTouchSlop) {
                // 横向滑动比较多，进度调节
                mGestureMode = GestureMode.PROGRESS;
            } else if (Math.abs(e2.getY() - e1.getY()) > mTouchSlop) {
                // 纵向滑动比较多，如果手按在左边则调节亮度，否则调节音量
                if (e1.getX() < mPlayerWidth / 2) {
                    mGestureMode = GestureMode.BRIGHTNESS;
                } else {
                    mGestureMode = GestureMode.VOLUME;
                }
            }
        } else if (mGestureMode == GestureMode.PROGRESS) {
            if (mListener != null) mListener.onGestureProgress(e1, e2, distanceX, distanceY);
        } else if (mGestureMode == GestureMode.BRIGHTNESS) {
            if (mListener != null) mListener.onGestureBrightness(e1, e2, distanceX, distanceY);
        } else if (mGestureMode == GestureMode.VOLUME) {
            if (mListener != null) mListener.onGestureVolume(e1, e2, distanceX, distanceY);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (mListener != null) mListener.onGestureDoubleTap(e);
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mListener != null) mListener.onGestureSingleTap(e);
        return super.onSingleTapConfirmed(e);
    }

    public enum GestureMode {
        NONE,    // 无操作
        BRIGHTNESS,  // 调节屏幕亮度
        VOLUME,      // 调节声音音量
        PROGRESS,        // 调节播放进度
    }

    public interface OnPlayerGestureListener {
        void onDown(MotionEvent e);

        void onGestureSingleTap(MotionEvent e);

        void onGestureDoubleTap(MotionEvent e);

        void onGestureVolume(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onGestureBrightness(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }
}
