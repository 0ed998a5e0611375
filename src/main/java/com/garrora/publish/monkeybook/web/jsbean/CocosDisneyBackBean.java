package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * cocos 控制端上返回按钮：action 为 "show" 时按 show 显示或隐藏按钮，为 "click" 时直接执行返回
 */
public class CocosDisneyBackBean extends JsBaseEventBean {
    public String action;
    public boolean show;

    public boolean isShow() {
        return show;
    }
}
