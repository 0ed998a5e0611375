package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.util.List;

/**
 * 作业奖励记录：累计提交奖励和每个讲次的奖励。字段名与接口返回的 JSON 一致。
 */
public class RewardHistoryEntity {
    /** 累计提交奖励 */
    public List<AccumulativeAwardBean> accumulative_award;
    /** 各讲次的奖励 */
    public List<PlanAwardBean> plan_award;

    /**
     * 一档累计奖励：累计次数、是否已领取（award 为 1）、已获得次数、距下次奖励还需提交次数、金币数，
     * 以及进度条上的各个节点
     */
    public static class AccumulativeAwardBean {
        public int accumulative_num;
        public int award;
        public int award_num;
        public int next_award;
        public int gold_num;
        public List<NumInfoBean> num_info;

        /**
         * 进度条的一个节点：累计次数和状态（1 为已达成）
         */
        public static class NumInfoBean {
            public int num;
            public int status;
        }
    }

    /**
     * 一个讲次的奖励：讲次名、提交时间、奖励总数、状态（-1、0、1）、说明、是否按时提交（commit 为 0 是超时）、
     * 随堂练习奖励和累计奖励
     */
    public static class PlanAwardBean {
        public String plan;
        public String commit_time;
        public int total;
        public int commited;
        public String msg;
        public int commit;
        public int correct;
        public int accumulative;
    }
}
