package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

/**
 * 英语单词错题本中的一条记录；只随 QuestionEvent.OnGetEnglishWordErrorBookListEvent 成列传递，
 * 调用方不读取其中的字段
 */
public class EnglishWordErrorBookEntity {
}
