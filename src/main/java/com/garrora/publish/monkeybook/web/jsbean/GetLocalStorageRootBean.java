/*
 * Event bean whose public root string carries a storage root; its constructors optionally set the
 * action id.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class GetLocalStorageRootBean extends JsBaseEventBean {

    public String root;

    public GetLocalStorageRootBean() {
    }

    public GetLocalStorageRootBean(String actionId) {
        super(actionId);
    }
}
