/*
 * Blocks clicks that come too soon after the last accepted click, using one shared static
 * timestamp for both overloads.
 */
package com.garrora.publish.video.player.utils;

/**
 * 快速点击帮助类
 */
public class FastClickUtils {

        private static final int MIN_CLICK_DELAY_TIME = 500;
        /**
         * Starts at 0, so the first call is never judged fast; it is updated only when a click is
         * accepted.
         */
        private static long lastClickTime;

        public static boolean isFastClick() {
            boolean flag = false;
            long curClickTime = System.currentTimeMillis();
            // Example: last accepted at 1000 ms, now 1300 ms, 300 < 500 so the click is fast and
            // 1000 stays the reference; at 1500 ms the click is accepted.
            if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = curClickTime;
            } else {
                flag = true;
            }
            return flag;
        }
        public static boolean isFastClick(int min_time) {
            boolean flag = false;
            long curClickTime = System.currentTimeMillis();
            if ((curClickTime - lastClickTime) >= min_time) {
                lastClickTime = curClickTime;
            } else {
                flag = true;
            }
            return flag;
        }

}
