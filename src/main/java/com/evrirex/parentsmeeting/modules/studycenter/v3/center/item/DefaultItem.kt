/*
 * Shows a fixed default layout that ignores the bound data and position. On each bind it reports a
 * list fold-switch show event with "1" and "unfold". The report is skipped when the holder's
 * context or its bury helper is null. The view type is the constant -9999.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.getContext
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.getStudyCenterV3BuryHelper

class DefaultItem : BaseMultiItem() {
    override fun provideItemType(): Int = -9999

    override fun provideLayoutId(): Int = R.layout.item_v3_default_view

    override fun onBindData(viewHolder: MultiViewHolder, data: Any?, position: Int) {
        viewHolder.getContext()?.getStudyCenterV3BuryHelper()?.run {
            showListFoldSwitch("1", "unfold")
        }
    }
}
