package com.evrirex.common.provider.xpadcps

import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.evrirex.common.provider.IProviderHandler
import com.evrirex.common.sharedata.ShareDataManager

/**
 * xpadcps 路径：保存 XpadCPSdHelper 写入的 XpadCPSEntity（JSON），查询时以单行单列返回
 */
class XpadCPSHandler : IProviderHandler {

    override fun path(): String {
        return XpadCPSConstant.PATH_XPAD_CPS
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val json = ShareDataManager.getInstance()
            .getString(SP_KEY, "", ShareDataManager.SHAREDATA_NOT_CLEAR)
        if (json.isNullOrEmpty()) {
            return null
        }
        val cursor = MatrixCursor(arrayOf(XpadCPSConstant.PATH_XPAD_CPS))
        cursor.addRow(arrayOf<Any>(json))
        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val json = values?.getAsString(XpadCPSConstant.PATH_XPAD_CPS) ?: return 0
        ShareDataManager.getInstance()
            .put(SP_KEY, json, ShareDataManager.SHAREDATA_NOT_CLEAR, true)
        return 1
    }

    override fun getType(uri: Uri): String? {
        return "vnd.android.cursor.item/" + XpadCPSConstant.PATH_XPAD_CPS
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return if (update(uri, values, null, null) > 0) uri else null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val sp = ShareDataManager.getInstance()
        if (!sp.hasKey(SP_KEY, ShareDataManager.SHAREDATA_NOT_CLEAR)) {
            return 0
        }
        sp.remove(ShareDataManager.SHAREDATA_NOT_CLEAR, SP_KEY)
        return 1
    }

    companion object {
        private const val SP_KEY = "sp_provider_xpad_cps"
    }
}
