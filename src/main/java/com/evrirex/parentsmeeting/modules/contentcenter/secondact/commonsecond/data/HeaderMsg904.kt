package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

/**
 * Header of one 904 tab card: the title shown above its items, with the header's tracking fields.
 */
data class HeaderMsg904(var title: String) : BuryParameterBean()
