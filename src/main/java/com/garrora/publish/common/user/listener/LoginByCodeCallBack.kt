package com.garrora.publish.common.user.listener

import com.garrora.publish.common.user.bean.BookUdcLoginBean

/**
 * 验证码登录回调接口
 */
interface LoginByCodeCallBack : BookUserCallback<BookUdcLoginBean>
