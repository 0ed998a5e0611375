/*
 * Shows an inflated retry overlay inside a container view, removes it again when its button is
 * clicked, and then notifies the registered ErrorRetryListener.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.library;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.chinesepaterner.R;

/**
 * Overlay with a retry button, shown inside a container view on errors
 */
public class ErrorRetryEntity {

    private ViewGroup tokenView;
    private View retryView;
    private Button retryBttn;
    private ErrorRetryListener retryListener;

    /**
     * Offset added to the container's child count to pick the overlay's insert index; 0 puts it on
     * top, and negative values put it below the last children.
     */
    private int orderRoll;

    public ErrorRetryEntity(View tokenView, int orderRoll) {
        // The cast makes a ViewGroup container a precondition; any other view throws
        // ClassCastException here.
        this.tokenView = (ViewGroup) tokenView;
        this.orderRoll = orderRoll;
        retryView = LayoutInflater.from(tokenView.getContext()).inflate(R.layout.view_chvs_errorretry, this.tokenView, false);
        retryBttn = (Button) retryView.findViewById(R.id.retry_button);

        // Consumes every touch on the overlay so views underneath it get none while it is shown.
        retryView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                return true;
            }
        });

        retryBttn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                callRetry();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setRetryListener(ErrorRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void showErrorRetry() {
        if (retryView.getParent() == null && tokenView instanceof ViewGroup) {
            int childCount = tokenView.getChildCount();
            // With 3 children, orderRoll 0 gives index 3 and -1 gives 2, while -5 gives -2, which
            // is clamped to 0.
            int ord = childCount + orderRoll;
            if (ord < 0) {
                ord = 0;
            }
            if (ord > childCount) {
                ord = childCount;
            }

            this.tokenView.addView(retryView, ord);
        }
    }

    private void callRetry() {
        // Removed before the listener runs, so onRetry may call showErrorRetry again; the parent
        // check above would otherwise skip the add.
        tokenView.removeView(retryView);
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

}
