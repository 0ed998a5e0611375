/*
 * Nullable response fields: a title, an exitCourse flag value, and a list of ThemeItem entries.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

data class ThemeResp(
    var title: String? = null,
    var exitCourse: Int? = null,
    var themeList: List<ThemeItem>? = null,
)
