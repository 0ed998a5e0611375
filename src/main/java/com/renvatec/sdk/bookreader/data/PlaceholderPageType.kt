package com.renvatec.sdk.bookreader.data

/**
 * The kind of a page that stands in the page list without being a page of the book
 * (BookPage.isBookPage is false when a page has one). No first-commit code names a kind yet.
 */
enum class PlaceholderPageType
