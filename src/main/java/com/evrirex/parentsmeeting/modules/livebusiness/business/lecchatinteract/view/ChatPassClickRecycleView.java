/*
 * A RecyclerView that returns false from onTouchEvent, so its own touch handling is skipped.
 * Touches that reach it go back to the parent instead of scrolling the list. The three
 * constructors pass straight through to RecyclerView.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChatPassClickRecycleView extends RecyclerView {

    public ChatPassClickRecycleView(Context context) {
        super(context);
    }

    public ChatPassClickRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPassClickRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false skips RecyclerView's own drag and fling handling.
        return false;
    }
}
