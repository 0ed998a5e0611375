/*
 * Holds the hot list header's cover and, through BuryParameterBean, the same tracking fields as
 * the cards.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.data

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

data class HeaderMsg(var cover: String) : BuryParameterBean()
