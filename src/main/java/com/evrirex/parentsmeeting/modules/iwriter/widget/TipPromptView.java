/*
 * Shows adapter items one at a time and, every TURN_PAGE_TIME ms, scrolls the content up by one
 * full view height so the next item replaces the current one, wrapping to item 0 after the last.
 * activelist holds the shown item at index 0 and the coming one at index 1. Each turn drops the
 * front entry, appends the following item, and lays children out from mBaseLine, which grows by
 * one height per turn and equals the scroll target. Dropped views stay in the layout until the
 * animation time passes, then go to recyclebin for reuse as convertView. Adapter changes rebuild
 * activelist, waiting for a measured size if none exists yet, and a tap without drag reports the
 * front item to the item click listener.
 */
package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 小技巧滚动提示类
 *
 * 同时保留两个View（当前屏与下一屏），定时向上滚动一屏，
 * 滚出的View在动画结束后回收，再把下一条数据添加到底部，循环显示。
 */
public class TipPromptView extends AdapterView<ListAdapter> {

    /**
     * 滚动开始时回调
     */
    public interface OnTurnListener {
        /**
         * 通知开始
         * @param current 当前头数据
         * @param next 取代当前头数据的数据
         * @param currentView
         * @param nextView
         */
        void onStartTurn(int current, int next, View currentView, View nextView);
    }
    //滚动动画时常
    static int TURN_ANIM_TIME = 1000;
    //滚动间隔时间
    static int TURN_PAGE_TIME = 5000;

    public TipPromptView(Context context) {
        this(context, null);
    }

