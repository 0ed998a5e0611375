/*
 * Declares the two ways a box animation is shown inside a parent view, for a given award type or
 * without one, each taking optional replacement data and a completion callback.
 */
package com.garrora.publish.common.pag

import android.view.ViewGroup
import com.garrora.publish.common.pag.enums.PagTransitionEnums.ZYPraiseAwardType

interface ZYPraiseShowBoxInterface {
    fun showPagImageViewWithPraiseType(
        boxType: ZYPraiseAwardType,
        superView: ViewGroup,
        replaceData: Map<String, Any>?,
        completionCallback: (() -> Unit)?
    )

    fun showPagImageViewWithSuperView(
        superView: ViewGroup,
        replaceData: Map<String, Any>?,
        completionCallback: (() -> Unit)?
    )
}
