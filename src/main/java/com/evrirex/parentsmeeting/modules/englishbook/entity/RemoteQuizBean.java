package com.evrirex.parentsmeeting.modules.englishbook.entity;

/**
 * 答题历史中的一题：题目 id 与学生选的答案，都按整数文本返回
 * 由 fastjson 按接口字段名解析
 */
public class RemoteQuizBean {
    public String quizId;
    public String answer;
}
