package com.renvatec.sdk.data

/**
 * Which book to open or to check the authorisation of.
 */
data class OpenBookParam(val bookId: String?)
