/*
 * Shows a centered message dialog with an optional left button and a right button, reporting
 * clicks through a listener. Both show overloads set isShow to block a second show, and onDismiss
 * clears it. The texts are held in fields and applied in onStart, so they must be set before the
 * dialog starts. The listener is dropped when the view is destroyed.
 */
package com.garrora.publish.monkeybook.main.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.databinding.DialogMessageNotifyLayoutBinding
import com.garrora.publish.video.exo.player.dialog.NoStateDialog

class MessageNotifyDialog(var listener: OnDialogBtClickListener? = null) : DialogFragment() {
    var message: String? = null
    var leftText: String? = null
    var rightText: String? = null
    /**
     * Guards both show overloads; only onDismiss resets it.
     */
    var isShow = false
    lateinit var mBinging: DialogMessageNotifyLayoutBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoStateDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinging = DialogMessageNotifyLayoutBinding.inflate(layoutInflater)
        return mBinging.root;
    }

    override fun onStart() {
        super.onStart()
        // Not cancelable, so only the two buttons close it.
        dialog?.setCancelable(false)
        dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //这里设置宽高比例
        dialog?.getWindow()?.setLayout(ScreenUtil.getScreenWidth(context) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.getWindow()?.setGravity(Gravity.CENTER)
        mBinging.tvMessage.text = message
        // Each button dismisses first and then notifies the listener.
        mBinging.tvLeft.setOnClickListener {
            dismiss()
            listener?.onLeftBtClick()
        }
        mBinging.tvRight.setOnClickListener {
            dismiss()
            listener?.onRightBtClick()
        }
        // A null left text hides the left button. The right button always stays visible, even with
        // null text.
        if (leftText == null) {
            mBinging.tvLeft.visibility = View.GONE
        } else {
            mBinging.tvLeft.text = leftText
        }
        mBinging.tvRight.text = rightText
    }

    /**
     * Uses the message and texts already held in the fields, under a different tag from the other
     * overload.
     */
    fun show(manager: FragmentManager) {
        if (isShow) return
        isShow = true
        super.show(manager, "NetErrorDialogFragment")

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShow = false
    }

    fun show(
        manager: FragmentManager,
        message: String,
        leftText: String? = null,
        rightText: String? = "确定"
    ) {
        if (isShow) return
        isShow = true
        this.message = message
        this.leftText = leftText
        this.rightText = rightText
        super.show(manager, "MessageNotifyDialog")
    }

    interface OnDialogBtClickListener {
        fun onLeftBtClick()
        fun onRightBtClick()
    }

    /**
     * After this, clicks on a reused instance notify nobody until the listener is assigned again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }
}
