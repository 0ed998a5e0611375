/*
 * Pairs a tip text with its text and background colour strings.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

data class IconPrompt(
        val tips: String? = null,
        val textColor: String? = null,
        val bgColor: String? = null
)
