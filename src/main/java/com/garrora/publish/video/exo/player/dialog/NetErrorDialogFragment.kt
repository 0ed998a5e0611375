package com.garrora.publish.video.exo.player.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.databinding.DialogAlbumNetErrorLayoutBinding

/**
 * 专辑播放器网络错误弹窗：点击按钮关闭，关闭时回调 onDismissListener
 */
class NetErrorDialogFragment(var onDismissListener: (() -> Unit)? = null) : DialogFragment() {
    private var mBinding: DialogAlbumNetErrorLayoutBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = NoStateDialog(requireContext(), theme)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogAlbumNetErrorLayoutBinding.inflate(inflater, container, false)
        mBinding = binding
        binding.tvBt.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    fun show(manager: FragmentManager) {
        super.show(manager, javaClass.simpleName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onDestroyView() {
        mBinding = null
        super.onDestroyView()
    }
}
