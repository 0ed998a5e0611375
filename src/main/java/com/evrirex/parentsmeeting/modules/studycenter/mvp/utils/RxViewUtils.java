/*
 * Subscribes a click handler to a View so that rapid repeated taps deliver only the first tap in
 * each time window.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxViewUtils {

    public final static int DEFAULT_DURATION = 500;

    public static void clicks(View view, Consumer<Object> observer) {
        clicks(view, DEFAULT_DURATION, observer);
    }

    public static void clicks(View view, long minDuration, Consumer<Object> observer) {
        // throttleFirst passes a click and drops further clicks until the window ends; with 500
        // ms, taps at 0, 300 and 600 ms deliver the ones at 0 and 600.
        RxView.clicks(view).throttleFirst(minDuration, TimeUnit.MILLISECONDS).subscribe(observer);
    }

}
