/*
 * An AdapterView that shows one adapter item at a time at full size. Every TURN_PAGE_TIME ms it
 * scrolls down by one view height to the next item, wrapping to position 0 after the last.
 * activelist holds two live views: index 0 is shown at mBaseLine and index 1 sits one height below
 * it. A turn drops the first view, appends the following position, moves mBaseLine down a height
 * and animates this view's own scroll offset with a Scroller, which computeScroll applies. Dropped
 * views go to recyclebin and are reused by view type. A tap without movement reports the shown
 * item to the OnItemClickListener.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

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
 * @ClassName AutoTurnView
 * @Description 翻页显示控件
 * 
 * 
 */
public class AutoTurnView extends AdapterView<ListAdapter> {
	/**
	 * Pairs a child view with the view type and adapter position it was bound for, so recycling
	 * can match by type and turning can find the next position.
	 */
	class ViewInfo {
		View itemView;
		int viewType;
		int position;
	}

	/**
	 * Each notifyDataSetChanged rebuilds the shown views from position 0 through adapterChanged.
	 */
	class DataObserver extends DataSetObserver {

		public DataObserver() {
			super();
		}

		@Override
		public void onChanged() {
			super.onChanged();
			adapterChanged();
		}

	}

	private ListAdapter mAdapter;
	/**
	 * Scrolls this view's content (scrollTo), not the children, so the children keep fixed layout
	 * positions while the page moves.
	 */
	private Scroller mScroller;
	/**
	 * Set when the adapter changes before this view has a size; the next onMeasure consumes it and
	 * rebuilds.
	 */
	private boolean isChanged;
	// 一下画面时间
	static int TURN_PAGE_TIME = 5000;
	// 一换画面用的时间
	static int TURN_ANIM_TIME = 1000;
	// turn 任务
	private Runnable turnAction;
	// 第一个画面底线
	private int mBaseLine;
	// 运行中的画面view
	private List<ViewInfo> activelist = new ArrayList<ViewInfo>();
	// 回收的画面view
	private List<ViewInfo> recyclebin = new ArrayList<ViewInfo>();
	/**
	 * A single observer instance is kept so unregistering from an old adapter removes exactly what
	 * was registered.
	 */
	private DataObserver mObserver = new DataObserver();

	public AutoTurnView(Context context) {
		this(context, null);
	}

