package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small helpers for the writer's views.
 */
public class WidgetFunction {

    /**
     * Makes the view swallow every touch, so nothing under it can be tapped while it is shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void blockTouchEvent(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }
}
