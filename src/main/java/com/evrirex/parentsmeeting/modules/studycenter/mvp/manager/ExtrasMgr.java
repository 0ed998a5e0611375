/*
 * Holds the string keys for extras that carry plan, course, subject, class, source and jump
 * values, so senders and readers share one spelling.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.manager;

/**
 * Some constant names and key strings differ, for example EXTRAS_COURSE_TYPE is "code",
 * EXTRAS_CLASS_ID is "class" and EXTRAS_STUDENT_COURSE_ID is "stuCouId". Always use the constant
 * rather than retyping a key, because changing a value breaks any reader still using the old
 * string.
 */
public class ExtrasMgr {

    // 学生选课Id
    public static final String EXTRAS_STUDENT_COURSE_ID = "stuCouId";
    // 科目Id
    public static final String EXTRAS_SUBJECT_ID = "subjectId";
    // 计划名称
    public static final String EXTRAS_PLAN_NAME = "planName";
    // 小班类型
    public static final String EXTRAS_CLASS_ID = "class";
    // 班主任老师ID
    public static final String EXTRAS_COUNSELORID = "counselorid";
    // 用于判断跳转来源
    public static final String EXTRAS_FROM = "from";
    // 是否需要隐藏其它ｔａｂ
    public static final String EXTRAS_HIDE_OTHER = "hideOther";
    // 数据码 code
    public static final String EXTRAS_COURSE_TYPE = "code";
    // 计划详情的标题显示名称
    public static final String EXTRAS_PLAN_DETAIL_TITLE = "planDetailTitle";
    // 计划列表传给课程准备的计划位置信息
    public static final String EXTRAS_PLAN_POSITION = "planPosition";
    //压测id
    public static final String EXTRAS_STRESS_ID = "stressId";
    //bookId
    public static final String EXTRAS_BOOK_ID = "bookId";
    //CouType
    public static final String EXTRAS_COU_TYPE = "couType";
    //CourseId
    public static final String EXTRAS_COURSE_ID = "courseId";
    /**
     * 课程状态
     */
    public static final String EXTRAS_COURSE_STATUS = "couStatus";
    /**
     * 跳转key
     */
    public static final String EXTRAS_JUMP_ACTION = "jumpAction";
    /**
     * 计划Id
     */
    public static final String EXTRAS_PLAN_ID = "planId";
    /**
     * 互动课类型
     */
    public static final String EXTRAS_GAME_MODE = "gameMode";
}
