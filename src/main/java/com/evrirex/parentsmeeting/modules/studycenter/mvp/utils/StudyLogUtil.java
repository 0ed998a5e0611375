/*
 * Adds a fixed marker to each message and writes it at debug level.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import org.xutils.common.util.LogUtil;

public class StudyLogUtil {

    public static void log(String content) {
        LogUtil.d("AQDebug : " + content);
    }
}
