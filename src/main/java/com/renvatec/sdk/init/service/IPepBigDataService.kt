package com.renvatec.sdk.init.service

import com.renvatec.sdk.data.PdpSDKBookInfo

/**
 * The publisher's usage statistics of the reader (found through NBRouter): a book opened and
 * closed.
 */
interface IPepBigDataService {
    fun onBookOpened(bookInfo: PdpSDKBookInfo)
    fun onBookClosed(bookInfo: PdpSDKBookInfo)
}
