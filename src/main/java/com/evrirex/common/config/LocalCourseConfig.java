/*
 * Constants for locally cached courses: download states, live status codes, course types, lock
 * states, in-video event categories, question types, the study-record file location, course kinds
 * and delete-mode flags. Several groups reuse the same numbers; for example, LIVE_UNSTART and
 * LIVE_PLAY_LIVE are both 1, so a value only has meaning next to the field it is compared with.
 * STUDY_RECORD_FILEPATH is computed once, when the class loads, from the external storage
 * directory.
 */
package com.evrirex.common.config;

import android.os.Environment;

/**
 * @description 我的课程的-本地缓存的配置类
 */
public class LocalCourseConfig {

    /**
     * Shared mutable string that starts empty; any code can reassign it.
     */
    public static String tempkey = "";

    //未下载
    public static final int DOWNLOAD_UNLOAD = 0;

    //下载中
    public static final int DOWNLOAD_LOADING = 1;

    //已下载，有记录
    public static final int DOWNLOAD_LOADED = 4;

    //未开始
    public static final int LIVE_UNSTART = 1;

    //播放直播
    public static final int LIVE_PLAY_LIVE = 1;

    //播放录播
    public static final int LIVE_PLAY_RECORD = 0;

    //已结束
    public static final int LIVE_STARTED = 2;

    //回放中
    public static final int LIVE_ISPLAYBACK = 4;

    //未回放
    public static final int LIVE_WAITPLAYBACK = 3;

    /**
     * Live status code 5, next after LIVE_ISPLAYBACK at 4.
     */
    public static final int LIVE_CHANGEDATE = 5;

    //录播课
    public static final int COURSE_RECORD = 0;

    //直播课（无直播录播）
    public static final int COURSE_LIVE = 1;

    //录播课（录播）
    public static final int COURSE_RECORD_LOCAL = 2;

    //未过期，未锁定
    public static final int LOCAL_COURSE_IS_STUDY = 0;

    //课程已过期
    public static final int LOCAL_COURSE_IS_OUTOF_DATE = 1;

    //课程被锁定
    public static final int LOCAL_COURSE_IS_LOCK = 2;

    //我的课程中，课程播放选择
    //题目
    public static final int CATEGORY_QUESTION = 1;
    //红包
    public static final int CATEGORY_REDPACKET = 2;
    //测试
    public static final int CATEGORY_EXAM = 4;
    //开始
    public static final int CATEGORY_VIDEO_START = 6;
    //结束
    public static final int CATEGORY_VIDEO_END = 7;
    //h5课件
    public static final int CATEGORY_H5COURSE_WARE = 8;
    //英语h5课件
    public static final int CATEGORY_ENGLISH_H5COURSE_WARE = 10;
    //语音题,结束语音
    public static final int CATEGORY_LEC_ADVERT = 18;
    //不见不散（理解度）
    public static final int CATEGORY_UNDERSTAND = 10000;
    //推荐课
    public static final int CATEGORY_RECOMMOND_COURSE = 10001;

    //展示聊天
    public static final int CATEGORY_OPEN_CHAT = 13;

    /**
     * Counterpart of CATEGORY_OPEN_CHAT, one above it at 14.
     */
    public static final int CATEGORY_CLOSE_CHAT = 14;

    //弹幕
    public static final int CATEGORY_BULLETSCREEN = 30;
    //英语多视角推流h5课件
    public static final int CATEGORY_ENGLISH_MULH5COURSE_WARE = 24;

    //英语多视角拉流h5课件
    public static final int CATEGORY_ENGLISH_MULH5COURSE_WAREND = 25;
    //艺术h5课件
    public static final int CATEGORY_H5COURSE_NEWARTSWARE = 1000;
    //艺术阅览题课件
    public static final int CATEGORY_QUESTIONBLL_NEWARTSWARE = 1001;

    //选择题（默认）
    public static final String QUESTION_TYPE_SELECT = "1";

    //填空题
    public static final String QUESTION_TYPE_BLANK = "2";

    //口语交际
    public static final String QUESTION_TYPE_SPEECH = "4";

    //主观题
    public static final String QUESTION_TYPE_SUBJECT = "8";
    //语音选择题
    public static final String QUESTION_TYPE_SELECT_VOICE = "16";

    /**
     * Like the other question types, this is a string code, so it is matched as text rather than
     * as a number.
     */
    public static final String QUESTION_TYPE_SELECT_H5VOICE = "19";

    //视频的播放记录文件名
    public static final String STUDY_RECORD_FILENAME = "userRecord.txt";
    //视频播放记录的路径
    public static final String STUDY_RECORD_FILEPATH = Environment.getExternalStorageDirectory() + "/parentsmeeting/userRecord/";

    //视频是否播放符合
    public static final String VIDEO_PLAYED = "1";

    //课程类型，Live为直播课， LiveBack为直播录播
    public static final int LIVETYPE_RECORDED = 0;

    /**
     * LIVETYPE values run from 0 to 3 and are separate from the COURSE_ codes above, which reuse 0
     * to 2.
     */
    public static final int LIVETYPE_COACH = 1;

    public static final int LIVETYPE_LECTURE = 2;

    public static final int LIVETYPE_LIVE = 3;

    /**
     * A key string rather than a numeric code like the values above.
     */
    public static final String SENDPLAYVIDEOTIME = "send_playvideo_time";

    /**
     * Short text codes for course kinds: "lpb" and "ac".
     */
    public static final String LIVEPLAYBACK_COURSE = "lpb";

    public static final String ADDITONAL_COURSE = "ac";

    /**
     * NEWTYPE_ values are non-final public strings from "1" to "10", so unlike the final constants
     * they can be reassigned at run time.
     */
    public static String NEWTYPE_ONE = "1";

    //开启聊课
    public static String NEWTYPE_TWO = "2";

    public static String NEWTYPE_THREE = "3";

    //互动h5课件
    public static String NEWTYPE_FOUR = "4";
    //结束聊天
    public static String NEWTYPE_FIVE = "5";

    public static String NEWTYPE_SIX = "6";
    //作业或者试卷
    public static String NEWTYPE_SEVEN = "7";
    //平板课件
    public static String NEWTYPE_EIGHT = "8";

    public static String NEWTYPE_NINE = "9";
    //技能专区
    public static String NEWTYPE_TEN = "10";

    public static final int LOCAL_COURSE_USER_COUNT = 40;

    /**
     * Delete-mode flags: 0 for cancel and 1 for select.
     */
    public static final int DELETE_CANCEL = 0;

    public static final int DELETE_SELECT = 1;

}
