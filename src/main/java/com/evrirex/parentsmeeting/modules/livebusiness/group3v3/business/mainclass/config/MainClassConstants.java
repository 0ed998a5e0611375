/*
 * Holds fixed values: a 320x240 RTC video size, a default interactive student count of 3, and a
 * fallback display name string.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.config;

public class MainClassConstants {

    public static final int RTC_VIDEO_WIDTH = 320;
    public static final int RTC_VIDEO_HEIGHT = 240;

    public static final int INTERACTIVE_STUDENT_COUNT_DEFAULT = 3;

    public static final String NO_AVAILABLE_NAME = "网校学员";
}
