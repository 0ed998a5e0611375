package com.evrirex.parentsmeeting.modules.quickhandwriting.entity;

/**
 * Fields only, with no accessors. They mirror the stem fields of QuickQuestionEntity.
 */
public class StemEntity {
    /*原始题干*/
    private String stem;
    /*题目题前内容*/
    private String preStem;
    /*题目题后内容*/
    private String afterStem;
    /*题型: 1 分数 2 中文*/
    private int questionType;
    /*空白位置: 0 前 1 中间 2 后*/
    private int blankType;

}
