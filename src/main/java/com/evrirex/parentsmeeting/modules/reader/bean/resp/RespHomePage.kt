/*
 * Carries optional home sections and an optional award article.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.resp

import com.evrirex.parentsmeeting.modules.reader.bean.RdMainItem

data class RespHomePage(
    var sectionList:List<RdMainItem>?,
    var award_article:RdAwardArticle?
)
