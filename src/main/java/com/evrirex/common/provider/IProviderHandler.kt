package com.evrirex.common.provider

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * ShareDataProvider 中一个路径的数据处理器，由 ShareDataProviderDelegate 按 path() 分发
 */
interface IProviderHandler {

    /** 处理的路径，注册到 authority 下 */
    fun path(): String

    fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor?

    fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int

    fun getType(uri: Uri): String?

    fun insert(uri: Uri, values: ContentValues?): Uri?

    fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int
}
