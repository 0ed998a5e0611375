package com.evrirex.parentsmeeting.modules.xesmall.event;

/**
 * 订单详情相关的 EventBus 事件
 */
public class OrderDetailEvent {

    /**
     * 拼团失败：订单详情页收到后改写订单状态（拼团已结束 / 拼团失败）
     */
    public static class GrouponFailEvent {
        /** 拼团已结束 */
        private boolean grouponEnd;

        public boolean isGrouponEnd() {
            return grouponEnd;
        }

        public void setGrouponEnd(boolean grouponEnd) {
            this.grouponEnd = grouponEnd;
        }
    }
}
