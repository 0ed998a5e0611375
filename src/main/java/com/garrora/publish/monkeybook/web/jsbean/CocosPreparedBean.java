package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * cocos 课件准备完成，可以展示
 */
public class CocosPreparedBean extends JsBaseEventBean {

    public CocosPreparedBean(String actionId) {
        super(actionId);
    }
}
