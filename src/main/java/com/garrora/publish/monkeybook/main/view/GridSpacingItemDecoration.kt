package com.garrora.publish.monkeybook.main.view

import android.content.Context
import com.garrora.publish.framework.utils.ScreenUtil

/**
 * 网格间距：spanCount 列，间距 spacingDp（dp，按 context 换算成像素），includeEdge 为 true 时外边缘也留间距。
 * 计算与应用内 GridSpacingItemDecoration 相同。
 */
class GridSpacingItemDecoration(context: Context, spanCount: Int, spacingDp: Int, includeEdge: Boolean) :
    com.evrirex.ui.widget.GridSpacingItemDecoration(
        spanCount,
        ScreenUtil.dip2px(context, spacingDp.toFloat()),
        includeEdge
    )
