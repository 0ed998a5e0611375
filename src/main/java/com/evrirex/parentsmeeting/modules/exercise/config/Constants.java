/*
 * Holds the exercise module's shared values: preference key names, the two exercise mode codes,
 * the camera crop size and the answer status codes. Right is 1, wrong is 0 and every other state
 * is a negative number.
 */
package com.evrirex.parentsmeeting.modules.exercise.config;

public class Constants {

    public static final String SP_EXERCISE_SHOW_SAMPLE_GUIDE = "sp_exercise_show_sample_guide";
    public static final String SP_EXERCISE_SHOW_RENAME = "sp_exercise_show_rename";
    public static final String SP_EXERCISE_HAS_ENTER_CAMERA = "sp_exercise_has_enter_camera";
    public static final String SP_EXERCISE_SHOW_GUIDE = "sp_exercise_show_guide";
    /**
     * 天天练
     */
    public static final int EXERCISE_MODE_TIANTIANLIAN = 1;
    /**
     * 自由拍
     */
    public static final int EXERCISE_MODE_ZIYOUPIGAI = 2;
    /**
     * Width 1080 and height 1440 give a 3:4 portrait crop.
     */
    public static final int CAMERA_CROP_WIDTH = 1080;
    public static final int CAMERA_CROP_HEIGHT = 1440;

    /**
     * 未知状态
     */
    public static final int STATUS_UNKNOW = -1;
    /**
     * 正确答案
     */
    public static final int STATUS_RIGHT = 1;
    /**
     * 错误答案
     */
    public static final int STATUS_ERROR = 0;
    /**
     * 尚未做题
     */
    public static final int STATUS_NO_PROCESS = -2;
    /**
     * 未处理状态
     */
    public static final int STATUS_PROCESS = -3;
    /**
     * 未捷状态
     */
    public static final int STATUS_NO_JIE = -4;
    /**
     * 等号
     */
    public static final int STATUS_DENG_HAAO = -5;

}
