/*
 * A full-screen WeChat customer-service web dialog that is made through create. create stores url
 * and the nullable extraData in the arguments, dims the background by 0.7 and blocks cancel on
 * outside touch. getUrl returns the inherited mUrl, and getJsFunction returns an empty string.
 */
package com.garrora.ssw.lib.web.s

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.ssw.lib.web.dialog.BaseWebDialog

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
