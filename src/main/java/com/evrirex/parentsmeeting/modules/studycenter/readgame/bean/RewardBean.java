/*
 * Request and response for claiming a task's reward.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.bean;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;

import java.util.List;

public class RewardBean {
    public static class RewardReq {
        public String stuCouId;
        public String taskType;
        public String taskUniqId;
        /**
         * actType
         * 3丨5
         * 3.全部;5.只领取课后作业
         * 领取类型   3.全部;5.只领取课后作业
         */
        public String actType;
    }

    /**
     * isSuccess is an int, not a boolean. reward, extraReward and extraList all share
     * WeekTaskBean.RewardItem, while action is the entity Action, not WeekTaskBean.Action.
     */
    public static class RewardResp {
        public int taskType;
        public int isSuccess;
        public int planId;
        public boolean hideFurnitureLook;//隐藏"看看宝宝"按钮
        public boolean isPlanFinishReward;

        public String taskUniqId;

        public Action action;
        public List<WeekTaskBean.RewardItem> extraReward;
        public List<WeekTaskBean.RewardItem> reward;
        public List<WeekTaskBean.RewardItem> extraList;

    }
}
