package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behavior that tells a listener when a nested scroll of the app bar stops.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public interface OnBehaviorActionListener {
        void onStopNestedScroll();
    }

    private OnBehaviorActionListener onBehaviorActionListener;

    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBehaviorActionListener(OnBehaviorActionListener listener) {
        this.onBehaviorActionListener = listener;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl,
                                   @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        if (onBehaviorActionListener != null) {
            onBehaviorActionListener.onStopNestedScroll();
        }
    }
}