    public TipPromptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The Scroller only computes offsets; computeScroll applies them to this view's own scroll
        // position.
        mScroller = new Scroller(context);
        //自动滚动的Action
        turnAction = new Runnable() {
            @Override
            public void run() {
                // turnNextChild reposts this same Runnable at its end, so one post starts an
                // endless loop that refreshChanged and onDetachedFromWindow remove.
                turnNextChild();
            }
        };
    }

    /**
     * 滚动开始时回调
     */
    private OnTurnListener mListener;

    /**
     * 注册动画回调
     */
    public void setOnTurnListener(OnTurnListener listener){
        mListener = listener;
    }

    private ListAdapter mAdapter;

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregister from the old adapter first so its later changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }

        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Rebuilds the shown items now, or after the next measure if this view has no size yet.
        adapterChanged();
    }

    private DataObserver mObserver = new DataObserver();
    /**
     * 监听data变化
     */
    class DataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // Any data change discards both shown views and restarts from item 0.
            adapterChanged();
        }
    }

    /**
     * Does nothing; which item shows depends only on the turn timer and adapter changes.
     */
    @Override
    public void setSelection(int position) {

    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        // Restarts the loop stopped on detach; two entries are needed because turnNextChild reads
        // activelist index 1.
        if(turnAction != null && getItemCount() > 0 && activelist.size() > 1)
            postDelayed(turnAction, TURN_PAGE_TIME);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if(turnAction != null)
            removeCallbacks(turnAction);
        super.onDetachedFromWindow();
    }

    /**
     * Set when data changed before this view had a measured size; onMeasure consumes it.
     */
    private boolean isChanged;

    /**
     * Pairs a child view with the adapter position and view type it was bound to, so a recycled
     * view is only reused for the same type.
     */
    class ViewInfo {
        View itemView;
        int viewType;
        int position;
    }

    /**
     * Index 0 is the item on screen, index 1 the one scrolled in next; empty when the adapter has
     * no items.
     */
    private List<ViewInfo> activelist = new ArrayList<>();
    /**
     * Views taken out of the layout, kept for reuse by attachItemView.
     */
    private List<ViewInfo> recyclebin = new ArrayList<>();

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rebuild after super.onMeasure has set the measured size, because children are sized and
        // stepped by that size.
        if(isChanged) {
            isChanged = false;
            refreshChanged();
        }
        measureChildren();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child positions depend only on mBaseLine and this view's measured size, not on the
        // passed bounds.
        layoutChildren();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children without params fill the available space, so each item takes one full screen.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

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

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * @return 数据长度
     */
    private int getItemCount(){
        return mAdapter!=null?mAdapter.getCount():0;
    }

    /**
     * @param size param > 0时取该值，MATCH_PARENT取可用大小，否则以可用大小为上限
     * @param defSize 可用大小
     * @return 得到MeasureSpec对象
     */
    private int getMeasureSpec(int size, int defSize) {
        int spec;
        // With 300 px available: a fixed 120 gives EXACTLY 120, MATCH_PARENT gives EXACTLY 300,
        // and WRAP_CONTENT or 0 gives AT_MOST 300.
        if (size > 0) {
            spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        } else if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            spec = MeasureSpec.makeMeasureSpec(defSize, MeasureSpec.EXACTLY);
        } else {
            spec = MeasureSpec.makeMeasureSpec(defSize, MeasureSpec.AT_MOST);
        }

        return spec;
    }

    /**
     * 测量子View
     */
    private void measureChildren() {
        int size = activelist.size();
        for (int i=0;i<size;i++) {
            View view = activelist.get(i).itemView;

            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            int horPadding = lp.leftMargin + lp.rightMargin;
            int verPadding = lp.topMargin + lp.bottomMargin;

            // Available size is the measured size minus padding and the child's margins, e.g. 400
            // wide with padding 10 and margins 5 on each side leaves 370.
            int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - horPadding;
            int childHeight = getMeasuredHeight()-getPaddingTop() - getPaddingBottom() - verPadding;

            view.measure(getMeasureSpec(lp.width, childWidth),
                    getMeasureSpec(lp.height, childHeight));
        }
    }

    /**
     * 按mBaseLine逐屏纵向排列子View
     */
    private void layoutChildren() {
        int size = activelist.size();
        int height = getMeasuredHeight();
        for (int i = 0; i < size; i++) {
            View view = activelist.get(i).itemView;

            LayoutParams lp = (LayoutParams) view.getLayoutParams();

            // Slots are one full measured height apart from mBaseLine: with height 100 and
            // mBaseLine 300, index 0 goes to 300 and index 1 to 400, so a scrollY of 300 shows
            // index 0.
            int top = mBaseLine+(height*i) + getPaddingTop();
            int left = getPaddingLeft();
            top += lp.topMargin;
            left += lp.leftMargin;
            int bottom = top + view.getMeasuredHeight();
            int right = left + view.getMeasuredWidth();

            view.layout(left, top, right, bottom);
        }
    }

    /**
     * 用view填入布局
     */
    private ViewInfo attachItemView(int position) {
        // Scans recyclebin from the end and takes the first entry of the same view type.
        int viewType = mAdapter.getItemViewType(position);
        ViewInfo viewInfo = null;
        for (int i = recyclebin.size()-1; i >=0; i--) {
            ViewInfo cache = recyclebin.get(i);
            if(cache.viewType == viewType){
                viewInfo = recyclebin.remove(i);
                break;
            }
        }
        // Without a match the adapter receives a null convertView and must create the view.
        if(viewInfo == null){
            viewInfo = new ViewInfo();
        }
        //缓存数据
        viewInfo.itemView = mAdapter.getView(position, viewInfo.itemView, this);
        viewInfo.viewType = viewType;
        viewInfo.position = position;

        // Appends as the last child; addViewInLayout does not request a layout, so callers measure
        // and lay out the children themselves.
        int index = getChildCount();
        View order = viewInfo.itemView;
        LayoutParams lp = (LayoutParams) order.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        //添加到下一位
        addViewInLayout(viewInfo.itemView, index, lp);
        return viewInfo;
    }

    /**
     * 数据变化时刷新，尚未测量则等测量时再刷新
     */
    private void adapterChanged(){
        // Measured sizes are zero before the first measure pass.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if(width > 0 && height >0 ){
            refreshChanged();
        }else {
            isChanged = true;
            requestLayout();
        }
    }

    /**
     * 移除view并放入回收池
     */
    private void destroyItemView(ViewInfo viewInfo){
        // The ViewInfo keeps its view and type, so the view can be handed back to the adapter
        // later.
        removeViewInLayout(viewInfo.itemView);
        cleanupLayoutState(viewInfo.itemView);
        recyclebin.add(viewInfo);
    }

    /**
     * 滚动到下一条数据
     */
    private void turnNextChild(){
        /**
         * 通知动画开始
         */
        if(mListener != null){
            // The listener sees the state before the turn: front is shown now and back is about to
            // scroll in.
            ViewInfo front = activelist.get(0);
            ViewInfo back = activelist.get(1);
            mListener.onStartTurn(front.position, back.position, front.itemView, back.itemView);
        }
        /**
         * 顶部View在动画结束后回收
         */
        final ViewInfo remove = activelist.remove(0);
        // The dropped front view keeps its old position so it visibly scrolls out; it is detached
        // and recycled only after TURN_ANIM_TIME.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                destroyItemView(remove);
            }
        }, TURN_ANIM_TIME);
        /** 添加下一条数据到底部（不影响滚动View) */
        int nextPosition = activelist.get(0).position;
        int count = getItemCount();
        // Wraps after the last item: with 3 items and the new front at position 2, the appended
        // entry is position 0; with one item both entries show position 0.
        int position = (nextPosition + 1) >= count?0:(nextPosition + 1);
        ViewInfo viewInfo = attachItemView(position);
        activelist.add(viewInfo);

        //计算动画的Y
        int scrollY = getMeasuredHeight();
        // Scrolls from the old base line by one height to the new one; layoutChildren then puts
        // the new front where it already was and the new item below it. With height 100, base 0
        // becomes 100, the old back stays at 100, the new item goes to 200, and the dropped view
        // keeps 0 until recycled.
        int startY = mBaseLine;
        mBaseLine+=scrollY;

        measureChildren();
        layoutChildren();

        mScroller.startScroll(0,startY,0, scrollY, TURN_ANIM_TIME);
        invalidate();

        // The next turn is due TURN_PAGE_TIME after this one starts, a span that includes the
        // TURN_ANIM_TIME animation.
        postDelayed(turnAction, TURN_PAGE_TIME);
    }

    private void refreshChanged(){
        // Cancel the pending turn so a rebuild never leaves two turn loops running.
        removeCallbacks(turnAction);
        /** 全部回收后重新添加 */
        int size = activelist.size();
        // Views are recycled at once; mBaseLine and the scroll offset are kept, and new views are
        // laid out at the current base line so they appear in place.
        for(int i=(size-1); i>=0; i--){
            ViewInfo remove = activelist.remove(i);
            destroyItemView(remove);
        }
        /** 预先添加前两条数据 */
        int count = getItemCount();
        if(count<=0)return;
        ViewInfo pre1 = attachItemView(0);
        activelist.add(pre1);
        // With a single item the second slot reuses position 0, so a turn still has two entries to
        // scroll between.
        int position = 1 >= count?0:1;
        ViewInfo pre2 = attachItemView(position);
        activelist.add(pre2);
        //self measure
        measureChildren();
        layoutChildren();

        if(count>0)
            postDelayed(turnAction, TURN_PAGE_TIME);
    }

    /**
     * 滚动Action
     */
    private Runnable turnAction;
    /**
     * 滚动View
     */
    private Scroller mScroller;

    /**
     * 真实滚动实现
 */
    @Override
    public void computeScroll() {
        // Runs each frame while the Scroller animates; invalidate asks for another frame until
        // computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }
    /**
     * 整体 Y 轴偏移
 */
    private int mBaseLine;

    /**
     * 触摸判定用
     */
    int mTouchSlop = 0;
    /**
     * Pointer id taken at ACTION_DOWN; only its movement counts toward the slop test.
     */
    int pointerId = 0;
    float touchFromX = 0;
    float touchFromY = 0;
    /**
     * Becomes true once that pointer moves more than mTouchSlop on either axis, stays true until
     * the next ACTION_DOWN, and suppresses the click.
     */
    boolean handleSlop = false;

    private float getTouchEventX(MotionEvent ev, int pointId) {
        int index = MotionEventCompat.findPointerIndex(ev, pointId);
        return MotionEventCompat.getX(ev, index);
    }

    private float getTouchEventY(MotionEvent ev, int pointId) {
        int index = MotionEventCompat.findPointerIndex(ev, pointId);
        return MotionEventCompat.getY(ev, index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /* 滚动未结束时不处理触摸 */
        if (!mScroller.isFinished()) {
            // During a turn animation events are not consumed: a press starting then gets no
            // further events of that gesture, and a release then reports no click.
            return false;
        }
        // Read lazily from ViewConfiguration on the first handled event.
        if(mTouchSlop <= 0)
            mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointerId = MotionEventCompat.getPointerId(event, 0);
                touchFromX = getTouchEventX(event, pointerId);
                touchFromY = getTouchEventY(event, pointerId);
                handleSlop = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // A second finger's down event is not consumed.
                return false;
            case MotionEvent.ACTION_MOVE:
                if(!handleSlop){
                    float estimateFromX = getTouchEventX(event, pointerId);
                    float estimateFromY = getTouchEventY(event, pointerId);
                    float offsetX = Math.abs(touchFromX-estimateFromX);
                    float offsetY = Math.abs(touchFromY-estimateFromY);

                    //X,Y 两个轴至少一个轴偏离范围大时
                    handleSlop = offsetX>mTouchSlop||offsetY>mTouchSlop;
                }
                break;
            case MotionEvent.ACTION_UP :
                // A tap clicks the item at index 0, the one currently shown, passing the adapter's
                // id for its position.
                if(getOnItemClickListener() != null && !handleSlop
                        && mAdapter != null && !activelist.isEmpty()){
                    ViewInfo viewInfo = activelist.get(0);
                    long id = mAdapter.getItemId(viewInfo.position);
                    getOnItemClickListener().onItemClick(this, viewInfo.itemView, viewInfo.position, id);
                }
                break;
        }
        // Consuming the other events keeps the rest of the gesture coming to this view.
        return true;
    }

}
