/*
 * Extends LinearLayoutManager so that position jumps become animated scrolls using a plain
 * LinearSmoothScroller. The first scrollToPosition call on an instance jumps instantly and then,
 * 100 ms later on the main handler, smooth-scrolls to the same position. Every later call animates
 * straight away. The first flag is per instance and never resets.
 */
package com.evrirex.contentcommon.comment.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.framework.utils.AppMainHandler;

public class SmoothLayoutManager extends LinearLayoutManager {
	private Context context;

	public SmoothLayoutManager(Context context) {
		super(context);
		this.context=context;
	}

	// 重写构造方法
	public SmoothLayoutManager(Context context, int orientation,
			boolean reverseLayout) {
		super(context, orientation, reverseLayout);
		this.context=context;
	}

	public SmoothLayoutManager(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context=context;
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		// Builds the scroller from the RecyclerView's own context rather than the stored context
		// field.
		SmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext());
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}


	/**
	 * True until the first scrollToPosition call, which is the only call that does the instant
	 * jump followed by a delayed smooth scroll.
	 */
	boolean first = true;
	@Override
	public void scrollToPosition(final int position) {
		if (first) {
			first = false;
			super.scrollToPosition(position);
			// The smooth scroll to the same position is queued 100 ms after the instant jump, and
			// any exception thrown while starting it is discarded.
			AppMainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						SmoothScroller smoothScroller = new SmoothScroller(context);
						smoothScroller.setTargetPosition(position);
						startSmoothScroll(smoothScroller);
					} catch (Exception e) {

					}
				}
			}, 100);
		} else {
			SmoothScroller smoothScroller = new SmoothScroller(context);
			smoothScroller.setTargetPosition(position);
			startSmoothScroll(smoothScroller);
		}
	}

	/**
	 * Adds nothing to LinearSmoothScroller, so its default speed and snapping behaviour apply.
	 */
	private static class SmoothScroller extends LinearSmoothScroller {

		public SmoothScroller(Context context) {
			super(context);
		}
	}
}
