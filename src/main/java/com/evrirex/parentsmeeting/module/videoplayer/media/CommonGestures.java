package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 播放器画面上的手势：单击、双击、左半边上下滑（亮度）、右半边上下滑（音量）、
 * 左右滑（快进快退，松手时 onSeekTo）、双指缩放。
 * 滑动的 percent 为从手势开始累计的距离占画面宽/高的比例，上滑、右滑为正。
 */
public class CommonGestures {
    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_BRIGHTNESS = 1;
    private static final int SCROLL_VOLUME = 2;
    private static final int SCROLL_SEEK = 3;

    private final Context mContext;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private GestureTouchListener mListener;
    private boolean mEnable = true;
    private boolean mGestureStarted;
    private boolean mScaling;
    private int mScrollType = SCROLL_NONE;
    private int mViewWidth;
    private int mViewHeight;

    public CommonGestures(Context context) {
        mContext = context;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScrollType = SCROLL_NONE;
                // 手势区域按整屏算（播放控制层铺满画面）
                mViewWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                mViewHeight = mContext.getResources().getDisplayMetrics().heightPixels;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onDoubleTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mListener == null || e1 == null || mScaling || e2.getPointerCount() > 1) {
                    return false;
                }
                mListener.onScroll(e1, e2, distanceX, distanceY);
                float dx = e2.getX() - e1.getX();
                float dy = e1.getY() - e2.getY();
                if (!mGestureStarted) {
                    mGestureStarted = true;
                    mListener.onGestureBegin();
                }
                if (mScrollType == SCROLL_NONE) {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        mScrollType = mListener.canSeek() ? SCROLL_SEEK : SCROLL_NONE;
                    } else {
                        mScrollType = e1.getX() < mViewWidth / 2f ? SCROLL_BRIGHTNESS : SCROLL_VOLUME;
                    }
                }
                switch (mScrollType) {
                    case SCROLL_SEEK:
                        mListener.onSeekControl(mViewWidth > 0 ? dx / mViewWidth : 0);
                        break;
                    case SCROLL_BRIGHTNESS:
                        mListener.onLeftSlide(mViewHeight > 0 ? dy / mViewHeight : 0);
                        break;
                    case SCROLL_VOLUME:
                        mListener.onRightSlide(mViewHeight > 0 ? dy / mViewHeight : 0);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mScaling = true;
                if (mListener != null) {
                    mListener.onScale(1f, 0);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mListener != null) {
                    mListener.onScale(detector.getScaleFactor(), 1);
                }
                return true;
            }
        });
    }

    /** enable 为 false 时不处理任何手势 */
    public void setTouchListener(GestureTouchListener listener, boolean enable) {
        mListener = listener;
        mEnable = enable;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mListener == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mScrollType == SCROLL_SEEK) {
                mListener.onSeekTo();
            }
            if (mGestureStarted) {
                mListener.onGestureEnd();
            }
            mGestureStarted = false;
            mScaling = false;
            mScrollType = SCROLL_NONE;
        }
        return handled;
    }

    public interface GestureTouchListener {
        /** 一次滑动手势开始 */
        void onGestureBegin();

        /** 手势结束（松手） */
        void onGestureEnd();

        /** 左半边上下滑，上滑为正 */
        void onLeftSlide(float percent);

        /** 右半边上下滑，上滑为正 */
        void onRightSlide(float percent);

        void onSingleTap();

        void onDoubleTap();

        /** 双指缩放：type 0 开始缩放（重置），1 缩放中（scaleFactor 为这一步的比例） */
        void onScale(float scaleFactor, int type);

        /** 左右滑，右滑为正 */
        void onSeekControl(float percent);

        /** 左右滑结束，跳到滑到的位置 */
        void onSeekTo();

        /** 是否允许左右滑快进快退 */
        boolean canSeek();

        /** 每一步滑动的原始事件，需要时覆写 */
        default void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        }
    }
}
