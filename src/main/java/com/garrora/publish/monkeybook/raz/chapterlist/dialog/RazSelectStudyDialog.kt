/*
 * Shows a full-screen dialog for choosing between two reading modes and returns the chosen mode to
 * OnDialogShow. The constructor's tipFlag sets the first highlight and is then overwritten by
 * taps, 1 for ordered and 2 for random, so the value passed to onConfirmClick or close reflects
 * the last tap. When isFirstIn is true, the back key and an outside tap cannot cancel the dialog
 * and the close icon is hidden, so confirm is the only way out.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.monkeybook.R

class RazSelectStudyDialog(private var tipFlag : Int, private val isFirstIn : Boolean) {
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

    fun dismissDialog(){
        if (dialog == null){
            return
        }
        dialog?.dismiss()
        dialog = null
    }

    fun initDialog(context: Context, onDialogShow: OnDialogShow?){
        if (dialog != null){
            return
        }
        this.context = context
        this.onDialogShow = onDialogShow
        dialog = BaseDialog(context, R.style.FullScreenDialog)
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflate.inflate( R.layout.raz_select_study_dialog, null)
        dialog?.setContentView(view)
        dialog?.setFullscreen()
        dialog?.setCanceledOnTouchOutside(!isFirstIn)
        dialog?.setCancelable(!isFirstIn)
        // A back press or an outside tap dismisses the dialog without any callback, unlike the
        // close icon.
        dialog?.setOnCancelListener {
            dismissDialog()
        }
        val closeView = view.findViewById<ImageView>(R.id.iv_close)
        val orderModelView = view.findViewById<ImageView>(R.id.iv_raz_order)
        val randomModelView = view.findViewById<ImageView>(R.id.iv_raz_random)
        val confirmView = view.findViewById<TextView>(R.id.tv_confirm)

        if (isFirstIn){
            closeView.visibility = View.GONE
        }

        // Only 1 shows ordered as selected; any other starting value, including 0, highlights
        // random, though tipFlag itself keeps that value until a tap.
        if (tipFlag == 1){
            orderModelView.setImageResource(R.drawable.raz_order_select)
            randomModelView.setImageResource(R.drawable.raz_random_cancel)
        }else{
            orderModelView.setImageResource(R.drawable.raz_order_cancel)
            randomModelView.setImageResource(R.drawable.raz_random_select)
        }

        // Close also reports the current tipFlag, so a tap followed by close still passes the
        // newly chosen mode.
        closeView.setOnClickListener(View.OnClickListener {
            onDialogShow?.close(tipFlag)
            dismissDialog()
        })

        //顺序阅读
        orderModelView.setOnClickListener {
            tipFlag = 1
            orderModelView.setImageResource(R.drawable.raz_order_select)
            randomModelView.setImageResource(R.drawable.raz_random_cancel)
        }
        //随机阅读
        randomModelView.setOnClickListener {
            tipFlag = 2
            orderModelView.setImageResource(R.drawable.raz_order_cancel)
            randomModelView.setImageResource(R.drawable.raz_random_select)
        }

        // Confirm reports whatever tipFlag holds, which may be the untouched constructor value.
        confirmView.setOnClickListener {
            onDialogShow?.onConfirmClick(tipFlag)
            dismissDialog()
        }
        dialog?.show()
    }

    interface OnDialogShow {
        fun onConfirmClick(tipFlag: Int)
        fun close(tipFlag: Int)
    }
}
