package com.garrora.publish.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * 弹框基类：无标题；子类在构造里 setContentView。
 * context 为创建时传入的上下文，activity 为其所属的 Activity（不是 Activity 时为 null）。
 */
open class BaseDialog : Dialog {

    @JvmField
    protected var context: Context

    @JvmField
    protected var activity: Activity? = null

    constructor(context: Context?) : super(context!!) {
        this.context = context
        this.activity = context as? Activity
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    constructor(context: Context?, themeResId: Int) : super(context!!, themeResId) {
        this.context = context
        this.activity = context as? Activity
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * 点击外部是否关闭、返回键是否关闭
     */
    fun setCanceledOnTouchOutsideAndKeyBack(canceledOnTouchOutside: Boolean, cancelable: Boolean) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    /**
     * 全屏：内容铺到系统栏下面并隐藏状态栏（同 LeapBaseAlert）
     */
    fun setFullscreen() {
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
    }
}
