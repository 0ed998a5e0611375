/*
 * Makes a course card list item whose view type and bind logic both come from the given
 * ICourseCardStrategy. The layout is always the shared course card layout, so several card
 * variants reuse one layout and differ only in their strategy.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder

class CourseCardItem(private val cardStrategy: ICourseCardStrategy) : BaseMultiItem() {
    override fun provideItemType(): Int = cardStrategy.itemType()

    override fun provideLayoutId(): Int = R.layout.item_v3_study_center_course_card

    override fun onBindData(viewHolder: MultiViewHolder, data: Any?, position: Int) {
        cardStrategy.onBindData(viewHolder, data, position)
    }
}
