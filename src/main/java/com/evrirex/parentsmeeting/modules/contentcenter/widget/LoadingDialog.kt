/*
 * Keeps at most one full-screen, non-cancelable loading dialog in a companion-held reference. show
 * and dismiss both post to the main looper, so they can be called from any thread and run there in
 * the order they were posted. show reuses or builds the dialog through getInstance. dismiss closes
 * it and drops the reference, so the next show builds a new dialog.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import com.evrirex.parentsmeeting.modules.contentcenter.R

/**
 * 公共的全屏Loading对话框
 */
class LoadingDialog private constructor() {

    companion object {
        @Volatile
        private var instance: Dialog? = null

        @JvmStatic
        fun show(context: Context) {
            Handler(Looper.getMainLooper()).post {
                val dialog = getInstance(context)
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }

        @JvmStatic
        fun dismiss() {
            Handler(Looper.getMainLooper()).post {
                instance?.dismiss()
                // Dropping the reference makes the next show create a dialog for its own context.
                instance = null
            }
        }

        /**
         * The context from the first call is kept until dismiss, or until its activity finishes.
         * Contexts from later calls are otherwise ignored.
         */
        private fun getInstance(context: Context): Dialog {
            // The cached dialog is discarded when its owner activity is finishing or destroyed. A
            // dialog built from a non-Activity context has no owner and is never discarded here.
            instance?.ownerActivity?.let { if (it.isFinishing || it.isDestroyed) instance = null }
            // Double-checked creation under the companion's lock, with a @Volatile field.
            return instance ?: synchronized(this) {
                instance ?: createDialog(context).also { instance = it }
            }
        }

        private fun createDialog(context: Context): Dialog {
            return Dialog(context).apply {
                (context as? Activity)?.let { setOwnerActivity(it) }
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_loading)

                window?.apply {
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The window is full size and transparent, with no dim, so the window itself
                    // does not darken what lies behind it.
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }

                // Back presses and outside touches cannot close it, so only dismiss() can.
                setCancelable(false)
            }
        }
    }
}
