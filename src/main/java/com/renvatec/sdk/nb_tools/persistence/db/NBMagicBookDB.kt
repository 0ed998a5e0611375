package com.renvatec.sdk.nb_tools.persistence.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The reader SDK's local database of opened books: per book id, the page id of its bookmark.
 */
class NBMagicBookDB private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE_BOOK_INFO ($COL_BOOK_ID TEXT PRIMARY KEY, $COL_BOOKMARK_PAGE_ID INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** A book's row: its id and the page id its bookmark is on (null without a bookmark). */
    data class BookInfo(val bookId: String, val bookmarkPageId: Long?)

    class BookInfoDao internal constructor(private val db: NBMagicBookDB) {

        fun getBookInfo(bookId: String): BookInfo? =
            db.readableDatabase.query(
                TABLE_BOOK_INFO, arrayOf(COL_BOOKMARK_PAGE_ID), "$COL_BOOK_ID = ?",
                arrayOf(bookId), null, null, null
            ).use { cursor ->
                if (!cursor.moveToFirst()) null
                else BookInfo(bookId, if (cursor.isNull(0)) null else cursor.getLong(0))
            }
    }

    companion object {
        private const val DB_NAME = "nb_magic_book.db"
        private const val TABLE_BOOK_INFO = "book_info"
        private const val COL_BOOK_ID = "book_id"
        private const val COL_BOOKMARK_PAGE_ID = "bookmark_page_id"

        @Volatile
        private var instance: NBMagicBookDB? = null

        private fun get(context: Context): NBMagicBookDB = instance ?: synchronized(this) {
            instance ?: NBMagicBookDB(context.applicationContext).also { instance = it }
        }

        @JvmStatic
        fun getBookInfoDao(context: Context): BookInfoDao = BookInfoDao(get(context))
    }
}
