/*
 * Shows a success dialog with an optional image loaded from a URL, a go-study button and a close
 * icon. Only the three-argument constructor builds the layout; the one-argument form leaves the
 * dialog empty. The go-study tap hands the dialog to the listener, while the close icon dismisses
 * it directly.
 */
package com.garrora.publish.business.main.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.garrora.publish.business.main.R
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.lib.img.ImageLoadingUtil

class ActivationVipBenefitsSuccessDialog : BaseDialog {

    var vipImgUrl: String? = ""
    var listener: activationVipBenefitsListener? = null

    interface activationVipBenefitsListener {
        fun onGoStudy(dialog: Dialog)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, vipImgUrl: String?, listener: activationVipBenefitsListener?) : this(context) {
        this.listener = listener
        this.vipImgUrl = vipImgUrl
        initView()
    }

    fun initView() {
        setContentView(R.layout.common_dialog_successful_vip_activation)
        setCanceledOnTouchOutsideAndKeyBack(canceledOnTouchOutside = false, false)

        val view =  findViewById<ImageView>(R.id.iv_vip_img)

        // A null URL skips loading entirely.
        vipImgUrl?.let {
            ImageLoadingUtil.loadImg(context,it,view)
        }

        findViewById<TextView>(R.id.tv_go_study).setOnClickListener {
            // The dialog is not dismissed here; the listener receives it and decides.
            listener?.onGoStudy(this)
        }

        findViewById<ImageView>(R.id.iv_close_dialog).setOnClickListener {
            dismiss()
        }
    }
}
