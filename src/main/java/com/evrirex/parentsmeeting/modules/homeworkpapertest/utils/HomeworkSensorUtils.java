package com.evrirex.parentsmeeting.modules.homeworkpapertest.utils;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;

/**
 * Screen angle of the capture page from the accelerometer.
 */
public class HomeworkSensorUtils {

    /**
     * Maps accelerometer x/y values to 0, 90, 180 or 270 degrees (see XesScreenUtils.getSensorAngle).
     */
    public static int getSensorAngle(float x, float y) {
        return XesScreenUtils.getSensorAngle(x, y);
    }
}
