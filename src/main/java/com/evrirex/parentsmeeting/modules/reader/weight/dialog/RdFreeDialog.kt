/*
 * Alert dialog built once at construction from the free layout, with a replaceable background
 * image. The action button and the close icon both just cancel the dialog, so it exposes no
 * callback.
 */
package com.evrirex.parentsmeeting.modules.reader.weight.dialog

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.ui.dialog.BaseAlertDialog

/**
 * @description 免费弹窗
 */
class RdFreeDialog(context: Context?, application: Application?, isSystem: Boolean, type: Int) : BaseAlertDialog(context, application, isSystem, type) {

    private var bg: ImageView? = null

    init {
        createDialog(initDialogLayout(0), false)
    }

    override fun initDialogLayout(type: Int): View {
        val layout: View = mInflater.inflate(R.layout.rd_dialog_free, null)
        bg = layout.findViewById(R.id.bg)
        layout.findViewById<TextView>(R.id.tvAction).setOnClickListener { cancelDialog() }
        layout.findViewById<ImageView>(R.id.ivClose).setOnClickListener { cancelDialog() }
        return layout
    }

    /**
     * Relies on init having inflated the layout and found bg; if that view is null, the call does
     * nothing.
     */
    fun setData(drawable: Drawable) {
        bg?.setImageDrawable(drawable)
    }
}
