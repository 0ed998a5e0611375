package com.evrirex.common.redpoint;

/**
 * 本地红点事件
 */
public class RedPointEvent {

    /**
     * 红点状态变化
     */
    public static class OnRedPointChange {
        public RedPointEntity redPointEntity;
        /** 0 熄灭，1 点亮 */
        public int type;

        public OnRedPointChange(RedPointEntity redPointEntity, int type) {
            this.redPointEntity = redPointEntity;
            this.type = type;
        }
    }
}
