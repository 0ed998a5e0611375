/*
 * Shows a dialog with an image, two text buttons and a close icon. Each tap reports to a
 * caller-supplied OnEvent and then cancels the dialog. The views and their listeners are set up
 * during construction, so setData may come later. Taps made before setData only cancel the dialog.
 * setBottomMargin adjusts the left button alone.
 */
package com.evrirex.common.widget.member

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.base.R
import com.evrirex.ui.dialog.BaseAlertDialog

@Suppress("SameParameterValue")
class MemberPicDialog(
    context: Context?,
    application: Application?,
    isSystem: Boolean,
    type: Int
) : BaseAlertDialog(context, application, isSystem, type) {

    private var onEvent: OnEvent? = null
    private var bg: ImageView? = null
    private var tvLeft: TextView? = null
    private var tvRight: TextView? = null

    init {
        // Runs in init, so the views exist right after construction; initDialogLayout ignores the
        // 0 it receives.
        createDialog(initDialogLayout(0), false)
    }

    override fun initDialogLayout(type: Int): View {
        val view: View = mInflater.inflate(R.layout.dialog_member_pic, null)
        bg = view.findViewById(R.id.bg)
        tvLeft = view.findViewById(R.id.tvLeft)
        // In all three handlers the callback runs before cancelDialog.
        tvLeft?.setOnClickListener {
            onEvent?.onLeftClick()
            cancelDialog()
        }
        tvRight = view.findViewById(R.id.tvRight)
        tvRight?.setOnClickListener {
            onEvent?.onRightClick()
            cancelDialog()
        }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onEvent?.onClose()
            cancelDialog()
        }
        return view
    }

    /**
     * A second call replaces the earlier listener and image.
     */
    fun setData(drawable: Drawable, onEvent: OnEvent) {
        this.onEvent = onEvent
        bg?.setImageDrawable(drawable)
    }

    fun setBottomMargin(margin: Int) {
        // Only tvLeft's bottom margin changes, and only when its params are margin params; the
        // margin goes through dp2px with mContext first.
        val lp = tvLeft?.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.bottomMargin = XesDensityUtils.dp2px(mContext, margin.toFloat())
        tvLeft?.layoutParams = lp
    }

    interface OnEvent {
        fun onClose()
        fun onLeftClick()
        fun onRightClick()
    }
}
