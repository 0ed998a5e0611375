/*
 * Extends RecyclerView to report every fling request to an optional OnFlingCallback before the
 * normal fling runs. The callback sees the raw velocities but cannot stop the fling, since
 * super.fling is always called and its result is returned unchanged.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class OratorRecyclerView extends RecyclerView {
    private OnFlingCallback flingCallback;

    public OratorRecyclerView(@NonNull Context context) {
        super(context);
    }

    public OratorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OratorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // With no callback set, the fling proceeds without any report.
        if (flingCallback != null) {
            flingCallback.onFling(velocityX, velocityY);
        }
        return super.fling(velocityX, velocityY);
    }

    public OnFlingCallback getFlingCallback() {
        return flingCallback;
    }

    public void setFlingCallback(OnFlingCallback flingCallback) {
        this.flingCallback = flingCallback;
    }

    public interface OnFlingCallback{
        void onFling(@SuppressWarnings("unused") int velocityX, @SuppressWarnings("unused") int velocityY);
    }
}
