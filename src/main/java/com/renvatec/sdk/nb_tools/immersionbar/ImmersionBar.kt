package com.renvatec.sdk.nb_tools.immersionbar

import android.annotation.SuppressLint
import android.content.Context

/** Status bar helpers of the reader SDK. */
object ImmersionBar {

    /** The status bar's height in pixels (0 where the system names none). */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
