/*
 * Header row of the expired section, which can fold the expired list. A tap asks the listener to
 * flip the entity's isCollapsed state; this item never changes the entity itself and redraws from
 * it on the next bind. The arrow icon is hidden and taps do nothing when collapse is disabled.
 * Item type 2.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.ExpiredTitleEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.getContext
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.getStudyCenterV3BuryHelper

/**
 * 已过期标题
 */
class ExpiredTitleItem : BaseMultiItem() {

    override fun provideLayoutId(): Int {
        return R.layout.item_v3_study_center_expired_title
    }

    override fun provideItemType(): Int {
        return 2
    }

    /**
     * Assigned by the owner; while it is null, a tap still sends the click event but requests no
     * state change.
     */
    var onCollapsedChangedListener: OnCollapsedChangedListener? = null

    override fun onBindData(viewHolder: MultiViewHolder, data: Any?, position: Int) {
        val titleEntity: ExpiredTitleEntity = (data as? ExpiredTitleEntity) ?: return

        viewHolder.itemView.setOnClickListener {
            // When disableCollapse is true, taps do nothing at all, matching the hidden icon.
            if (!titleEntity.disableCollapse) {
                // Passes the requested new state; for example, isCollapsed false asks for true.
                onCollapsedChangedListener?.onCollapsedChanged(!titleEntity.isCollapsed)

                // isCollapsed is read after the listener call, so the label reflects the entity at
                // that moment: "unfold" if it is still collapsed, else "fold".
                viewHolder.getContext().also { context->
                    context?.getStudyCenterV3BuryHelper()?.clickListFoldSwitch("3", if (titleEntity.isCollapsed) "unfold" else "fold")
                }
            }
        }

        val expiredIconView: ImageView = viewHolder.itemView.findViewById<ImageView>(R.id.expired_icon)
        expiredIconView.visibility = if (titleEntity.disableCollapse) View.GONE else View.VISIBLE

        // The icon follows the entity's current state: the collapsed drawable when isCollapsed is
        // true, otherwise the expanded one.
        expiredIconView.setImageResource(if (titleEntity.isCollapsed) R.drawable.ic_v3_expired_title_collapsed else R.drawable.ic_v3_expired_title_expended)

        viewHolder.itemView.findViewById<TextView>(R.id.expired_title).text = titleEntity.title

        // Exposure event on each bind: "fold" while collapsed, "unfold" otherwise.
        viewHolder.getContext().also { context->
            context?.getStudyCenterV3BuryHelper()?.showListFoldSwitch("3", if (titleEntity.isCollapsed) "fold" else "unfold")
        }
    }


    /**
     * Receives the state the tap asks for, not the state before the tap.
     */
    interface OnCollapsedChangedListener {
        fun onCollapsedChanged(isCollapsed: Boolean)
    }

}
