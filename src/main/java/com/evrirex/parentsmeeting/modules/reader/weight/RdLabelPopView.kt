package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.weight.labelview.IRdLabelData

/**
 * A drop-down of tags under a filter header. The selected tag is the one whose isSelected() is
 * true; a click selects it and reports it. Opening and closing are reported to
 * OnExpandOrDismissListener.
 */
class RdLabelPopView<T : IRdLabelData>(private val context: Context) : PopupWindow(context) {

    interface OnExpandOrDismissListener {
        fun onExpand()
        fun onDismiss()
    }

    private val rvTags = RecyclerView(context)
    private var onExpandOrDismissListener: OnExpandOrDismissListener? = null

    init {
        rvTags.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        rvTags.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        contentView = rvTags
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        setOnDismissListener {
            onExpandOrDismissListener?.onDismiss()
        }
    }

    fun setOnExpandOrDismissListener(listener: OnExpandOrDismissListener?) {
        this.onExpandOrDismissListener = listener
    }

    fun setTags(tags: MutableList<T>, listener: TagAdapter.OnTagClickListener<T>?) {
        rvTags.adapter = TagAdapter(context, tags, listener)
    }

    /**
     * Opens below the anchor.
     */
    fun show(anchor: View) {
        if (isShowing) return
        showAsDropDown(anchor)
        onExpandOrDismissListener?.onExpand()
    }

    class TagAdapter<T : IRdLabelData>(
            private val context: Context,
            private val tags: MutableList<T>,
            private val listener: OnTagClickListener<T>?
    ) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

        interface OnTagClickListener<T> {
            fun onTagClick(tag: T)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.rd_item_label, parent, false)
            return TagViewHolder(view)
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val tag = tags[position]
            holder.labelText.text = tag.getLabelName()
            if (tag.isSelected()) {
                holder.labelText.setBackgroundResource(R.drawable.rd_label_bg_selected)
                holder.labelText.setTextColor(ContextCompat.getColor(context, R.color.COLOR_F93834))
                holder.labelText.paint.isFakeBoldText = true
            } else {
                holder.labelText.setBackgroundResource(R.drawable.rd_label_bg_normal)
                holder.labelText.setTextColor(ContextCompat.getColor(context, R.color.COLOR_333333))
                holder.labelText.paint.isFakeBoldText = false
            }
            holder.itemView.setOnClickListener {
                // Only the clicked tag stays selected.
                tags.forEach { it.setSelected(it === tag) }
                notifyDataSetChanged()
                listener?.onTagClick(tag)
            }
        }

        override fun getItemCount(): Int = tags.size

        class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var labelText: TextView = itemView.findViewById(R.id.label_text)
        }
    }

    companion object {
        private const val SPAN_COUNT = 4
    }
}
