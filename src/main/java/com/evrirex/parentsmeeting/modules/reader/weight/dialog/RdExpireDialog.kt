/*
 * Alert dialog built once at construction from the expire layout, with a replaceable background
 * image. The action button forwards to the OnEvent callback and records a tracking event, but it
 * does not close the dialog. The close icon cancels it. setData relies on the background view
 * found while the layout was inflated in init.
 */
package com.evrirex.parentsmeeting.modules.reader.weight.dialog

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.ui.dialog.BaseAlertDialog

/**
 * @description 过期弹窗
 */
class RdExpireDialog(context: Context?, application: Application?, isSystem: Boolean, type: Int) : BaseAlertDialog(context, application, isSystem, type) {

    private var bg: ImageView? = null
    private var onEvent: OnEvent? = null

    init {
        createDialog(initDialogLayout(0), false)
    }

    override fun initDialogLayout(type: Int): View {
        val layout: View = mInflater.inflate(R.layout.rd_dialog_expire, null)
        bg = layout.findViewById(R.id.bg)
        layout.findViewById<TextView>(R.id.tvAction).setOnClickListener {
            onEvent?.onInvite()
            // Tracking runs even when no callback has been set.
            RdTrackUtils.trackRightExpireInvite()
        }
        layout.findViewById<ImageView>(R.id.ivClose).setOnClickListener { cancelDialog() }
        return layout
    }

    /**
     * Replaces any earlier callback, so only the latest one receives invite taps.
     */
    fun setData(drawable: Drawable, onEvent: OnEvent) {
        this.onEvent = onEvent
        bg?.setImageDrawable(drawable)
    }

    interface OnEvent {
        fun onInvite()
    }
}
