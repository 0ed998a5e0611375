/*
 * Base for course-card strategies: each supplies an item type and binds card data into a
 * MultiViewHolder, with an optional lifecycleOwner that defaults to null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import androidx.lifecycle.LifecycleOwner
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder

/**
 * 课程卡片抽象
 */
abstract class ICourseCardStrategy(val lifecycleOwner: LifecycleOwner? = null) {

    abstract fun itemType(): Int

    abstract fun onBindData(viewHolder: MultiViewHolder, data:Any?, position: Int)

}
