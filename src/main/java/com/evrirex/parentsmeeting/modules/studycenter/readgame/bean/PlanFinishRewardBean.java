/*
 * Request naming plans and a student course, and a response listing each task's finish and reward
 * state.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.bean;

import java.util.ArrayList;
import java.util.List;

/***
 *@description 领取完成上课奖励的请求和响应
 **/
public class PlanFinishRewardBean {
    public static class PlanFinishRewardReq{

     public   String planIds;
     public  String stuCouId;
    }
    /**
     * commonSummary starts empty, so an absent list reads as no tasks.
     */
    public static class PlanFinishRewardResp {
        public List<PlanFinishRewardItemResp>commonSummary= new ArrayList<>();
    }

    public static class PlanFinishRewardItemResp {
        public String taskUniqId;
        public String taskType;
        public int hasDone;	//	完成状态  1:完成 0:未完成
        public  long hasDownTime; // 完成时间（时间戳）
        public  long finishTime;
        public int hasReceiveReward;
        /**
         * status combines completion and claiming: -1 while the task is not done, otherwise 0 for
         * unclaimed or 1 for claimed.
         */
        public int status;	//	奖励领取状态，-1 未完成，0 未领取，1 已领取
        public List<WeekTaskBean.RewardItem> reward;
    }
}
