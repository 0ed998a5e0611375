package com.renvatec.sdk.bookreader.constant

/**
 * Each check is true only for its one enum constant.
 */
fun FillPageType.isMiddleOrEnd(): Boolean {
    return this == FillPageType.middleOrEnd
}

fun FillPageType.isStartPage(): Boolean {
    return this == FillPageType.startPage
}
