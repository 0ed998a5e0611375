/*
 * Holds the settings for a tips view: its texts, colors and View visibility flags. Only configType
 * has no default, so callers must pass it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import android.view.View

data class TipsViewConfig(
    val tipsTitle: String = "",
    val tipsColor: Int = 0,
    val clickTitle: String = "",
    val clickColor: Int = 0,
    val clickLineColor: Int = 0,
    val backgroundColor: Int = 0,
    val closeBtnVisibility: Int = View.GONE,
    val visibility: Int = View.VISIBLE,
    val configType: TipsViewConfigType,
)
