package com.evrirex.parentsmeeting.modules.chineserecite.entity;

/**
 * 背诵模块的 EventBus 事件
 */
public class ChineseReciteEvent {

    /**
     * 一首诗词的背诵结果已提交
     */
    public static class OnCommitEvent {
        public final String taskId;
        public final String score;

        public OnCommitEvent(String taskId, String score) {
            this.taskId = taskId;
            this.score = score;
        }
    }
}
