/*
 * A Dialog that ignores cancel listeners and holds its dismiss listener only through a
 * WeakReference, so the dialog does not keep a listener such as a hosting fragment alive. It calls
 * that listener itself at the end of dismiss().
 */
package com.garrora.publish.video.exo.player.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import java.lang.ref.WeakReference

class NoStateDialog : Dialog {
    constructor(context: Context, theme: Int) : super(context, theme) {}

    var dismissListener: WeakReference<DialogInterface.OnDismissListener?>? = null

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        // 不保存取消监听
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // 只弱引用持有监听，避免泄漏
        dismissListener = WeakReference<DialogInterface.OnDismissListener?>(listener)
    }

    override fun dismiss() {
        // The listener runs after the platform dismiss; if it has already been collected, nothing
        // is notified.
        super.dismiss()
        dismissListener?.let {
            val listener: DialogInterface.OnDismissListener? = it.get()
            listener?.onDismiss(this)
        }
    }
}
