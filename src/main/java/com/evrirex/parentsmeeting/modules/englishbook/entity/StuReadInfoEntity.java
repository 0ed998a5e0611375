package com.evrirex.parentsmeeting.modules.englishbook.entity;

/**
 * 学生的绘本阅读信息（接口返回 JSON 解析而来）；页面只把它整体交给视图，不读取其中的字段
 */
public class StuReadInfoEntity {
}
