package com.evrirex.common.event;

/**
 * 用户修改了隐私设置
 */
public class UserPrivacyChangedEvent {
}
