/*
 * Dims a view to a set alpha while it is pressed and restores full opacity on release or cancel.
 */
package com.evrirex.lib.framework.utils.listener;

import android.view.MotionEvent;
import android.view.View;

public class OnAlphaTouchListener implements View.OnTouchListener {

    public float alpha = 0.6f;

    public OnAlphaTouchListener() {
    }

    public OnAlphaTouchListener(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(alpha);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1.0f);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
