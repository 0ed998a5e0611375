package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.evrirex.ui.widget.helper.SpecialFooter;
import com.evrirex.ui.widget.helper.SpecialHeader;

/**
 * 纵向滚动容器：子布局自上而下排列，整体可滚动；可带一个下拉刷新头部（{@link SpecialHeader}）和
 * 一个加载更多尾部（{@link SpecialFooter}）。
 * <p>
 * The content offset moves every child: positive pulls the header into view from above the
 * content, negative pulls the footer up from under it. Header and footer set it themselves from
 * the scrolls handed to them. Scrollable children that scroll in the same direction (a
 * RecyclerView, say) share the scroll through a {@link ScrollDispatcher}; nested scrolling from
 * children is accepted.
 */
public class EasyScrollLayout extends ViewGroup implements NestedScrollingParent2 {

    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final int[] location = new int[2];

    private ScrollDispatcher scrollDispatcher;
    private OnScrollListener onScrollListener;
    private SpecialHeader specialHeader;
    private SpecialFooter specialFooter;

    private int contentOffset;
    /** Bottom of the laid-out content plus the bottom padding, without the content offset. */
    private int contentBottom;

    private VelocityTracker velocityTracker;
    private boolean beingDragged;
    private int lastMotionY;
    private int lastDy;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private int lastFlingY;
    /** A header or footer took the fling of the current nested gesture. */
    private boolean nestFlingCaught;

    public EasyScrollLayout(Context context) {
        this(context, null);
    }

    public EasyScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setScrollDispatcher(ScrollDispatcher scrollDispatcher) {
        this.scrollDispatcher = scrollDispatcher;
        if (scrollDispatcher != null) {
            scrollDispatcher.attach(this);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public int getContentOffset() {
        return contentOffset;
    }

    /** Moves every child by the change of the offset. */
    public void setContentOffset(int offset) {
        int delta = offset - contentOffset;
        if (delta == 0) {
            return;
        }
        contentOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
        notifyScroll();
    }

    /** The largest scrollY: how far the content is taller than the visible area. */
    int getScrollRange() {
        return Math.max(0, contentBottom - getHeight());
    }

    /** Scrolls the layout itself by at most dy and returns what it moved. */
    int scrollSelf(int dy) {
        int before = getScrollY();
        scrollTo(getScrollX(), before + dy);
        return getScrollY() - before;
    }

    /** The view's top in this layout's content, without the content offset. */
    int topOfDescendant(View view) {
        int top = 0;
        View v = view;
        while (v != null && v != this) {
            top += v.getTop();
            ViewParent p = v.getParent();
            if (p == this) {
                return top - contentOffset;
            }
            if (!(p instanceof View)) {
                break;
            }
            v = (View) p;
            top -= v.getScrollY();
        }
        return view.getTop() - contentOffset;
    }

    @Override
    public void scrollTo(int x, int y) {
        int range = getScrollRange();
        if (y > range) {
            y = range;
        }
        if (y < 0) {
            y = 0;
        }
        super.scrollTo(x, y);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0 && getScrollY() > 0) {
            return true;
        }
        if (direction > 0 && getScrollY() < getScrollRange()) {
            return true;
        }
        return scrollDispatcher != null && scrollDispatcher.canScrollVertically(direction);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyScroll();
    }

    private void notifyScroll() {
        if (onScrollListener != null) {
            onScrollListener.onScrollChange(this, getScrollX(), getScrollY());
        }
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof SpecialHeader && specialHeader == null) {
            specialHeader = (SpecialHeader) child;
        } else if (child instanceof SpecialFooter && specialFooter == null) {
            specialFooter = (SpecialFooter) child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == specialHeader) {
            specialHeader = null;
        }
        if (child == specialFooter) {
            specialFooter = null;
        }
    }

