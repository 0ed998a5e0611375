/*
 * Declares the integer category codes for kinds of playback metadata event, plus a few module
 * codes, grouped under the comments above them. As interface fields they are implicitly public
 * static final compile-time constants. That lets LocalCourseName use them as switch case labels,
 * and it means the compiler copies their values into the code that reads them, so changing a value
 * requires rebuilding that code. Values are written partly in hex and partly in decimal, and only
 * the numeric value matters.
 */
package com.evrirex.base.live.framework.playback.constant;

public interface LiveBackEventCfg {
    public static final int BACK_EVENT_CATEGORY_BEGIN = 6;
    public static final int BACK_EVENT_CATEGORY_END = 7;
    //直播课件
    public static final int BACK_EVENT_CATEGORY_REDPACKAGE = 2;//红包

    /**
     * 0x70 is 112 in decimal. When adding a code, compare against the decimal values as well,
     * because a hex and a decimal constant with the same value would be a duplicate case label in
     * LocalCourseName's switch, which fails to compile.
     */
    public static final int BACK_EVENT_CATEGORY_SPEECH_ASSESS = 0x70;//测评

    public static final int BACK_EVENT_CATEGORY_ROLE_PLAY = 114;//roleplay
    public static final int BACK_EVENT_CATEGORY_AI_COURSE_WARE = 118; //大班AI主观题
    public static final int BACK_EVENT_CATEGORY_FUTURE_COURSE_WARE = 106; //大班未来课件
    public static final int BACK_EVENT_CATEGORY_CANVAS_COURSE_WARE = 50; //画板课件事件
    public static final int BACK_EVENT_CATEGORY_3V3_COURSE_WARE = 0x7f; //语音课件
    /**
     * The three 3V3 speak codes 0x81, 0x83 and 0x9a are 129, 131 and 154 in decimal. None of them
     * has a case in LocalCourseName, so it returns an empty name for them.
     */
    public static final int BACK_EVENT_CATEGORY_3V3_SPEAK_ALL = 0x81;
    public static final int BACK_EVENT_CATEGORY_3V3_SPEAK_AUDIO = 0x9a;
    public static final int BACK_EVENT_CATEGORY_3V3_SPEAK_ONE = 0x83;
    public static final int BACK_EVENT_CATEGORY_VIDEO_CALL = 0x7d;
    public static final int BACK_EVENT_CATEGORY_COUNTDOWN = 0x8f;//倒计时
    public static final int BACK_EVENT_CATEGORY_REST_COUNTDOWN = 0x90;//休息室倒计时
    public static final int BACK_EVENT_CATEGORY_CLASS_PRAISE = 0x91;//课前点赞
    public static final int BACK_EVENT_CATEGORY_STATEMENTS = 0xc1;//语句模板
    public static final int BACK_EVENT_CATEGORY_CARD_GAME_COURSE_WARE = 0xbc;
    public static final int BACK_EVENT_CATEGORY_REST_START = 0xb2;
    public static final int BACK_EVENT_CATEGORY_COMMON_BOX = 0xa2;
    public static final int BACK_EVENT_CATEGORY_EXPERIMENT = 0xb6;//虚拟实验
    public static final int BACK_EVENT_CATEGORY_NB_EXPERIMENT = 108; //NB实验
    public static final int BACK_EVENT_CATEGORY_3V3_SPEAK_ORDER = 176;
    public static final int BACK_EVENT_CATEGORY_SUPER_SPEAKER_SEND = 0x85;
    public static final int BACK_EVENT_CATEGORY_VIDEO_PLUGIN = 0x8e; //直播视频课件
    public static final int BACK_EVENT_CATEGORY_LIVE_COMMON_H5_EXAM = 0x89; //直播通用H5测验课件
    public static final int BACK_EVENT_CATEGORY_LIVE_COMMON_H5_PROGRAM = 0x8b; //直播通用H5程序课件
    public static final int BACK_EVENT_CATEGORY_CLASSS_UMMARY = 150;//课堂总结
    public static final int BACK_EVENT_CATEGORY_LIGHT_ANSWER = 152;//抢答器
    public static final int BACK_EVENT_CATEGORY_GROUP_3V3_GAME = 146; //3v3语音课游戏课件
    public static final int BACK_EVENT_CATEGORY_GROUP_SPEECH_1V1 = 163;//1v1 语音课件
    public static final int BACK_EVENT_CATEGORY_GROUP_CONNECT_MICRO = 180;//连麦
    //大班直播微课 session 课件id
    public static final int BACK_EVENT_CATEGORY_GROUP_SPEECH_VIEWPOINT = 184; //主观题
    public static final int BACK_EVENT_CATEGORY_GROUP_SPEECH_VOICE = 186; //语音课件
    public static final int BACK_EVENT_CATEGORY_HAND_SPEAK = 197;//主观题举手发言
    public static final int LIVE_BUSINESS_WORD_INTERACT = 190; //live business名词解释课件
    public static final int CATEGORY_SHOPPING_POCKET = 160; //navigation课件


    //文科录播课中关键事件id
    public static final int BACK_EVENT_CATEGORY_YW_GRAFFITI_INSERT_PIC = 0xc0;
    //big lab 4.0 metadata
    public static final int MOUDLE_SPEECH_ASSESS = 65;//测评
    /**
     * Flash moment has separate start and end codes, 209 and 211, while read moment declares only
     * a start code.
     */
    public static final int BACK_EVENT_READ_MOMENT_START = 216;
    public static final int BACK_EVENT_FLASH_MOMENT_START = 209;
    public static final int BACK_EVENT_FLASH_MOMENT_END = 211;
    public static final int BACK_EVENT_MANY_USER_STAGE = 206; //课上小助手
    public static final int BACK_EVENT_CATEGORY_REAL_PERSON = 220; //全真人
    public static final int BACK_EVENT_CATEGORY_CARD_GAME = 157; //打卡索引
    public static final int BACK_EVENT_CATEGORY_OPEN_RECORD = 213; //公开记录
    /**
     * The EVNET spelling is the real identifier and LocalCourseName refers to it by that spelling,
     * so a rename must update both places.
     */
    public static final int BACK_EVNET_CATEGORY_ZC_QUESTION = 1; //互动
    public static final int BACK_EVNET_CATEGORY_BIG_QUESIONT = 0x6e; //主观题
    public static final int BACK_EVENT_CAMERA_SWITCH_MAIN = 156; //身份切换
    public static final int BACK_EVENT_CATEGORY_MOUDLE_VOTE = 0x74;//投票
    public static final int BACK_EVENT_CATEGORY_DEBATE = 201;//正反方
    public static final int BACK_EVENT_CATEGORY_POINT_RECORD = 215; //点赞
    public static final int BACK_EVENT_CATEGORY_MEW_RECORD_SPEECH_ASSESS = 221; //记录
    public static final int BACK_EVENT_CATEGORY_GROUP_READ_TOGETHER = 195; //领读
    public static final int BACK_EVENT_PHOTO_WALL = 199;//照片墙
    /**
     * The 2000-range codes sit far above the other values, and LocalCourseName also handles 2004
     * as a bare literal next to the two roll-call codes.
     */
    public static final int BACK_EVENT_CATEGORY_GROUP_CLASS = 2000; //doc课件
    public static final int BACK_EVENT_CATEGORY_GROUP_CLASS_AUDIO_ROLL_CALL_START = 2002;//点名开始
    public static final int BACK_EVENT_CATEGORY_GROUP_CLASS_AUDIO_ROLL_CALL_END = 2003;//点名结束
    public static final int BACK_EVENT_CATEGORY_HAPPYEXPLORE = 226;

}
