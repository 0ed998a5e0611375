/*
 * Maps integer pattern codes to named constants and classifies a code through static predicates,
 * each a plain equality check against a fixed set of constants. The predicates overlap rather than
 * partition the codes: 54 satisfies isRTCLive, isTripleScreenLive, isLecture and isTogetherLive at
 * once, and 11 is both RTC and half-body. isRTCLive builds on isMajorTeacherLive and
 * isTogetherLive, so changing either one also changes it. Codes absent from every set, such as 2
 * or 40, make every predicate return false.
 */
package com.evrirex.base.live.framework.live.constant;

/**
 * 直播模式<br/>
 * 1=正常(三分屏) 2=双师 13=1V6 14=6人大小班 6=半身直播 7=三分屏录播
 * 8= 1v2组上课 9= 半身小班课 10 = 半身录播 11=3v3组上课
 * 33 =精品录播课 32=带轮播的名师直播课 39=自适应大小窗录播课 38=自适应大小窗直播课 40 2023录播
 * 50 小学提优直播 53 大班送课 54 共学课堂（大班课）
 */
public class LivePatterns {

    public static final int LIVE_PATTERN_TRIPLE = 1;//三分屏
    public static final int LIVE_PATTERN_2 = 2;
    public static final int LIVE_PATTERN_HALFBODY = 6;//半身直播课
    public static final int LIVE_PATTERN_TRIPLE_LEC = 51;// 师轮直播（新安排课，弱点直播课）
    /**
     * Deprecated codes such as this one still appear inside isTripleScreenLive, isHalfBodyLive and
     * other predicates, so removing the constant changes those results.
     */
    @Deprecated
    public static final int LIVE_PATTERN_TRIPLE_RECORD = 7;//三分屏录播
    public static final int LIVE_PATTERN_1V2_GROUP = 8;//1v2 大班课
    public static final int LIVE_PATTERN_HALFBODY_GROUP = 9;//半身 小班课
    @Deprecated
    public static final int LIVE_PATTERN_HALFBODY_RECORD = 10;//半身录播课
    public static final int LIVE_PATTERN_3V3_GROUP = 11;//3v3 小班课
    @Deprecated//13线上大班
    public static final int LIVE_PATTERN_RTC = 13;
    @Deprecated//14线上小班
    public static final int LIVE_PATTERN_1V6_GROUP = 14;
    @Deprecated
    public static final int LIVE_PATTERN_QUALITY = 32;//有轮播的名师直播课
    @Deprecated
    public static final int LIVE_PATTERN_VIDEO_MANY_PEOPLE_CLASS2 = 53;//大班送课2.0
    @Deprecated
    public static final int LIVE_PATTERN_RECORD_QUALITY = 33;//精品录播课
    public static final int RECORD_LIVE_TYPE_3v3 = 15;
    @Deprecated
    public static final int RECORD_LIVE_TYPE_1v6 = 16;
    public static final int NEW_RECORD_SFP_BACK_TYPE = 17;//成长空间三分屏录播
    public static final int NEWRECORD_LIVE_TYPE_HALF = 22;//半身
    public static final int NEWRECORD_LIVE_TYPE_3DIV = 23;//3.0 三分屏课程
    public static final int NEWRECORD_LIVE_TYPE_YW = 24;//1V6 回放
    public static final int NEW_RECORD_HALFBODY_BACK_TYPE = 18;//成长空间半身录播
    public static final int RECORD_LIVE_TYPE_HALF_HIGH = 19;//半身高清
    public static final int LIVE_PATTERN_NEW_MOD_QUALITY = 38;
    public static final int LIVE_PATTERN_2023_RECORD = 40;
    public static final int LIVE_PATTERN_LDC_RECORD = 45;//中教研录播
    public static final int LIVE_PATTERN_UNIFY_MOD_TRIPLE = 10001;//自适应    三分屏直播课
    public static final int LIVE_PATTERN_UNIFY_MOD_HALFBODY = 10002;//自适应  半身直播课
    public static final int LIVE_PATTERN_NEW_MOD_RECORD_QUALITY = 39;//自适应大小窗录播课
    public static final int LIVE_PATTERN_PRIMARY_CLASS = 35;//小学提优直播
    public static final int LIVE_PATTERN_STUDY_TOGETHER = 54;//共学课堂
    /**
     * isLecture and isVerticalLive both accept this code, so a vertical class also counts as a
     * lecture.
     */
    public static final int LIVE_PATTERN_VERTICAL = 50;//小学提优直播


