package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * cocos 请求打开语音评测难度设置页
 */
public class CocosDisneyEvalAccuracyBean extends JsBaseEventBean {
}
