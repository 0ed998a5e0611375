/*
 * Shows a centred custom toast and converts dp or sp values to pixels. showCenter keeps the last
 * toast it created and cancels it before showing another, so at most one toast from here is on
 * screen at a time. The returned toast lets callers cancel it themselves.
 */
package com.garrora.common.player.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.garrora.common.R

object TipsUtils {
    private var toast: Toast? = null
    fun showCenter(context: Context, info: String, time: Int = 0, showIcon: Boolean = true): Toast? {
        if (toast != null) {
            toast!!.cancel()
            toast = null
        }
        // An empty message only cancels the previous toast and returns null.
        if (info.isNotEmpty()) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_tips_view, null)
            val toastTx = view.findViewById<TextView>(R.id.toast_text)
            val toastIcon = view.findViewById<ImageView>(R.id.toast_icon)
            toastTx.text = info
            toastIcon.visibility = if (showIcon) View.VISIBLE else View.GONE
            toast = Toast(context)
            toast!!.setGravity(Gravity.CENTER, 0, 0)
            // time is passed straight to duration; the default 0 equals Toast.LENGTH_SHORT.
            toast!!.duration = time
            toast!!.view = view
            toast!!.show()
        }
        return toast
    }

    /**
     * 根据手机的分辨率dp 的单位 转成px(像素)
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率sp 的单位 转成px(像素)
     */
    fun sp2px(context: Context, dpValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        // Uses scaledDensity, so the result follows the user's font size setting as well as screen
        // density.
        return (dpValue * fontScale + 0.5f).toInt()
    }
}
