/*
 * Bundles a week-task reward list and its target task with flags that steer what follows; every
 * boolean starts false.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.entity;

import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;

import java.util.List;

public class RewardsViewModelEntity {
    /**
     * Left null until a caller assigns it, so readers should check for null before iterating.
     */
    public List<WeekTaskBean.RewardItem> reward;
    /**
     * 是否 去养宠
     */
    public boolean isGoPet;
    /**
     * 拿到点赞卡
     */
    public boolean isGoPlanCard;
    /**
     * 任务
     */
    public WeekTaskBean.TargetTask targetTask;
    /**
     * 是否领取奖励
     */
    public boolean isGetReward;
    /**
     * 打开奖励弹窗
     */
    public boolean isOpen;
}
