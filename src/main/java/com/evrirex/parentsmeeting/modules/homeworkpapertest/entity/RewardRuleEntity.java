package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

/**
 * 奖励规则的一条：标题和内容
 */
public class RewardRuleEntity {
    public String head;
    public String content;
}
