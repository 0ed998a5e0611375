package com.renvatec.sdk.componentui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvatec.sdk.bookreader.data.BookAudio
import com.renvatec.sdk.bookreader.data.BookPage

/**
 * The book's catalogue: one row per entry, indented by its level; the entry holding the current
 * page is highlighted, and a click hands the entry to [itemClickCallback].
 */
class PdpCatalogAdapter(
    private val context: Context,
    private val list: List<BookAudio>
) : RecyclerView.Adapter<PdpCatalogAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var itemClickCallback: ((BookAudio) -> Unit)? = null

    /** The page shown; setting it moves the highlight. */
    var currentPage: BookPage? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The last entry holding the current page (a unit's lesson wins over the unit), or -1. */
    private val highlightIndex: Int
        get() {
            val page = currentPage ?: return -1
            return list.indexOfLast { it.isContainPage(page) }
        }

    /** Scrolls [layoutManager] so the highlighted entry is at the top. */
    fun notifyHighlightIndex(layoutManager: LinearLayoutManager?) {
        val index = highlightIndex
        if (index >= 0) {
            layoutManager?.scrollToPositionWithOffset(index, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics
        ).toInt()
        return Holder(TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        val padding = holder.textView.paddingTop
        holder.textView.apply {
            text = item.title
            setPadding(padding * (1 + ((item.level ?: 1) - 1).coerceAtLeast(0)), padding, padding, padding)
            val highlighted = position == highlightIndex
            setTextColor(if (highlighted) Color.parseColor("#FF8A00") else Color.parseColor("#333333"))
            setTypeface(null, if (highlighted) Typeface.BOLD else Typeface.NORMAL)
            setOnClickListener { itemClickCallback?.invoke(item) }
        }
    }

    override fun getItemCount(): Int = list.size
}
