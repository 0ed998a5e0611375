package com.evrirex.parentsmeeting.modules.reader.weight.labelview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.parentsmeeting.modules.reader.bean.RdFilterItem

/**
 * A horizontal row of labels of which one is highlighted (RdLabelAdapter); a click reports the
 * position and the label.
 */
class RdLabelView<T : IRdLabelData> @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnLabelClickListener<T> {
        fun onLabelClick(position: Int, label: T)
    }

    private var onLabelClickListener: OnLabelClickListener<T>? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setOnLabelClickListener(listener: OnLabelClickListener<T>?) {
        this.onLabelClickListener = listener
    }

    /**
     * Shows the labels with the one named like curRdLevel highlighted (the first when none is).
     */
    fun setLabels(curRdLevel: RdFilterItem, labels: List<T>) {
        val labelAdapter = RdLabelAdapter(context, labels, curRdLevel)
        labelAdapter.setOnLabelClickListener(object : RdLabelAdapter.OnLabelClickListener {
            override fun onLabelClick(position: Int) {
                onLabelClickListener?.onLabelClick(position, labels[position])
            }
        })
        adapter = labelAdapter
    }
}
