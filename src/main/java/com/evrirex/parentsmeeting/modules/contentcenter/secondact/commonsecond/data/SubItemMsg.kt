/*
 * Pairs an item's display content with its jump message; CommonSource904TabData holds these in its
 * itemList.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean

data class SubItemMsg(

        var itemMsg: CommonSource904TabItemData,

        var jumpMsg: JumpMsgBean
) : BuryParameterBean()
