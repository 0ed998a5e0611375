/*
 * Routes content-provider calls by URI path to registered IProviderHandler objects.
 * registerPathHandler adds each handler's path to a UriMatcher under a fresh integer code and
 * stores the handler under that code. Every operation matches the URI back to a code, looks up the
 * handler and forwards the call. After a write that changes data, observers are notified through
 * the content resolver. A handler must be registered before URIs for its path can match.
 */
package com.evrirex.common.provider

import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.util.Log
import com.evrirex.common.base.BaseApplication

class ShareDataProviderDelegate(private val authority: String) {
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    private val pathHandlers = mutableMapOf<Int, IProviderHandler>()
    /**
     * Codes start at 1 and only grow, so each registration gets a distinct code that never equals
     * UriMatcher.NO_MATCH (-1).
     */
    private var nextAvailableCode = 1

    companion object {
        private const val TAG = "PathRouter"
    }

    /**
     * 注册路径处理器
     */
    fun registerPathHandler(handler: IProviderHandler) {
        // Post-increment: the first handler gets code 1, and nextAvailableCode becomes 2.
        val code = nextAvailableCode++
        uriMatcher.addURI(authority, handler.path(), code)
        pathHandlers[code] = handler
        Log.i(TAG, "Registered handler for path '${handler.path()}' with code ${code} under authority '${authority}'")
    }

    /**
     * 查询操作
     */
    fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val code = uriMatcher.match(uri)
        // An unmatched URI yields NO_MATCH, which has no map entry, so handler is null.
        val handler = pathHandlers[code]
        return if (handler != null) {
            val cursor = handler.query(uri, projection, selection, selectionArgs, sortOrder)
            cursor
        } else {
            Log.w(TAG, "No handler found for query URI: $uri (match code: $code)")
            null
        }
    }

    /**
     * 修改操作
     */
    fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val code = uriMatcher.match(uri)
        val handler = pathHandlers[code]
        return if (handler != null) {
            val updatedRows = handler.update(uri, values, selection, selectionArgs)
            // Notification is skipped when zero or negative rows change, and also when
            // BaseApplication.getContext() returns null.
            if (updatedRows > 0) {
                // 通知数据变更
                BaseApplication.getContext()
                    ?.contentResolver
                    ?.notifyChange(uri, null)
                Log.d(TAG, "Notified change for URI: $uri after update")
            }
            updatedRows
        } else {
            // An unrouted update returns -1, while delete returns 0 for the same case.
            Log.w(TAG, "No handler found for update URI: $uri (match code: $code)")
            -1
        }
    }

    /**
     * 获取类型
     */
    fun getType(uri: Uri): String? {
        val code = uriMatcher.match(uri)
        val handler = pathHandlers[code]
        return if (handler != null) {
            handler.getType(uri)
        } else {
            Log.w(TAG, "No handler found for getType URI: $uri (match code: $code)")
            null
        }
    }

    /**
     * 插入操作
     */
    fun insert(uri: Uri, values: ContentValues?): Uri? {
        val code = uriMatcher.match(uri)
        val handler = pathHandlers[code]
        return if (handler != null) {
            val resultUri = handler.insert(uri, values)
            // Observers are notified on the URI returned by the handler, not the request URI. A
            // null result skips notification.
            resultUri?.let{
                // 通知数据变更
                BaseApplication.getContext()
                    ?.contentResolver
                    ?.notifyChange(it, null)
                Log.d(TAG, "Notified change for URI: $it after insert")
            }
            resultUri
        } else {
            Log.w(TAG, "No handler found for insert URI: $uri (match code: $code)")
            null
        }
    }

    /**
     * 删除操作
     */
    fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val code = uriMatcher.match(uri)
        val handler = pathHandlers[code]
        return if (handler != null) {
            val deletedRows = handler.delete(uri, selection, selectionArgs)
            if (deletedRows > 0) {
                // 通知数据变更
                BaseApplication.getContext()
                    ?.contentResolver
                    ?.notifyChange(uri, null)
                Log.d(TAG, "Notified change for URI: $uri after delete")
            }
            deletedRows
        } else {
            Log.w(TAG, "No handler found for delete URI: $uri (match code: $code)")
            0
        }
    }
}
