/*
 * A RecyclerView subclass that turns off overscroll effects and keeps its measured size and a
 * given center view in fields, while drawing and touch interception pass straight to RecyclerView.
 */
package com.garrora.publish.business.main.views.pickviewselect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PickRecycleView extends RecyclerView {
	private View CenterView;
	private int mWidth;
	private int mHeight;
	private Context mContext;

	public PickRecycleView(Context context) {
		this(context, null);
	}

	public PickRecycleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PickRecycleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Overscroll glow or stretch is disabled, so the list stops at its ends with no edge
		// effect.
		this.setOverScrollMode(OVER_SCROLL_NEVER);
		mContext = context;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// These are read before super.onMeasure runs, so they hold the size from the previous
		// measure pass, which is zero on the first pass.
		mWidth = this.getMeasuredWidth();
		mHeight = this.getMeasuredHeight();
		super.onMeasure(widthSpec, heightSpec);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public void setCenterView(View view) {
		this.CenterView = view;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Interception follows RecyclerView's default, which takes over the touch stream from
		// children once a scroll drag starts.
		return super.onInterceptTouchEvent(e);
	}
}
