/*
 * Wraps a loading dialog that is built lazily and plays a Lottie loading animation with a message.
 * showDialog builds the dialog on its first call and reuses it afterwards. Before that first call,
 * isShow returns false and dismissDialog does nothing.
 */
package com.garrora.publish.common.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.garrora.publish.common.R
import com.garrora.publish.common.utils.LottieFileUtils
import com.garrora.publish.common.views.LottieStatusView

class CommonLoadingDialog(
    val context: Context,
    val canTouchOutCancel: Boolean? = false,
    val canBackCancel: Boolean? = false,
    val loadingTrips: String? = ""
) {
    private var dialog: BaseDialog? = null


    fun initDialog() {
        dialog = BaseDialog(context)
        val view = View.inflate(context, R.layout.common_loading_dialog, null)
        dialog?.setContentView(view)
        // A non-null touch-outside flag also sets cancelability. canBackCancel is applied
        // afterwards, so when both are non-null it decides the final cancelable flag.
        canTouchOutCancel?.let {
            dialog?.setCanceledOnTouchOutside(it)
            dialog?.setCancelable(it)
        }
        canBackCancel?.let {
            dialog?.setCancelable(it)
        }
        val lottieView = view.findViewById<View>(R.id.lottieView) as LottieStatusView

        lottieView.visibility = View.VISIBLE
        lottieView.showLottieChange(
            LottieFileUtils.getLoadingJson(),
            if (TextUtils.isEmpty(loadingTrips)) context.getString(R.string.common_lottie_loading) else loadingTrips
        )

    }

    fun showDialog() {
        if (dialog == null) {
            initDialog()
        }
        dialog?.show()
    }

    fun isShow(): Boolean {
        return dialog?.isShowing == true
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

}
