/*
 * A ScrollView whose scrolling can be switched off with setScroll, and which takes over a gesture
 * once the finger has moved vertically further than the system touch slop from where it went down.
 * Shorter movements stay with the child views.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class AutoScollView extends ScrollView {
	// 是否可以滑动
	private boolean mCanScroll = true;

	private int downY;
	private int mTouchSlop;

	public AutoScollView(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public AutoScollView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public AutoScollView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * When false, both touch handlers return false, so this view neither scrolls nor steals
	 * gestures from its children.
	 */
	public void setScroll(boolean enabled) {
		mCanScroll = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mCanScroll) {
			return false;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mCanScroll) {
			return false;
		}
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// 滑动距离小于这个值的时候，不做移动
				int moveY = (int) event.getRawY();
				// Raw screen Y is used so this view's own scroll offset does not change the
				// distance. Example: slop 8, down at 100, move to 109 gives 9 > 8, so the gesture
				// is intercepted.
				if(Math.abs(moveY - downY) > mTouchSlop){
					return true;
				}
			default:
				break;
		}
		return super.onInterceptTouchEvent(event);
	}
}
