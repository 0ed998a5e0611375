/*
 * Pairs collection info with one page of RdBookInfo entries and their paging data; all three
 * properties are nullable, so Kotlin forces null-safe access.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.resp

import com.evrirex.parentsmeeting.modules.reader.bean.RdBookInfo
import com.evrirex.parentsmeeting.modules.reader.bean.RdCollectionInfo
import com.evrirex.parentsmeeting.modules.reader.bean.RdPageInfo

data class RespBookLibDetail(
    var collection_info: RdCollectionInfo?,
    var list: List<RdBookInfo>?,
    var page_info: RdPageInfo?
    )
