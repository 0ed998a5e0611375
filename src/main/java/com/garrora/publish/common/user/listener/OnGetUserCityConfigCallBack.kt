package com.garrora.publish.common.user.listener

/**
 * describe: 获取用户城市信息配置回调
 */
interface OnGetUserCityConfigCallBack : BookUserCallback<String>
