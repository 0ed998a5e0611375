/*
 * Renders the header row of the completed section, setting its title text, and reports a
 * fold-switch exposure event with "2" and "unfold" on each bind. It declares item type 1 and the
 * complete-title layout.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import android.widget.TextView
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.EndedTitleEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.getContext
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.getStudyCenterV3BuryHelper

class EndedTitleItem : BaseMultiItem() {

    override fun provideItemType(): Int {
        return 1
    }

    override fun provideLayoutId(): Int {
        return R.layout.item_v3_study_center_complete_title
    }

    override fun onBindData(viewHolder: MultiViewHolder, data: Any?, position: Int) {
        // Data that is not an EndedTitleEntity returns before anything is set, so a reused view
        // keeps its previous text.
        val endedTitleEntity = (data as? EndedTitleEntity) ?: return
        viewHolder.itemView.findViewById<TextView>(R.id.compete_title).text = endedTitleEntity.title

        // This runs on every bind, so a header scrolled back into view reports again; a null
        // context or helper skips the event.
        viewHolder.getContext().also { context->
            context?.getStudyCenterV3BuryHelper()?.showListFoldSwitch("2", "unfold")
        }
    }

}
