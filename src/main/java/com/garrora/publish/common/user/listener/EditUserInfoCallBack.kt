package com.garrora.publish.common.user.listener

/**
 * describe: 修改用户信息回调
 */
interface EditUserInfoCallBack : BookUserCallback<String>
