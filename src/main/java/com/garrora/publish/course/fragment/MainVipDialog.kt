/*
 * Shows a full-screen dialog that plays a praise animation inside pagCL. Tapping that area ends
 * the animation, calls onDialogShow.close and dismisses. Each instance builds its dialog at most
 * once.
 */
package com.garrora.publish.course.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.pag.ZYPraiseAwardFactory
import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.course.R

class MainVipDialog {

    private var dialog: BaseDialog? = null
    fun initDialog(context: Context, onDialogShow: OnDialogShow?) {
        // The field is never reset, so any later call returns without showing anything, even after
        // dismissal.
        if (dialog!=null)return
        dialog = BaseDialog(context,R.style.CommonRemindDialog)
        val v = View.inflate(context, R.layout.main_vip_dialog, null)
        dialog?.setContentView(v)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCanceledOnTouchOutside(false)
        // The listener is empty, so cancelling closes the dialog without calling
        // onDialogShow.close.
        dialog?.setOnCancelListener {

        }
        val pagCL= v.findViewById<ViewGroup>(R.id.pagCL)
        val praiseManagerWithPraiseType = ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeVipCopy)
            praiseManagerWithPraiseType?.showPagImageViewWithSuperView(true,pagCL,emptyMap(),{

            })

        // Order: stop the animation, notify the caller, then dismiss.
        pagCL.setOnClickListener {
            praiseManagerWithPraiseType?.endPagView()
            onDialogShow?.close()
            dialog?.dismiss()
        }
        dialog?.show()
    }

    fun disMissDialog(){
        dialog?.dismiss()
    }

     interface OnDialogShow{
        fun close()
    }
}
