package com.renvatec.sdk.callback

/**
 * The outcome of a book's authorisation or purchase query (PdpSDKManager.refreshBookAuthStatus,
 * queryBookBuyStatus): success with the book id and whether the book is bought, or the failure
 * message and its cause.
 */
interface AuthResultCallback {

    fun success(bookId: String, isBuy: Boolean)

    fun fail(msg: String, throwable: Throwable)
}
