/*
 * Bridge-registration event from script that adds only two constructors to JsBaseEventBean, one
 * passing an action id on.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * Js注册bridge
 *
 */

public class RegisterBridge extends JsBaseEventBean {

    public RegisterBridge() { }


    public RegisterBridge(String actionId) {
        super(actionId);
    }

}
