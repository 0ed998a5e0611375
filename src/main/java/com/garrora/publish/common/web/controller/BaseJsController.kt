package com.garrora.publish.common.web.controller

import androidx.fragment.app.FragmentActivity

import com.garrora.publish.common.views.dsweb.BookWebView

import java.lang.ref.WeakReference

/**
responsibility  单独 js 指令 java 端响应的 controller
  1. 持有 webView 与 activity 弱引用
  2. release 方法
*/
open class BaseJsController(
    protected val webView: BookWebView,
    protected val activity: WeakReference<FragmentActivity>
) {


    open fun release() {}

}
