/*
 * Turns touch gestures on a video player into player actions through a listener. As a
 * GestureDetector listener, it resets the gesture mode on each down event, then on the first
 * scroll that passes the touch slop picks progress for horizontal movement, or brightness or
 * volume for vertical movement on the left or right half of the player. Later scrolls in the same
 * gesture go only to the callback for that mode. Single and double taps are passed straight to the
 * listener, and setPlayerSize must be called for the half-width split to be right.
 */
package com.garrora.publish.video.player.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 说明：播放器手势操作
 */

public class PlayerGestureHelper extends GestureDetector.SimpleOnGestureListener {

    private OnPlayerGestureListener mListener;
    /**
     * Platform touch slop in pixels, scaled for the screen density.
     */
    private int mTouchSlop; //滑动判定临界值
    /**
     * Chosen once the move since the down passes the touch slop on one axis, and kept until the
     * next onDown.
     */
    private GestureMode mGestureMode = GestureMode.NONE; //手势模式

    /**
     * Only the width is read, to split the player into left and right halves; before setPlayerSize
     * it is 0, so a vertical drag picks VOLUME.
     */
    private float mPlayerWidth;
    private float mPlayerHeight;

    public PlayerGestureHelper(Context context, OnPlayerGestureListener listener) {
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置播放器尺寸
     */
    public void setPlayerSize(float width, float height) {
        mPlayerWidth = width;
        mPlayerHeight = height;
    }

    public GestureMode getGestureMode() {
        return mGestureMode;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        //每一次点击以后恢复
        mGestureMode = GestureMode.NONE;
        // onDown is forwarded to the listener before any mode is chosen.
        if (mListener != null) {
            mListener.onDown(event);
        }
        // onDown's result is what GestureDetector.onTouchEvent returns for the down event;
        // returning true lets a view that returns it keep receiving the rest of the gesture.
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

        // The scroll that chooses the mode is not forwarded; callbacks start with the next scroll.
        // Horizontal is tested first, so a move past the slop on both axes counts as progress.
        // Example: slop 16, dx 20, dy 30 gives PROGRESS; dx 5, dy 30 at x 100 on a 1080-wide
        // player gives BRIGHTNESS.
        if (mGestureMode == GestureMode.NONE) {
            //判断当前滑动手势模式
            if (Math.abs(e2.getX() - e1.getX()) > mTouchSlop) {
                mGestureMode = GestureMode.PROGRESS;
            } else if (Math.abs(e2.getY() - e1.getY()) > mTouchSlop) {
                if (e1.getX() < mPlayerWidth / 2) {
                    mGestureMode = GestureMode.BRIGHTNESS;
                } else {
                    mGestureMode = GestureMode.VOLUME;
                }
            }
        } else if (mGestureMode == GestureMode.PROGRESS) {
            if (mListener != null) {
                mListener.onGestureProgress(e1, e2, distanceX, distanceY);
            }
        } else if (mGestureMode == GestureMode.BRIGHTNESS) {
            if (mListener != null) {
                mListener.onGestureBrightness(e1, e2, distanceX, distanceY);
            }
        } else if (mGestureMode == GestureMode.VOLUME) {
            if (mListener != null) {
                mListener.onGestureVolume(e1, e2, distanceX, distanceY);
            }
        }

        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (mListener != null) {
            mListener.onGestureDoubleTap(e);
        }
        // GestureDetector calls onSingleTapConfirmed only after the double-tap timeout passes with
        // no second tap, so a double tap never also fires the single-tap callback.
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mListener != null) {
            mListener.onGestureSingleTap(e);
        }
        return super.onSingleTapConfirmed(e);
    }


    /**
     * distanceX and distanceY are GestureDetector's step since the previous scroll event (previous
     * minus current), while e1 is the down event that began the gesture.
     */
    public interface OnPlayerGestureListener {

        void onDown(MotionEvent e);

        void onGestureSingleTap(MotionEvent e);

        void onGestureDoubleTap(MotionEvent e);

        void onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onGestureBrightness(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onGestureVolume(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }

    public enum GestureMode {
        /**
         * 无效模式
         */
        NONE,

        /**
         * 亮度
         */
        BRIGHTNESS,

        /**
         * 音量
         */
        VOLUME,

        /**
         * 进度
         */
        PROGRESS;
    }

}
