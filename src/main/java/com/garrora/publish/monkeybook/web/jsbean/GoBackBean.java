/*
 * Event bean whose only field, islock, takes the constructor's canGoBack argument unchanged.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class GoBackBean extends JsBaseEventBean {

    public boolean islock;

    public GoBackBean(boolean canGoBack) {
        islock = canGoBack;
    }
}
