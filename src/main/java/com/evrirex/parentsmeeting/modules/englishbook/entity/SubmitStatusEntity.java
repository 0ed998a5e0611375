package com.evrirex.parentsmeeting.modules.englishbook.entity;

/**
 * 绘本各环节的提交状态：跟读、听书、答题，值为 1 时该环节已完成
 * 由 fastjson 按接口字段名解析
 */
public class SubmitStatusEntity {
    public int reading;
    public int listening;
    public int test;
}
