/*
 * Android content provider that hands every call to a path-routing delegate. onCreate builds the
 * delegate for the authority from authorities() and registers a single XpadCPSHandler, so only
 * that handler's path resolves. Until onCreate has run the delegate is null.
 */
package com.evrirex.common.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log
import com.evrirex.common.provider.xpadcps.XpadCPSHandler
import com.evrirex.lib.framework.config.SDKInfo

/*
统一维护的中心provider
 */
class ShareDataProvider : ContentProvider() {
    private var delegate: ShareDataProviderDelegate? = null

    companion object {
        const val TAG: String = "ShareDataProvider"

        /**
         * Built from SDKInfo.APPLICATION_ID plus a fixed suffix. onCreate passes this same string
         * to the delegate, so routed URIs must carry it.
         */
        fun authorities(): String {
            return "${SDKInfo.APPLICATION_ID}.wxcommon.sharedataprovider"
        }
    }

    override fun onCreate(): Boolean {
        Log.i(TAG, "onCreate " + SDKInfo.APPLICATION_ID)
        val pathRouterDelegate = ShareDataProviderDelegate(authorities())
        pathRouterDelegate.registerPathHandler(XpadCPSHandler())
        this.delegate = pathRouterDelegate
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        Log.i(TAG, "query " + uri)
        return delegate?.query(uri, projection, selection, selectionArgs, sortOrder)
    }

    override fun getType(uri: Uri): String? {
        return delegate?.getType(uri)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return delegate?.insert(uri, values)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // With no delegate, delete and update report -1, while query, getType and insert report
        // null.
        return delegate?.delete(uri, selection, selectionArgs) ?: -1
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        Log.i(TAG, "update " + uri)
        return (delegate?.update(uri, values, selection, selectionArgs) ?: -1)
    }

}
