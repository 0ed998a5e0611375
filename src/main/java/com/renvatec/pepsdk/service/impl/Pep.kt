package com.renvatec.pepsdk.service.impl

import com.renvatec.sdk.data.PdpSDKBookInfo

/**
 * The publisher SDK's state of the book in hand: the book opened through it and whether it is
 * open. Its open path is not in this build (PdpSDKManager.openBook answers as the offline
 * authorisation service and opens no book), so no book is ever set here.
 */
internal object Pep {
    @Volatile
    var bookInfo: PdpSDKBookInfo? = null

    @Volatile
    var isBookOpen: Boolean = false
}
