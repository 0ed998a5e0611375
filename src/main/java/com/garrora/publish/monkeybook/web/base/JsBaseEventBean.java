package com.garrora.publish.monkeybook.web.base;

import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler;

import java.io.Serializable;

/**
 * js 调 native 的事件基类：actionId 标识发起调用的页面（环节），handler 为 js 的异步回调，
 * 事件经 EventBus 派发后由对应的 controller 校验 actionId 再用 handler 回传结果。
 */
public class JsBaseEventBean implements Serializable {

    private String actionId;

    /**
     * 异步回调，不参与序列化
     */
    private transient MonkeyCompletionHandler<String> handler;

    public JsBaseEventBean() {
    }

    public JsBaseEventBean(String actionId) {
        this.actionId = actionId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public MonkeyCompletionHandler<String> getHandler() {
        return handler;
    }

    public void setHandler(MonkeyCompletionHandler<String> handler) {
        this.handler = handler;
    }
}
