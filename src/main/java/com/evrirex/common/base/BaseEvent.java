package com.evrirex.common.base;

/**
 * EventBus 事件基类
 */
public class BaseEvent {

    /**
     * 网络数据请求出错，由栈顶页面显示刷新页
     */
    public static class OnWebDataError extends BaseEvent {
        /** 出错提示，为空时用页面默认提示 */
        public String tip;

        public OnWebDataError() {
        }

        public OnWebDataError(String tip) {
            this.tip = tip;
        }
    }
}
