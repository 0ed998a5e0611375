/*
 * Shows a chapter list that mixes three row kinds, chosen by column_type: 1 makes a GameCell, 2 an
 * EvaCell, and any other value a ChapterListCell. refreshDataArr either swaps the whole list or,
 * when the new list looks like the same one, runs refreshItems. refreshItems compares rows by
 * index and drives holder-specific transitions on visible rows, which it finds through
 * mRecyclerView. setStatusOpenedCallback must run before a refresh reaches the EvaCell branch,
 * because mCallback is lateinit.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.framework.utils.MMKV.MMKVUtil
import com.garrora.publish.monkeybook.databinding.RazChapterListCellBinding
import com.garrora.publish.monkeybook.databinding.RazChapterListCellEvaBinding
import com.garrora.publish.monkeybook.databinding.RazChapterListCellGameBinding
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazChapterBean

class RazChapterListAdapter(private val context: Context, private var dataArr: List<RazChapterBean>,
                            private val clickAction: (position: Int, dataBean: RazChapterBean) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mRecyclerView: RecyclerView? = null
    private lateinit var mCallback: StatusOpenedCallback

    override fun getItemViewType(position: Int): Int {
        return dataArr[position].column_type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            1 -> GameCell(context, RazChapterListCellGameBinding.inflate(
                LayoutInflater.from(parent.context), parent, false), clickAction)
            2 -> EvaCell(context, RazChapterListCellEvaBinding.inflate(
                LayoutInflater.from(parent.context), parent, false), clickAction)
            else -> ChapterListCell(context, RazChapterListCellBinding.inflate(
                LayoutInflater.from(parent.context), parent, false), clickAction)
        }

    }

    override fun getItemCount(): Int {
        return dataArr.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ChapterListCell) {
            holder.updateCell(dataArr[position], position)
        }

        if (holder is GameCell) {
            holder.updateCell(dataArr[position], position)
        }

        if (holder is EvaCell) {
            holder.updateCell(dataArr[position], position)
        }

    }

    fun refreshDataArr(arr: List<RazChapterBean>) {
        // The lists count as the same only when their sizes match, the old list is non-empty and
        // the first unionid matches. For example, ten old rows and ten new rows that start with
        // the same unionid take the incremental path, while eleven new rows or an empty old list
        // reset everything.
        if (dataArr.size == arr.size && dataArr.isNotEmpty() && dataArr[0].unionid == arr[0].unionid) {
            refreshItems(arr)
        } else {
            this.dataArr = arr
            notifyDataSetChanged()
        }

    }

    private fun refreshItems(arr: List<RazChapterBean>) {

        // true when every normal chapter has view_status "3"
        var oldTestFlag = true
        dataArr.forEach {
            if (it.view_status != "3" && it.column_type == 0) {
                oldTestFlag = false
            }
        }
        // With no column_type 0 rows a flag stays true, so the EvaCell step needs at least one
        // unfinished normal chapter in the old list.
        var newTestFlag = true
        arr.forEach {
            if (it.view_status != "3" && it.column_type == 0) {
                newTestFlag = false
            }
        }

        // Only rows whose unionid matches at the same index are compared. Rows that moved or
        // differ at that index are rebound with notifyItemChanged.
        arr.forEachIndexed { i, newBean ->
            if (i < dataArr.size && dataArr[i].unionid == newBean.unionid) {
                val oldBean = dataArr[i]
                // Only beans that are unequal by equals touch the view.
                if (oldBean != newBean) {
                    // This is null when the list is detached or the row is off screen, and then
                    // the row falls back to a payload notifyItemChanged.
                    val holder = mRecyclerView?.findViewHolderForAdapterPosition(i)
                    if (holder != null) {

                        if (holder is ChapterListCell) {
                            // A chapter that turns to view_status "3" gets onChapterDone instead
                            // of a plain rebind.
                            if (oldBean.view_status != "3" && newBean.view_status == "3") {
                                holder.onChapterDone(newBean, i)
                            } else {
                                holder.updateCell(newBean, i)
                            }
                        }

                        if (holder is GameCell) {
                            // A star_num change gets onStarChanged unless learn_mode is 2, in
                            // which case the row is rebound like any other change.
                            if (oldBean.star_num != newBean.star_num && newBean.learn_mode != 2) {
                                holder.onStarChanged(newBean)
                            } else {
                                holder.updateCell(newBean, i)
                            }
                        }

                        if (holder is EvaCell) {
                            // This is true only on the refresh where the last unfinished normal
                            // chapter reaches "3".
                            if (!oldTestFlag && newTestFlag) {
                                val spKey = "is_eva_start_" + newBean.difficult
                                // The per-difficult flag in the eva_start_id store limits
                                // onStatusOpenedSuccess to once per difficult value, while
                                // onStatusOpened on the holder still runs each time.
                                val isStart = MMKVUtil.getBoolean("eva_start_id", spKey, false)
                                if (!isStart){
                                    MMKVUtil.putBoolean("eva_start_id", spKey, true)
                                    mCallback.onStatusOpenedSuccess()
                                }
                                holder.onStatusOpened(newBean)
                            } else {
                                holder.updateCell(newBean, i)
                            }
                        }

                    } else {
                        // Rebinding from notifyItemChanged happens on a later layout pass, by
                        // which time dataArr already holds arr.
                        notifyItemChanged(i, newBean)
                    }
                }
            } else {
                notifyItemChanged(i)
            }
        }
        // dataArr is replaced only after the loop, so the comparisons above read the old beans.
        this.dataArr = arr
    }



    fun setStatusOpenedCallback(callback: StatusOpenedCallback) {
        mCallback = callback
    }

    /**
     * The list is kept so refreshItems can find bound holders, and it is cleared on detach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }

    interface StatusOpenedCallback {
        fun onStatusOpenedSuccess()
    }

}
