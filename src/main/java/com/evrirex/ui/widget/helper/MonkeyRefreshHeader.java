/*
 * Shows a pull-to-refresh header inside an EasyScrollLayout, using the parent's content offset as
 * the one position that every method reads and writes. Drag callbacks such as catchPreScroll,
 * onBounceScroll and catchEndScroll move that offset with friction and pick a monkey frame through
 * updateProgress. Release and fling callbacks then either snap the offset back to 0 or hold it at
 * the header height and start a refresh. OffsetAnimator runs each snap, and animateState makes
 * drag handling do nothing until the snap ends. The refreshState and waiteNetwork flags gate
 * refresh starts, and onRequestFinish clears both.
 */
package com.evrirex.ui.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.evrirex.ui.component.R;
import com.evrirex.ui.widget.EasyScrollLayout;

/**
 * 下拉刷新头部，随下拉进度切换猴子动画帧，刷新时播放加载动画
 */
public class MonkeyRefreshHeader extends FrameLayout implements SpecialHeader, RefreshHeader {
    /**
     * Drag scale used when the finger moves the offset away from where the slide started; 0.5
     * means the header moves half as far as the finger.
     */
    static final float FRICTION = 0.5f;
    private OffsetAnimator viewAnimator;
    private EasyScrollLayout viewParent;
    private OverScroller overScroller;
    private MyRefreshListener myRefreshListener;
    private OnRefreshListener onRefreshListener;
    private ImageView refreshImage;
    private boolean animateState;
    /**
     * True from the start of a refresh until onRequestFinish; while it is set, frames stop
     * following the offset and the header may stay open at its full height.
     */
    private boolean refreshState;
    /**
     * Set by waiteForNetwork; while it is set, a release only closes the header and never starts a
     * refresh.
     */
    private boolean waiteNetwork;
    /**
     * Records an autoRefresh() call made before the header had a height, so that onLayout can run
     * it later.
     */
    private boolean autoRefresh;
    /**
     * Content offset when the current slide began, never below 0; the friction choice compares
     * against it.
     */
    private int startOffset = 0;
    /**
     * Read from the layoutOffset attribute; onFillLocation adds it to the header's resting top.
     */
    private int layoutOffset;

    public MonkeyRefreshHeader(Context context) {
        this(context, null);
    }

