package com.garrora.publish.monkeybook.main.view

import com.evrirex.ui.widget.GridSpacingItemDecoration

/**
 * 网格间距：spanCount 列，间距 spacing 像素，includeEdge 为 true 时外边缘也留间距。
 * 计算与应用内 GridSpacingItemDecoration 相同。
 */
class GridSpaceItemDecoration(spanCount: Int, spacing: Int, includeEdge: Boolean) :
    GridSpacingItemDecoration(spanCount, spacing, includeEdge)
