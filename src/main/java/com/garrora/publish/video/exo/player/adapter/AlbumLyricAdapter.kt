/*
 * Shows subtitle lines (SrtBean) as a scrolling lyric list in which the line at selectIndex is
 * drawn larger and in white. A player calls setProgress with the playback position to move the
 * highlight, and uses the returned index to scroll. The first and last rows get margins derived
 * from the RecyclerView height, so binding waits until that height is set.
 */
package com.garrora.publish.video.exo.player.adapter

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.bean.SrtBean

class AlbumLyricAdapter(var context: Context) : BaseRecycleViewAdapter() {

    val TAG = "AlbumLyricAdapter"

    /**
     * 选中的行数
     */
    var selectIndex: Int = 0


    /**
     * The colour of every line that is not selected, parsed on first use.
     */
    val defaultColor by lazy {
        Color.parseColor("#dfdfdf")
    }

    /**
     * recyclerview height
     */
    var recyclerViewHeight = 0
        set(value) {
            field = value
            if (value > 0) notifyDataSetChanged()
        }

    override fun getItemLayout(viewType: Int): Int {
        if (viewType == 0) return R.layout.exo_album_lyric_title_layout
        return R.layout.exo_album_lyric_text_layout
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports type 1, so each row uses the text layout and the 16f/14f sizes rather
        // than the 20f title size.
        return 1
    }

    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        // Rows stay unbound until a positive recyclerViewHeight triggers notifyDataSetChanged.
        if (recyclerViewHeight == 0) return
        val bean = getItem(position) as SrtBean
        val tvText = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_text)
        val layoutParams = tvText?.layoutParams as FrameLayout.LayoutParams
        // With a height of 1000 and a fixed text height of 60, the top margin is 1000/2 − 60 =
        // 440, so the first line can sit near the middle.
        layoutParams.topMargin = if (position == 0)
            recyclerViewHeight / 2 - layoutParams.height else 0
        layoutParams.bottomMargin = if (position == itemCount - 1)
            recyclerViewHeight / 2 - layoutParams.height else 0
        tvText?.layoutParams = layoutParams
        tvText?.text = bean.text
        // Every bound row is restyled, so a recycled view never keeps the highlight of another
        // line.
        if (position == selectIndex) {
            val textSize = if (getItemViewType(position) == 0) 20f else 16f
            tvText?.textSize = textSize
            tvText?.setTextColor(Color.WHITE)
        } else {
            val textSize = if (getItemViewType(position) == 0) 20f else 14f
            tvText?.textSize = textSize
            tvText?.setTextColor(defaultColor)
        }

    }

    /**
     * 获取当前进度需要滚动到的行数
     */
    fun setProgress(position: Long, duration: Long): Int {
        // The scan keeps the first line whose inclusive start–end range contains position; if none
        // does, selectIndex stays as it was.
        val lastIndex = selectIndex
        for ((index, any) in getList<Any>().withIndex()) {
            val srtBean = any as SrtBean
            val startTime = srtBean.startTime
            if (position <= srtBean.endTime && startTime <= position) {
                selectIndex = index
                break
            }

        }
        // Nothing changed, so no rows are rebound.
        if (lastIndex == selectIndex) return selectIndex
        // The old and new rows are rebound so that the highlight moves between them.
        notifyItemChanged(lastIndex)
        notifyItemChanged(selectIndex)
        return selectIndex
    }
}
