/*
 * Serializable holder for one token string; the no-argument constructor leaves the token null.
 */
package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * 更新token 通知app内部webview
 */
public class UpdateTokenWebEvent implements Serializable {
    public String token;

    public UpdateTokenWebEvent(String token) {
        this.token = token;
    }

    public UpdateTokenWebEvent() {
    }
}
