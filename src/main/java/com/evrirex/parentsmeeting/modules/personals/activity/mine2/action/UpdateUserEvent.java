package com.evrirex.parentsmeeting.modules.personals.activity.mine2.action;

/**
 * 描述：更新用户信息事件
 */
public class UpdateUserEvent {
}
