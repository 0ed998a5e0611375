/*
 * Defines the route path strings for the reader module's pages, all built at compile time from one
 * private prefix as const vals.
 */
package com.evrirex.parentsmeeting.modules.reader.business

interface ReaderRouter {
    companion object {
        private const val HOME_MODULE = "/reader"

        /**
         * Every route has the form /reader/<page>/xrsmodule, so READER_MAIN is
         * "/reader/Home/xrsmodule".
         */
        const val READER_MAIN = HOME_MODULE + "/Home" + "/xrsmodule"
        const val READER_BOOKSHELF = HOME_MODULE + "/bookShelf" + "/xrsmodule"

        const val READER_BOOK_DETAIL = HOME_MODULE + "/bookDetail" + "/xrsmodule"

        /**
         * Resolves to /reader/bookFilter/xrsmodule, so the path segment differs from the
         * constant's name.
         */
        const val READER_BOOKLIST = HOME_MODULE + "/bookFilter" + "/xrsmodule"

        const val READER_SEARCH = HOME_MODULE + "/bookSearch" + "/xrsmodule"

        const val READER_BOOK_LIB = HOME_MODULE + "/collectionDetail" + "/xrsmodule"

    }
}
