package com.garrora.publish.common.user.listener

/**
 * describe: 获取短信验证码回调
 */
interface SmsCodeCallBack : BookUserCallback<String> {
}
