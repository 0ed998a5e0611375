package com.evrirex.parentsmeeting.modules.englishmorningread.log;

import com.synevex.bury.xrsbury.XrsBury;

/**
 * 英语晨读的埋点：首页、听力页、结果页的浏览和点击。每条都带课程 id 和讲次 id，
 * 听力播放键另带播放状态（"1" 播放，"2" 暂停）
 */
public class LogBury {

    /* 首页 */
    public static final String FIST_PAGE_PV = "englishmorningread_fist_page_pv";
    public static final String FIST_PAGE_CLICK_LISTENER = "englishmorningread_fist_page_click_listener";
    public static final String FIST_PAGE_CLICK_FOLLOW_READ = "englishmorningread_fist_page_click_follow_read";
    public static final String FIST_PAGE_CLICK_HIGH_RECORD = "englishmorningread_fist_page_click_high_record";

    /* 听力页 */
    public static final String LISTENER_PAGE_PV = "englishmorningread_listener_page_pv";
    public static final String LISTENER_PAGE_CLICK_SPEED = "englishmorningread_listener_page_click_speed";
    public static final String LISTENER_PAGE_CLICK_PALY = "englishmorningread_listener_page_click_paly";

    /* 结果页 */
    public static final String RESULT_PAGE_PV = "englishmorningread_result_page_pv";
    public static final String RESULT_PAGE_CLICK_EXERCISE_AGAIN = "englishmorningread_result_page_click_exercise_again";

    /**
     * 页面浏览
     */
    public static void pv(String courseId, String planId, String buryId) {
        XrsBury.showBury(buryId, courseId, planId);
    }

    /**
     * 页面上的点击
     */
    public static void click(String courseId, String planId, String buryId) {
        XrsBury.clickBury(buryId, courseId, planId);
    }

    /**
     * 听力播放键的点击
     *
     * @param playState "1" 开始播放，"2" 暂停
     */
    public static void clickPlayListen(String courseId, String planId, String buryId, String playState) {
        XrsBury.clickBury(buryId, courseId, planId, playState);
    }
}
