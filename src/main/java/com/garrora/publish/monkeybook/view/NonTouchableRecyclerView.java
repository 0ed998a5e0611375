package com.garrora.publish.monkeybook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that takes no touch: it neither intercepts nor handles touch events, so they go to
 * the views around it. It is moved only from code (scrollBy), e.g. as a background list.
 */
public class NonTouchableRecyclerView extends RecyclerView {

    public NonTouchableRecyclerView(Context context) {
        super(context);
    }

    public NonTouchableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NonTouchableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
