/*
 * Holds a page of label-searched books plus the filter data and paging info returned alongside
 * them.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.resp

import com.evrirex.parentsmeeting.modules.reader.bean.RdBookInfo
import com.evrirex.parentsmeeting.modules.reader.bean.RdFilter
import com.evrirex.parentsmeeting.modules.reader.bean.RdPageInfo

data class RespSearchBookLabel(
    var filter: RdFilter,
    var list: List<RdBookInfo>,
    var page_info: RdPageInfo
)
