package com.garrora.publish.common.user.listener

import com.garrora.publish.common.bean.BookGradeInfoBean

/**
 * describe: 获取年级设置配置
 */
interface OnGetUserGradeConfigCallBack : BookUserCallback<BookGradeInfoBean>
