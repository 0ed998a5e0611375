package com.renvatec.sdk.bookreader.constant

/** Where a filler page stands in the book: before the first page, or in the middle or at the end. */
enum class FillPageType {
    startPage,
    middleOrEnd,
}

/**
 * Each check is true only for its one enum constant.
 */
fun FillPageType.isMiddleOrEnd(): Boolean {
    return this == FillPageType.middleOrEnd
}

fun FillPageType.isStartPage(): Boolean {
    return this == FillPageType.startPage
}
