/*
 * Writes debug messages through xUtils LogUtil behind a fixed prefix.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import org.xutils.common.util.LogUtil;

public class StudyLogUtil {
    public static void log(String msg) {
        LogUtil.d("AQDebug" + " : " + msg);
    }
}
