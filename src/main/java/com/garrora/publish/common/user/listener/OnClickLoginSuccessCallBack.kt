package com.garrora.publish.common.user.listener

import com.garrora.publish.common.user.bean.BookUdcLoginBean

/**
 * describe: 一键登录成功回调
 */
interface OnClickLoginSuccessCallBack : BookUserCallback<BookUdcLoginBean>
