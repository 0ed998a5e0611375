/*
 * Wraps a nullable list of books with non-null paging info.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.resp

import com.evrirex.parentsmeeting.modules.reader.bean.RdBookInfo
import com.evrirex.parentsmeeting.modules.reader.bean.RdPageInfo

data class RespBookShelf(var list: List<RdBookInfo>?, var page_info: RdPageInfo)
