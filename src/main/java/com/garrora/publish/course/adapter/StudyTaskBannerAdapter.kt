/*
 * Shows a list of shelf task items in a banner carousel, one task card per page. onBindView reads
 * the item for the bound position from its own datas list, has the holder fill the card, and then
 * attaches the click listener that is stored on the adapter at that moment. The listener should be
 * set before pages are bound, because each bind copies the current one. Each optional section of
 * the card sets both its shown and its hidden state, so a reused card never keeps values from an
 * earlier item.
 */
package com.garrora.publish.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.common.views.ext.gone
import com.garrora.publish.common.views.ext.visible
import com.garrora.publish.common.views.roundedImageView.RoundedImageView
import com.garrora.publish.course.R
import com.garrora.publish.course.bean.ShelfTaskItemInfo
import com.garrora.publish.course.bean.ShelfTaskState
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.youth.banner.adapter.BannerAdapter

/**
 * datas is passed to BannerAdapter and is also indexed directly by position in onBindView.
 */
class StudyTaskBannerAdapter(val context: Context, val datas: List<ShelfTaskItemInfo>?) :
    BannerAdapter<ShelfTaskItemInfo, StudyTaskBannerAdapter.BannerViewHolder>(datas) {

    /**
     * Null until setOnItemClickListener is called; it is read on every bind.
     */
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Affects only pages bound after this call, because the listener is copied into each view's
     * click handler during onBindView.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Every page inflates the same card layout, and viewType is ignored; the view takes parent's
     * layout params but is not attached, since RecyclerView attaches holder views itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.main_study_item_task_item, parent, false)
        return BannerViewHolder(view)
    }

    /**
     * The item is looked up again in datas by position and the data argument is not used; the same
     * position is captured for the click callback.
     */
    override fun onBindView(holder: BannerViewHolder?, data: ShelfTaskItemInfo?, position: Int, size: Int) {
        val info = datas?.get(position)
        holder?.onBindData(info)
        (holder as BannerViewHolder).setViewHolderOnItemClickListener(onItemClickListener, position)
    }

    /**
     * Views are found by id on every bind and are not cached in fields.
     */
    inner class BannerViewHolder(val viewHolder: View?) :
        RecyclerView.ViewHolder(viewHolder!!) {

        //实现事件绑定
        fun setViewHolderOnItemClickListener(onItemClickListener: OnItemClickListener?, position: Int) {
            // Clearing with null removes a handler left over from an earlier bind of this reused
            // view.
            if (onItemClickListener == null) {
                //代示没有设置
                viewHolder?.setOnClickListener(null)
            } else {
                // The lambda captures position at bind time, so a click reports the position from
                // the latest bind of this view.
                viewHolder?.setOnClickListener { view -> onItemClickListener.onItemClick(view, position) }
            }
        }

        fun onBindData(taskInfo: ShelfTaskItemInfo?) {
            val tvTitle = viewHolder?.findViewById<TextView>(R.id.task_title)
            val ivIcon = viewHolder?.findViewById<RoundedImageView>(R.id.task_icon)
            val tvButton = viewHolder?.findViewById<TextView>(R.id.task_button)
            val ivGoldIcon = viewHolder?.findViewById<ImageView>(R.id.task_gold_icon)
            val tvGoldText = viewHolder?.findViewById<TextView>(R.id.task_gold_text)
            val ivExpIcon = viewHolder?.findViewById<ImageView>(R.id.task_exp_icon)
            val tvExpText = viewHolder?.findViewById<TextView>(R.id.task_exp_text)
            val progressBar = viewHolder?.findViewById<ProgressBar>(R.id.task_progress_bar)
            val tvVipText = viewHolder?.findViewById<TextView>(R.id.task_vip_text)

            tvTitle?.text = taskInfo?.title

            ImageLoadingUtil.loadImg(context, taskInfo?.icon, ivIcon)

            // When this cast succeeds, taskInfo is smart-cast to non-null, which is why the later
            // lines read it without safe calls.
            val status = taskInfo?.status as Int
            tvButton?.text = taskInfo.button_text

            // Only the Received status gets the grey button; every other value, including unknown
            // ones, gets the highlighted style.
            when (status) {
                ShelfTaskState.Received.value -> {
                    tvButton?.setBackground(context.resources.getDrawable(R.drawable.course_shape_eeeeee_8))
                    tvButton?.setTextColor(context.resources.getColor(R.color.color_cdcdcd))
                }
                else -> {
                    tvButton?.setBackground(context.resources.getDrawable(R.drawable.common_shape_ff6c5c_8))
                    tvButton?.setTextColor(context.resources.getColor(R.color.common_color_FFFFFF))
                }
            }

            //金币
            if ((taskInfo.gold_num ?: 0) > 0) {
                val num = taskInfo.gold_num ?: 0
                ivGoldIcon?.visibility = View.VISIBLE
                tvGoldText?.visibility = View.VISIBLE
                // Shown as a signed bonus, for example gold_num 20 displays "+20"; a null or zero
                // count hides both the icon and the text.
                tvGoldText?.text = "+$num"
            } else {
                ivGoldIcon?.visibility = View.GONE
                tvGoldText?.visibility = View.GONE
            }
            //经验
            if ((taskInfo.exp_num ?: 0) > 0) {
                val num = taskInfo.exp_num ?: 0
                ivExpIcon?.visibility = View.VISIBLE
                tvExpText?.visibility = View.VISIBLE
                tvExpText?.text = "+$num"
            } else {
                ivExpIcon?.visibility = View.GONE
                tvExpText?.visibility = View.GONE
            }

            //完成进度
            if ((taskInfo.total_num ?: 0) > 1) {
                progressBar?.visibility = View.VISIBLE
                val total_num = taskInfo.total_num ?: 0
                val finish_num = taskInfo.finish_num ?: 0
                // This is the fraction done, times 100 and truncated: finish_num 2 of total_num 3
                // gives 0.666…, shown as 66. A total must exceed 1 to reach this branch, so
                // single-step tasks show no bar and the divisor is never zero.
                val progress = (finish_num * 1.0 / total_num * 1.0)
                progressBar?.progress = (progress * 100).toInt()
            } else {
                progressBar?.visibility = View.GONE
            }

            // The day count is turned into text and placed into the string resource template, for
            // example 7 becomes "7".
            if ((taskInfo.vip_day_num ?: 0) > 0) {
                tvVipText?.visible()
                tvVipText?.text = context.getString(R.string.main_shelf_vip_text, taskInfo.vip_day_num.toString())
            } else {
                tvVipText?.gone()
            }

        }

    }

    /**
     * Receives the clicked card view and the position captured when that card was last bound.
     */
    interface OnItemClickListener {
        fun onItemClick(parentView: View, position: Int)
    }

}
