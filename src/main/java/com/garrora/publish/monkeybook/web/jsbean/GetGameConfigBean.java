/*
 * Event bean with no fields of its own; one constructor passes an action id to the base.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class GetGameConfigBean extends JsBaseEventBean {

    public GetGameConfigBean() {
    }

    public GetGameConfigBean(String actionId) {
        super(actionId);
    }
}