    private boolean isSpecial(View child) {
        return child == specialHeader || child == specialFooter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int viewportHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        boolean heightKnown = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == specialFooter) {
                specialFooter.onMeasureDimen(widthMeasureSpec, heightMeasureSpec);
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec;
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.MATCH_PARENT && heightKnown) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, viewportHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            if (!isSpecial(child)) {
                height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentWidth = r - l;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isSpecial(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int left = childLeft(lp, parentWidth, childWidth);
            int top = y + lp.topMargin;
            child.layout(left, top + contentOffset, left + childWidth, top + contentOffset + child.getMeasuredHeight());
            y = top + child.getMeasuredHeight() + lp.bottomMargin;
        }
        contentBottom = y + getPaddingBottom();
        if (specialHeader != null && ((View) specialHeader).getVisibility() != GONE) {
            View header = (View) specialHeader;
            location[0] = 0;
            location[1] = getPaddingTop() - header.getMeasuredHeight();
            specialHeader.onFillLocation(getPaddingTop(), location);
            header.layout(location[0], location[1] + contentOffset,
                    location[0] + header.getMeasuredWidth(), location[1] + contentOffset + header.getMeasuredHeight());
        }
        if (specialFooter != null && ((View) specialFooter).getVisibility() != GONE) {
            View footer = (View) specialFooter;
            location[0] = 0;
            location[1] = y;
            specialFooter.onFillLocation(y, location);
            footer.layout(location[0], location[1] + contentOffset,
                    location[0] + footer.getMeasuredWidth(), location[1] + contentOffset + footer.getMeasuredHeight());
        }
        // A shorter content after a layout pass pulls the scroll back into range.
        if (getScrollY() > getScrollRange()) {
            scrollTo(getScrollX(), getScrollRange());
        }
    }

