/*
 * Contract for a praise animation player: show it in a parent view, either for a given award type
 * or for its own, then stop it with endPagView; getContext and emptyView return null unless
 * overridden.
 */
package com.garrora.publish.common.pag

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.garrora.publish.common.pag.enums.PagTransitionEnums.ZYPraiseAwardType

interface ZYPraiseShowInterface {
    fun getContext():Context?{
        return null
    }
    fun emptyView(click: (() -> Unit?)? = null):View?{
        return null
    }

    fun showPagImageViewWithPraiseType(
        boxType: ZYPraiseAwardType,
        superView: ViewGroup,
        replaceData: Map<String, Any>?,
        completionCallback: (() -> Unit)?

    )

    /**
     * endByUser comes first and has a default, so callers that omit it must pass the remaining
     * arguments by name.
     */
    fun showPagImageViewWithSuperView(
        endByUser:Boolean = false,
        superView: ViewGroup,
        replaceData: Map<String, Any>?,
        completionCallback: (() -> Unit)?
    )

    fun endPagView()
}
