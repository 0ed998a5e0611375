package com.renvatec.sdk.data

/**
 * The engine a book is served by (PdpSDKBookInfo.engineType, BookInitRepository.engineType).
 */
object EngineType {
    const val RJ = "rj"

    /** True for books of the RJ engine; their pages carry no videos (BookPage.handlerTrackVideoControl). */
    fun isRJ(engineType: String?): Boolean = RJ.equals(engineType, ignoreCase = true)
}
