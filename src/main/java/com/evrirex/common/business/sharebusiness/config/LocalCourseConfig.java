/*
 * Declares only constants and one getter. The constants cover course kinds, live-room states, play
 * modes, local course states, question types, delete and download states, live types and event
 * categories, along with two table sizes and a study-record file location. The same small integers
 * recur across groups; 0, 1 and 2 each appear several times. A code therefore has meaning only
 * alongside the group it was read for. The record path is built once, when the class is first
 * initialized.
 */
package com.evrirex.common.business.sharebusiness.config;

import com.evrirex.lib.frameutils.storage.XesStorageUtils;

public class LocalCourseConfig {

	/**
	 * Shares the value 2 with LIVE_STARTED, LIVE_PLAY_NEW_RECORD, LOCAL_COURSE_IS_LOCK,
	 * LIVETYPE_LECTURE and CATEGORY_REDPACKET, so a bare 2 cannot tell these apart.
	 */
	public static final int COURSE_RECORD_LOCAL = 2;

	/**
	 * course表条目数
	 */
	private static final int LOCAL_COURSE_COUNT = 30;
	/**
	 * course_user表条目数
	 */
	public static final int LOCAL_COURSE_USER_COUNT = 40;
	/**
	 * 录播课
	 */
	public static final int COURSE_RECORD = 0;

	/**
	 * 正式直播课
	 */
	public static final int COURSE_LIVE = 1;
	public static final String LIVEPLAYBACK_COURSE = "lpb";
	public static final String ADDITONAL_COURSE = "ac";
	/**
	 * 直播间，1直播未开始，2直播已开始，3直播结束，待回放生成，4直播回放已生成
	 */
	public static final int LIVE_UNSTART = 1;
	public static final int LIVE_STARTED = 2;
	public static final int LIVE_WAITPLAYBACK = 3;
	public static final int LIVE_ISPLAYBACK = 4;
	/**
	 * Adds a fifth live-room state, 5, beyond the four values 1 to 4 listed in the description
	 * above.
	 */
	public static final int LIVE_CHANGEDATE = 5;

	public static final int LIVE_PLAY_RECORD = 0;
	public static final int LIVE_PLAY_LIVE = 1;
	public static final int LIVE_PLAY_NEW_RECORD = 2;

	/**
	 * 是否已经播放过答疑视频	0 未 1 已
	 */
	public static final String VIDEO_PLAYED = "1";
	public static final int LOCAL_COURSE_IS_STUDY = 0;
	public static final int LOCAL_COURSE_IS_OUTOF_DATE = 1;
	public static final int LOCAL_COURSE_IS_LOCK = 2;
	/**
	 * Question types are strings, so they match only text that is exactly equal, such as "1" or
	 * "19". An int, or text like "01", does not match.
	 */
	public static final String QUESTION_TYPE_BLANK = "2";
	public static final String QUESTION_TYPE_SELECT_H5VOICE = "19";
	public static final String QUESTION_TYPE_SPEECH = "4";
	public static final String QUESTION_TYPE_SUBJECT = "8";
	public static final String QUESTION_TYPE_SELECT_VOICE = "16";
	public static final String QUESTION_TYPE_SELECT = "1";
	public static final int DELETE_CANCEL = 0;
	public static final int DELETE_SELECT = 1;
	/**
	 * Download states jump from 1 to 4, and no download state in this class uses 2 or 3.
	 */
	public static final int DOWNLOAD_UNLOAD = 0;
	public static final int DOWNLOAD_LOADING = 1;
	public static final int DOWNLOAD_LOADED = 4;
	public static final String SENDPLAYVIDEOTIME = "send_playvideo_time";
	public static final int LIVETYPE_RECORDED = 0;// 录制
	public static final int LIVETYPE_COACH = 1;// 辅导微课
	public static final int LIVETYPE_LECTURE = 2;// 直播
	public static final int LIVETYPE_LIVE = 3;// 全科直播

