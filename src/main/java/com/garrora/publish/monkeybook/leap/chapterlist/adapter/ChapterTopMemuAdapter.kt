/*
 * Feeds the top difficulty menu. It creates a TMAdapter holder for each item and passes the click
 * callback to each one. Items come from a Collection, read by position on every bind, and
 * resetDataArr swaps in a new collection and rebinds all rows.
 */
package com.garrora.publish.monkeybook.leap.chapterlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.monkeybook.databinding.LeapBookChapterTopCellBinding
import com.garrora.publish.monkeybook.leap.chapterlist.bean.ChapterTopMemuBean

class ChapterTopMemuAdapter constructor(
    private val context: Context,
    private var chapterTopBeans: Collection<ChapterTopMemuBean>,
    private val clickAction: (Int,ChapterTopMemuBean) -> Unit
) : RecyclerView.Adapter<TMAdapter>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TMAdapter {
        val binding =
            LeapBookChapterTopCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TMAdapter(context, binding, clickAction)
    }

    override fun onBindViewHolder(holder: TMAdapter, position: Int) {
        // On a Collection that is not a List, elementAt walks from the start each time, so row
        // order is the collection's iteration order.
        holder.bind(chapterTopBeans.elementAt(position),position)
    }

    override fun getItemCount(): Int {
        return chapterTopBeans.size
    }

    fun resetDataArr(arr: Collection<ChapterTopMemuBean>) {
        this.chapterTopBeans = arr
        notifyDataSetChanged()
    }

}
