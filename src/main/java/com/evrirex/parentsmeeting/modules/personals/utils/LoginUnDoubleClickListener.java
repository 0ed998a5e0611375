/*
 * Click listener that drops repeated clicks: the final onLoginClick forwards to
 * onUnDoubleLoginClick only when more than MIN_CLICK_DELAY_TIME milliseconds (800 by default) have
 * passed since the last forwarded click.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

import android.view.View;

import com.evrirex.common.util.LoginClickListener;

import java.util.Calendar;

public abstract class LoginUnDoubleClickListener extends LoginClickListener {

    private int MIN_CLICK_DELAY_TIME = 800;

    private long lastClickTime = 0;

    public LoginUnDoubleClickListener() {

    }

    public LoginUnDoubleClickListener(int delayTime) {
        MIN_CLICK_DELAY_TIME = delayTime;
    }


    @Override
    public final void onLoginClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime starts at 0, so the first click passes; with the default 800, a click 500
        // ms after a forwarded one is dropped and does not restart the window.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onUnDoubleLoginClick(v);
        }
    }

    public abstract void onUnDoubleLoginClick (View v);
}
