/*
 * Shows a full-screen dialog whose link text comes from the VipTask. The link opens jump_url
 * through an ARouter web route, while the ok icon only closes. Both paths call onDialogShow.close
 * before dismissing, and each instance builds the dialog at most once.
 */
package com.garrora.publish.course.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.course.R
import com.garrora.publish.course.bean.PopoverBean

class ShelfVipDialog {

    private var dialog: BaseDialog? = null
    fun initDialog(context: Context, vipBean: PopoverBean.VipTask,onDialogShow: OnDialogShow?) {
        // Because dialog stays set after dismissal, a second call on the same instance shows
        // nothing.
        if (dialog!=null)return
        dialog = BaseDialog(context,R.style.CommonRemindDialog)
        val v = View.inflate(context, R.layout.shelf_vip_dialog, null)
        dialog?.setContentView(v)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCanceledOnTouchOutside(false)
        // The listener is empty, so cancelling does not call onDialogShow.close.
        dialog?.setOnCancelListener {

        }
        val okIcon= v.findViewById<ImageView>(R.id.okIcon)
        val gotoWeb= v.findViewById<TextView>(R.id.gotoWeb)
        gotoWeb.text = vipBean.jump_text
        okIcon.setOnClickListener {
            onDialogShow?.close()
            dialog?.dismiss()
        }
        gotoWeb.setOnClickListener {
            // Navigation starts before the dialog is dismissed, and the URL is passed under the
            // key web_url_load_key.
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                .withString("web_url_load_key", vipBean.jump_url).navigation()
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
