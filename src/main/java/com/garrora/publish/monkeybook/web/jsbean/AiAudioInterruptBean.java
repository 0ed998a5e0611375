/*
 * Event bean with no fields of its own; both constructors hand off to JsBaseEventBean, one passing
 * an action id.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class AiAudioInterruptBean extends JsBaseEventBean {

    public AiAudioInterruptBean() {
        super();
    }

    public AiAudioInterruptBean(String actionId) {
        super(actionId);
    }
}
