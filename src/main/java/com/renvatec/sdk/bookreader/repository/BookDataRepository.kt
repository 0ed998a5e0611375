package com.renvatec.sdk.bookreader.repository

/**
 * The book data requests of the reader's view model (BookVM.bookRepo); its calls are made by
 * BookVM's hidden bodies.
 */
class BookDataRepository
