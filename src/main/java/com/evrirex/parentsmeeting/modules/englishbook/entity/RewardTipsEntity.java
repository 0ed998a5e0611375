package com.evrirex.parentsmeeting.modules.englishbook.entity;

/**
 * 分享奖励提示：display 为 1 且 tips 不为空时显示，title/content 为规则说明
 * 由 fastjson 按接口字段名解析
 */
public class RewardTipsEntity {
    public int display;
    public String tips;
    public String title;
    public String content;
}
