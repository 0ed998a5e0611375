package com.evrirex.parentsmeeting.modules.studycenter.readgame.horizontalrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout whose content can be pulled sideways past either end to refresh: pulling right past
 * the start shows the left header (position 0), pulling left past the end shows the right header
 * (position 1). Releasing with a header fully shown starts that side's refresh and keeps the
 * header shown until onRefreshComplete; releasing earlier slides back.
 */
public class HorizontalRefreshLayout extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_REFRESHING = 3;
    /** The content moves half the finger's distance. */
    private static final float DRAG_RATE = 0.5f;
    private static final long BACK_DURATION = 200;

    private final RefreshHeader[] mHeaders = new RefreshHeader[2];
    private final View[] mHeaderViews = new View[2];
    private RefreshCallBack mRefreshCallback;
    private boolean mCanLeft = true;
    private boolean mCanRight = true;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private int mDragPosition = -1;
    private int mState = STATE_IDLE;
    private boolean mLeftShown;
    private android.animation.ValueAnimator mAnimator;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        mRefreshCallback = callback;
    }

    /** Sets the header of one end (LEFT or RIGHT); its view is added hidden beside the content. */
    public void setRefreshHeader(RefreshHeader header, int position) {
        if (position != LEFT && position != RIGHT) {
            return;
        }
        if (mHeaderViews[position] != null) {
            removeView(mHeaderViews[position]);
        }
        mHeaders[position] = header;
        View view = header == null ? null : header.getView(this);
        mHeaderViews[position] = view;
        if (view != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.gravity = position == LEFT ? android.view.Gravity.START : android.view.Gravity.END;
            addView(view, lp);
            view.setVisibility(INVISIBLE);
        }
    }

    public void setCanLeft(boolean canLeft) {
        mCanLeft = canLeft;
    }

    public void setCanRight(boolean canRight) {
        mCanRight = canRight;
    }

    /** Ends the refresh: the content slides back and the header hides. */
    public void onRefreshComplete() {
        mState = STATE_IDLE;
        slideTo(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderViews[LEFT] && child != mHeaderViews[RIGHT]) {
                return child;
            }
        }
        return null;
    }

    private int headerWidth(int position) {
        View view = mHeaderViews[position];
        return view == null ? 0 : view.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragPosition = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                View content = content();
                if (content == null || Math.abs(dx) < mTouchSlop || Math.abs(dx) < Math.abs(dy)) {
                    break;
                }
                if (dx > 0 && mCanLeft && mHeaders[LEFT] != null && !content.canScrollHorizontally(-1)) {
                    startDrag(LEFT, ev.getX());
                    return true;
                }
                if (dx < 0 && mCanRight && mHeaders[RIGHT] != null && !content.canScrollHorizontally(1)) {
                    startDrag(RIGHT, ev.getX());
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag(int position, float x) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mDragPosition = position;
        mLastX = x;
        mState = STATE_DRAGGING;
        View view = mHeaderViews[position];
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
        View content = content();
        moveTo(content == null ? 0 : content.getTranslationX());
        mHeaders[position].onStart(position, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition < 0 || mState == STATE_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragBy((ev.getX() - mLastX) * DRAG_RATE);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void dragBy(float delta) {
        View content = content();
        if (content == null) {
            return;
        }
        int position = mDragPosition;
        float moved = content.getTranslationX() + delta;
        // The content only moves towards the side being pulled.
        moved = position == LEFT ? Math.max(0, moved) : Math.min(0, moved);
        moveTo(moved);
        int width = headerWidth(position);
        float distance = Math.abs(moved);
        View view = mHeaderViews[position];
        mHeaders[position].onDragging(distance, Math.max(0, width - distance), view);
        if (width > 0 && distance >= width) {
            if (mState != STATE_READY) {
                mState = STATE_READY;
                mHeaders[position].onReadyToRelease(view);
            }
        } else {
            mState = STATE_DRAGGING;
        }
    }

    private void moveTo(float x) {
        View content = content();
        if (content != null) {
            content.setTranslationX(x);
        }
        View left = mHeaderViews[LEFT];
        if (left != null) {
            left.setTranslationX(x - left.getWidth());
        }
        View right = mHeaderViews[RIGHT];
        if (right != null) {
            right.setTranslationX(x + right.getWidth());
        }
        boolean leftShown = x > 0;
        if (leftShown != mLeftShown) {
            mLeftShown = leftShown;
            if (mHeaders[LEFT] != null) {
                mHeaders[LEFT].onLeftHideShow(leftShown);
            }
        }
    }

    private void release() {
        int position = mDragPosition;
        if (mState == STATE_READY) {
            mState = STATE_REFRESHING;
            int width = headerWidth(position);
            slideTo(position == LEFT ? width : -width);
            mHeaders[position].onRefreshing(mHeaderViews[position]);
            if (mRefreshCallback != null) {
                if (position == LEFT) {
                    mRefreshCallback.onLeftRefreshing();
                } else {
                    mRefreshCallback.onRightRefreshing();
                }
            }
        } else {
            mState = STATE_IDLE;
            slideTo(0);
        }
    }

    private void slideTo(final float x) {
        final View content = content();
        if (content == null) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final float from = content.getTranslationX();
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(from, x);
        animator.setDuration(BACK_DURATION);
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        if (x == 0) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    for (View view : mHeaderViews) {
                        if (view != null) {
                            view.setVisibility(INVISIBLE);
                        }
                    }
                    mDragPosition = -1;
                }
            });
        }
        mAnimator = animator;
        animator.start();
    }
}
