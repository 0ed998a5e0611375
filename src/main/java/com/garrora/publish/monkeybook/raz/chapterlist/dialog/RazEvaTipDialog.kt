/*
 * Shows a full-screen tip dialog with a message and two choices, and reports the user's pick
 * through the OnDialogShow callback. initDialog builds and shows the dialog only when none exists;
 * while one exists, further calls do nothing. The close icon, an outside tap and both buttons all
 * end in dismissDialog, which also fires close().
 */
package com.garrora.publish.monkeybook.raz.chapterlist.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.monkeybook.R

class RazEvaTipDialog(private val tipFlag : Int, private val tip : String) {
    private lateinit var view : View
    private var dialog : BaseDialog? = null
    private var context: Context? = null
    private var onDialogShow: OnDialogShow? = null

    fun isShowing() : Boolean{
        if (dialog != null && dialog!!.isShowing){
            return true
        }
        return false
    }

    /**
     * Always calls close() first, even when no dialog exists, so a button press reports its choice
     * and then close().
     */
    fun dismissDialog(){
        this.onDialogShow?.close()
        if (dialog == null){
            return
        }
        dialog?.dismiss()
        // Clearing the reference lets a later initDialog build a fresh dialog.
        dialog = null
    }

    fun initDialog(context: Context, onDialogShow: OnDialogShow?){
        if (dialog != null){
            return
        }
        this.context = context
        this.onDialogShow = onDialogShow
        dialog = BaseDialog(context, R.style.FullScreenDialog)
        view = View.inflate(context, R.layout.raz_eva_tip_dialog, null)
        dialog?.setContentView(view)
        dialog?.setFullscreen()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnCancelListener {
            dismissDialog()
        }
        val closeView = view.findViewById<ImageView>(R.id.iv_close)
        val tipContentView = view.findViewById<TextView>(R.id.tv_tip)
        tipContentView.setText(tip)
        val continueReadView = view.findViewById<TextView>(R.id.tv_go_read)
        val continueEvaView = view.findViewById<TextView>(R.id.tv_continue)

        // A tipFlag of 2 gets the 'continue reading' and 'I want to try' labels; any other value
        // gets 'go read' and 'still want to test'.
        if (tipFlag == 2){
            continueReadView.setText("继续阅读")
            continueEvaView.setText("我想试试")
        }else{
            continueReadView.setText("去阅读")
            continueEvaView.setText("仍要测试")
        }

        closeView.setOnClickListener(View.OnClickListener {
            dismissDialog()
        })
        continueReadView.setOnClickListener {
            onDialogShow?.continueRead()
            dismissDialog()
        }
        continueEvaView.setOnClickListener {
            onDialogShow?.continueEva()
            dismissDialog()
        }
        dialog?.show()
    }

    interface OnDialogShow {
        fun continueRead()
        fun continueEva()
        fun close()
    }
}
