package com.garrora.publish.common.user.listener

import com.garrora.publish.common.bean.UserExtendInfo

/**
 * 回调获取用户的信息
 */
interface OnGetUserInfoCallBack : BookUserCallback<UserExtendInfo>
