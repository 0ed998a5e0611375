/*
 * Shows adapter items as horizontally paged views and keeps at most three children attached: the
 * selected item at order 0 and its neighbours at -1 and 1. Dragging, flinging, the auto-turn timer
 * and setSelection all change pages through skipPageNumber. It keeps children whose position and
 * view type still match, recycles the rest and installs whatever is missing. Children are placed
 * relative to childOffset, which grows by one turn length per animated turn, so the OverScroller
 * scrolls toward the new childOffset instead of resetting the scroll. Adapter changes rebuild
 * every child through refreshChild while keeping the selected position, and touches pause the
 * auto-turn timer until the gesture ends.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import androidx.core.view.MotionEventCompat;

import com.evrirex.ui.component.R;
import com.evrirex.ui.widget.helper.MainTimeTask;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滑动列表控件<br>
 * 自动轮播、可往左右手动翻页、支持主动设置选中页<br>
 * 可设置相关的控件属性、高度不固定时由宽度和设置的宽高比例决定<br>
 * 数据通过Adapter更新通知刷新
 */
public class EasyPagerView extends AdapterView<ListAdapter> {

    /**
     * 设置轮播时间间隔
     */
    private int autoTurnTime;
    /**
     * 设置循环播放模式，true时开启循环，首尾相接播放
     * */
    private boolean loopTurnMode;
    /**
     * 高度为精确值且宽度不是 UNSPECIFIED 时为 true，
     * 此时翻页直接测量和布局子控件，否则请求重新布局
     */
    private boolean exactLayout;
    /**
     * 分隔项宽度的间距
     */
    private int dividerWidth;
    /**
     * 需要保留的左包边,不展示
     */
    private int retainSpaceL;
    /**
     * 需要保留的右包边,不展示
     */
    private int retainSpaceR;
    /**
     * 需要保留的上包边,不展示
     */
    private int retainSpaceT;
    /**
     * 需要保留的下包边,不展示
     */
    private int retainSpaceB;
    /**
     * 宽高比例，高度不是精确值时由宽度除以该比例得到高度
     */
    private float viewAspect;
    /**
     * 构造及转场时保存子控件的操作数据
     */
    private List<ViewInfo> displaylist;
    /**
     * Detached holders waiting for reuse; installChild takes one whose view type matches, and
     * clearChidren empties the whole list.
     */
    private List<ViewInfo> recyclelist;
    /**
     * Scratch copy of displaylist during skipPageNumber: entries claimed by reqBuildList stay
     * attached, and any that remain afterwards are removed and recycled.
     */
    private List<ViewInfo> rebuildList;
    private ListAdapter listAdapter;
    /**
     * Position that refreshChild centres on. It is taken from getSelection before each rebuild so
     * the selection survives data changes; -1 (nothing shown) is treated as 0.
     */
    private int defaultPage;
    /**
     * Centred position after the last rebuild or turn, compared with the previous selection to
     * decide whether the turn listener fires.
     */
    private int currentPage;
    private DataObserver dataObserver;
    /**
     * 自动轮播的定时控制
     */
    private Timer autoTurnTimer;
    /**
     * Non-null while a task is scheduled; callAutoTurn checks it so a second task is never
     * scheduled on top of the first.
     */
    private TimerTask autoTurnTask;
    /**
     * 滚动动画工具
     */
    private OverScroller overScroller;
    /**
     * 父和所有子的累计偏移X
     */
    private int childOffset;
    /**
     * 子滑动事件处理
     */
    private VelocityTracker ev_tracker;
    /**
     * The finger position and scroll X at the start of the gesture. Move distances and the drag
     * scroll are measured from these anchors.
     */
    private float touchFromX;
    private float touchFromY;
    private int scrollFromX;
    /**
     * Set once the gesture counts as a horizontal drag; on ACTION_UP it decides between a page
     * turn and an item click.
     */
    private boolean isSlopTouch;
    /**
     * Touch slop and fling limits in pixels from the system configuration; fling values are in
     * pixels per second.
     */
    private int mTouchSlop, maxumFling, minumFling;
    /**
     * Id of the pointer whose movement drives the drag; it changes in onSecondaryPointerUp.
     */
    private int mPointerId;
    private OnTurnListener mListener;


