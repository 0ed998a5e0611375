/*
 * Carries the title, icon, jump link and item list that HotCommunityLoopView shows and rotates
 * through.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.entity

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

import java.util.ArrayList

data class HotCommunityEntity(val title : String, val icon : String, val jump : String, val list : ArrayList<HotCommunityItemEntity>) : BuryParameterBean()
