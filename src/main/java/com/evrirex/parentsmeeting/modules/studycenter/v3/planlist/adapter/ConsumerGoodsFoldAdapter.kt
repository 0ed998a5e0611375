/*
 * Binds each TaskHit into a single text row that shows the title, then the letter x, then the
 * count.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter

import com.evrirex.lib.contentbase.adapter.BaseAdapter
import com.evrirex.lib.contentbase.viewholder.ViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3GoodFoldStatusBinding
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.TaskHit

/**
 * @Description：学习任务列表适配器
 */
class ConsumerGoodsFoldAdapter() : BaseAdapter<TaskHit, ItemPlanListV3GoodFoldStatusBinding>(R.layout.item_plan_list_v3_good_fold_status) {

    override fun convert(
        helper: ViewHolder<ItemPlanListV3GoodFoldStatusBinding>,
        item: TaskHit?
    ) {
        if (item != null) {
            // For the title "Pen" and num 3 the row reads "Penx3". A null title or num would be
            // printed as the text "null".
            helper.binding.tvTitle.text = "${item.title}x${item.num}"
        }
    }

}
