/*
 * Holds a template id, a header message and item entries in two forms: typed
 * CommonSecondSourceItemData objects and raw Gson JsonObject values.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data

import com.google.gson.JsonObject
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.data.HeaderMsg
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

data class CommonSecondSourceData(
    var templateId:Int,
    var itemListReal: ArrayList<CommonSecondSourceItemData>,
    var itemList:ArrayList<JsonObject>,
    var headerMsg: HeaderMsg,
):BuryParameterBean()
