package com.renvatec.sdk.data

/**
 * The book's initialisation data read from its init URL (BookInitRepository.bookInitializeBean):
 * [extra_url] is the extra page the bottom function component may open.
 */
data class BookInitialize(var extra_url: String? = null)
