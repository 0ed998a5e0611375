/*
 * Holds one page of book search results with paging info; the list is nullable and must be
 * null-checked.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.resp

import com.evrirex.parentsmeeting.modules.reader.bean.RdBookInfo
import com.evrirex.parentsmeeting.modules.reader.bean.RdPageInfo

data class RespSearchBook(
    var list: List<RdBookInfo>?,
    var page_info: RdPageInfo
)
