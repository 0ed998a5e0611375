/*
 * Serializable holder for a completion handler, with two string codes that separate the local
 * pause case from the local error case.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler;

import java.io.Serializable;

public class ErrorCameraBean implements Serializable {

    /**
     * Null until setHandler is called.
     */
    private MonkeyCompletionHandler handler;

    // 本地暂停
    public static final String codeTypePause = "1";
    // 本地异常
    public static final String codeTypeError = "2";

    public ErrorCameraBean() {

    }


    public MonkeyCompletionHandler getHandler() {
        return handler;
    }

    public void setHandler(MonkeyCompletionHandler handler) {
        this.handler = handler;
    }

}
