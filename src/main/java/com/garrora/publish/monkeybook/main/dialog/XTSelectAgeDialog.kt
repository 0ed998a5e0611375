/*
 * A centered dialog with a transparent background that lets the user pick one entry from a list of
 * age strings on a non-cyclic wheel, then reports the choice through OnAgeSelectListener. The
 * custom show() stores the list and starting index before calling DialogFragment.show. onResume
 * builds the wheel from that stored state. The confirm button reports the current selection and
 * dismisses. isShow ignores repeated show() calls until onDismiss clears it.
 */
package com.garrora.publish.monkeybook.main.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.garrora.publish.monkeybook.databinding.DialogXtAgeLayoutBinding
import com.garrora.publish.video.exo.player.dialog.NoStateDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import android.content.DialogInterface

/**
 * 选择年龄弹窗
 *
 */
class XTSelectAgeDialog : DialogFragment() {
    private var isShow = false
    /**
     * Only show(manager, ages, index) assigns this, so showing through the inherited show
     * overloads leaves it uninitialized and initView would throw.
     */
    private lateinit var  mAges:ArrayList<String>
    private var mIndex: Int = 0
    /**
     * Starts at mIndex, so confirming without scrolling still reports the starting entry: with
     * ages ["3","4","5"] and index 1, the result is (1, "4").
     */
    private var mSelectItem: Int = 0
    private lateinit var mBinding: DialogXtAgeLayoutBinding

    interface OnAgeSelectListener{
        fun onAgeSelect(index: Int,ageName:String)
    }
    var listener: OnAgeSelectListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoStateDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogXtAgeLayoutBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the wheel is rebuilt and the selection resets to mIndex each
        // time the dialog returns to the foreground.
        initView()
    }

    fun initView(){
        mBinding.xtWheelView.apply {
            this.setCyclic(false)
            this.setGravity(Gravity.CENTER)
            this.setTextSize(17f)
            this.setDividerColor(Color.TRANSPARENT)
            this.setTextColorCenter(Color.parseColor("#5C5851"))
            this.setLineSpacingMultiplier(2.5f)
            this.setDividerType(WheelView.DividerType.FILL)
            this.setItemsVisibleCount(5)
            this.setOnItemSelectedListener {
                mSelectItem = it
                Log.e("info","item $mSelectItem")

            }
            this.setAdapter(ArrayWheelAdapter(mAges))
            this.setCurrentItem(mIndex)
            mSelectItem = mIndex
        }
        mBinding.ivBtn.setOnClickListener {
            // Keeps the list lookup inside its bounds; the dialog dismisses either way.
            if (mSelectItem < mAges.size){
                listener?.onAgeSelect(mSelectItem,mAges[mSelectItem])
            }
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShow = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared with the view, so it must be set again before this instance is
        // shown again.
        listener = null
    }

    fun show(manager:FragmentManager,ages:ArrayList<String>,index: Int){
        if (isShow){
            return
        }
        isShow = true
        mAges = ages
        mIndex = index
        super.show(manager,"XTSelectAgeDialog")
    }

}
