package com.garrora.publish.common.user.listener

import com.garrora.publish.common.bean.UserSettingsBean

/**
 * describe: 通过网络获取用户的一些默认设置
 */
interface OnGetUserSettingCallBack : BookUserCallback<UserSettingsBean>
