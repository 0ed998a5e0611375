/*
 * Holds one page of invite records together with its paging details.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.resp

import com.evrirex.parentsmeeting.modules.reader.bean.RdInviteInfo
import com.evrirex.parentsmeeting.modules.reader.bean.RdPageInfo

data class RespInviteList(
    var list: List<RdInviteInfo>,
    var page_info: RdPageInfo
)
