/*
 * Keeps start timestamps by key in one static map. beginTimeCalculate records the current time and
 * getTimeCalculate hands it back and removes it, so each recorded time can be read only once.
 */
package com.garrora.publish.common.utils;

import java.util.HashMap;

public class StepTimerUtil {

    public static String APP_ENTRY_LAUNCH_TIME = "app_entry_launch_time";
    public static String APP_ENTRY_HOME_TIME = "app_entry_home_time";
    public static String APP_BEGIN_LAUNCH_TIME = "app_begin_launch_time";

    private static HashMap<String, Long> sCalTimeMap = new HashMap<>();
    /**
     * 记录时间
     */
    public static void beginTimeCalculate(String key){
        try {
            long nowTime = System.currentTimeMillis();
            // Recording the same key again overwrites the earlier time.
            sCalTimeMap.put(key, nowTime);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 取出并移除记录的时间，没有记录时返回-1
     */
    public static long getTimeCalculate(String key){
        try {
            Long startTime = sCalTimeMap.get(key);
            if(startTime == null){
                return -1;
            }else{
                sCalTimeMap.remove(key);
                // Returns the stored epoch milliseconds, not an elapsed duration.
                return startTime;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }
}
