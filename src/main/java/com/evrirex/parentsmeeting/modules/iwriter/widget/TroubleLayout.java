/*
 * Lays out visible children in a vertical stack and scrolls the whole stack by touch drag and
 * fling. Children marked sticky stay pinned below the sticky children before them once they reach
 * the top. onLayout and scrollTo both call layoutScroll, which moves only sticky children,
 * starting from the natural tops that layoutNormal stored in each child's LayoutParams, so
 * layoutNormal must run before any scroll repositioning. layoutNormal also derives maxScrollY,
 * which bounds drags, flings and cancel settling; when it changes, onScrollSizeChanged animates
 * back inside the new range. onInterceptTouchEvent, onTouchEvent and onSecondaryPointerUp share
 * the pointer id, the start coordinates and the start scroll offset.
 */
package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.evrirex.parentsmeeting.modules.iwriter.R;

public class TroubleLayout extends FrameLayout{
    /**
     * Created on the first touch event and released on up or cancel, so it is null between
     * gestures.
     */
    private VelocityTracker velTracker;
    private OverScroller mScroller;
    private int maxumFling;
    private int mTouchSlop;
    /**
     * Id of the pointer whose movement drives the drag; it is replaced when that pointer lifts.
     */
    private int mPointerId;
    /**
     * Scroll offset at the start of the current drag, combined with touchFromY to turn finger
     * position into a scroll offset.
     */
    private int slideFromY;
    private float touchFromX;
    private float touchFromY;
    /**
     * Largest allowed scroll offset, recomputed in each layoutNormal pass; it is zero when the
     * content fits.
     */
    private int maxScrollY = 0;
    /**
     * Set once the gesture has moved past the touch slop mostly vertically, or when a touch stops
     * a running fling; while set, moves scroll the layout.
     */
    private boolean haveSloped;
    private OnScrollListener mListener;

    /**
     * Values of the viewBehavior layout attribute; only STICKY_STYLE children are pinned by
     * layoutScroll.
     */
    public static final int NORMAL_STYLE = 0;
    public static final int STICKY_STYLE = 1;

    public TroubleLayout(@NonNull Context context) {
        super(context);
        intialize(context);
    }