    public EasyPagerView(Context context) {
        this(context, null);
    }

    public EasyPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Missing attributes default to 0 or false. An autoTurnTime of 0 disables auto turning,
        // and a viewAspect of 0 is treated as 1 in onMeasure.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EasyPagerView);
        loopTurnMode = a.getBoolean(R.styleable.EasyPagerView_loopTurnMode, false);
        dividerWidth = a.getDimensionPixelSize(R.styleable.EasyPagerView_dividerWidth, 0);
        retainSpaceT = a.getDimensionPixelSize(R.styleable.EasyPagerView_retainSpaceT, 0);
        retainSpaceB = a.getDimensionPixelSize(R.styleable.EasyPagerView_retainSpaceB, 0);
        retainSpaceL = a.getDimensionPixelSize(R.styleable.EasyPagerView_retainSpaceL, 0);
        retainSpaceR = a.getDimensionPixelSize(R.styleable.EasyPagerView_retainSpaceR, 0);
        viewAspect = a.getFloat(R.styleable.EasyPagerView_viewSelfAspect, 0);
        autoTurnTime = a.getInt(R.styleable.EasyPagerView_autoTurnTime, 0);
        a.recycle();

        overScroller = new OverScroller(context);
        dataObserver = new DataObserver();
        displaylist = new LinkedList<>();
        recyclelist = new LinkedList<>();
        rebuildList = new LinkedList<>();

