/*
 * Constants shared by the quick handwriting module: mode and click codes, stem-type,
 * blank-position and layout-position codes, result codes, text sizes, stem markup markers,
 * resource download addresses and digests, preference keys, and request endpoints built on
 * AppConfig.HTTP_HOST. The response parser matches stems against STEM_CONTAINS, STEM_SPLIT,
 * STEM_SPLIT_FRACTION and SPLIT_STR, and wraps stem pieces in FONT_PRE and FONT_END. The HTTP
 * manager chooses between the game and training question endpoints by comparing a business type
 * with QUICK_TRAIN. Codes in different groups share numbers (QUICK_TRAIN, CLICK_NONE,
 * ANSWER_FRACTION, BLANK_MIDDLE, POSITION_PRE and RESULT_RIGHT are all 1), so compare each value
 * only against its own group.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.config;

import com.evrirex.common.config.AppConfig;

import java.util.regex.Pattern;

/**
 * Every member is a public static final constant, so the URL constants take AppConfig.HTTP_HOST as
 * it is when this class is first initialized and keep it afterwards.
 */
public class QuickHandWritingConfig {
    /*游戏*/
    public static final int QUICK_GAME = 0;
    /*训练场*/
    public static final int QUICK_TRAIN = 1;

    /*没有点击触发器*/
    public static final int CLICK_NONE = 1;
    /*游戏点击触发器*/
    public static final int CLICK_GAME = 2;
    /*训练场点击触发器*/
    public static final int CLICK_TRAIN = 3;

    /*题干类型：分数*/
    public static final int ANSWER_FRACTION = 1;
    /*题干类型：中文*/
    public static final int ANSWER_CHINESE = 2;

    /*空白位置:前面*/
    public static final int BLANK_PRE = 0;
    /*空白位置：中间*/
    public static final int BLANK_MIDDLE = 1;
    /*空白位置：后边*/
    public static final int BLANK_AFTER = 2;

    /*题干，题型位置：前*/
    public static final int POSITION_PRE = 1;
    /*题干，题型位置：中*/
    public static final int POSITION_MIDDLE = 2;
    /*题干，题型位置：后*/
    public static final int POSITION_AFTER = 3;

    /*结果答对*/
    public static final int RESULT_RIGHT = 1;
    /*结果答错*/
    public static final int RESULT_WRONG = 2;

    /**
     * Result sizes 30 and 60, the big one twice the small one; no unit is fixed here.
     */
    public static final int RESULT_SMALL_SIZE = 30;
    public static final int RESULT_BIG_SIZE = 60;

    /*题干正常字体大小*/
    public static final int QUESTION_SIZE = 16;

    /**
     * A second question text size, 20, next to the normal size of 16 above.
     */
    public static final int QUESTION_SAMLL_SIZE = 20;

    /*题干默认包含的内容*/
    public static final String STEM_CONTAINS = "[blank=8]";
    /*题干分割标示*/
    public static final String STEM_SPLIT = "\\[blank=8\\]";
    /*题干分数分隔符*/
    public static final String STEM_SPLIT_FRACTION = "{{}}";

    /**
     * LATEX 字体包裹的前后缀及分数分割标识
     */
    public static final String FONT_PRE = "\\mathsf{";
    /**
     * The Java literal yields a closing brace followed by one backslash, so FONT_PRE + "3+" +
     * FONT_END gives \mathsf{3+}\ as the parser builds it.
     */
    public static final String FONT_END = "}\\";
    /**
     * The parser looks this literal up with indexOf to cut a fraction stem into its text before
     * the fraction and the fraction itself.
     */
    public static final String SPLIT_STR = "\\frac{{}}";

    /**
     * handResource 资源下载地址
     */
    public static final String QUICK_HANDWRITING_MATH_GAME_PD_URL = "https://assets.example/Android/quickhandwriting/handResource.zip";
    /**
     * Uppercase 32-character hex digests kept as strings.
     */
    public static final String QUICK_HANDWRITING_MATH_GAME_ZIP_MD5 = "CEB031DCF31BF19B9453F118324EBDF0";
    public static final String QUICK_HANDWRITING_MATH_GAME_PD_MD5 = "BF7D8DEBC04EDD1291ABF0DAE033A232";
    /**
     * Second download address for the same resource path on another host.
     */
    public static final String QUICK_HANDWRITING_MATH_GAME_PD_TEMP_URL = "https://assets-mirror.example/Android/quickhandwriting/handResource.zip";
    public static final String QUICK_HANDWRITING_MATH_GAME_SO_MD5 = "4878094245C97D7F3BDEF19067327339";

    /*keySP*/
    /*年级选择*/
    public static final String SP_QUICK_HANDWRITING_HISTORY_SELECT_GRADE = "sp_quick_handwriting_history_select_grade";
    /*选择的年级的flag*/
    public static final String SP_QUICK_HANDWRITING_HISTORY_SELECT_GRADE_FLAG = "sp_quick_handwriting_history_select_grade_flag";
    /*关卡列表信息*/
    public static final String SP_QUICK_HANDWRITING_POINT_LIST_INFO = "sp_quick_handwriting_point_list_info";
    /*训练场题量*/
    public static final String SP_QUICK_HANDWRITING_TRAIN_QUESTION_MAX = "sp_quick_handwriting_train_question_max";
    /*题干引导页展示标识*/
    public static final String SP_QUICK_HANDWRITING_QUESTION_GUIDE_SHOW = "sp_quick_handwriting_question_guide_show";

    /*屏幕宽度*/
    public static final String SP_QUICK_HANDWRITING_SCREEN_WIDTH = "sp_quick_handwriting_screen_width";

    /*当前模式*/
    public static final String SP_QUICK_HANDWRITING_GAME_MODEL = "sp_quick_handwriting_game_model";

    /*handResource 资源版本号*/
    public static final String SP_QUICK_HANDWRITING_RESOURCE_VERSION = "60901";
    /*handResource 存储地址*/
    public static final String SP_QUICK_HANDWRITING_RESOURCE_PD = "sp_quick_handwriting_resource_pd";

    /**
     * Unlike the other SP_ constants, SP_QUICK_HANDWRITING_RESOURCE_VERSION above holds a plain
     * value rather than a key-style string.
     */
    public static final String SP_QUICK_HANDWRITING_RESOURCE_SO = "sp_quick_handwriting_resource_so";


    /**
     * 获取年级的url
     */
    public final static String URL_QUICK_HANDWRITING_GRADES = AppConfig.HTTP_HOST + "/science/LiveCourse/getGradeList";

    /**
     * 获取训练场记录，通过年级和flag查询
     */
    public final static String URL_QUICK_ORAL_INFO = AppConfig.HTTP_HOST + "/science/LiveCourse/getOralList";
    /**
     * 获取游戏模式列表
     */
    public final static String URL_QUICK_MODEL_LIST = AppConfig.HTTP_HOST + "/science/LiveCourse/getOralGameModeList";

    /*游戏题目请求地址*/
    public final static String SP_QUICK_ANSWER_TEST_INFO = AppConfig.HTTP_HOST + "/science/LiveCourse/getOralGameModelTests";
    /*训练场题目请求地址*/
    public final static String SP_QUICK_ANSWER_TRAIN_TEST_INFO = AppConfig.HTTP_HOST + "/science/LiveCourse/getOralTrainModelTests";

    /*提交答题结果信息*/
    public final static String SP_QUICK_SUBMIT_ANSWER_INFO = AppConfig.HTTP_HOST + "/science/LiveCourse/addOralTestLog";

    /*校验中文字符*/
    public static final Pattern QUICK_CHECK_CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
}
