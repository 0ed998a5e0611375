/*
 * Click listener that forwards to onRealClick only when at least 400 ms have passed since the last
 * forwarded click; lastClickTime is static, so every subclass instance shares one window.
 */
package com.garrora.user.fusion.widget;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于400毫秒
    private static final int MIN_CLICK_DELAY_TIME = 400;

    private static long lastClickTime;


    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if(currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME){
            lastClickTime = currentTime;
            onRealClick(v);
        }
    }

    public abstract void onRealClick(View v);

}
