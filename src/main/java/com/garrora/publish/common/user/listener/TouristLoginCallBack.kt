package com.garrora.publish.common.user.listener

/**
 * 游客模式回调接口
 */
interface TouristLoginCallBack : BookUserCallback<String>
