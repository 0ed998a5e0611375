package com.evrirex.parentsmeeting.modules.answer.data;

import java.util.ArrayList;

/**
 *  数据缓存静态变量类
 *
 */
public class AnswerCacheData {
    // 我要提问界面中 年级科目的选择变量
    public static ArrayList<String> labes;
    // 我要提问界面中，当前选择的科目ID
    public static String currentSelectUploadSubjectId = "";
    // 我要提问界面中，当前选择的年级ID
    public static String currentSelectUploadGrade = "";
    // 我要提问界面中，当前选择的分组名称
    public static String currentSelectUploadGroup = "";
    // 问题对应的 年级  当前进入列表或者当前针对被操作问题的gradeId
    public static String currentQuestionGradeId = "";
    // 当前问题列表中正在对某一问题进行操作
    public static String currentQuestionId = "";
}
