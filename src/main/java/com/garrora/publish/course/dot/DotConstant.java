package com.garrora.publish.course.dot;

/**
 * Description: 点信息常量
 *
 */
public class DotConstant {
    //全屏
    public static final int ANSWER_TYPE_FULL_CLOSED = 1;
    //半屏
    public static final int ANSWER_TYPE_SEMI_CLOSED = 2;
    //pop类型
    public static final int ANSWER_TYPE_POP_CLOSED = 3;

    //1000ms的安全时长范围: 时间片单位
    public static final int UNIT_SAFE_DOT = 1000;
}
