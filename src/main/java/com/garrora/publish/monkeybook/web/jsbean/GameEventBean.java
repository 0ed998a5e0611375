package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * cocos 引擎启动事件，其 handler 用于之后把事件 id（视频事件、结束状态）回传给 cocos
 */
public class GameEventBean extends JsBaseEventBean {
    public String id;
    public String isLeapFinish;

    public GameEventBean() {
    }

    public GameEventBean(String actionId) {
        super(actionId);
    }
}
