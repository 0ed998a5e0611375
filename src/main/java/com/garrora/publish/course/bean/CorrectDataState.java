/*
 * Groups int codes for question results, user answer filters and sub-answer results. The groups
 * reuse 0 to 3, so a value has meaning only together with its group.
 */
package com.garrora.publish.course.bean;

public interface CorrectDataState {

    // 大题
    public int QUE_RESULT_DEFAULT = 0;
    public int QUE_RESULT_RIGHT_ALL = 1;// 正确
    public int QUE_RESULT_RIGHT_PART = 2;
    public int QUE_RESULT_ERROR = 3;// 错误
    public int QUE_RESULT_PROBLEM = 4;// 存疑

    // 用户大题批改状态
    public int QUE_USER_ASW_ALL = 0;// 全部
    public int QUE_USER_ASW_UN = 1;// 未作答
    public int QUE_USER_ALL_PART = 2;

    // 小题
    public int SMALL_ASW_RESULT_NO_PLAY = 0;
    public int SMALL_RESULT_RIGHT = 1;
    public int SMALL_RESULT_ERROR = 2;
    public int SMALL_RESULT_UN_KNOW = 3;// 小问未识
}
