/*
 * Bundles a list of SearchBlackTag items with one click id and one show id for the whole list;
 * unlike its sibling entities, it does not extend SearchCardEntity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity

import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchBlackTag

data class SearchRecDeEntity(
    var list: List<SearchBlackTag>,
    var clickId: String,
    var showId: String
)
