package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * cocos 注册前后台切换通知的回调，action 为 "REGISTER"
 */
public class CocosSwitchBean extends JsBaseEventBean {
    public String action;
}
