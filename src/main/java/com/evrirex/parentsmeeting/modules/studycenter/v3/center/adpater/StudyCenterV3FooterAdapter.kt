/*
 * Shows a single footer row under the course list that reflects the paging state. Callers push a
 * FooterState through setFooterState. The adapter then redraws, showing either the "all loaded"
 * view or the load-more text, or dropping the row entirely.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.adpater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant.FooterState
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant.StudyCenterViewType

class StudyCenterV3FooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Footer加载状态
    private var footerState: FooterState = FooterState.HasMore

    /**
     * 更新footer状态.
     */
    fun setFooterState(footerState: FooterState) {
        this.footerState = footerState
        // A full refresh is needed because the item count itself can switch between 0 and 1, for
        // example when entering or leaving Hide.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_studycenter_v3_footer, parent, false)

        // The holder keeps no view references, so onBindViewHolder looks the two views up on every
        // bind.
        return object : RecyclerView.ViewHolder(itemView){

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val loadAllView = holder.itemView.findViewById<View>(R.id.tv_studycenter_v3_footer_load_all)
        val loadMoreView = holder.itemView.findViewById<TextView>(R.id.tv_studycenter_v3_footer_load_more)

        // HasMore takes the else branch. Hide never reaches here, because getItemCount returns 0
        // for it.
        when (footerState) {
            is FooterState.LoadAll -> {
                loadAllView.visibility = View.VISIBLE
                loadMoreView.visibility = View.GONE
            }
            is FooterState.LoadingMore -> {
                loadAllView.visibility = View.GONE
                loadMoreView.visibility = View.VISIBLE
                loadMoreView.text = "加载中..."
            }
            else -> {
                loadAllView.visibility = View.GONE
                loadMoreView.visibility = View.VISIBLE
                loadMoreView.text = "上拉加载更多"
            }
        }
    }

    /**
     * The count is 0 for Hide and 1 for every other state.
     */
    override fun getItemCount(): Int = if (footerState is FooterState.Hide) 0 else 1

    /**
     * FOOTER is 9999, which stays apart from the content view types 0 to 7 in StudyCenterViewType.
     */
    override fun getItemViewType(position: Int): Int = StudyCenterViewType.FOOTER
}
