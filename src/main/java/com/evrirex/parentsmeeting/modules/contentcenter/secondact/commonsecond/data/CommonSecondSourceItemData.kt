/*
 * Pairs an item's content, which can be any BaseItemData subtype, with the jump message attached
 * to that item.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean

data class CommonSecondSourceItemData(
    var itemMsg:BaseItemData,
    var jumpMsg: JumpMsgBean
):BuryParameterBean()
