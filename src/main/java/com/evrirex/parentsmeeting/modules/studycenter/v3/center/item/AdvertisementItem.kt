package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import android.view.ViewGroup
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant.StudyCenterViewType
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.AdvertEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewholder.NewUserImgTxtOldViewHolder

/**
 * 课程列表中的广告：与新用户权益列表的图文广告同一视图（图标、学科、标题、副标题、按钮），
 * 点击按钮按 jumpUrl 跳转。视图只建一次，挂在这一行的容器里，之后每次绑定只换数据。
 */
class AdvertisementItem : BaseMultiItem() {

    override fun provideItemType(): Int = StudyCenterViewType.ADVERTISEMENT

    override fun provideLayoutId(): Int = R.layout.item_v3_default_view

    override fun onBindData(viewHolder: MultiViewHolder, data: Any?, position: Int) {
        val container = viewHolder.itemView as? ViewGroup ?: return
        val advertHolder = container.tag as? NewUserImgTxtOldViewHolder
            ?: NewUserImgTxtOldViewHolder(container).also {
                container.addView(it.itemView)
                container.tag = it
            }
        advertHolder.setData(data as? AdvertEntity)
    }
}
