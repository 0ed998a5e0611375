/*
 * Holds a title, icon and jump URL for one entry, extending BuryParameterBean like
 * HotCommunityEntity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.entity

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

data class HotSourceItemEntity(val title : String, val icon : String, val jumpUrl : String) : BuryParameterBean()
