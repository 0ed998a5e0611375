package com.evrirex.lib.share.event;

/**
 * 分享相关的 EventBus 事件
 */
public class XesShareEvent {

    /**
     * 抖音分享结果：1 成功，其它为失败或取消
     */
    public static class OnShareDouYin {
        private final int code;

        public OnShareDouYin(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 发起分享的页面返回的结果码
     */
    public static class OnShareFinishEvent {
        private final int code;

        public OnShareFinishEvent(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
