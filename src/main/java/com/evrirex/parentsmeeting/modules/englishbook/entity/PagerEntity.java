package com.evrirex.parentsmeeting.modules.englishbook.entity;

/**
 * 绘本一页的数据（bookPages JSON 数组的一项）：版式方向、页面文字、跟读得分、录音地址
 * 由 fastjson 按字段名解析，改分后再序列化回 bookPages
 */
public class PagerEntity {
    public int orientation;
    public String page_content;
    public int totalScore;
    public String audioUrl;
}
