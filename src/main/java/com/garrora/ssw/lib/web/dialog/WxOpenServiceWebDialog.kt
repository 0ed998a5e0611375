/*
 * A full-screen web dialog that is built through create. create puts the url and the optional
 * extraData into the arguments, sets a 0.7 dim and turns off cancel on outside touch. getUrl
 * returns mUrl inherited from BaseWebDialog, and getJsFunction returns an empty string.
 */
package com.garrora.ssw.lib.web.dialog

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 微信客服对话框
 */
class WxOpenServiceWebDialog : BaseWebDialog() {
    companion object {
        @JvmStatic
        fun create(url: String, extraData: String?): WxOpenServiceWebDialog {
            val bundle = Bundle().apply {
                putString("extraData", extraData)
                putString("url", url)
            }
            return WxOpenServiceWebDialog().apply {
                setOutCancel(false)
                setDimAmount(0.7f)
                setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT)
                setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT)
                arguments = bundle
            }
        }
    }

    override fun getUrl(): String {
        return mUrl
    }

    override fun getJsFunction(): String {
        return ""
    }

}
