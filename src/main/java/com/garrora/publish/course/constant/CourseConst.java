/*
 * Groups the course module's shared constants: playback timing values, image upload origin codes,
 * string keys for passing question data, page, banner and link type codes, paired analytics event
 * ids and names, a string key, and homework feedback status codes. Constants are compared by
 * value, so codes only need to be unique within their own group; for example UPLOAD_IMAGE_ORIGIN
 * and PAGE_EVALUATION are both 1.
 */
package com.garrora.publish.course.constant;

public final class CourseConst {

    //视频-自动返回练习 5s
    public static final int VEDIO_AUTO_FIVE = 5000;
    //视频-自动返回练习 10s
    public static final int VEDIO_AUTO_TEN = 10000 + 1000;
    //视频-自动返回练习 40-50s
    public static final int VEDIO_AUTO_FOURTY_FIFITY = 60000;

    /**
     * 扫描更新
     */
    public static final int UPLOAD_IMAGE_ORIGIN = 1;
    /**
     * 反馈邮箱
     */
    public static final int UPLOAD_IMAGE_ORIGIN_FEEDBACK = 2;

    /**
     * Code that writes and code that reads these values must use the same constant, since a lookup
     * matches only the exact string.
     */
    public static final String EXTRA_WRONG_DATA = "wrongQuestion";//错题
    public static final String EXTRA_QUESTION_DATA = "questionData";//题目数据
    public static final String EXTRA_QUESTION_PAGE = "questionPage";//题目页码
    public static final String EXTRA_QUESTION_FROM_TYPE = "from_type";//题目学习页来源

    public static final int PAGE_EVALUATION = 1;
    public static final int PAGE_ANSWER = 2;

    /**
     * 获取banner图片
     */
    public static final int BANNER_GET = 3;
    public static final int VIDEO_BANNER_GET = 4;

    public static final int LINK_TYPE_WX_CHART = 1;
    public static final int LINK_TYPE_H5 = 2;

    public static final String WX_MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";

    /**
     * Each event id constant is followed by the display name that goes with it.
     */
    public static final String PDF_COLUMN_LIST_SHOW_EVENT_ID = "show_plearning_materials_page";
    public static final String PDF_COLUMN_LIST_EVENT_NAME = "学习资料-pdf列表页-pv";
    public static final String PDF_BIG_COLUMN_SHOW_EVENT_ID = "show_blearning_materials_page";
    public static final String PDF_BIG_COLUMN_EVENT_NAME = "学习资料-大专栏列表页-pv";
    public static final String PDF_SMALL_COLUMN_EVENT_ID = "show_slearning_materials_page";
    public static final String PDF_SMALL_COLUMN_EVENT_NAME = "学习资料-小专栏列表页-pv";

    public static final String KV_SHOW_ANSWER_TRIPS = "kv_show_ans_trips";

    /**
     * 作业 查看批改结果 new  状态： 0评测中，1有效结果，2无结果，
     */
    public static final int FEED_BACK_EVALUATION = 0;
    public static final int FEED_BACK_ANSWER = 1;
    public static final int FEED_BACK_NORESULT = 2;


    public static final int FLOAT_PLAYER_SKIP = 2;
}
