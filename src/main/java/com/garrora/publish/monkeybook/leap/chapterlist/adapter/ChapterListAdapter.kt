/*
 * Shows a list of chapter rows in a RecyclerView, binding each entry to a ChapterListCell together
 * with its position and the list size. Row clicks go through the constructor callback, which every
 * cell receives. The adapter also keeps a single holder in animationView so that at most one
 * attached cell runs the wave animation. That holder is swapped when a selected chapter's view is
 * attached, and animation is stopped whenever a view is detached. resetDataArr replaces the whole
 * list and rebinds every row.
 */
package com.garrora.publish.monkeybook.leap.chapterlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.monkeybook.databinding.LeapBookChapterListCellBinding
import com.garrora.publish.monkeybook.leap.chapterlist.bean.ChapterListBean

class ChapterListAdapter(
    private val context: Context,
    private var dataArr: List<ChapterListBean>,
    private val clickAction: (Int,ChapterListBean) -> Unit
) : RecyclerView.Adapter<ChapterListCell>() {


    /**
     * The holder whose waves were last started; it stays set after its view is detached, and the
     * next selected attach or clearAnimation stops it.
     */
    var animationView: ChapterListCell? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterListCell {
        val binding =
            LeapBookChapterListCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChapterListCell(context,binding, clickAction)
    }

    override fun getItemCount(): Int {
        return dataArr.size
    }

    override fun onBindViewHolder(holder: ChapterListCell, position: Int) {
        // The list size lets the cell tell whether this is the last row and hide its trailing
        // connector line.
        holder.updateCell(dataArr[position], position, dataArr.size)
    }

    override fun onViewAttachedToWindow(holder: ChapterListCell) {
        val bean = dataArr[holder.adapterPosition]
        // Only the selected chapter keeps the wave animation running
        if (bean.item?.is_selected == "1") {
            // The previous holder is stopped before this one takes its place, so no two attached
            // cells animate at once.
            animationView?.enableAnimatioin(false)
            animationView = holder
            animationView?.enableAnimatioin(true)
        } else {
            holder.enableAnimatioin(false)
        }
    }

    override fun onViewDetachedFromWindow(holder: ChapterListCell) {
        // Detached views stop animating; animationView may still refer to this holder afterwards.
        holder.enableAnimatioin(false)
    }

    fun resetDataArr(arr: List<ChapterListBean>) {
        dataArr = arr
        // Every row is rebound, and attach callbacks pick the animated cell again from the new
        // is_selected values.
        notifyDataSetChanged()
    }

    fun clearAnimation() {
        animationView?.enableAnimatioin(false)
    }
}
