package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * cocos 注册页面即将显示的回调，action 为 "REGISTER"
 */
public class CocosWillAppearBean extends JsBaseEventBean {
    public String action;
}