	public AutoTurnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * turnAction is one shared Runnable, so removeCallbacks(turnAction) can cancel whichever turn
	 * is pending.
	 */
	public AutoTurnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		turnAction = new Runnable() {
			@Override
			public void run() {
				turnNextChild();
			}
		};
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering first stops the old adapter's changes from rebuilding this view.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// Runs even for a null adapter; refreshChanged then only clears the current views, because
		// getItemCount is 0.
		adapterChanged();
	}

	@Override
	public void onAttachedToWindow() {
		// The turn timer starts only if there are items; onDetachedFromWindow cancels it again.
		if (turnAction != null) {
			if (getItemCount() > 0) {
				postDelayed(turnAction, TURN_PAGE_TIME);
			}
		}
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		if (turnAction != null) {
			removeCallbacks(turnAction);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// super.onMeasure runs first so getMeasuredHeight is valid for the rebuild and for the
		// child measuring that follows.
		if (isChanged) {// 内容改变后，计算各个画面的位置
			isChanged = false;
			refreshChanged();
		}
		measureChildren();
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren();
	}

	@Override
	public AutoTurnView.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public AutoTurnView.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	public AutoTurnView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
		return new LayoutParams(lp);
	}

	/**
	 * 
	 * @Description 返回adapter中的条目个数
	 */
	private int getItemCount() {
		if (mAdapter != null) {
			return mAdapter.getCount();
		}
		return 0;
	}

	/**
	 * 
	 * @Description 计算每个View 的size
	 */
	private int getMeasureSpec(int layoutSize, int maxSize) {
		// A positive size gives EXACTLY that size, and MATCH_PARENT gives EXACTLY the available
		// space. Anything else, such as WRAP_CONTENT or 0, gives AT_MOST the available space.
		if (layoutSize > 0) {
			return MeasureSpec.makeMeasureSpec(layoutSize, MeasureSpec.EXACTLY);
		}
		if (layoutSize == LayoutParams.MATCH_PARENT) {
			return MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.EXACTLY);
		}
		return MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.AT_MOST);
	}

	/**
	 * 
	 * @Description 调整每个activelist中view的大小
	 */
	private void measureChildren() {
		int size = activelist.size();
		for (int i = 0; i < size; i++) {
			ViewInfo vi = activelist.get(i);
			View child = vi.itemView;
			LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
			// Available width is the measured width less padding and margins; for example 720
			// minus 16 + 16 padding and no margins gives 688.
			int childWidth = getMeasureSpec(layoutParams.width, getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - layoutParams.leftMargin - layoutParams.rightMargin);
			int childHeight = getMeasureSpec(layoutParams.height, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - layoutParams.topMargin - layoutParams.bottomMargin);
			child.measure(childWidth, childHeight);
		}
	}

	/**
	 * 
	 * @Description 调整activelist中view所在的位置，复部的位置是mBaseLine，其他的控件在他的基础上，在最下方排列
	 */
	private void layoutChildren() {
		int size = activelist.size();
		int h = getMeasuredHeight();
		for (int i = 0; i < size; i++) {
			ViewInfo vi = activelist.get(i);
			View child = vi.itemView;
			LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
			// Child i starts i full heights below mBaseLine. Example h = 400, mBaseLine = 800:
			// child 0 top is 800 and child 1 top is 1200. The scroll offset of 800 puts child 0 at
			// the visible top.
			int childTop = mBaseLine + h * i + getPaddingTop() + layoutParams.topMargin;
			int childLeft = getPaddingLeft() + layoutParams.leftMargin;
			int childBottom = childTop + child.getMeasuredHeight();
			int childRight = childLeft + child.getMeasuredWidth();
			child.layout(childLeft, childTop, childRight, childBottom);
		}
	}

	/**
	 * 
	 * @Description 从recyclebin复用或创建itemview，并加入布局
	 */
	private ViewInfo attachItemView(final int position) {
		// Searches recyclebin from the end for a view of the same type and passes it to the
		// adapter as convertView, or passes null if none matches. The adapter's view must carry
		// this class's LayoutParams or none, because of the cast below. addViewInLayout appends
		// the view without requesting another layout.
		int itemViewType = mAdapter.getItemViewType(position);
		ViewInfo vi = null;
		for (int i = recyclebin.size() - 1; i >= 0; i--) {
			if (recyclebin.get(i).viewType == itemViewType) {
				vi = recyclebin.remove(i);
				break;
			}
		}
		if (vi == null) {
			vi = new ViewInfo();
		}
		vi.itemView = mAdapter.getView(position, vi.itemView, this);
		vi.viewType = itemViewType;
		vi.position = position;
		int index = getChildCount();

		LayoutParams layoutParams = (LayoutParams) vi.itemView.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = generateDefaultLayoutParams();
		}
		addViewInLayout(vi.itemView, index, layoutParams);
		return vi;
	}

	/**
	 * 
	 * @Description 已测量则立即刷新，否则等到下次测量时刷新
	 */
	private void adapterChanged() {
		// Only a measured view can place children right away; otherwise the rebuild waits for
		// onMeasure.
		if ((getMeasuredWidth() > 0) && (getMeasuredHeight() > 0)) {
			refreshChanged();
		} else {
			isChanged = true;
			// Forces a measure pass so isChanged is picked up.
			requestLayout();
		}
	}

	/**
	 * 
	 * @Description 从布局中移除，进入recyclebin中
	 */
	private void destroyItemView(ViewInfo vi) {
		// removeViewInLayout avoids a new layout request, and cleanupLayoutState keeps the removed
		// view out of the next layout pass. The ViewInfo is kept so attachItemView can reuse its
		// view.
		removeViewInLayout(vi.itemView);
		cleanupLayoutState(vi.itemView);
		recyclebin.add(vi);
	}

	/**
	 * 
	 * @Description 移动到下一个画面显示，背景开始移动
	 */
	private void turnNextChild() {
		int size = activelist.size();
		// Fewer than two views happens only with no items; the timer simply re-arms. With one item
		// refreshChanged still adds position 0 twice, so turning proceeds.
		if (size < 2) {
			postDelayed(turnAction, TURN_PAGE_TIME);
			return;
		}
		// The old view stays attached during the animation so it is seen scrolling out, and is
		// recycled only after TURN_ANIM_TIME.
		ViewInfo removed = activelist.remove(0);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				destroyItemView(removed);
			}
		}, TURN_ANIM_TIME);

		// After the removal, index 0 is the view now being shown, and the new one follows it.
		// Example: count 3 and shown position 2 gives 3 >= 3, so position wraps to 0.
		ViewInfo vi = activelist.get(0);
		int position = vi.position + 1;
		int count = getItemCount();
		if (position >= count) {
			position = 0;
		}
		ViewInfo newinfo = attachItemView(position);
		activelist.add(newinfo);
		int h = getMeasuredHeight();
		// Scrolls from the old baseline to the new one. Example: h 400, mBaseLine 0 to 400, so the
		// scroll moves 0 to 400 while the children are laid out at 400 and 800.
		int y0 = mBaseLine;
		mBaseLine = mBaseLine + h;
		measureChildren();
		layoutChildren();
		mScroller.startScroll(0, y0, 0, h, TURN_ANIM_TIME);
		invalidate();
		postDelayed(turnAction, TURN_PAGE_TIME);
	}

	/**
	 * 
	 * @Description 一启动播放，或者内容发生变化后开始播放更新
	 */
	private void refreshChanged() {
		// Cancels the pending turn and recycles every active view before rebinding positions 0 and
		// 1. With a single item, position 0 is bound twice. The views are placed relative to the
		// current mBaseLine, which is not reset.
		removeCallbacks(turnAction);
		int size = activelist.size();
		for (int i = size - 1; i >= 0; i--) {
			destroyItemView(activelist.remove(i));
		}
		int count = getItemCount();
		if (count <= 0) {
			return;
		}
		int position = 0;
		ViewInfo vi = attachItemView(position);
		activelist.add(vi);
		position = 1;
		if (count <= position) {
			position = 0;
		}
		vi = attachItemView(position);
		activelist.add(vi);
		measureChildren();
		layoutChildren();
		if (count > 0) {
			postDelayed(turnAction, TURN_PAGE_TIME);
		}
	}

	@Override
	public void computeScroll() {
		// Called during drawing. Each call moves to the Scroller's current offset and invalidates
		// to get the next frame, until the animation finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			invalidate();
		}
	}
	/**
	 * Loaded lazily from ViewConfiguration on the first touch event.
	 */
	int mTouchSlop = 0;
	int pointerId = 0;
	float touchFromX = 0;
	float touchFromY = 0;
	boolean handleSlop = false;

	/**
	 * Falls back to the event's first pointer when the tracked pointer id is not in this event.
	 */
	private float getTouchEventX(MotionEvent ev, int pointerId) {
		int index = MotionEventCompat.findPointerIndex(ev, pointerId);
		if (index < 0) {
			return ev.getX();
		} else {
			return MotionEventCompat.getX(ev, index);
		}
	}

	private float getTouchEventY(MotionEvent ev, int pointerId) {
		int index = MotionEventCompat.findPointerIndex(ev, pointerId);
		if (index < 0) {
			return ev.getY();
		} else {
			return MotionEventCompat.getY(ev, index);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches during a turn animation are refused. Refusing the DOWN means the rest of that
		// gesture is not delivered here.
		if (!mScroller.isFinished()) {
			return false;
		}
		if (mTouchSlop <= 0) {
			ViewConfiguration config = ViewConfiguration.get(getContext());
			mTouchSlop = config.getScaledTouchSlop();
		}
		final int action = MotionEventCompat.getActionMasked(ev);
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				pointerId = MotionEventCompat.getPointerId(ev, 0);
				touchFromX = getTouchEventX(ev, pointerId);
				touchFromY = getTouchEventY(ev, pointerId);
				handleSlop = false;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Once set, handleSlop stays true until the next DOWN. Any move past the slop on
				// either axis cancels the click; with slop 8, a move of 5 in x and 10 in y cancels
				// it.
				if (!handleSlop) {
					float x = getTouchEventX(ev, pointerId);
					float y = getTouchEventY(ev, pointerId);
					float xDiff = Math.abs(touchFromX - x);
					float yDiff = Math.abs(touchFromY - y);
					if (xDiff > mTouchSlop || yDiff > mTouchSlop) {
						handleSlop = true;
					}
				}

				break;
			}
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_UP:
				// The click reports activelist index 0, the item currently on screen, with its
				// position and adapter id.
				if (getOnItemClickListener() != null) {
					if (!handleSlop && !activelist.isEmpty()) {
						ViewInfo info = activelist.get(0);
						long id = mAdapter.getItemId(info.position);
						getOnItemClickListener().onItemClick(this, info.itemView, info.position, id);
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP: {
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				return false;
			}
			default:
				break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * No selection is kept, so there is no selected view and setSelection does nothing.
	 */
	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {

	}

	/**
	 * Margin-aware params, so measureChildren and layoutChildren can read margins;
	 * generateDefaultLayoutParams uses MATCH_PARENT for both sizes.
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
}
