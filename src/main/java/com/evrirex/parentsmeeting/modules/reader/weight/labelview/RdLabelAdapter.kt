/*
 * Binds a list of label items into RecyclerView rows and keeps a single highlighted position. The
 * constructor picks the starting position by matching names against the current level. Binding
 * styles each row as selected or normal. A row click moves the selection, rebinds every row, then
 * tells the listener the clicked index.
 */
package com.evrirex.parentsmeeting.modules.reader.weight.labelview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdFilterItem

/**
 * @description 标签适配器
 */

class RdLabelAdapter<T : IRdLabelData>(
    private val context: Context,
    private val labels: List<T>,
    curRdLevel: RdFilterItem
) :
    RecyclerView.Adapter<RdLabelAdapter.LabelViewHolder>() {

    /**
     * Index of the highlighted row; stays 0 when no label name matches the current level, so the
     * first row is highlighted by default.
     */
    private var selectedPosition = 0
    private var onLabelClickListener: OnLabelClickListener? = null

    init {
        //默认
        for (i in labels.indices) {
            // Items are matched by name only, and the loop stops at the first match, so with
            // duplicate names the earlier item is chosen.
            if (labels[i].getLabelName() == curRdLevel.getLabelName()) {
                selectedPosition = i
                break
            }
        }
    }

    fun setOnLabelClickListener(onLabelClickListener: OnLabelClickListener?) {
        this.onLabelClickListener = onLabelClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.rd_item_label, parent, false)
        return LabelViewHolder(view)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.labelText.text = labels[position].getLabelName()

        // 设置选中状态样式
        if (selectedPosition == position) {
            holder.labelText.setBackgroundResource(R.drawable.rd_label_bg_selected)
            holder.labelText.setTextColor(
                ContextCompat.getColor(
                    context, R.color.COLOR_F93834
                )
            )
            holder.labelText.paint.isFakeBoldText = true
        } else {
            holder.labelText.setBackgroundResource(R.drawable.rd_label_bg_normal)
            holder.labelText.setTextColor(
                ContextCompat.getColor(
                    context, R.color.COLOR_333333
                )
            )
            // Each branch sets background, color and boldness, so a recycled holder never keeps
            // styling from the row it showed before.
            holder.labelText.paint.isFakeBoldText = false
        }

        // 处理点击事件
        holder.itemView.setOnClickListener {
            selectedPosition = position
            // A full rebind is needed because both the old and the new highlighted rows must
            // change style; the listener is called afterwards with the same position.
            notifyDataSetChanged()
            onLabelClickListener?.onLabelClick(position)
        }
    }

    override fun getItemCount(): Int = labels.size

    class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var labelText: TextView = itemView.findViewById(R.id.label_text)
    }

    interface OnLabelClickListener {
        fun onLabelClick(position: Int)
    }
}
