/*
 * A RecyclerView whose fling catches any Throwable from the normal fling handling and returns
 * false instead of letting it reach the caller.
 */
package com.evrirex.legado.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FixHpOSRecycleView extends RecyclerView {
    public FixHpOSRecycleView(Context context) {
        super(context);
    }

    public FixHpOSRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixHpOSRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        try {
            return super.fling(velocityX, velocityY);
        } catch (Throwable throwable) {
            return false;
        }
    }
}