    private int childLeft(LayoutParams lp, int parentWidth, int childWidth) {
        int horizontal = Gravity.getAbsoluteGravity(lp.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (horizontal) {
            case Gravity.CENTER_HORIZONTAL:
                return getPaddingLeft() + (parentWidth - getPaddingLeft() - getPaddingRight() - childWidth) / 2
                        + lp.leftMargin - lp.rightMargin;
            case Gravity.RIGHT:
                return parentWidth - getPaddingRight() - childWidth - lp.rightMargin;
            case Gravity.LEFT:
            default:
                return getPaddingLeft() + lp.leftMargin;
        }
    }

    // ---------------------------------------------------------------- scroll chain

    /**
     * A scroll of the layout itself (drag or fling): header and footer first, then the managed
     * children and the layout, then header and footer get what is left. Returns what was used.
     */
    private int dispatchScroll(int dy, int type) {
        int rest = dy;
        if (specialHeader != null && rest != 0) {
            rest -= specialHeader.onBounceScroll(rest, type);
        }
        if (specialFooter != null && rest != 0) {
            rest -= specialFooter.catchPreScroll(rest, type);
        }
        rest -= scrollContent(null, rest, type);
        rest = endScroll(rest, type);
        notifyScroll();
        return dy - rest;
    }

    private int scrollContent(View target, int dy, int type) {
        int rest = dy;
        if (scrollDispatcher != null && rest != 0) {
            rest -= scrollDispatcher.dispatchParentOnScroll(this, target, rest, type);
        }
        if (rest != 0) {
            rest -= scrollSelf(rest);
        }
        return dy - rest;
    }

    private int endScroll(int rest, int type) {
        if (specialHeader != null && rest != 0) {
            rest -= specialHeader.catchEndScroll(rest, type);
        }
        if (specialFooter != null && rest != 0) {
            rest -= specialFooter.catchEndScroll(rest, type);
        }
        return rest;
    }

    private void slideStarted() {
        if (specialHeader != null) {
            specialHeader.onSlideStarted();
        }
        if (specialFooter != null) {
            specialFooter.onSlideStarted();
        }
    }

    // ---------------------------------------------------------------- touch on the layout itself

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                // A touch stops a running fling and takes the content where it is.
                beingDragged = !scroller.isFinished();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                int y = (int) ev.getY(index);
                if (Math.abs(y - lastMotionY) > touchSlop
                        && (getNestedScrollAxes() & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
                    beingDragged = true;
                    lastMotionY = y;
                    slideStarted();
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                beingDragged = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastMotionY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                int y = (int) ev.getY(index);
                int dy = lastMotionY - y;
                if (!beingDragged && Math.abs(dy) > touchSlop) {
                    beingDragged = true;
                    slideStarted();
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    dy += dy > 0 ? -touchSlop : touchSlop;
                }
                if (beingDragged) {
                    lastMotionY = y;
                    lastDy = dy;
                    dispatchScroll(dy, ViewCompat.TYPE_TOUCH);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityY = -(int) velocityTracker.getYVelocity(activePointerId);
                    releaseDrag(velocityY);
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    releaseDrag(0);
                }
                endTouch();
                break;
            default:
                break;
        }
        return true;
    }

    private void endTouch() {
        beingDragged = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void releaseDrag(int velocityY) {
        if (Math.abs(velocityY) > minFlingVelocity) {
            boolean caught = specialHeader != null && specialHeader.catchUserFling(velocityY);
            caught |= specialFooter != null && specialFooter.catchUserFling(velocityY);
            if (!caught) {
                lastFlingY = 0;
                scroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                postInvalidateOnAnimation();
            }
        } else {
            if (specialHeader != null) {
                specialHeader.catchUserSlide(lastDy);
            }
            if (specialFooter != null) {
                specialFooter.catchUserSlide(lastDy);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int dy = y - lastFlingY;
            lastFlingY = y;
            if (dy != 0) {
                int used = dispatchScroll(dy, ViewCompat.TYPE_NON_TOUCH);
                if (used == 0) {
                    // Nothing moves any more.
                    scroller.abortAnimation();
                    return;
                }
            }
            postInvalidateOnAnimation();
        }
    }

    // ---------------------------------------------------------------- nested scrolling

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        if (type == ViewCompat.TYPE_TOUCH) {
            scroller.abortAnimation();
            nestFlingCaught = false;
            slideStarted();
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int rest = dy;
        if (specialHeader != null && rest != 0) {
            rest -= specialHeader.catchPreScroll(rest, type);
        }
        if (specialFooter != null && rest != 0) {
            rest -= specialFooter.catchPreScroll(rest, type);
        }
        if (scrollDispatcher != null && rest != 0) {
            rest -= scrollDispatcher.dispatchChildPreScroll(this, target, rest, type);
        }
        consumed[1] = dy - rest;
        if (rest != dy) {
            notifyScroll();
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        int rest = dyUnconsumed;
        rest -= scrollContent(target, rest, type);
        endScroll(rest, type);
        notifyScroll();
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        boolean caught = specialHeader != null && specialHeader.catchNestFling((int) velocityY);
        caught |= specialFooter != null && specialFooter.catchNestFling((int) velocityY);
        nestFlingCaught = caught;
        return caught;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        if (consumed) {
            return false;
        }
        // The child could not fling: the layout flings itself.
        lastFlingY = 0;
        scroller.fling(0, 0, 0, (int) velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
        if (type != ViewCompat.TYPE_TOUCH) {
            return;
        }
        if (!nestFlingCaught) {
            if (specialHeader != null) {
                specialHeader.catchNestSlide(0);
            }
            if (specialFooter != null) {
                specialFooter.catchNestSlide(0);
            }
        }
        nestFlingCaught = false;
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    // ---------------------------------------------------------------- layout params

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /**
     * Margins, and a gravity (android:layout_gravity) that places the child across the width.
     */
    public static class LayoutParams extends MarginLayoutParams {

        private static final int[] ATTRS = {android.R.attr.layout_gravity};

        public int gravity = Gravity.NO_GRAVITY;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, ATTRS);
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                gravity = ((LayoutParams) source).gravity;
            }
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