        //触摸判断用的系统阈值
        ViewConfiguration viewConf = ViewConfiguration.get(context);
        mTouchSlop = viewConf.getScaledTouchSlop();
        maxumFling = viewConf.getScaledMaximumFlingVelocity();
        minumFling = viewConf.getScaledMinimumFlingVelocity();
    }

    /**
     * Returns the live list, so callers see later changes and anything they change affects layout.
     */
    public List<ViewInfo> getDisplaylist(){
        return displaylist;
    }

    @Override
    public View getSelectedView() {
        View view = null;
        // Yields null when no child sits at order 0, for example with an empty adapter.
        for (ViewInfo i : displaylist) {
            if (i.itemOrder == 0) {
                view = i.holdView;
            }
        }
        return view;
    }

    public void setOnTurnListener(OnTurnListener l){
        this.mListener = l;
    }

    @Override
    public ListAdapter getAdapter() {
        return listAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its notifications stop rebuilding this view.
        if (listAdapter != null) {
            listAdapter.unregisterDataSetObserver(dataObserver);
        }
        listAdapter = adapter;
        if (listAdapter != null) {
            listAdapter.registerDataSetObserver(dataObserver);
        }
        // The currently centred position becomes the start page for the new adapter; refreshChild
        // clamps it into the new item range.
        defaultPage = getSelection();
        refreshChild();
        // Starts auto turning only when an interval is set, an adapter exists and no task is
        // already running.
        callAutoTurn();
    }

    public int getChildOffset() {
        return childOffset;
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public int getRetainSpaceT() {
        return retainSpaceT;
    }

    public int getRetainSpaceB() {
        return retainSpaceB;
    }

    public int getRetainSpaceL() {
        return retainSpaceL;
    }

    public int getRetainSpaceR() {
        return retainSpaceR;
    }

    public int getItemCount() {
        return listAdapter != null ? listAdapter.getCount() : 0;
    }

    public int getTurnLength() {
        // Distance between neighbouring child slots. For example, width 1080, no padding, 20
        // retained on each side and a divider of 10 give a child space of 1040 and a turn length
        // of 1050.
        return getChildSpaceX() + dividerWidth;
    }

    public int getChildSpaceX() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - retainSpaceL - retainSpaceR;
    }

    public int getChildSpaceY() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - retainSpaceT - retainSpaceB;
    }

    public int getFirstSpaceX() {
        // Left edge of the order -1 slot, one turn length left of the centre slot; margins are not
        // included.
        return childOffset + getPaddingLeft() + retainSpaceL - getChildSpaceX() - dividerWidth;
    }

    public int getSecondSpaceX() {
        return getFirstSpaceX() + getChildSpaceX() + dividerWidth;
    }

    public int getThreeSpaceX() {
        return getSecondSpaceX() + getChildSpaceX() + dividerWidth;
    }

    public int getChildSpaceX(ViewInfo v) {
        // Left edge of the slot for any order. For orders -1, 0 and 1 it equals the first, second
        // and three space values.
        return childOffset + getPaddingLeft() + retainSpaceL + getChildSpaceX() * v.itemOrder + dividerWidth * v.itemOrder;
    }

    /**
     * 根据显示的信息，获取当前处在中间选择位置
     */
    public int getSelection() {
        // Stays -1 when no displayed child is at order 0.
        int select = -1;
        for (ViewInfo i : displaylist) {
            if (i.itemOrder == 0) {
                select = i.position;
            }
        }
        return select;
    }

    /**
     * 设置当前显示位置
     */
    @Override
    public void setSelection(int index) {
        // Converts the absolute index into a relative step; for example, selection 2 and index 5
        // give a step of 3. Because move is false, childOffset stays put and the new data appears
        // in place without animation.
        int num = index - getSelection();
        //不移动视图偏移，只切换页数据
        skipPageNumber(num, false);
    }

    @Override
    public EasyPagerView.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new EasyPagerView.LayoutParams(getContext(), attrs);
    }

    @Override
    protected EasyPagerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new EasyPagerView.LayoutParams(p);
    }

    @Override
    protected EasyPagerView.LayoutParams generateDefaultLayoutParams() {
        return new EasyPagerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        if(heightMode != MeasureSpec.EXACTLY){
            // A height that is not exact is derived from the width. For example, width 1080 with
            // aspect 2.0 gives 540, and aspect 0 gives a square of 1080.
            measureHeight = (int) (measureWidth / ((viewAspect > 0 )? viewAspect : 1));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight,MeasureSpec.EXACTLY);
            heightMode = MeasureSpec.EXACTLY;
        }

        // When true, skipPageNumber measures and lays out new children itself; otherwise it must
        // request a full layout pass.
        exactLayout = (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.UNSPECIFIED);

        int maxWidth = 0;
        int maxHeight = 0;
        // Only the attached children, at most three, are measured, and the largest size feeds the
        // unspecified-mode fallbacks below.
        for (ViewInfo i : displaylist) {
            measureChild(i, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, i.holdView.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, i.holdView.getMeasuredHeight());
        }

        if (widthMode == MeasureSpec.UNSPECIFIED) {
            measureWidth = getPaddingLeft() + getPaddingRight() + maxWidth;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            measureHeight = Math.min(measureHeight, getPaddingTop() + getPaddingBottom() + maxHeight);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            measureHeight = getPaddingTop() + getPaddingBottom() + maxHeight;

        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (ViewInfo i : displaylist) {
            layoutChild(i);
        }
    }

    private void measureChild(ViewInfo child, int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = (LayoutParams) child.holdView.getLayoutParams();
        int pCW = MeasureSpec.getSize(widthMeasureSpec), cCW, cCWM;
        int pCH = MeasureSpec.getSize(heightMeasureSpec), cCH, cCHM;
        int ppL = getPaddingLeft();
        int ppT = getPaddingTop();
        int ppR = getPaddingRight();
        int ppB = getPaddingBottom();

        // A positive width is used exactly. An unspecified parent passes unspecified on.
        // MATCH_PARENT gets the content width exactly, and any other value gets it as an AT_MOST
        // limit.
        if (lp.width > 0) {
            cCW = lp.width;
            cCWM = MeasureSpec.makeMeasureSpec(cCW, MeasureSpec.EXACTLY);
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED){
            cCW = MeasureSpec.UNSPECIFIED;
            cCWM = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        } else if (lp.width == LayoutParams.MATCH_PARENT) {
            // Content width excludes padding, retained edges and margins. For example, 1080 minus
            // 20 retained on each side gives 1040, clamped at 0 so a narrow parent never yields a
            // negative size.
            cCW = Math.max(pCW - ppL - ppR - retainSpaceL - retainSpaceR - lp.leftMargin - lp.rightMargin, 0);
            cCWM = MeasureSpec.makeMeasureSpec(cCW, MeasureSpec.EXACTLY);
        } else {
            cCW = Math.max(pCW - ppL - ppR - retainSpaceL - retainSpaceR - lp.leftMargin - lp.rightMargin, 0);
            cCWM = MeasureSpec.makeMeasureSpec(cCW, MeasureSpec.AT_MOST);
        }

        if (lp.height > 0) {
            cCH = lp.height;
            cCHM = MeasureSpec.makeMeasureSpec(cCH, MeasureSpec.EXACTLY);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED){
            cCH = MeasureSpec.UNSPECIFIED;
            cCHM = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        } else if (lp.height == LayoutParams.MATCH_PARENT) {
            cCH = Math.max(pCH - ppT - ppB - retainSpaceT - retainSpaceB - lp.topMargin - lp.bottomMargin, 0);
            cCHM = MeasureSpec.makeMeasureSpec(cCH, MeasureSpec.EXACTLY);
        } else {
            cCH = Math.max(pCH - ppT - ppB - retainSpaceT - retainSpaceB - lp.topMargin - lp.bottomMargin, 0);
            cCHM = MeasureSpec.makeMeasureSpec(cCH, MeasureSpec.AT_MOST);
        }
        child.holdView.measure(cCWM, cCHM);
    }

    private void layoutChild(ViewInfo child) {
        LayoutParams lp = (LayoutParams) child.holdView.getLayoutParams();
        int childWidth = child.holdView.getMeasuredWidth();
        int childHeight = child.holdView.getMeasuredHeight();
        int childLeft, childTop;
        childTop = getPaddingTop() + lp.topMargin + retainSpaceT;
        // Each child is shifted by whole turn lengths according to its order. With a child space
        // of 1040, a divider of 10, retainSpaceL 20 and no padding, order -1 is placed at
        // childOffset - 1030 and order 1 at childOffset + 1070.
        childLeft = childOffset + getPaddingLeft() + retainSpaceL + lp.leftMargin + child.itemOrder * (getChildSpaceX() + dividerWidth);
        child.holdView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    private void removeChild(ViewInfo child){
        // The in-layout removal avoids triggering a layout request for each child during a page
        // swap.
        removeViewInLayout(child.holdView);
        cleanupLayoutState(child.holdView);
        displaylist.remove(child);
        recyclelist.add(child);
    }

    private ViewInfo installChild(int layoutOffset, int index, int order) {
        ViewInfo info = null;
        int viewType = listAdapter.getItemViewType(index);
        // Searching from the end reuses the most recently recycled holder of the matching type.
        for (int i = recyclelist.size() - 1; i >= 0; i--) {
            info = recyclelist.get(i);
            if (info.viewType == viewType) {
                info = recyclelist.remove(i);
                break;
            } else {
                info = null;
            }
        }
        if (info == null) {
            info = new ViewInfo(viewType);
        }
        info.position = index;
        info.itemOrder = order;
        // The recycled view is passed back to the adapter as its convertView; a new holder passes
        // null.
        info.holdView = listAdapter.getView(index, info.holdView, this);
        LayoutParams lp = (LayoutParams) info.holdView.getLayoutParams();
        // A default MATCH_PARENT LayoutParams is supplied because measureChild and layoutChild
        // cast the params and read their margins.
        if (lp == null) {
            lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The index in the child list carries no meaning; on-screen placement comes only from
        // itemOrder.
        addViewInLayout(info.holdView, getChildCount(), lp);
        displaylist.add(info);
        return info;
    }

    private ViewInfo reqBuildList(int index){
        int viewType = listAdapter.getItemViewType(index);
        ViewInfo info = null;
        for (int i = rebuildList.size() - 1; i >= 0; i--) {
            info = rebuildList.get(i);
            // A match needs both the same position and the same view type. The matched entry is
            // removed from rebuildList so one holder cannot be claimed twice.
            if (info.position == index && info.viewType == viewType){
                info = rebuildList.remove(i);
                return info;
            }
        }
        return null;
    }

    private void clearChidren(){
        for(int i = displaylist.size() - 1; i >= 0 ; i --){
            ViewInfo info = displaylist.get(i);
            removeChild(info);
        }
        // Recycled holders are dropped too, so after a refresh every view comes fresh from the
        // adapter with no convertView.
        recyclelist.clear();
    }

    private void refreshChild() {
        int lastPage = getSelection();
        clearChidren();
        int count = getItemCount();
        if (count <= 0) {
            return;
        }
        int firstIndex;
        // Clamps the start page into range. For example, with 3 items, 7 becomes 2 and -1 becomes
        // 0.
        firstIndex = (defaultPage >= 0) ? defaultPage : 0;
        firstIndex = (firstIndex >= 0) ? firstIndex : 0;
        firstIndex = (firstIndex < count) ? firstIndex : count - 1;
        installChild(childOffset, firstIndex, 0);
        currentPage = firstIndex;
        if (count > 1) {
            int secondIndex = firstIndex - 1;
            // The left neighbour wraps to the last item only in loop mode; otherwise the first
            // page has no left child.
            secondIndex = (secondIndex < 0 && loopTurnMode) ? getItemCount() - 1 : secondIndex;
            secondIndex = (secondIndex >= 0) ? secondIndex : -1;
            if (secondIndex >= 0) {
                installChild(childOffset, secondIndex, -1);
            }
            int threeIndex = firstIndex + 1;
            threeIndex = (threeIndex >= count && loopTurnMode) ? 0 : threeIndex;
            threeIndex = (threeIndex < count) ? threeIndex : -1;
            if (threeIndex >= 0) {
                installChild(childOffset, threeIndex, 1);
            }
        }
        // Without exact layout the new children have not been measured, so a layout pass is
        // needed.
        if(!exactLayout)
            requestLayout();
        //回调翻页事件
        if(currentPage != lastPage){
            if(mListener != null){
                mListener.onTurnPage(firstIndex,count);
            }
        }
    }

    private void skipPageNumber(int num, boolean move) {
        int lastPage = getSelection();
        int count = getItemCount();
        if (count <= 0) {
            clearChidren();
            return;
        }
        if(move){
            // Moves the slot origin by whole turn lengths so the new centre child sits where the
            // drag or animation is heading. The scroll itself is left for startTurnPages to
            // animate.
            childOffset += num * (getChildSpaceX() + dividerWidth);
        }
        int firstIndex = lastPage;
        firstIndex += num;
        // Out-of-range targets wrap around. For example, with 4 items, selection 3 plus 1 becomes
        // 0 and selection 0 minus 1 becomes 3.
        if (firstIndex < 0) {
            firstIndex = count - 1;
        }
        if (firstIndex >= count) {
            firstIndex = 0;
        }
        int secondIndex, threeIndex;
        if(loopTurnMode){
            // In loop mode both neighbours wrap, so the first and last items sit next to each
            // other.
            secondIndex = firstIndex - 1 < 0 ? getItemCount() - 1 : firstIndex - 1;
            threeIndex = firstIndex + 1 >= count ? 0 : firstIndex + 1;
        } else {
            secondIndex = firstIndex - 1;
            // Outside loop mode, -1 marks a missing neighbour at either end.
            threeIndex = firstIndex + 1 >= count ? -1 : firstIndex + 1;
        }
        // Current children are offered for reuse; reqBuildList claims those matching the new
        // positions.
        rebuildList.clear();
        rebuildList.addAll(displaylist);
        ViewInfo fistInfo = reqBuildList(firstIndex);
        ViewInfo secondInfo = reqBuildList(secondIndex);
        ViewInfo threeInfo = reqBuildList(threeIndex);
        // Holders that were not claimed are detached and moved to the recycle list.
        for(int i = rebuildList.size() - 1; i >= 0 ; i --){
            ViewInfo info = rebuildList.get(i);
            removeChild(info);
        }
        // Specs built from this view's own measured size are used only when exactLayout is true,
        // which means a measure pass has already run.
        int pCW = getMeasuredWidth(), pCH = getMeasuredHeight();
        int pCWM = MeasureSpec.makeMeasureSpec(pCW, MeasureSpec.EXACTLY);
        int pCHM = MeasureSpec.makeMeasureSpec(pCH, MeasureSpec.EXACTLY);
        if (fistInfo == null) {
            ViewInfo firstInfo = installChild(childOffset, firstIndex, 0);
            if(exactLayout){
                measureChild(firstInfo,pCWM,pCHM);
                layoutChild(firstInfo);
            }
        }else{
            // A reused holder keeps its view and measured size; only its order changes, followed
            // by a new layout.
            fistInfo.itemOrder = 0;
            if(exactLayout){
                layoutChild(fistInfo);
            }
        }
        if (secondInfo != null){
            secondInfo.itemOrder = -1;
            if(exactLayout){
                layoutChild(secondInfo);
            }
        }else if(secondIndex >= 0){
            ViewInfo secondView = installChild(childOffset, secondIndex, -1);
            if(exactLayout){
                measureChild(secondView,pCWM,pCHM);
                layoutChild(secondView);
            }
        }
        if (threeInfo != null){
            threeInfo.itemOrder = 1;
            if(exactLayout){
                layoutChild(threeInfo);
            }
        }else if(threeIndex >= 0){
            ViewInfo threeView = installChild(childOffset, threeIndex, 1);
            if(exactLayout){
                measureChild(threeView,pCWM,pCHM);
                layoutChild(threeView);
            }
        }
        if(!exactLayout) requestLayout();
        //回调翻页事件
        currentPage = getSelection();
        if(currentPage >= 0 && currentPage != lastPage){
            if(mListener != null)
                mListener.onTurnPage(currentPage,count);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto turning resumes once the view is back in a window.
        callAutoTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoTurn();
        // The timer thread is ended here; callAutoTurn creates a new timer after reattachment.
        if (autoTurnTimer != null) {
            autoTurnTimer.cancel();
            autoTurnTimer = null;
        }
    }

    /**
     * 按下时暂停自动轮播，抬起或取消时恢复
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        // Auto turning is paused for the length of a gesture and resumed on up or cancel.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoTurn();
        }
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            callAutoTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean intercept = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isSlopTouch = false;

                // A touch during a running scroll animation is intercepted at once, so the finger
                // catches the moving page.
                intercept = !overScroller.isFinished();
                mPointerId = ev.getPointerId(0);
                scrollFromX = getScrollX();
                touchFromX = ev.getX();
                touchFromY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int pointId = ev.findPointerIndex(mPointerId);
                if (pointId >= 0) {
                    int moveFromX = (int) (touchFromX - ev.getX(pointId));
                    int moveFromY = (int) (touchFromY - ev.getY(pointId));
                    //横向移动明显大于纵向时拦截
                    if(getItemCount() > 1 && Math.abs(moveFromX) > mTouchSlop && Math.abs(moveFromX) > Math.abs(moveFromY) * 2){
                        // For example, with a slop of 24, a horizontal move of 30 and a vertical
                        // move of 10 pass both tests because 30 > 24 and 30 > 20.
                        isSlopTouch = true;
                        ViewParent p = getParent();
                        if (p != null) {
                            // Stops ancestors, such as a vertical scroller, from taking the rest
                            // of the gesture.
                            p.requestDisallowInterceptTouchEvent(true);
                        }
                        intercept = true;
                    }
                }
                break;
            // Falls through to the default break after switching the tracked pointer.
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
            default:
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The tracker lives from the first event of a gesture until onTurnTouchEvent recycles it.
        if (ev_tracker == null) {
            ev_tracker = VelocityTracker.obtain();
        }
        ev_tracker.addMovement(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isSlopTouch = false;

                //滚动动画未结束时按下，停止动画并接管为滑动
                if (!overScroller.isFinished()){
                    overScroller.abortAnimation();
                    ViewParent p = getParent();
                    if (p != null) {
                        p.requestDisallowInterceptTouchEvent(true);
                    }
                    isSlopTouch = true;
                }
                mPointerId = ev.getPointerId(0);
                scrollFromX = getScrollX();
                touchFromX = ev.getX();
                touchFromY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int pointId = ev.findPointerIndex(mPointerId);
                if (pointId >= 0) {
                    int moveFromX = (int) (touchFromX - ev.getX(pointId));
                    int moveFromY = (int) (touchFromY - ev.getY(pointId));
                    if (!isSlopTouch && getItemCount() > 1 && Math.abs(moveFromX) > mTouchSlop && Math.abs(moveFromX) > Math.abs(moveFromY) * 2) {
                        ViewParent p = getParent();
                        if (p != null) {
                            p.requestDisallowInterceptTouchEvent(true);
                        }
                        isSlopTouch = true;
                    }
                    if (isSlopTouch) {
                        // moveFromX is positive when the finger moves left, so the content scrolls
                        // left and shows the order 1 child.
                        scrollTo(scrollFromX + moveFromX, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isSlopTouch) {
                    onTurnTouchEvent();
                } else {
                    // A tap without a horizontal drag counts as a click on the centred item.
                    onItemTouchEvent();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still settles onto a page instead of staying between two.
                if (isSlopTouch)
                    onTurnTouchEvent();
                break;
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
            default:
                break;
        }
        // Returning true keeps all later events of the gesture coming to this view.
        return true;
    }

    public void onSecondaryPointerUp(MotionEvent ev) {
        // Reads the index of the pointer that went up from the action bits.
        int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mPointerId) {
            if (ev_tracker != null)
                ev_tracker.clear();
            // Switches to the other of the first two pointers and resets the anchors to the
            // current scroll, so the drag continues without a jump.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mPointerId = ev.getPointerId(newPointerIndex);
            touchFromX = ev.getX(newPointerIndex);
            touchFromY = ev.getY(newPointerIndex);
            scrollFromX = getScrollX();
        }
    }

    private void onItemTouchEvent(){
        int position = -1;
        View view = null;
        for(ViewInfo i : displaylist){
            if(i.itemOrder == 0){
                position = i.position;
                view = i.holdView;
            }
        }
        // A click is reported only when a listener is set and a child is centred; the id comes
        // from the adapter.
        if(getOnItemClickListener() != null && position >= 0){
            long id = listAdapter.getItemId(position);
            getOnItemClickListener().onItemClick(this,view,position,id);
        }
    }
    private void onTurnTouchEvent() {
        // Velocity is in pixels per second, capped at the system maximum fling speed.
        ev_tracker.computeCurrentVelocity(1000,maxumFling);
        int velocityX = (int)ev_tracker.getXVelocity();
        // Released here; onTouchEvent obtains a new tracker on the next event.
        ev_tracker.recycle();
        ev_tracker = null;

        int childSpaceX;
        childSpaceX = getChildSpaceX();
        int scrollX = getScrollX();
        int turnNum = 0;
        // A fling decides by direction alone. A slower release needs half a page. For example,
        // with a child space of 1000 and childOffset 0, scrollX 520 turns forward and -520 turns
        // back.
        if(Math.abs(velocityX) > minumFling){
            // A negative velocity means the finger moved left. It turns to the next page only when
            // the scroll has already moved past childOffset in that direction.
            if (velocityX < 0 && scrollX >= childOffset){
                turnNum = 1;
            }
            if(velocityX > 0 && scrollX <= childOffset){
                turnNum = -1;
            }
        }else{
            if (scrollX >= childOffset + (childSpaceX / 2)){
                turnNum = 1;
            }
            if(scrollX <= childOffset - (childSpaceX / 2)){
                turnNum = -1;
            }
        }
        if(!loopTurnMode){
            // Outside loop mode, a turn past the first or last item becomes 0, and the page snaps
            // back.
            int next_page = getSelection() + turnNum;
            if(next_page >= getItemCount() || next_page < 0)
                turnNum = 0;
        }
        startTurnPages(turnNum);
    }

    private void startTurnPages(int num) {
        int turnLength = getTurnLength();
        int beginX = getScrollX();
        // endX is taken before skipPageNumber moves childOffset. For a non-zero step it equals the
        // new childOffset, so the animation ends with the new centre child aligned; for a step of
        // 0 it returns to the current page.
        int endX = childOffset + turnLength * num;

        if(num != 0){
            //先切换页数据，再开始滚动动画
            skipPageNumber(num, true);
        }
        int dX = endX - beginX;
        // The duration in milliseconds equals the distance in pixels, capped at 500. For example,
        // 300 pixels take 300 ms.
        int duration = Math.min(500, Math.abs(dX));
        overScroller.startScroll(beginX, 0, dX, 0, duration);
        invalidate();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // The direction is ignored; any adapter with more than one item reports that it can scroll
        // both ways.
        return getItemCount() > 1;
    }

    @Override
    public void computeScroll() {
        if (overScroller.computeScrollOffset()) {
            scrollTo(overScroller.getCurrX(), overScroller.getCurrY());
            // Keeps requesting frames until the scroller reports that the animation has finished.
            postInvalidate();
        }
    }

    private void callAutoTurn() {
        if (autoTurnTime <= 0) {
            return;
        }
        if (listAdapter == null) {
            return;
        }
        if (autoTurnTask != null) {
            return;
        }
        if (autoTurnTimer == null) {
            autoTurnTimer = new Timer();
        }
        autoTurnTask = new AutoTurnTask();
        // The first turn comes one interval after scheduling, then one every interval, in
        // milliseconds.
        autoTurnTimer.schedule(autoTurnTask, autoTurnTime, autoTurnTime);
    }

    private void stopAutoTurn() {
        if (autoTurnTask != null) {
            // Only the task is cancelled; the timer is kept so the next callAutoTurn can reuse it.
            autoTurnTask.cancel();
            autoTurnTask = null;
        }
    }

    /**
     * Holder pairing an adapter position and its view with the order relative to the centre slot.
     */
    public static class ViewInfo {
        public int position;
        public View holdView;
        /**
         * 相对居中显示项的顺序，平移使用的参数
         */
        public int itemOrder;
        /**
         * The type is fixed at creation, so a holder is only reused for items of the same view
         * type.
         */
        final int viewType;

        public ViewInfo(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * Margin-aware params; measureChild and layoutChild subtract the margins from each child's
     * slot.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

    }

    class AutoTurnTask extends MainTimeTask {
        /**
         * Direction is kept across ticks so non-loop mode moves back and forth between the ends.
         */
        boolean turnRight = true;

        public AutoTurnTask() {
        }

        @Override
        public void onTimer() {
            if (getItemCount() <= 1) {
                return;
            }
            if(loopTurnMode){
                startTurnPages(1);
            }else{
                int selectPage = getSelection();
                // Reverses at the ends. For example, with 3 items, selection 2 turns to -1, and
                // selection 0 turns back to +1.
                if (selectPage + 1 >= getItemCount()) {
                    turnRight = false;
                }
                if (selectPage <= 0) {
                    turnRight = true;
                }
                startTurnPages(turnRight?1:-1);
            }
        }
    }

    class DataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // The centred position is saved before the rebuild so the same item stays selected if
            // it still exists.
            defaultPage = getSelection();
            refreshChild();
        }

        @Override
        public void onInvalidated() {
            defaultPage = getSelection();
            refreshChild();
        }
    }

    /**
     * 滚动的选择监听器
     */
    public interface OnTurnListener{
        /**
         * 翻页回调
         * @param num 当前选中的位置
         * @param count 适配器的总数量
         */
        void onTurnPage(int num,int count);
    }
}
