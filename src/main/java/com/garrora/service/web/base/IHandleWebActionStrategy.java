/*
 * Contract for each action strategy: HandleJsAction calls handleAction for every request and
 * onRelease on destroy.
 */
package com.garrora.service.web.base;

/**
 * 处理action接口
 */

public interface IHandleWebActionStrategy {

    void handleAction(WebViewContext context);

    void onRelease();

}
