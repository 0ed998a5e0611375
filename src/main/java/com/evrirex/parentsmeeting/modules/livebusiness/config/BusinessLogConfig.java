package com.evrirex.parentsmeeting.modules.livebusiness.config;

/**
 * Event ids of the live business logs. A playback event id is the live one with "p-" before it,
 * as in GroupClassConfig.
 */
public class BusinessLogConfig {
    /** 签到 */
    public static final String LIVE_BUSNESS_SIGN_IN = "sign_in";
    /** 投票 */
    public static final String LIVE_BUSNESS_VOTE = "vote";
    /** 点赞 */
    public static final String LIVE_BUSINESS_LIKES = "likes";
    /** 点赞鼓励 */
    public static final String LIVE_BUSINESS_THUMB_UP_ENCOURAGE = "thumb_up_encourage";
    /** 讲座聊天互动 */
    public static final String LECTURE_CHAT_INTERACTION = "lecture_chat_interaction";
    /** 未来课件 (live, playback) */
    public static final String LIVE_BUSINESS_FUTURE_COURSE_WARE = "future_course_ware";
    public static final String LIVE_BUSINESS_FUTURE_COURSE_WARE_LIVE_BACK = "p-future_course_ware";
    /** AI 课件 (live, playback) */
    public static final String LIVE_BUSINESS_AI_COURSE_WARE = "ai_course_ware";
    public static final String LIVE_BUSINESS_AI_COURSE_WARE_LIVE_BACK = "p-ai_course_ware";
}
