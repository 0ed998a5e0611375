/*
 * Holds the module's shared string keys and request parameter names, plus a few mutable static
 * fields (eventid, courseId, date, HTTP_HOST_RECORD). Any code in the process can read or
 * overwrite those fields, so they act as global state.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.config;

import com.evrirex.common.config.AppConfig;

public class StudyCenterConfig {

    public static String eventid = "happyexplore_all";
    public static final String SP_HAPPY_EXPLORE_TIPS_SIZE = "sp_happy_explore_tips_size_copy";

    public static final String SP_HAPPY_EXPLORE_TIPS_SPEED = "sp_happy_explore_tips_speed";


    /**
     * The key text includes its suffix, so changing the literal creates a different key, and
     * values saved under the old one are no longer found.
     */
    public static final String SP_HAPPY_EXPLORE_WORD_GUIDE_NEW = "sp_happyexplore_word_guide_new_976";

    public static final String SP_HAPPYEXPLORE_WORD_SHOW = "sp_happyexplore_word_show";

    public static final String FROM = "from";


    public static final String SHOW_LOADING = "show_loading";
    public static final String SHOW_LOADING_CONTENT = "show_loading_content";
    public static final String SHOW_LOADING_PLAN_ID = "show_loading_plan_id";
    public static final String SHOW_LOADING_TIPS = "show_loading_tips";
    public static final String SHOW_LOADING_MP3_PATH = "show_loading_mp3_path";


    /**
     * 标准请求参数
     */
    public static final String SUBJECT_ID = "subjectId";
    public static final String PLANID = "planId";
    public static final String COURSE_ID = "courseId";
    public static final String CUBE_ID = "cubeId";

    public static final String STU_COU_ID = "stuCouId";

    public static final String PRE_CLASS_NAME = "pre_class_name";

    public static final String CLASS_ID = "classId";


    public static final String GRADE_ID = "gradeId";


    /**
     * These fields are static and not final, so one value is shared across the whole process until
     * some code reassigns it.
     */
    public static String courseId;
    public static String date;


    /**
     * The value is copied from AppConfig.HOST_RECORD when this class initializes; if that field is
     * not a compile-time constant, later changes to it are not reflected here.
     */
    public static String HTTP_HOST_RECORD = AppConfig.HOST_RECORD;

}
