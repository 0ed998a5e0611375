/*
 * Shows adapter items as a horizontal pager that wraps around, keeping at most three children: the
 * centred item at item order 0 and its circular neighbours at -1 and 1. Each child sits one page
 * stride per item order away from its baseLine. A page turn moves mBaseLine by one stride,
 * reshuffles children through skipPosition and lets the Scroller animate scrollX onto the new
 * baseline. Touch drags the content with scrollTo and on release either pages or reports a click
 * on the centre item, while a Timer posts automatic turns to the UI thread. Adapter changes and
 * unmeasured states defer the rebuild to onMeasure through dataChanged.
 */
package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.evrirex.parentsmeeting.modules.iwriter.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoopPageView extends AdapterView<ListAdapter> {
    
    // ========================================================================================
    // Constants
    // ========================================================================================
    
    static public final int                 TURN_DURATION = 5 * 1000;
    
    // ========================================================================================
    // Structures
    // ========================================================================================
    
    static protected class ViewInfo {
        
        /**
         * Adapter index of the item this slot shows.
         */
        int                                 position;
        /**
         * Scroll offset the slot is laid out against, copied from mBaseLine whenever the slot is
         * installed or repositioned; the centred slot's left edge is this value plus the left
         * padding and margin.
         */
        int                                 baseLine;
        /**
         * Slot relative to the centre: -1 left, 0 centre, 1 right. It multiplies the page stride
         * in the layout formula, and getSelection looks for 0.
         */
        int                                 itemOrder;
        
        /**
         * The child view; after destroyChild it stays here while the ViewInfo waits in
         * recyclelist, and installChild hands it to the adapter as the view to convert.
         */
        View                                holdView;
        
    }
    
    /**
     * Treats every adapter notification alike: remember which position is centred, mark the
     * children stale and request a layout, so onMeasure rebuilds them through refreshChild.
     */
    protected class DataObserver extends DataSetObserver {
        
        // ====================================================================================
        // Override
        
        @Override
        public void onChanged() {
            // Read before the rebuild, because refreshChild destroys the displayed children first,
            // after which getSelection would return -1.
            selection = getSelection();
            dataChanged = true;
            requestLayout();
        }
        
        @Override
        public void onInvalidated() {
            selection = getSelection();
            dataChanged = true;
            requestLayout();
        }
        
    }
    
    /**
     * Advances one page to the right; posted to the UI thread by the turn timer because it touches
     * views and the Scroller.
     */
    protected class TurnRunnable implements Runnable {

        @Override
        public void run() {
            // With zero or one item there is no other page, so the turn is skipped.
            if (getItemCount() > 1) {
                int tempX = getScrollX();
                // One page stride: the content width plus the gap between children.
                int groupViewWidth = getRealWidth() + childSpace;
                
                // The target comes from mBaseLine rather than scrollX, so a turn that fires during
                // an unfinished animation or drag still lands on a page boundary.
                int baseLine = mBaseLine + groupViewWidth * 1;
                int distance = baseLine - tempX;
                
                // Duration in milliseconds equals the distance in pixels capped at 360: a 1020 px
                // stride takes 360 ms, a 200 px remainder takes 200 ms.
                int duration = Math.min(360, Math.abs(distance));
                
                // mBaseLine must change before skipPosition, which lays reused and new children
                // out against mBaseLine; the scroller then slides scrollX from tempX onto them.
                mBaseLine = baseLine;
                skipPosition(1);
                
                mScroller.startScroll(tempX, 0, distance, 0, duration);
                invalidate();
            }
        }

    }
    
    // ========================================================================================
    // Public
    // ========================================================================================
    
    static public interface PositionListener {
        
        /**
         * Called with the new centred adapter position and the item count whenever the children
         * are rebuilt or the centre moves to a different position.
         */
        public void onPositionChange(int current, int count);
        
    }
    
    protected PositionListener              mListener;
    public void setPositionListener(PositionListener listener) {
        mListener = listener;
    }
    
    // ========================================================================================
    // Protected
    // ========================================================================================
    
    protected DataObserver                  dataObserver;
    
    /**
     * ViewInfos of the children currently attached, at most one per item order.
     */
    protected List<ViewInfo>                displaylist;
    /**
     * Detached ViewInfos kept for reuse by installChild, each still holding its last view.
     */
    protected List<ViewInfo>                recyclelist;

    /**
     * Pointer whose x drives the drag; replaced when that pointer lifts while another stays down.
     */
    protected int                           mPointerId;
    /**
     * Scroll offset at which the centred page is fully in view. It moves by one stride per page
     * turn and is never wrapped, so it keeps counting across laps.
     */
    protected int                           mBaseLine;
    /**
     * Last centred position reported to the listener.
     */
    protected int                           mPosition;
    
    /**
     * Set when the children must be rebuilt at the next onMeasure, for adapter changes or while no
     * size is known yet.
     */
    protected boolean                       dataChanged;
    /**
     * Position to centre at the next rebuild; refreshChild clamps it into 0..count-1, so -1
     * becomes 0.
     */
    protected int                           selection;
    /**
     * Velocity cap in pixels per second, passed to computeCurrentVelocity.
     */
    protected int						    maxumFling;
    /**
     * Horizontal distance a finger must travel before a drag starts.
     */
    protected int						    mTouchSlop;
    /**
     * Speed above which a release counts as a fling instead of going by the half-page rule.
     */
    protected int						    minumFling;
    
    /**
     * scrollX when the drag began; a move scrolls to this plus the finger travel.
     */
    protected int						    slideFromX;
    /**
     * Finger x at drag start, in view coordinates.
     */
    protected float						    touchFromX;
    
    protected ListAdapter                   listAdapter;
    
    /**
     * True once the current gesture is a horizontal drag; decides between paging and clicking on
     * release.
     */
    protected boolean				        mAllowSlop;
    /**
     * Created lazily on the first touch event and recycled in onPagerEvent.
     */
    protected VelocityTracker 	            ev_tracker;
    protected Scroller				        mScroller;
    
    protected TimerTask			            timerTask;
    /**
     * Non-null only while automatic turning runs; startTurnTimer and abortTurnTimer use it as the
     * on/off flag.
     */
    protected Timer				            turnTimer;
    protected TurnRunnable			        turnRunnable;
    /**
     * Remembers that the timer was running when a touch or detach stopped it, so it restarts on
     * release or reattach.
     */
    protected boolean				        resumeTimer;
    
    /**
     * Gap in pixels between neighbouring children, added to the page stride.
     */
    protected int                           childSpace;
    /**
     * Width divided by height, used by onMeasure to derive the missing side; 0 turns this off.
     */
    protected float                         viewAspect;
    
    public LoopPageView(Context context) { 
        
        this(context, null);
        
    }
    
    public LoopPageView(Context context, AttributeSet attrs) {
        
        this(context, attrs, 0);
        
    }
    
    public LoopPageView(Context context, AttributeSet attrs, int defStyle) {
        
        super(context, attrs, defStyle);
        
        // ------------------------------------------------------------- Read attribute
        
        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.LoopPageView);
        childSpace = types.getDimensionPixelSize(R.styleable.LoopPageView_childSpace, 0);
        viewAspect = types.getFloat(R.styleable.LoopPageView_viewAspect, 0);
        types.recycle();
        
        // -------------------------------------------- Initialize
        
        turnRunnable = new TurnRunnable();
        mScroller = new Scroller(context);
        
        dataObserver = new DataObserver();
        
        displaylist = new LinkedList<ViewInfo>();
        recyclelist = new LinkedList<ViewInfo>();
        
        // Touch thresholds come scaled for the screen density.
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        maxumFling = config.getScaledMaximumFlingVelocity();
        minumFling = config.getScaledMinimumFlingVelocity();
        
    }

    @Override
    public ListAdapter getAdapter() {
        return listAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so notifications from the old
        // adapter no longer trigger rebuilds.
        if (listAdapter != null)
            listAdapter.unregisterDataSetObserver(dataObserver);
        listAdapter = adapter;
        if (listAdapter != null)
            listAdapter.registerDataSetObserver(dataObserver);
        // Keeps the currently centred index, so the new adapter opens on the same position, or on
        // 0 when nothing is shown.
        selection = getSelection();
        // With a known size the children are rebuilt at once; otherwise the rebuild waits for
        // onMeasure.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0)
            refreshChild();
        else
            dataChanged = true;
    }

    public void setAdapter(ListAdapter adapter, int pos) {
        if (listAdapter != null)
            listAdapter.unregisterDataSetObserver(dataObserver);
        listAdapter = adapter;
        if (listAdapter != null)
            listAdapter.registerDataSetObserver(dataObserver);
        // Opens the new adapter on pos; refreshChild clamps it, so values outside the range land
        // on the first or last item.
        selection = pos;
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0)
            refreshChild();
        else
            dataChanged = true;
    }
    
    /**
     * Position of the centre slot, or -1 when no child is displayed; the selection field can
     * differ, since it only holds a pending value.
     */
    public int getSelection() {
        int ret = -1;
        for (ViewInfo info : displaylist)
            if (info.itemOrder == 0)
                ret = info.position;
        return ret;
    }
    
    /**
     * Zero without an adapter.
     */
    public int getItemCount() {
        return listAdapter != null ? listAdapter.getCount() : 0;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Centre position before the move, used to turn the absolute target into a relative skip.
        int pos = getSelection();
        // Without a centre child or with a rebuild pending, the position waits for the rebuild.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0 && !dataChanged && pos >= 0) {
            // skipPosition wraps only one step past either end, so this reaches the exact target
            // only when it lies inside the item range. No animation starts and mBaseLine stays
            // put.
            skipPosition(position - pos);
        } else {
            selection = position;
            dataChanged = true;
            requestLayout();
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode  = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize  = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        
        // Example: an exact width of 1080 with viewAspect 2.0 gives a height of 540; an exact
        // height of 540 with the same aspect gives a width of 1080.
        if (widthMode != View.MeasureSpec.EXACTLY || heightMode != View.MeasureSpec.EXACTLY) {
            
            // Derive the missing dimension from the aspect ratio when one side is exact.
            
            if (widthMode == View.MeasureSpec.EXACTLY && viewAspect > 0)
                heightSize = (int)(widthSize / viewAspect);
            else if (heightMode == View.MeasureSpec.EXACTLY && viewAspect > 0)
                widthSize = (int)(heightSize * viewAspect);
            else {
                // Neither side is exact, or there is no aspect: an AT_MOST side keeps its limit
                // and an UNSPECIFIED side shrinks to its padding.
                if (widthMode != View.MeasureSpec.EXACTLY && widthMode != View.MeasureSpec.AT_MOST)
                    widthSize = getPaddingLeft() + getPaddingRight();
                if (heightMode != View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.AT_MOST)
                    heightSize = getPaddingTop() + getPaddingBottom();
            }
            
        }
        
        // -------------------------------------------- Quest for child's dimension
        
        setMeasuredDimension(widthSize, heightSize);
        
        // The pending rebuild runs after the view's own size is set, because refreshChild measures
        // and lays out children against getMeasuredWidth and getMeasuredHeight.
        if (dataChanged) {
            dataChanged = false;
            refreshChild();
        }
        
        // Every displayed child is remeasured to the current content size, including ones
        // refreshChild has just measured.
        for (ViewInfo info : displaylist)
            measureChild(info);
        
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same placement as layout_child. Example: content width 1000, childSpace 20, padding and
        // margins 0, baseLine 0 puts the left child at -1020, the centre at 0 and the right at
        // 1020; scrollX then decides which of them is visible.
        for (ViewInfo info : displaylist) {
            LayoutParams lp = (LayoutParams)info.holdView.getLayoutParams();
            int subViewWidth = getRealWidth();
            int cWidth  = info.holdView.getMeasuredWidth();
            int cHeight = info.holdView.getMeasuredHeight();
            int top  = getPaddingTop() + lp.topMargin;
            int left = info.baseLine + getPaddingLeft() + lp.leftMargin + subViewWidth * info.itemOrder + childSpace * info.itemOrder;
            info.holdView.layout(left, top, left + cWidth, top + cHeight);
        }
    }
    
    protected void measureChild(ViewInfo info) {
        // Children are forced to exactly the padded content box; margins are not subtracted.
        int width  = getMeasuredWidth()  - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop()  - getPaddingBottom();
        int widthMeasureSpec  = View.MeasureSpec.makeMeasureSpec(width,  View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        info.holdView.measure(widthMeasureSpec, heightMeasureSpec);
    }
    
    // ========================================================================================
    // Data Set Manage
    // ========================================================================================
    
    protected void layout_child(ViewInfo info) {
        LayoutParams lp = (LayoutParams)info.holdView.getLayoutParams();
        int subViewWidth = getRealWidth();
        int cWidth  = info.holdView.getMeasuredWidth();
        int cHeight = info.holdView.getMeasuredHeight();
        int top  = getPaddingTop() + lp.topMargin;
        int left = info.baseLine + getPaddingLeft() + lp.leftMargin + subViewWidth * info.itemOrder + childSpace * info.itemOrder;
        info.holdView.layout(left, top, left + cWidth, top + cHeight);
    }
    
    protected void destroyChild(ViewInfo info) {
        // Detaches the view without requesting a layout, since this runs during measure and
        // layout.
        removeViewInLayout(info.holdView);
        cleanupLayoutState(info.holdView);
        // The ViewInfo keeps its view, so the next install can pass it to the adapter for reuse.
        recyclelist.add(info);
    }
    
    protected void installChild(int baseLine, int position, int itemOrder) {
        ViewInfo info;
        // A released slot is reused first, and its old holdView becomes the convert view.
        if (recyclelist.size() > 0)
            info = recyclelist.remove(0);
        else
            info = new ViewInfo();
        
        info.baseLine  = baseLine;
        info.position  = position;
        info.itemOrder = itemOrder;
        // listAdapter must be non-null here; callers only install when getItemCount is positive.
        info.holdView  = listAdapter.getView(position, info.holdView, this);
        
        LayoutParams lp = (LayoutParams)info.holdView.getLayoutParams();
        if (lp == null)
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        
        // Appended after the existing children, so drawing order follows install order, not item
        // order.
        addViewInLayout(info.holdView, getChildCount(), lp);
        
        displaylist.add(info);
        
        // Measured and placed at once, so a child added outside a layout pass already has a size
        // and position.
        measureChild(info);
        layout_child(info);
    }
    
    protected void destroyChild() {
        // Walks from the end, so each remove takes the last element and the indices stay valid.
        for (int i = displaylist.size() - 1; i >= 0; --i)
            destroyChild(displaylist.remove(i));
    }
    
    // ========================================================================================
    // Operation
    // ========================================================================================
    
    /**
     * Rebuild the shown children around the current selection.
     */
    protected void refreshChild() {
        // All children are released first and come back through recyclelist, so their views are
        // offered to the adapter again as convert views.
        destroyChild();
        int count = getItemCount();
        if (count <= 0)
            return;
        // ------------------------------------------------------------- Calc view
        int curPos = selection;
        // A stale selection, for example 7 after the count dropped to 5, is clamped to the last
        // item.
        if (curPos >= count)
            curPos = count - 1;
        if (curPos < 0)
            curPos = 0;
        installChild(mBaseLine, curPos, 0);
        
        // The listener hears about every rebuild, even when the position is unchanged.
        if (mListener != null)
            mListener.onPositionChange(curPos, count);
        mPosition = curPos;
        // A single item gets no neighbours.
        if (count <= 1)
            return;
        
        // Neighbours wrap: with 5 items and centre 0, the left is 4 and the right is 1. With 2
        // items, both neighbours show the other item in separate views.
        int leftPos = curPos - 1;
        if (leftPos < 0)
            leftPos = count - 1;
        installChild(mBaseLine, leftPos, -1);
        
        int rightPos = curPos + 1;
        if (rightPos >= count)
            rightPos = 0;
        installChild(mBaseLine, rightPos, 1);
    }
    
    protected void skipPosition(int skip) {
        // Works from the centred position; if no child is centred, base is -1 and the new centre
        // is computed from that.
        int base = getSelection();
        int count = getItemCount();
        // ------------------------------------------------------------- Calc view
        if (count <= 0) {
            // Without items, every child goes back to the recycle list.
            destroyChild();
            return;
        }
        
        // Out-of-range results jump to the opposite end rather than wrapping by the remainder:
        // base 4, skip 1, count 5 gives 0; base 0, skip -1 gives 4.
        int nCenterPos = skip + base;
        if (nCenterPos < 0)
            nCenterPos = count - 1;
        if (nCenterPos >= count)
            nCenterPos = 0;
        
        int nLeftPos = -1;
        int nRightPos = -1;
        
        ViewInfo pCenter = null;
        ViewInfo pRight = null;
        ViewInfo pLeft = null;
        
        // A displayed view of the new centre is kept instead of asking the adapter again.
        for (ViewInfo info : displaylist)
            if (info.position == nCenterPos) {
                pCenter = info;
                break;
            }
        // Each neighbour search skips slots already claimed, so with two items the left and right
        // slots stay separate ViewInfos even though they show the same position.
        if (count > 1) {
            nLeftPos = nCenterPos - 1;
            if (nLeftPos < 0)
                nLeftPos = count - 1;
            nRightPos = nCenterPos + 1;
            if (nRightPos >= count)
                nRightPos = 0;
            
            for (ViewInfo info : displaylist)
                if (info.position == nLeftPos && pCenter != info) {
                    pLeft = info;
                    break;
                }
            for (ViewInfo info : displaylist)
                if (info.position == nRightPos && pCenter != info && pLeft != info) {
                    pRight = info;
                    break;
                }
        }
        
        // ------------------------------------------------------------- Release views
        for (int i = displaylist.size() - 1; i >= 0; --i) {
            // Slots not claimed for the new centre or neighbours are released; the loop runs
            // backwards because it removes by index.
            ViewInfo info = displaylist.get(i);
            if (info != pCenter && info != pLeft && info != pRight) {
                displaylist.remove(i);
                destroyChild(info);
            }
        }
        
        // ------------------------------------------------------------- Step Reset
        
        if (pCenter != null) {
            // Kept slots are re-based to the current mBaseLine with their new item order; page
            // turns update mBaseLine before calling, so the children land under the scroll target.
            pCenter.baseLine = mBaseLine;
            pCenter.itemOrder = 0;
            layout_child(pCenter);
        } else
            installChild(mBaseLine, nCenterPos, 0);
        if (pLeft != null) {
            pLeft.baseLine = mBaseLine;
            pLeft.itemOrder = -1;
            layout_child(pLeft);
        } else if (nLeftPos >= 0)
            installChild(mBaseLine, nLeftPos, -1);
        if (pRight != null) {
            pRight.baseLine = mBaseLine;
            pRight.itemOrder = 1;
            layout_child(pRight);
        } else if (nRightPos >= 0)
            installChild(mBaseLine, nRightPos, 1);
        
        // Reads the centre again after the reshuffle; the listener and mPosition change only when
        // it moved to a different position.
        int pos = getSelection();
        if (pos >= 0 && pos != base) {
            if (mListener != null)
                mListener.onPositionChange(pos, getItemCount());
            mPosition = pos;
        }
    }
    
    /**
     * Get real display width for children.
     */
    protected int getRealWidth() {
        // Content width between the paddings; the page stride adds childSpace to it.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }
    
    public void onSecondaryPointerUp(MotionEvent ev) {
        // Index of the pointer that went up, taken from the action bits.
        int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        // Only matters when the lifted pointer is the one driving the drag.
        if (pointerId == mPointerId) {
            if (ev_tracker != null)
                ev_tracker.clear();
            
            // Hands over to the other of the first two pointers. The drag origin is reset to the
            // current scroll and that pointer's x so the content does not jump, and the tracker
            // was cleared so the old pointer's motion does not count toward the release velocity.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mPointerId = ev.getPointerId(newPointerIndex);
            touchFromX = ev.getX(newPointerIndex);
            slideFromX = getScrollX();
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        // Runs before any child or onTouchEvent sees the event, so turning pauses even when a
        // child consumes the touch; resumeTimer records that it must restart.
        if (action == MotionEvent.ACTION_DOWN) {
            // 进入View时停止计时器
            if (turnTimer != null) {
                resumeTimer = true;
                abortTurnTimer();
            }
        }
        if (action == MotionEvent.ACTION_CANCEL ||
            action == MotionEvent.ACTION_UP) {
            // Up or cancel restarts the timer, whose first turn then comes a full TURN_DURATION
            // later.
            if (resumeTimer)
                startTurnTimer();
        }
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mAllowSlop = false;
            // A down during a running scroll animation is intercepted, so this view rather than a
            // child takes the gesture.
            boolean result = !mScroller.isFinished();
            mPointerId = ev.getPointerId(0);
            slideFromX = getScrollX();
            touchFromX = ev.getX();
            return result;
            
        case MotionEvent.ACTION_MOVE: {
            final int pointerId   = mPointerId;
            final int pointerIdex = ev.findPointerIndex(pointerId);
            // Horizontal travel beyond the touch slop, with more than one item, starts a drag; the
            // parent is told not to intercept, so an outer scroller does not take it over.
            if (getItemCount() > 1 && Math.abs((int)(ev.getX(pointerIdex) - touchFromX)) > mTouchSlop) {
                mAllowSlop = true;
                ViewParent parent = getParent();
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
                return true;
            }
            break;
        }
            
        case MotionEvent.ACTION_POINTER_UP:
            onSecondaryPointerUp(ev);
            break;
        }
        return false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // ------------------------------------------------------------- Velocity Tracker
        if (ev_tracker == null)
            ev_tracker = VelocityTracker.obtain();
        // Every event, the down included, feeds the tracker for the release velocity.
        ev_tracker.addMovement(ev);
        
        switch (action) {
        case MotionEvent.ACTION_UP:
            // A release after a drag pages; a release without one is a click on the centre item.
            if (mAllowSlop)
                onPagerEvent();
            else
                onClickEvent();
            break;
            
        case MotionEvent.ACTION_DOWN:
            mAllowSlop = false;
            // A touch during an animation stops it where it is and counts as a drag at once, so
            // lifting then snaps to a page instead of clicking.
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
                ViewParent parent = getParent();
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
                mAllowSlop = true;
            }
            mPointerId = ev.getPointerId(0);
            slideFromX = getScrollX();
            touchFromX = ev.getX();
            break;
            
        case MotionEvent.ACTION_MOVE: {
            final int pointerIdex = ev.findPointerIndex(mPointerId);
            // A positive delta means the finger moved left, which raises scrollX toward the next
            // page.
            int delta = (int)(touchFromX - ev.getX(pointerIdex));
            if (!mAllowSlop && getItemCount() > 1 && Math.abs(delta) > mTouchSlop) {
                ViewParent parent = getParent();
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
                mAllowSlop = true;
            }
            // The content follows the finger one to one from the drag origin.
            if (mAllowSlop)
                scrollTo(slideFromX + delta, 0);
            break;
        }
            
        // A cancelled drag still snaps to a page, but a cancelled tap never clicks.
        case MotionEvent.ACTION_CANCEL:
            if (mAllowSlop)
                onPagerEvent();
            break;
            
        case MotionEvent.ACTION_POINTER_UP:
            onSecondaryPointerUp(ev);
            break;
        }
        // Consumes every event, so the rest of the gesture keeps arriving here.
        return true;
    }
    
    protected void onClickEvent() {
        int position = -1;
        View child = null;
        // Reports the centre child and its position; nothing happens without a listener or a
        // centred child.
        for (ViewInfo info : displaylist)
            if (info.itemOrder == 0) {
                position = info.position;
                child = info.holdView;
            }
        if (getOnItemClickListener() != null && position >= 0) {
            long id = listAdapter.getItemId(position);
            getOnItemClickListener().onItemClick(this, child, position, id);
        }
    }
    
    protected void onPagerEvent() {
        // ---------------------------------------- Tracker Velocity
        
        ev_tracker.computeCurrentVelocity(1000, maxumFling);
        // Velocity in pixels per second, capped at maxumFling; negative means the finger moved
        // left.
        int xVelocity = (int)ev_tracker.getXVelocity();
        // The tracker is released here and created again by the next onTouchEvent.
        ev_tracker.recycle();
        ev_tracker = null;
        
        // ---------------------------------------- Calculation
        
        int groupViewWidth = getRealWidth();
        int scrollX = getScrollX();
        
        int first = 0;
        // A fling pages only in its own direction, and only if the drag has already passed the
        // baseline that way. A slow release pages when the drag exceeds half the content width:
        // width 1000 and mBaseLine 0 turn at scrollX 520 but snap back at 480.
        if (Math.abs(xVelocity) > minumFling) {
            if (xVelocity < 0 && scrollX >= mBaseLine)
            	first = 0 + 1;
            if (xVelocity > 0 && scrollX <= mBaseLine)
            	first = 0 - 1;
        }
        else {
            if (scrollX >= mBaseLine + groupViewWidth / 2)
            	first = 0 + 1;
            if (scrollX <= mBaseLine - groupViewWidth / 2)
            	first = 0 - 1;
        }
        
        // ==== Go to first view
        int baseLine = mBaseLine + first * (groupViewWidth + childSpace);
        // The target baseline one stride away includes childSpace, unlike the half-width test; the
        // distance runs from where the finger left the content.
        int distance = baseLine - scrollX;
        
        int duration = Math.min(360, Math.abs(distance));
        
        // Updated before skipPosition, so the reshuffled children are placed against the new page;
        // when first is 0 the content only snaps back.
        mBaseLine = baseLine;
        
        if (first != 0)
        	skipPosition(first);
        // The animation starts after the layout change, and computeScroll applies each step.
        mScroller.startScroll(scrollX, 0, distance, 0, duration);
        invalidate();
    }
    
    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports scrollable in both directions whenever there is another page, since the loop has
        // no end.
        return getItemCount() > 1;
    }
    
    @Override
    public void computeScroll() {
        // Each frame moves scrollX to the scroller's position and asks for another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
    
    // ========================================================================================

    public void startTurnTimer() {
        // A running timer is left alone, so repeated starts do not stack turns.
        if (turnTimer != null)
            return;
        turnTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the turn is posted to the view's UI
                // thread.
                post(turnRunnable);
            }
        };
        // The first turn comes after 5 seconds, then one every 5 seconds.
        turnTimer.schedule(timerTask, TURN_DURATION, TURN_DURATION);
    }

    public void abortTurnTimer() {
        // The cancelled Timer is dropped, because it cannot be scheduled again; the next start
        // makes a new one.
        if (turnTimer != null) {
            turnTimer.cancel();
            turnTimer = null;
        }
    }
    
    // ========================================================================================
    
	@Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts turning if it was running when the view was last detached or touched.
        if (resumeTimer)
            startTurnTimer();
	}
	
	@Override
    protected void onDetachedFromWindow() {
        // Stops the timer thread while off screen and marks it for restart on reattach.
        if (turnTimer != null) {
            resumeTimer = true;
            abortTurnTimer();
        }
        super.onDetachedFromWindow();
	}
	
	// ========================================================================================
	
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Only this class's margin params pass; others are converted through generateLayoutParams.
		return p instanceof LayoutParams;
	}
	
	@Override
	public LoopPageView.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LoopPageView.LayoutParams(getContext(), attrs);
	}
	
	@Override
	public LoopPageView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LoopPageView.LayoutParams(p);
	}
	
	@Override
	public LoopPageView.LayoutParams generateDefaultLayoutParams() {
		// Children fill the view by default.
		return new LoopPageView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	// ========================================================================================
	
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.MarginLayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

	}
	
}