    /**
     * 是否是RTC直播课
     */
    public static boolean isRTCLive(int ivsMode) {
        // Example: ivsMode 11 fails both helper checks and the 1V6 comparison but matches
        // LIVE_PATTERN_3V3_GROUP, so it returns true; the accepted set is 53, 54, 14 and 11, which
        // contains every code isGroupLive accepts.
        return isMajorTeacherLive(ivsMode) || isTogetherLive(ivsMode) || ivsMode == LIVE_PATTERN_1V6_GROUP || ivsMode == LIVE_PATTERN_3V3_GROUP;
    }


    /**
     * 是否是半身模式
     */
    public static boolean isHalfBodyLive(int mode) {
        // Accepts 6, 11, 9 and 10; 11 also passes isRTCLive and isGroupLive.
        return LIVE_PATTERN_HALFBODY == mode || LIVE_PATTERN_3V3_GROUP == mode || LIVE_PATTERN_HALFBODY_GROUP == mode || LIVE_PATTERN_HALFBODY_RECORD == mode;
    }


    /**
     * 是否是三分屏
     *
     * @param livePattern
     * @return
     */
    public static boolean isTripleScreenLive(int livePattern) {
        // Accepts 1, 51, 7, 14, 53 and 54; no half-body code is in this set, so no code is both
        // triple-screen and half-body.
        return livePattern == LIVE_PATTERN_TRIPLE || livePattern == LIVE_PATTERN_TRIPLE_LEC
                || livePattern == LIVE_PATTERN_TRIPLE_RECORD || livePattern == LIVE_PATTERN_1V6_GROUP
                || livePattern == LIVE_PATTERN_VIDEO_MANY_PEOPLE_CLASS2
                || livePattern == LIVE_PATTERN_STUDY_TOGETHER;
    }

    /**
     * 是否是PPT打点课
     *
     * @param livePattern
     * @return
     */
    public static boolean isLecture(int livePattern) {
        // Accepts 50, 51, 53 and 54; all but 50 are also triple-screen codes.
        return livePattern == LIVE_PATTERN_VERTICAL || livePattern == LIVE_PATTERN_TRIPLE_LEC ||
                livePattern == LIVE_PATTERN_VIDEO_MANY_PEOPLE_CLASS2
                || livePattern == LIVE_PATTERN_STUDY_TOGETHER;
    }


    /**
     * 是否是小组课
     *
     * @param mode
     * @return
     */
    public static boolean isGroupLive(int mode) {
        return mode == LIVE_PATTERN_1V6_GROUP || mode == LIVE_PATTERN_3V3_GROUP;
    }

    /**
     * 是否是大班直播母课
     *
     * @param mode
     * @return
     */
    public static boolean isMajorTeacherLive(int mode) {
        return mode == LIVE_PATTERN_VIDEO_MANY_PEOPLE_CLASS2;
    }

    public static boolean isTogetherLive(int mode) {
        return mode == LIVE_PATTERN_STUDY_TOGETHER;
    }

    public static boolean isRecord(int livePattern) {
        // Only 22, 23 and 24 count; the older record codes 7, 10, 33 and 39 return false here.
        return livePattern == NEWRECORD_LIVE_TYPE_3DIV || livePattern == NEWRECORD_LIVE_TYPE_HALF || livePattern == NEWRECORD_LIVE_TYPE_YW;
    }

    public static boolean isRecordDanmu(int livePattern) {
        // True only for 19.
        return livePattern == RECORD_LIVE_TYPE_HALF_HIGH;
    }

    public static boolean isVerticalLive(int livePattern) {
        return livePattern == LIVE_PATTERN_VERTICAL;
    }

}
