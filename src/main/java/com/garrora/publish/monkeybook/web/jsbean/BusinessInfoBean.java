/*
 * Event bean with no fields of its own; one constructor passes an action id to JsBaseEventBean.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class BusinessInfoBean extends JsBaseEventBean {

    public BusinessInfoBean() {
        super();
    }

    public BusinessInfoBean(String actionId) {
        super(actionId);
    }
}
