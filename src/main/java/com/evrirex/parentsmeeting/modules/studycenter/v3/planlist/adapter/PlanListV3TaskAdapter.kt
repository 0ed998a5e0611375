/*
 * Binds each Secondary entry to a quick navigation cell, loading its appIcon into the icon view
 * and putting its name in the title text.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Secondary

/**
 * desc:学习计划
 */
class PlanListV3TaskAdapter :
    BaseQuickAdapter<Secondary, BaseViewHolder>(R.layout.item_plan_list_v3_quick_navi, null) {

    override fun convert(helper: BaseViewHolder, item: Secondary) {
        ImageLoader.with(mContext)
            .load(item.appIcon)
            .into(helper.getView<ImageView>(R.id.img_icon))
        helper.setText(R.id.tv_title, item.name)
    }

}
