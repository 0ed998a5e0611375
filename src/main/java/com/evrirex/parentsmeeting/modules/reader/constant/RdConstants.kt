/*
 * Collects the reader module's API endpoint URLs as compile-time constants, each formed by
 * appending a versioned relative path to one private base URL.
 */
package com.evrirex.parentsmeeting.modules.reader.constant

interface RdConstants {
    interface Api {
        companion object {
            /**
             * Ends with a slash, so each suffix has no leading slash; HOMEPAGE becomes the base
             * followed by v1/homepage.
             */
            private const val BASE_URL = "https://api.bookapp.example/app-operation/api/book/"
            const val HOMEPAGE = BASE_URL + "v1/homepage"
            const val BOOKSHELF = BASE_URL + "v1/bookshelf"
            const val ADD_BOOK = BASE_URL + "v1/add"
            const val REMOVE_BOOK = BASE_URL + "v1/remove"
            const val BOOK_SEARCH = BASE_URL + "v1/search"
            const val BOOK_LABEL_SEARCH = BASE_URL + "v1/search/homepage"
            const val BOOK_DETAIL = BASE_URL + "v1/detail"
            const val BOOK_LIB = BASE_URL + "v1/collection/detail"
            const val INVITE_LIST = BASE_URL + "v1/invite/user/list"
            const val SHARE_LINK = BASE_URL + "v1/share/link"

            const val READ_HISTORY = BASE_URL + "v1/read/history"
        }
    }
}
