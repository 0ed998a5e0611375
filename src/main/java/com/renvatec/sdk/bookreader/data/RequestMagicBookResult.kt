/*
 * Holds an optional error and MagicBook; the no-arg constructor leaves both null.
 */
package com.renvatec.sdk.bookreader.data

data class RequestMagicBookResult(
    val error: Throwable? = null,
    val magicBook: MagicBook? = null
) {
    constructor() : this(null, null)
}
