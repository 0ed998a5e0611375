/*
 * Request and response for the weekly chest task, plus the target task and action shapes it uses.
 * Its RewardItem is the reward shape reused by the guide-commit, plan-finish and reward beans.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.bean;

import java.util.List;

public class WeekTaskBean {
    //后台返回数据的时候有2个icon，一个是小的，这个就是显示的小的icon，还有一个taskBigIcon大的大部分地方用都没用，只有点击日任务弹窗中回显所用。
    public static class WeekTaskReq {
        public String systemName;

        public String stuCouId;

        public int bookId;

        public int appVersionNumber;
    }

    /**
     * action here is the nested WeekTaskBean.Action, since this file imports no other Action.
     */
    public static class WeekTaskResp {
        public Action action;
        public List<RewardItem> reward;
        public List<String> rule;
        public int status;
        public int taskType;
        public String taskBigIcon;//	大的icon
        public String taskIcon;//		小的icon
        public TargetTask  targetTask;

        /**
         * Progress is kept as three separate int counts: totalNum, hasDoneNum and needDoneNum.
         */
        public int totalNum;
        public int hasDoneNum;
        public String taskUniqId;
        public String buttonText;
        /**
         * leftTimeStr is a ready-made display string kept beside the int leftTime.
         */
        public int leftTime;
        public int isShow;
        public int hasDone;
        public String leftTimeStr;
        public int isGreaterOneDay;//	1为大于一天，0为小于一天
        public int hasReceiveReward;
        public int isLottery;//1是翻牌，0是大礼包
        //如果isLottery是1，则hasLottery为0和1   1能翻牌   0不能翻牌
        //如果isLottery是0，则hasLottery为0和1   1能领取大礼包 0不能领取大礼包
        public int hasLottery;
        public int needDoneNum;
        //toast文案    点击宝箱    任务提示去完成时点击   可能没有
        public String toastMsg;

    }

    public static class RewardItem {
        public int rewardType;
        public String name;
        public int rewardNum;
        public int resourceId;
        public String rewardName;
        public String rewardBigIcon;
        public String extra;

    }

    /**
     * Identifies a plan, task uniq id, task type and book.
     */
    public static class TargetTask{
        public String planId;
        public String taskUniqId;
        public int taskType;
        public int bookId;
    }

    /**
     * Own action shape, which adds scheme to the act, url, screen and target fields; RewardBean
     * and PlanListBean use the entity Action instead.
     */
    public static class Action{
        public int act;
        public String url;
        public int screenOrientation;
        public int screenType;
        public String target;
        public String toast;
        public String webParam;
        public String scheme;
    }
}
