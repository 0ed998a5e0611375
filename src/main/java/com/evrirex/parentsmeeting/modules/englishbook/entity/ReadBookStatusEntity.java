package com.evrirex.parentsmeeting.modules.englishbook.entity;

/**
 * 绘本状态查询的返回：stat 为 "1" 时绘本可以阅读
 * 由 fastjson 按接口字段名解析
 */
public class ReadBookStatusEntity {
    public String stat;
}
