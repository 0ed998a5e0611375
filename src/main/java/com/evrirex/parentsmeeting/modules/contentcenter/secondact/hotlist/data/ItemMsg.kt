/*
 * Wraps one HotListPagerData in a mutable field and inherits everything else from
 * BuryParameterBean.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.data

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

data class ItemMsg(var itemMsg: HotListPagerData): BuryParameterBean()
