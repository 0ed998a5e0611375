/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists strings and highlights
 * one of them as selected. The secondary constructor copies the title, items and listener, then
 * builds the view straight away. The primary constructor on its own never builds a view. Tapping a
 * row moves the highlight, passes the tapped position to the listener, and closes the dialog.
 */
package com.garrora.publish.common.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.garrora.publish.common.databinding.CommonDialogListBinding

/**
 * 通用列表弹框
 */
class CommonListDialog(context: Context) : BaseDialog(context) {
    private var mBinding: CommonDialogListBinding? = null
    private val itemList = ArrayList<String>()

    private var title: String? = null
    private var clickListener: ((Int) -> Unit)? = null

    /**
     * selectPosition -1 means no row starts highlighted.
     */
    constructor(
        context: Context,
        title: String,
        itemList: List<String>,
        selectPosition: Int = -1,
        listener: ((Int) -> Unit)? = null
    ) : this(context) {
        this.title = title
        this.itemList.addAll(itemList)
        this.clickListener = listener
        initView(selectPosition)
    }


    private fun initView(selectPosition: Int) {
        val binding: CommonDialogListBinding =
            CommonDialogListBinding.inflate(LayoutInflater.from(context), null, false)
        mBinding = binding
        if (mBinding == null) {
            return
        }

        //设置layout
        setContentView(binding.root)

        //设置属性
        val dialogWindow = window
        // Writing the attributes back to the window is what applies the width, height and gravity
        // changes.
        dialogWindow?.attributes?.let { lp ->
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            dialogWindow.attributes = lp
        }



        //设置修改属性
        binding.tvTitle.text = title
        val adapter = CommonListDialogAdapter(context, itemList)
        adapter.setSelectPosition(selectPosition)
        binding.rvData.adapter = adapter
        // The selection is stored before the notify calls so the rebind paints the new row as
        // selected.
        adapter.setOnItemClickListener { _, _, position ->
            val lastPosition: Int = adapter.getSelectPosition()
            adapter.setSelectPosition(position)
            // The previous selection can be -1, for example on the first pick, so the range check
            // skips refreshing a row that does not exist.
            if (lastPosition >= 0 && lastPosition < itemList.size) {
                adapter.notifyItemChanged(lastPosition)
            }
            adapter.notifyItemChanged(position)
            // The listener runs before dismiss, while the dialog is still showing.
            clickListener?.invoke(position)
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

}
