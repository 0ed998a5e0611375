/*
 * Holds one static, changeable click delay that starts at MIN_CLICK_DELAY_TIME and scales it by a
 * level to give the minimum gap between quick clicks.
 */
package com.evrirex.lib.framework;

public final class AppConfig {
    
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private static int mClickDelay = MIN_CLICK_DELAY_TIME;
    
    public static int getClickDelay() { return mClickDelay; }
    
    public static void setClickDelay(int delay) { mClickDelay = delay; }
    
    
    /**
     * 获取快速点击的最小时间间隔
     * @param minGap 最小间隔的级别：1 为基础间隔，2 为 1.5 倍，其余为 2 倍
     */
    public static int getMinClickDelayTime(int minGap) {
        // With the default 800, level 1 gives 800, level 2 gives 1200 (the cast truncates), and
        // any other level gives 1600.
        switch (minGap) {
            case 1:
                return getClickDelay();
            case 2:
                return (int) (getClickDelay() * 1.5);
        }
        return getClickDelay() * 2;
    }
}
