package com.renvatec.pepsdk.service.impl

/**
 * The publisher SDK's purchase state of the book in hand. It is set where a book's purchase is
 * confirmed, which the offline authorisation of this build never does, so it stays unpaid.
 */
internal object PepPdpSDK {
    @Volatile
    var isBuyBook: Boolean = false
}
