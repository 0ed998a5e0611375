/*
 * Extends WebCallbackBean with a public action id and a completion handler for string results.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler;

public class PlayVideoBean extends WebCallbackBean {

    public String actionId;
    /**
     * transient keeps the handler out of default Java serialization, so a deserialized copy has it
     * null.
     */
    public transient MonkeyCompletionHandler<String> handler;

}
