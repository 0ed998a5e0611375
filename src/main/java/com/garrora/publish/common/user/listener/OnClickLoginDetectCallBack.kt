package com.garrora.publish.common.user.listener

import com.garrora.publish.common.user.bean.OnClickLoginStatusBean

/**
 * describe: 一键登录前探测回调
 */
interface OnClickLoginDetectCallBack : BookUserCallback<OnClickLoginStatusBean>
