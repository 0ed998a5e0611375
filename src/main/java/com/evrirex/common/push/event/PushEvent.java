package com.evrirex.common.push.event;

import com.evrirex.common.push.entity.PushEntity;

/**
 * 推送相关事件
 */
public class PushEvent {

    /**
     * 收到推送
     */
    public static class OnPushReceivedEvent {
        private final PushEntity pushEntity;
        /** 推送的业务类型 */
        public String businessType;

        public OnPushReceivedEvent(PushEntity pushEntity) {
            this.pushEntity = pushEntity;
            this.businessType = pushEntity != null ? String.valueOf(pushEntity.getBusinessType()) : null;
        }

        public PushEntity getPushEntity() {
            return pushEntity;
        }
    }

    /**
     * 应用内推送通知被点击
     */
    public static class OnPushEventClick {
    }
}
