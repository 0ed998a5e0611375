/*
 * Shows a full-screen review dialog at most once at a time and reports the user's choice through
 * OnDialogShow. initDialog builds the dialog only while none exists. The quit button, the continue
 * button and a cancel all end in disMissDialog, which calls close and clears the dialog so
 * initDialog can build it again.
 */
package com.garrora.publish.monkeybook.main.dialog

import android.content.Context
import android.view.View
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.monkeybook.R

/**
 * 点评弹窗
 * */
class EvaluationDialog {

    private var dialog: BaseDialog? = null
    private var onDialogShow: OnDialogShow? = null
    private var context: Context? = null
    private lateinit var view: View

    fun isShowing():Boolean{
        return dialog?.isShowing?:false
    }

    /**
     * close fires on every dismiss path, and also when no dialog exists.
     */
    fun disMissDialog(){
        onDialogShow?.close()
        if(dialog == null){
            return
        }
        dialog?.dismiss()
        // Clearing the field reopens initDialog, which returns early while a dialog is held.
        dialog = null
    }

    fun initDialog(context: Context, onDialogShow: OnDialogShow?) {
        if(dialog != null){
            return
        }

        this.context = context
        this.onDialogShow = onDialogShow
        dialog = BaseDialog(context, R.style.FullScreenDialog)
        val v: View = View.inflate(context, R.layout.mk_raz_evaluation_dialog, null)
        this.view = v
        dialog?.setContentView(view)
        dialog?.setCanceledOnTouchOutside(true)
        // A cancel, from an outside touch or back, goes through the same close path as the
        // buttons.
        dialog?.setOnCancelListener {
            disMissDialog()
        }

        val quitButton = view.findViewById<View>(R.id.quit)
        val continueButton = view.findViewById<View>(R.id.continue_answer)
        // The callback runs before the dialog is dismissed, so quit or continueAnswer is followed
        // by close.
        quitButton.setOnClickListener {
            onDialogShow?.quit()
            disMissDialog()
        }
        continueButton.setOnClickListener {
            onDialogShow?.continueAnswer()
            disMissDialog()
        }
        dialog?.show()
    }


    interface OnDialogShow {
        fun quit()
        fun continueAnswer()
        fun close()
    }

}
