/*
 * Wraps one BookWebView and chooses which callHandler overload to use for a named page handler,
 * based on whether arguments and a result callback are supplied.
 */
package com.garrora.publish.common.web.utils;

import com.garrora.publish.common.views.dsweb.BookWebView;

public class DsCallHandlerUtil {

    public DsCallHandlerUtil(BookWebView bookWebView) {
        this.bookWebView = bookWebView;
    }

    BookWebView bookWebView;

    public void addCallHandler(String methodName, Object[] objects, ValueCallBack valueCallBack) {
        if (objects == null && valueCallBack != null) {
            bookWebView.callHandler(methodName, valueCallBack::callBackValue);
            return;
        }
        // Arguments with no callback mean fire-and-forget, so no reply lambda is registered.
        if (valueCallBack == null && objects != null) {
            bookWebView.callHandler(methodName, objects);
            return;
        }
        // Also reached when both are null, or both present. The null check inside keeps a null
        // callback from being called when a reply arrives.
        bookWebView.callHandler(methodName, objects, value -> {
            if (valueCallBack != null) {
                valueCallBack.callBackValue(value);
            }
        });
    }

    public interface ValueCallBack {
        public void callBackValue(Object value);
    }
}