	/**
	 * 录播问题分类
	 */
	public static final int CATEGORY_QUESTION = 1;
	/**
	 * Category codes are declared out of numeric order and span 1 to 10001. Neighbouring
	 * declarations imply nothing about neighbouring numbers, so lookups must match exact values.
	 */
	public static final int CATEGORY_SPEECH_ASSESS = 112;
	public static final int CATEGORY_SHOPPING_POCKET = 160;
	public static final int CATEGORY_REDPACKET = 2;
	public static final int CATEGORY_EXAM = 4;
	public static final int CATEGORY_SUPER_SPEAKER = 60;
	public static final int CATEGORY_BIG_QUESTION = 110;
	public static final int CATEGORY_BULLETSCREEN = 30;
	public static final int CATEGORY_H5COURSE_WARE = 8;
	public static final int CATEGORY_H5COURSE_NEWARTSWARE = 1000;
	public static final int CATEGORY_QUESTIONBLL_NEWARTSWARE = 1001;
	public static final int CATEGORY_ENGLISH_H5COURSE_WARE = 10;
	public static final int CATEGORY_ENGLISH_MULH5COURSE_WARE = 24;
	public static final int CATEGORY_ENGLISH_MULH5COURSE_WAREND = 25;
	public static final int CATEGORY_VIDEO_START = 6;
	public static final int CATEGORY_VIDEO_END = 7;
	public static final int CATEGORY_BIG_TEST = 40;
	public static final int CATEGORY_NB_ADDEXPERIMENT = 31;
	public static final int CATEGORY_TUTOR_EVENT_35 = 35;
	public static final int CATEGORY_SUPER_SPEAKER_SEND = 133;
	public static final int CATEGORY_OPEN_CHAT = 13;
	public static final int CATEGORY_CLOSE_CHAT = 14;
	public static final int CATEGORY_UNDERSTAND = 10000;
	public static final int CATEGORY_MOUDLE_VOTE = 116;
	/** 真人视频连麦 */
	public static final int CATEGORY_VIDEO_CALL = 125;
	/**
	 * Group-class codes 2000, 2002, 2003 and 2004 are named in this class, but 2001 has no
	 * constant here.
	 */
	public static final int CATEGORY_GROUP_CLASS = 2000;
	public static final int CATEGORY_GROUP_CLASS_AUDIO_ROLL_CALL_START = 2002;
	public static final int CATEGORY_GROUP_CLASS_AUDIO_ROLL_CALL_END = 2003;
	/** 视频区域 */
	public static final int CATEGORY_GROUP_CLASS_VIDEO = 2004;
	/**
	 * 未来课件
	 */
	public static final int CATEGORY_FUTURE_COURSE_WARE = 106;
	public static final int CATEGORY_FUTURE_AI_WARE = 118;
	public static final int CATEGORY_SCIENCE_VOTE = 45;
	public static final int CATEGORY_H5_EXAM = 137;
	public static final int CATEGORY_COMMON_H5 = 139;
	/**
	 * 角色扮演题
	 */
	public static final int CATEGORY_CATEGORY_ROLE_PLAY = 114;
	public static final int CATEGORY_NB_EXPERIMENT = 108;
	public static final int CATEGORY_RECOMMOND_COURSE = 10001;
	/**
	 * 广告题
	 */
	public static final int CATEGORY_LEC_ADVERT = 18;
	/**
	 * Unlike the other constants, the NEWTYPE strings are static but not final. They are not
	 * compile-time constants, so they cannot serve as switch case labels, and an assignment
	 * anywhere changes them for every reader.
	 */
	public static String NEWTYPE_ONE = "1";
	public static String NEWTYPE_TWO = "2";
	public static String NEWTYPE_THREE = "3";
	public static String NEWTYPE_FOUR = "4";
	public static String NEWTYPE_FIVE = "5";
	public static String NEWTYPE_SIX = "6";
	public static String NEWTYPE_SEVEN = "7";
	public static String NEWTYPE_EIGHT = "8";
	public static String NEWTYPE_NINE = "9";
	public static String NEWTYPE_TEN = "10";

	public static final String STUDY_RECORD_FILENAME = "userRecord.txt";

	/**
	 * Computed once at class initialization from the external storage directory. It ends with a
	 * slash, so STUDY_RECORD_FILENAME can be appended directly to give the directory followed by
	 * userRecord.txt.
	 */
	public static final String STUDY_RECORD_FILEPATH = XesStorageUtils.getExternalStorageDirectory()
			+ "/parentsmeeting/userRecord/";

	/**
	 * The only access to the private course-table size, which always returns 30. The user-table
	 * size, 40, is public and read directly instead.
	 */
	public static int getlocalCourseCount() {
		return LOCAL_COURSE_COUNT;
	}
}
