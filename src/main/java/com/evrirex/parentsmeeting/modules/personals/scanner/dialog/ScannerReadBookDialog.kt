/*
 * Inflates the read-book prompt and passes its two taps to an optional listener. The close icon
 * cancels the dialog and then calls onCloseClick. The action button only calls onJumpClick and
 * leaves the dialog open, so the listener has to close it if that is wanted.
 */
package com.evrirex.parentsmeeting.modules.personals.scanner.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.evrirex.common.base.BaseApplication
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.parentsmeeting.modules.personals.R
import com.evrirex.ui.dialog.BaseAlertDialog

/**
 * 阅读书籍弹窗
 */
class ScannerReadBookDialog(
    context: Context,
    private val onButtonClickListener: OnButtonClickListener?
) : BaseAlertDialog(context, BaseApplication.getInstance(), false) {

    override fun initDialogLayout(type: Int): View {
        val view = mInflater.inflate(R.layout.dialog_scanner_read_book, null)
        view.findViewById<View>(R.id.iv_scanner_read_book_close).setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                // The dialog is cancelled before the callback runs, so onCloseClick always sees it
                // already dismissed.
                cancelDialog()
                onButtonClickListener?.onCloseClick()
            }
        })
        // Bold is faked through the title's Paint, so the layout's typeface is kept.
        view.findViewById<TextView>(R.id.tv_scanner_read_book_title).paint?.isFakeBoldText = true
        view.findViewById<View>(R.id.tv_scanner_read_book_btn).setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                // No cancelDialog here, unlike the close icon.
                onButtonClickListener?.onJumpClick()
            }
        })
        return view
    }

    interface OnButtonClickListener {
        fun onJumpClick()
        fun onCloseClick()
    }
}
