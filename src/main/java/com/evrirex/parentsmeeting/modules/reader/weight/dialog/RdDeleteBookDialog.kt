/*
 * Bottom sheet that asks whether to remove an item from the bookshelf, generic over the item's
 * type. showDialog stores the item before showing the sheet. Tapping delete hands that stored item
 * to the registered listener and then dismisses, while cancel only dismisses. Without a listener
 * set, delete just closes the sheet.
 */
package com.evrirex.parentsmeeting.modules.reader.weight.dialog

import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.ui.widget.ux.BottomSheetDialog

/**
 * @description 删除图书dialog
 */
class RdDeleteBookDialog<T>(context: Context) : BottomSheetDialog(context) {

    private var onEventListener: OnEventListener<T>? = null
    private var data: T? = null
    private var tvDeleteBook: TextView? = null
    private var tvCancel: TextView? = null

    init {
        setContentView(R.layout.rd_delete_book_dialog)
        window?.apply {
            // Dims the screen behind the sheet to half strength; dimAmount only takes effect when
            // FLAG_DIM_BEHIND is set.
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val params = attributes
            params.dimAmount = 0.5f
            attributes = params
        }
        initView()
    }

    private fun initView() {
        tvDeleteBook = findViewById(R.id.tvDeleteBook)
        tvCancel = findViewById(R.id.tvCancel)

        tvDeleteBook?.setOnClickListener {
            // Passes whatever showDialog last stored, which may be null.
            onEventListener?.onRemoveBookShelf(data)
            dismiss()
        }

        tvCancel?.setOnClickListener {
            dismiss()
        }
    }

    fun showDialog(data: T?) {
        this.data = data
        super.show()
    }

    fun setOnEventListener(onEventListener: OnEventListener<T>) {
        this.onEventListener = onEventListener
    }

    interface OnEventListener<T> {
        fun onRemoveBookShelf(data: T?)
    }
}