    public TroubleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        intialize(context);
    }

    public TroubleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intialize(context);
    }

    public void setOnScrollListener(OnScrollListener listener){
        this.mListener = listener;
    }

    /**
     * Caches the fling velocity cap and the touch slop, both in pixels scaled for the display;
     * every constructor calls it before any touch handling.
     */
    public void intialize(Context context){
        mScroller = new OverScroller(context);
        ViewConfiguration mConfig = ViewConfiguration.get(context);
        maxumFling = mConfig.getScaledMaximumFlingVelocity();
        mTouchSlop = mConfig.getScaledTouchSlop();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's sizes as its own whatever the spec mode, and measures each child
        // without a height bound unless it has a fixed height, so children can be taller than the
        // layout and the excess becomes scroll range.
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = 0;
            int childHeight = 0;
            int childWidthSpec = 0;
            int childHeightSpec = 0;
            if (params.width > 0) {
                childWidth = params.width;
                childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            } else if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                // match_parent children get the content width minus their own horizontal margins.
                childWidth = mWidth - getPaddingLeft() - getPaddingRight() - params.leftMargin - params.rightMargin;
                childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            } else {
                // Children with neither a fixed width nor match_parent get a quarter of the
                // content width, passed only as an unspecified hint.
                childWidth = (mWidth - getPaddingLeft() - getPaddingRight()) >> 2;
                childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.UNSPECIFIED);
            }
            if (params.height > 0) {
                childHeight = params.height;
                childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            } else {
                childHeight = Integer.MAX_VALUE;
                // Shifting MAX_VALUE right by 2 keeps the size within the bits MeasureSpec
                // reserves for size, leaving the top two bits for the mode.
                childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight >> 2, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The normal pass first stores each child's natural position; the sticky pass then pins
        // children using the current scroll offset.
        int scrollY = getScrollY();
        layoutNormal(scrollY);
        layoutScroll(scrollY);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Sticky children are repositioned before the offset is applied, so their pinned positions
        // track every scroll, including fling frames from computeScroll; the listener gets the new
        // y before super.scrollTo applies it.
        layoutScroll(y);
        if (mListener != null) {
            mListener.onScrollEvent(y);
        }
        super.scrollTo(x, y);
    }

    /**
     * Stacks visible children top to bottom from the top padding, records each child's natural
     * left and top in its LayoutParams, and then recomputes maxScrollY.
     */
    public void layoutNormal(int scrollY) {
	    int count = getChildCount();
	    int paddingLeft = getPaddingLeft();
	    int paddingRight = getPaddingRight();
	    int paddingTop = getPaddingTop();
	    int paddingBottom = getPaddingBottom();
	    int totalHeight = 0;
	    int mWidth = getMeasuredWidth();
	    int mHeight = getMeasuredHeight();

	    int contentWidth = mWidth - paddingLeft - paddingRight;

	    int mRight = mWidth - getPaddingRight();
	    for (int i = 0; i < count; i++) {
		    View child = getChildAt(i);
		    LayoutParams params = (LayoutParams) child.getLayoutParams();
		    if (child.getVisibility() == View.GONE) {
			    continue;
		    }
		    int childWidth = child.getMeasuredWidth();
		    int childTop = 0;
		    int childHeightSpec = child.getMeasuredHeight();

		    int gravity = params.gravity;
		    // A negative gravity means none was set (FrameLayout's default is -1), so top-start is
		    // used.
		    if (gravity < 0) {
			    gravity = Gravity.TOP | Gravity.START;
		    }
		    int layoutDirection = 0;
		    final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
		    final int horizontalGravity = absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
		    switch (horizontalGravity) {
			    case Gravity.CENTER_HORIZONTAL:
				    // Example: content width 300, child width 100 and left padding 10 give a left
				    // of 10 + 100 = 110 before margins.
				    params.childViewLeft = paddingLeft + (contentWidth -
						    childWidth) / 2 + params.leftMargin - params.rightMargin;
				    break;
			    case Gravity.RIGHT:
				    params.childViewLeft = mRight - childWidth - params.rightMargin;
				    break;
			    default:
				    params.childViewLeft = paddingLeft + params.leftMargin;
		    }
		    // A sticky child whose natural top has scrolled above stickyMargin is placed at
		    // scrollY + stickyMargin; natural top 200, margin 0 and scrollY 250 put it at 250.
		    // Either way totalHeight advances by its natural height, so later children keep their
		    // unpinned spots.
		    if (params.viewBehavior == STICKY_STYLE) {
			    params.childViewTop = totalHeight + paddingTop + params.topMargin;
			    childTop = params.childViewTop;
			    if (params.childViewTop - scrollY < params.stickyMargin) {
				    childTop = scrollY + params.stickyMargin;
			    }
			    totalHeight = childHeightSpec + totalHeight + params.topMargin + params.bottomMargin;
		    } else {
			    params.childViewTop = totalHeight + paddingTop + params.topMargin;
			    childTop = params.childViewTop;
			    totalHeight = childHeightSpec + totalHeight + params.topMargin + params.bottomMargin;
		    }
		    child.layout(params.childViewLeft, childTop, params.childViewLeft + childWidth, childTop + childHeightSpec);
	    }
	    // Sticky children with scrollContent can scroll their own content, so the overflow of
	    // their children below their measured height adds to the scroll range.
	    for (int i = 0; i < count; i++) {
		    View child = getChildAt(i);
		    if (child.getVisibility() == View.GONE) {
			    continue;
		    }
		    LayoutParams params = (LayoutParams) child.getLayoutParams();
		    if (params.viewBehavior == STICKY_STYLE && params.scrollContent) {
			    totalHeight += getScrollHeight(child);
		    }
	    }
	    // The range is the stacked height minus the visible height inside padding, floored at
	    // zero; 1500 of content, height 1000 and padding 20 + 20 give 1500 - 960 = 540.
	    int max = Math.max(0, totalHeight - mHeight + paddingTop + paddingBottom);
	    // onScrollSizeChanged runs only on a change; it pulls the offset back if the offset now
	    // lies past the new maximum.
	    if (maxScrollY != max) {
		    maxScrollY = max;
		    onScrollSizeChanged();
	    }
    }


    /**
     * Re-places only visible sticky children from the natural positions layoutNormal saved, so it
     * is valid only after a layoutNormal pass. Each child pins below the earlier sticky children:
     * topStickMargin is their running bottom plus this child's stickyMargin.
     */
    public void layoutScroll(int scrollY) {
	    int count = getChildCount();
	    int totalHeight = 0;
	    int childWidth = 0;
	    int childHeight = 0;
	    int childLeft = 0;
	    int childTop = 0;
	    int topStickMargin = 0;

	    for (int i = 0; i < count; i++) {
		    View child = getChildAt(i);
		    LayoutParams params = (LayoutParams) child.getLayoutParams();
		    if (child.getVisibility() == View.GONE) {
			    continue;
		    }
		    if (params.viewBehavior != STICKY_STYLE) {
			    continue;
		    }
		    childWidth = child.getMeasuredWidth();
		    childHeight = child.getMeasuredHeight();
		    childLeft = params.childViewLeft;
		    childTop = params.childViewTop;

		    // sticky views stack below the previous ones, margins included
		    topStickMargin = totalHeight + params.stickyMargin;

		    // Example: a header 50 tall and a second sticky child with stickyMargin 10 at natural
		    // top 400; the second pins once scrollY passes 340, at scrollY + 60.
		    if (params.childViewTop - scrollY < topStickMargin) {
			    childTop = scrollY + topStickMargin;
		    }

		    // A pinned child scrolls its own content by how far it has been pushed down from its
		    // natural top, so its inner content appears to keep moving with the page; while
		    // unpinned, that distance is zero.
		    if (params.scrollContent) {
			    child.scrollTo(child.getScrollX(), childTop - params.childViewTop);
		    }
		    totalHeight = topStickMargin + childHeight;
		    child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
	    }
    }

    /**
     * Returns how far a ViewGroup's children plus its bottom padding reach past its measured
     * height, using the lowest child bottom from the last layout; lowest bottom 800, padding 20
     * and height 500 give 320. Non-groups, and groups whose content fits, give 0.
     */
    public int getScrollHeight(View view) {
        int scrollH = 0;
        int height = view.getMeasuredHeight();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            int childBottom = 0;
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                childBottom = Math.max(childBottom, child.getBottom());
            }
            int paddingBottom = view.getPaddingBottom();
            int totalHeight = childBottom + paddingBottom;
            scrollH = totalHeight - height;
        } else {
            scrollH = 0;
        }
        scrollH = Math.max(scrollH, 0);
        return scrollH;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Conversion keeps margins and FrameLayout gravity; the sticky fields start at their defaults.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            LayoutParams lp = new LayoutParams((MarginLayoutParams) p);
            if (p instanceof FrameLayout.LayoutParams) {
                lp.gravity = ((FrameLayout.LayoutParams) p).gravity;
            }
            return lp;
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Forces conversion of any other params type, since measure and layout cast every child's
        // params to this class.
        return p instanceof LayoutParams;
    }

    /**
     * Per-child settings, plus the natural left and top that layoutNormal writes and layoutScroll
     * reads.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        public int viewBehavior = NORMAL_STYLE;

        public int stickyMargin = 0;
        public boolean scrollContent;
        /**
         * Unpinned position from the last layoutNormal; pinning and content scrolling are measured
         * relative to it.
         */
        private int childViewTop = 0;
        private int childViewLeft = 0;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(@NonNull Context c, @Nullable AttributeSet attrs) {
            super(c, attrs);
            // Attributes absent from XML keep NORMAL_STYLE, margin 0 and no content scrolling; the
            // array is recycled after reading.
            TypedArray typedArray = c.obtainStyledAttributes(attrs, R.styleable.TroubleLayout_Layout);

            scrollContent = typedArray.getBoolean(R.styleable.TroubleLayout_Layout_scrollContent, false);
            viewBehavior = typedArray.getInt(R.styleable.TroubleLayout_Layout_viewBehavior, NORMAL_STYLE);
            stickyMargin = typedArray.getDimensionPixelSize(R.styleable.TroubleLayout_Layout_stickyMargin, 0);

            typedArray.recycle();
        }

        public LayoutParams(@NonNull ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(@NonNull MarginLayoutParams source) {
            super(source);
        }
    }

    /**
     * When the tracked pointer lifts, tracking moves to the remaining pointer and the drag origin
     * resets to its coordinates and the current offset, so the scroll does not jump; velocity is
     * cleared because it came from the old pointer.
     */
    public void onSecondaryPointerUp(@NonNull MotionEvent event) {
        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == mPointerId) {
            // the active pointer went up: continue tracking with the other one
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mPointerId = event.getPointerId(newPointerIndex);
            if (velTracker != null) {
                velTracker.clear();
            }
            touchFromX = event.getX(newPointerIndex);
            touchFromY = event.getY(newPointerIndex);

            slideFromY = getScrollY();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        // Takes the gesture from children only when it becomes a mostly vertical drag, or when a
        // down lands during a running fling so the touch can stop it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPointerId = event.getPointerId(0);
                if (!mScroller.isFinished()) {
                    return true;
                }
                slideFromY = getScrollY();
                touchFromX = event.getX();
                touchFromY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(mPointerId);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                final float diffX = Math.abs(touchFromX - x);
                final float diffY = Math.abs(touchFromY - y);
                // Vertical travel must exceed the slop and be at least twice the horizontal; 30 px
                // down and 10 across qualifies, 30 down and 20 across does not.
                if (diffY > mTouchSlop && diffY >= diffX * 2f) {//the unit of diffY and diffX is px
                    ViewParent vp = getParent();
                    if (vp != null) {
                        vp.requestDisallowInterceptTouchEvent(true);
                    }
                    haveSloped = true;
                    slideFromY = getScrollY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Always returns true, so the rest of the gesture keeps coming to this layout.
        if (velTracker == null) {
            velTracker = VelocityTracker.obtain();
        }
        velTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down during a running fling stops it and treats the touch as an ongoing drag
                // right away.
                if (!mScroller.isFinished()) {
                    ViewParent vp = getParent();
                    if (vp != null) {
                        vp.requestDisallowInterceptTouchEvent(true);
                    }
                    mScroller.abortAnimation();
                    haveSloped = true;
                } else {
                    haveSloped = false;
                }
                mPointerId = event.getPointerId(0);
                slideFromY = getScrollY();
                touchFromX = event.getX();
                touchFromY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(mPointerId);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                final float diffX = Math.abs(touchFromX - x);
                final float diffY = Math.abs(touchFromY - y);
                if (haveSloped) {
                    // The offset is the start offset plus the finger's upward travel, clamped to
                    // 0..maxScrollY; start 100 with the finger 40 px higher gives 140.
                    int diff = (int) (slideFromY + touchFromY - y);
                    diff = Math.max(0, diff);
                    scrollTo(0, Math.min(maxScrollY, diff));
                } else if (diffY > mTouchSlop && diffY >= 2f * diffX) {
                    ViewParent vp = getParent();
                    if (vp != null) {
                        vp.requestDisallowInterceptTouchEvent(true);
                    }
                    haveSloped = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the system maximum. It is negated
                // because moving the finger up, which is a negative velocity, must increase
                // scrollY. The fling stays within 0..maxScrollY and computeScroll advances its
                // frames.
                velTracker.computeCurrentVelocity(1000, maxumFling);
                int yVel = (int) velTracker.getYVelocity();
                velTracker.recycle();
                velTracker = null;
                mScroller.fling(0, getScrollY(), 0, -yVel, 0, 0, 0, maxScrollY, 0, 0);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture eases back into range over one millisecond per pixel of
                // overshoot.
                int scrollY = getScrollY();
                scrollY = Math.max(0, Math.min(scrollY, maxScrollY));
                velTracker.recycle();
                velTracker = null;
                if (scrollY != getScrollY()) {
                    int diff = scrollY - getScrollY();
                    mScroller.startScroll(0, getScrollY(), 0, diff, Math.abs(diff));
                    invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's position through scrollTo, so sticky children and the
        // listener follow the animation, and requests another frame until it ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    public interface OnScrollListener {
        /**
         * Receives each vertical offset passed to scrollTo, including animation frames.
         */
        void onScrollEvent(int curY);
    }

    public void onScrollSizeChanged() {
        // Uses the fling's end position while one runs, so a fling heading past the shrunk range
        // is cut short. The return lasts one millisecond per pixel, at most 360 ms; 500 px back
        // takes 360 ms.
        int bottom = mScroller.isFinished() ? getScrollY() : mScroller.getFinalY();
        if (bottom > maxScrollY) {
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            int oldY = getScrollY();
            int diff = Math.abs(maxScrollY - oldY);
            mScroller.startScroll(0, oldY, 0, maxScrollY - oldY, Math.min(diff, 360));
            invalidate();
        }
    }
}
