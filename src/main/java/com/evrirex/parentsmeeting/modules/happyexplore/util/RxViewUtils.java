/*
 * Wraps RxView click events in throttleFirst, so a view reacts to the first click and ignores
 * repeat clicks for a window given in milliseconds.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxViewUtils {
    public static final int DEFAULT_DURATION = 500;

    /**
     *
     * @param view
     * @param duration 单位:毫秒
     * @param consumer
     */
    public static void clicks(View view, long duration, Consumer<Object> consumer){
        // For example, with the 500 ms default, clicks at 0, 200 and 600 ms reach the consumer at
        // 0 and 600.
        RxView.clicks(view)
                .throttleFirst(duration, TimeUnit.MILLISECONDS)
                .subscribe(consumer);
    }

    public static void clicks(View view, Consumer<Object> consumer){
        clicks(view, DEFAULT_DURATION, consumer);
    }
}
