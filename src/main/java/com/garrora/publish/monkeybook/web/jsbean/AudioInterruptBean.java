/*
 * Fieldless event bean; the no-argument constructor relies on the implicit base constructor, and
 * the other passes an action id up.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class AudioInterruptBean extends JsBaseEventBean {

    public AudioInterruptBean() {
    }

    public AudioInterruptBean(String actionId) {
        super(actionId);
    }
}