    public MonkeyRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonkeyRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MonkeyRefreshHeader);
        layoutOffset = typedArray.getDimensionPixelSize(R.styleable.MonkeyRefreshHeader_layoutOffset, 0);
        typedArray.recycle();
        overScroller = new OverScroller(context);
        myRefreshListener = new MyRefreshListener();
        LayoutInflater.from(context).inflate(R.layout.monkey_refresh_header, this, true);
        refreshImage = findViewById(R.id.refreshImage);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // By now the header has been measured, so the auto refresh scrolls to a real height rather
        // than to 0.
        if (autoRefresh) {
            autoRefresh = false;
            callAutoRefresh();
        }
    }

    @Override
    public void autoRefresh() {
        // Scrolling to a height of 0 would not open the header, so the request is deferred until
        // layout.
        if (getMeasuredHeight() > 0) {
            callAutoRefresh();
        } else {
            autoRefresh = true;
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public void waiteForNetwork() {
        waiteNetwork = true;
    }

    @Override
    public void onRequestFinish() {
        // The loading animation is replaced by the last pull frame, and the header closes only if
        // a refresh was actually running.
        if (refreshState) {
            callDisappear();
            refreshState = false;
            refreshImage.setImageResource(R.drawable.ic_mokey_refresh_ani_13);
        }
        waiteNetwork = false;
    }

    @Override
    public int getMoveOffset() {
        return viewParent.getContentOffset();
    }

    private void scrollToOffset(int destOffset) {
        int currentOffset = viewParent.getContentOffset();
        int distance = destOffset - currentOffset;
        // Allows 2 ms per pixel, capped at 400 ms; for example a 150 px distance takes 300 ms and
        // a 250 px distance takes 400 ms.
        int duration = Math.min(Math.abs(distance) * 2, 400);
        if (viewAnimator != null) {
            viewAnimator.forceFinish();
        }
        overScroller.startScroll(0, currentOffset, 0, distance, duration);
        viewAnimator = new OffsetAnimator(overScroller);
        post(viewAnimator);
        // Stays true until OffsetAnimator sees the scroller finish; until then the drag callbacks
        // return 0 consumed.
        animateState = true;
    }

    private void callDisappear() {
        int currentOffset = viewParent.getContentOffset();
        if (currentOffset > 0) {
            scrollToOffset(0);
        }
    }

    private void callUserRefresh() {
        // Does not scroll, because its callers have already started the scroll to the header
        // height. With no listener set, the fallback listener ends the refresh after a delay.
        if (refreshState || waiteNetwork) {
            return;
        }
        refreshState = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        } else {
            myRefreshListener.onRefresh();
        }
        refreshImage.setImageResource(R.drawable.animlst_app_refresh_loading);
        ((AnimationDrawable) refreshImage.getDrawable()).start();
    }

    /**
     * Does the same as callUserRefresh but also opens the header fully, because no gesture has put
     * it there.
     */
    private void callAutoRefresh() {
        if (refreshState || waiteNetwork) {
            return;
        }
        refreshState = true;
        scrollToOffset(getMeasuredHeight());
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        } else {
            myRefreshListener.onRefresh();
        }
        refreshImage.setImageResource(R.drawable.animlst_app_refresh_loading);
        ((AnimationDrawable) refreshImage.getDrawable()).start();
    }

    /**
     * Looks up the parent again on every call. Callers return 0 or false when the parent is not an
     * EasyScrollLayout.
     */
    private boolean checkParent() {
        View parent = (View) getParent();
        if (parent != null && parent instanceof EasyScrollLayout) {
            this.viewParent = (EasyScrollLayout) parent;
            return true;
        } else {
            this.viewParent = null;
            return false;
        }
    }

    /**
     * Works out the header's left edge like FrameLayout horizontal gravity with the direction
     * fixed to left-to-right. For example, a parent 1080 px wide with no padding, a child 200 px
     * wide and center gravity gives 440; right gravity gives 880 minus rightMargin.
     */
    public int getThisLayoutLeft() {
        EasyScrollLayout.LayoutParams childParams = (EasyScrollLayout.LayoutParams) getLayoutParams();
        ViewGroup parentView = (ViewGroup) getParent();
        int parentLeft = parentView.getPaddingLeft();
        int parentRight = parentView.getPaddingRight();
        int parentWidth = parentView.getMeasuredWidth();
        int childWidth = getMeasuredWidth();
        int horizontalGravity = childParams.gravity;
        int absoluteGravity = Gravity.getAbsoluteGravity(horizontalGravity, View.LAYOUT_DIRECTION_LTR);
        absoluteGravity = absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        boolean applyHorizontalCenter = absoluteGravity == Gravity.CENTER_HORIZONTAL;
        boolean applyHorizontalRight = absoluteGravity == Gravity.RIGHT;
        int left;
        if (applyHorizontalCenter) {
            int centeredOffset = (parentWidth - parentLeft - parentRight - childWidth) / 2;
            int offset = centeredOffset + childParams.leftMargin - childParams.rightMargin;
            left = parentLeft + offset;
        } else if (applyHorizontalRight) {
            int offset = parentWidth - parentRight - childWidth;
            left = offset - childParams.rightMargin;
        } else {
            left = parentLeft + childParams.leftMargin;
        }
        return left;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Any height that is not exact becomes 80 dp, rounded; at density 3 that is 240 px.
            int displayHeight = (int) (getResources().getDisplayMetrics().density * 80 + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(displayHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onFillLocation(int direction, int[] location) {
        boolean canEdit = checkParent();
        if (!canEdit) {
            return;
        }
        int measuredHeight = getMeasuredHeight();
        location[0] = getThisLayoutLeft();
        // Puts the header just above the parent's top padding so that it stays hidden at offset 0.
        // For example, padding 0, layoutOffset 0 and height 240 give a top of -240.
        location[1] = viewParent.getPaddingTop() + layoutOffset - measuredHeight;
    }

    @Override
    public void onSlideStarted() {
        boolean canEdit = checkParent();
        if (!canEdit) {
            return;
        }
        startOffset = viewParent.getContentOffset();
        // Negative offsets count as 0, so friction is measured from the closed position.
        if (startOffset < 0) {
            startOffset = 0;
        }
    }

    @Override
    public boolean catchUserSlide(int direction) {
        // A finger release and a nested-scroll stop use the same snap-or-refresh decision.
        return isCatchSlide();
    }

    @Override
    public boolean catchUserFling(int velocityY) {
        // A user fling and a nested fling use the same velocity-based decision.
        return isCatchFling(velocityY);
    }

    @Override
    public boolean catchNestSlide(int direction) {
        return isCatchSlide();
    }

    @Override
    public boolean catchNestFling(int velocityY) {
        return isCatchFling(velocityY);
    }

    /**
     * Returns the part of dy it consumed. It only handles upward moves (dy >= 0) while the header
     * is open; anything else returns 0.
     */
    @Override
    public int onBounceScroll(int dy, int state) {
        boolean canEdit = checkParent();
        if (!canEdit || animateState) {
            return 0;
        }
        int contentOffset = viewParent.getContentOffset();
        int measuredHeight = getMeasuredHeight();
        int lastDy = dy;
        if (contentOffset <= 0 || lastDy < 0) {
            return 0;
        }
        // Full scale when state is 1 or when moving back toward the start offset; otherwise
        // FRICTION.
        float scale = state == 1 || contentOffset < startOffset || (contentOffset == startOffset && lastDy > 0) ? 1 : FRICTION;
        // Example: offset 100, start 0, dy 20, state 0 gives scale 0.5 and a step of 10, so the
        // offset becomes 90 and 20 is consumed.
        contentOffset -= getFrictionInt(lastDy, scale);
        if (state == 1) {
            if (contentOffset > measuredHeight) {
                contentOffset = measuredHeight;
            }
        }
        // With over-scroll disabled, the header can never open past its own height.
        if (getOverScrollMode() == View.OVER_SCROLL_NEVER && contentOffset > measuredHeight) {
            contentOffset = measuredHeight;
        }
        // Example of clamping: offset 5 and dy 20 at scale 0.5 would give -5, so the offset
        // becomes 0, and only 5 / 0.5 = 10 of the 20 is consumed; the remaining 10 is left to
        // other handlers.
        contentOffset = contentOffset < 0 ? 0 : contentOffset;
        float result = viewParent.getContentOffset() - contentOffset;  //理论上应该滚动的距离
        result = result / scale;  //算出来手指需要移动的距离 为了处理如果本不能滚动（start小于最大的高度）到边界时候，滚动距离不会受传入的dy影响
        lastDy = getConsumedInt(result, lastDy);  // 此时dy表示为需要消耗的部分 正负依照dy的正负来定；
        viewParent.setContentOffset(contentOffset);
        updateProgress();
        return lastDy;
    }

    @Override
    public int catchPreScroll(int dy, int state) {
        // Runs the same calculation as onBounceScroll, in the pre-scroll phase, before the content
        // gets the movement.
        boolean canEdit = checkParent();
        if (!canEdit || animateState) {
            return 0;
        }
        int contentOffset = viewParent.getContentOffset();
        int measuredHeight = getMeasuredHeight();
        int lastDy = dy;
        if (contentOffset <= 0 || lastDy < 0) {
            return 0;
        }
        float scale = state == 1 || contentOffset < startOffset || (contentOffset == startOffset && lastDy > 0) ? 1 : FRICTION;
        contentOffset -= getFrictionInt(lastDy, scale);
        if (state == 1) {
            if (contentOffset > measuredHeight) {
                contentOffset = measuredHeight;
            }
        }
        if (getOverScrollMode() == View.OVER_SCROLL_NEVER && contentOffset > measuredHeight) {
            contentOffset = measuredHeight;
        }
        contentOffset = contentOffset < 0 ? 0 : contentOffset;
        float result = viewParent.getContentOffset() - contentOffset;  //理论上应该滚动的距离
        result = result / scale;  //算出来手指需要移动的距离 为了处理如果本不能滚动（start小于最大的高度）到边界时候，滚动距离不会受传入的dy影响
        lastDy = getConsumedInt(result, lastDy);  // 此时dy表示为需要消耗的部分 正负依照dy的正负来定；
        viewParent.setContentOffset(contentOffset);
        updateProgress();
        return lastDy;
    }

    @Override
    public int catchEndScroll(int dy, int state) {
        boolean canEdit = checkParent();
        if (!canEdit || animateState) {
            return 0;
        }
        int contentOffset = viewParent.getContentOffset();
        int measuredHeight = getMeasuredHeight();
        int lastDy = dy;
        // Unlike the other drag paths, this one also runs at offset 0, so a downward pull at the
        // top can begin opening the header.
        if (contentOffset < 0) {
            return 0;
        }
        float scale = state == 1 || contentOffset < startOffset || (contentOffset == startOffset && lastDy > 0) ? 1 : FRICTION;
        // At offset 0 only a downward move (dy < 0) changes anything. Example: offset 0, dy -30,
        // start 0 gives scale 0.5 and offset 15, and all -30 is consumed.
        if (contentOffset > 0 || (contentOffset == 0 && lastDy < 0)) {
            contentOffset -= getFrictionInt(lastDy, scale);
        }
        // When state is 1, the header can only be dragged open while a refresh is running;
        // otherwise it is held at 0.
        if (state == 1) {
            if (refreshState) {
                if (contentOffset > measuredHeight) {
                    contentOffset = measuredHeight;
                }
            } else {
                if (contentOffset > 0) {
                    contentOffset = 0;
                }
            }
        }
        if (getOverScrollMode() == View.OVER_SCROLL_NEVER && contentOffset > measuredHeight) {
            contentOffset = measuredHeight;
        }
        contentOffset = contentOffset < 0 ? 0 : contentOffset;
        float result = viewParent.getContentOffset() - contentOffset;  //理论上应该滚动的距离
        result = result / scale;  //算出来手指需要移动的距离 为了处理如果本不能滚动（start小于最大的高度）到边界时候，滚动距离不会受传入的dy影响
        lastDy = getConsumedInt(result, lastDy);  // 此时dy表示为需要消耗的部分 正负依照dy的正负来定；
        viewParent.setContentOffset(contentOffset);
        updateProgress();
        return lastDy;
    }

    private boolean isCatchFling(int velocityY) {
        boolean canEdit = checkParent();
        if (!canEdit) {
            return false;
        }
        int contentOffset = viewParent.getContentOffset();
        int measureHeight = getMeasuredHeight();
        int destoffset = 0;
        boolean needScroll = false;
        boolean needRefresh = false;
        // When not refreshing, an upward fling (velocity >= 0) closes the header, and a downward
        // fling opens it fully and starts a refresh at any open offset. While waiting for the
        // network, it only closes. While refreshing, it only pulls an over-opened header back to
        // its height.
        if (!refreshState) {
            if (waiteNetwork) {
                if (contentOffset > 0) {
                    needScroll = true;
                }
            } else {
                if (contentOffset > 0) {
                    needScroll = true;
                    if (velocityY >= 0) {
                        destoffset = 0;
                    } else {
                        destoffset = measureHeight;
                        needRefresh = true;
                    }
                }
            }
        } else {
            if (contentOffset > measureHeight) {
                destoffset = measureHeight;
                needScroll = true;
            }
        }
        if (needScroll) {
            scrollToOffset(destoffset);
        }
        if (needRefresh) {
            callUserRefresh();
        }
        // Returns true only when a snap was started, so that the caller treats the gesture as
        // handled.
        return needScroll;
    }

    private boolean isCatchSlide() {
        boolean canEdit = checkParent();
        if (!canEdit) {
            return false;
        }
        int contentOffset = viewParent.getContentOffset();
        int measuredHeight = getMeasuredHeight();
        int destoffset = 0;
        boolean needScroll = false;
        boolean needRefresh = false;
        if (!refreshState) {
            if (waiteNetwork) {
                if (contentOffset > 0) {
                    needScroll = true;
                }
            } else {
                if (contentOffset > 0) {
                    needScroll = true;
                    // Unlike the fling rule, a release starts a refresh only when the header was
                    // pulled to at least its full height; anything less closes it.
                    if (contentOffset >= measuredHeight) {
                        destoffset = measuredHeight;
                        needRefresh = true;
                    } else {
                        destoffset = 0;
                    }
                }
            }
        } else {
            if (contentOffset > measuredHeight) {
                destoffset = measuredHeight;
                needScroll = true;
            }
        }
        if (needScroll) {
            scrollToOffset(destoffset);
        }
        if (needRefresh) {
            callUserRefresh();
        }
        return needScroll;
    }

    private void updateProgress() {
        // Keeps the loading animation in place during a refresh.
        if (refreshState) {
            return;
        }
        float offset = viewParent.getContentOffset();
        int measureHeight = getMeasuredHeight();
        float x = offset / measureHeight;
        x = Math.min(x, 1);
        x = Math.max(x, 0);
        int res;
        // Picks one of 13 frames by the open fraction in thirteenths. For example, offset 120 of
        // height 240 gives 0.5, which lies between 6/13 and 7/13, so frame 6 is shown.
        if (x == 1)
            res = R.drawable.ic_mokey_refresh_ani_13;
        else if (x >= 12f / 13f)
            res = R.drawable.ic_mokey_refresh_ani_12;
        else if (x >= 11f / 13f)
            res = R.drawable.ic_mokey_refresh_ani_11;
        else if (x >= 10f / 13f)
            res = R.drawable.ic_mokey_refresh_ani_10;
        else if (x >= 9f / 13f)
            res = R.drawable.ic_mokey_refresh_ani_9;
        else if (x >= 8f / 13f)
            res = R.drawable.ic_mokey_refresh_ani_8;
        else if (x >= 7f / 13f)
            res = R.drawable.ic_mokey_refresh_ani_7;
        else if (x >= 6f / 13f)
            res = R.drawable.ic_mokey_refresh_ani_6;
        else if (x >= 5f / 13f)
            res = R.drawable.ic_mokey_refresh_ani_5;
        else if (x >= 4f / 13f)
            res = R.drawable.ic_mokey_refresh_ani_4;
        else if (x >= 3f / 13f)
            res = R.drawable.ic_mokey_refresh_ani_3;
        else if (x >= 2f / 13f)
            res = R.drawable.ic_mokey_refresh_ani_2;
        else res = R.drawable.ic_mokey_refresh_ani_1;
        refreshImage.setImageResource(res);
    }

    private int getConsumedInt(float consumedfloat, int dy) {
        //消耗的整数
        int consumed = (int) consumedfloat;
        //消耗的小数
        float surplus = consumedfloat - consumed;
        //消耗的小数应该1还是0
        if (surplus > 0) {
            consumed = consumed + 1;
        }
        if (surplus < 0) {
            consumed = consumed - 1;
        }
        // Rounds away from zero, then limits the result so it never goes past dy; for example 20.4
        // with dy 20 rounds to 21 and is limited to 20.
        consumed = dy > 0 ? Math.min(dy, consumed) : Math.max(dy, consumed);
        return consumed;
    }

    private int getFrictionInt(int dy, float friction) {
        //消耗的整数
        float dyf = dy * friction;
        int consumed = (int) (dyf);
        //消耗的小数
        float surplus = dyf - consumed;
        //消耗的小数应该1还是0
        if (surplus > 0) {
            // Rounds away from zero, so 15 × 0.5 = 7.5 gives 8 and -15 × 0.5 gives -8. A non-zero
            // step is never lost to truncation.
            consumed = consumed + 1;
        }
        if (surplus < 0) {
            consumed = consumed - 1;
        }
        return consumed;
    }

    private class OffsetAnimator implements Runnable {
        private OverScroller scroller;

        public OffsetAnimator(OverScroller overScroller) {
            this.scroller = overScroller;
        }

        public void forceFinish() {
            scroller.abortAnimation();
        }

        @Override
        public void run() {
            // Each frame copies the scroller's Y to the parent offset and posts itself again until
            // the scroll ends, then clears animateState.
            boolean isScrolling = scroller.computeScrollOffset();
            if (isScrolling) {
                int contentOffset = scroller.getCurrY();
                viewParent.setContentOffset(contentOffset);
                post(this);
            } else {
                animateState = false;
            }
        }
    }

    // 未设置监听时使用，60秒后自动结束刷新
    private class MyRefreshListener implements OnRefreshListener {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                onRequestFinish();
            }
        };

        @Override
        public void onRefresh() {
            // The delayed onRequestFinish closes the header and clears both flags, just as a real
            // request finishing would.
            postDelayed(action, 60 * 1000);
        }
    }
}
