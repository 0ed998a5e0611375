/*
 * Shows a list of week items as rows with their title, painting a row white when its isSelect flag
 * is set and transparent otherwise. locateWithTargetWeekModel moves the selection from the first
 * selected item to the target week, refreshes both rows, then smooth-scrolls to the target.
 * Scrolling goes through the RecyclerView passed to attachRecyclerView, so that call must happen
 * first or the scroll is skipped.
 */
package com.garrora.publish.monkeybook.disney.audio.list

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.DisneyBookAudioListWeekListBinding
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioChapterTreeBean

class DisneyAudioPlayWeekListAdapter(val context: Context) : BaseRecycleViewAdapter() {
    companion object {
        const val TAG = "DisneyAudioPlayWeekListAdapter"
    }

    /**
     * Kept only so the scroll step can reach its layout manager; while null, scroll requests do
     * nothing.
     */
    var recyclerView: RecyclerView? = null

    fun attachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    override fun getItemLayout(viewType: Int): Int = R.layout.disney_book_audio_list_week_list

    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        // Every list element is expected to be a DisneyAudioChapterTreeBean; any other type makes
        // this cast throw.
        val itemModel = getItem(position) as DisneyAudioChapterTreeBean

        viewHolder?.let {
            val itemBinding = DisneyBookAudioListWeekListBinding.bind(it.itemView)
            itemBinding.weekTitle.text = itemModel.title
            // The background depends only on the bean's flag, so a changed flag shows only after
            // notifyItemChanged for that row.
            if (itemModel.isSelect) {
                itemBinding.weekContainer.setBackgroundColor(Color.WHITE)
            } else {
                itemBinding.weekContainer.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    fun locateWithTargetWeekModel(weekBean: DisneyAudioChapterTreeBean) {
        // indexOf matches by equals; a bean not in the list returns -1 and nothing changes.
        val index = getList<Any?>().indexOf(weekBean)
        if (index == -1) return

        // 已选中的无须重复选中，只需滚动定位
        if (weekBean.isSelect) {
            scrollAtTargetWeekModel(index)
        } else {
            // Clears only the first selected bean it finds, then stops.
            for (i in 0 until getList<Any?>().size) {
                val bean = getList<Any?>()[i] as DisneyAudioChapterTreeBean
                if (bean.isSelect) {
                    bean.isSelect = false
                    notifyItemChanged(i)
                    break
                }
            }
            // Set after the loop: setting it earlier could let the loop find the target first,
            // clear it and break, leaving the old row selected.
            weekBean.isSelect = true
            notifyItemChanged(index)
            scrollAtTargetWeekModel(index)
        }
    }

    private fun scrollAtTargetWeekModel(index: Int) {
        if (index == -1) return
        // SNAP_TO_ANY scrolls the least distance needed: a row below the viewport ends aligned to
        // the bottom, one above to the top.
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_ANY
            }
        }
        smoothScroller.targetPosition = index
        recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
    }
}
