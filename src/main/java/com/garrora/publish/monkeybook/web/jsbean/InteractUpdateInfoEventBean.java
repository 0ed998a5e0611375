package com.garrora.publish.monkeybook.web.jsbean;

/**
 * 更新互动信息，eg: 星星数，某些关卡是否完成
 */
public class InteractUpdateInfoEventBean extends InteractGetInfoEventBean {
}
