/*
 * Guide dialog for the PDF scan page. show stores a download status and uses isShow to refuse a
 * second show while one is open. onStart makes the window transparent and wires both buttons to
 * write false under pdf_guide_show in MMKV and dismiss. It also shows the download layout only for
 * status 1, and onDismiss clears isShow.
 */
package com.garrora.publish.course.scanpdf

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrora.publish.course.databinding.DialogPdfGuideLayoutBinding
import com.tencent.mmkv.MMKV
import android.content.DialogInterface

/**
 * 首次进入扫一扫PDF页面弹窗
 */
class PdfGuideDialogFragment : DialogFragment() {
    val TAG = "PdfGuideDialogFragment"
    /**
     * Set before super.show and cleared in onDismiss, so repeated show calls on the same instance
     * are ignored until it closes.
     */
    var isShow = false
    lateinit var mBinding: DialogPdfGuideLayoutBinding
    private var downloadStatus: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogPdfGuideLayoutBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0));
        mBinding.ivClose.setOnClickListener {
            MMKV.defaultMMKV().putBoolean("pdf_guide_show",false)
            dismiss()
        }
        mBinding.tvSure.setOnClickListener {
            MMKV.defaultMMKV().putBoolean("pdf_guide_show",false)
            dismiss()
        }

        mBinding.downloadLayout.visibility = if (downloadStatus == 1) View.VISIBLE else View.GONE

        // Back presses and outside taps do not close the dialog, so only the two buttons dismiss
        // it, and both also store the flag.
        isCancelable = false
    }

    fun show(manager: FragmentManager, downloadStatus:Int) {
        if (isShow) {
            return
        }
        isShow = true
        this.downloadStatus = downloadStatus
        super.show(manager, TAG)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShow = false
    }
}
