/*
 * Moves a device serial and an id from an incoming URI's query string into a shared content
 * provider row, and reads that row back. parseXpadCPSData extracts both values with
 * getQueryParamByKeyWithUriDecode and percent-decodes each only when it contains an escape. It
 * then hands a new entity to a pool thread, which calls updateXpadCPS and sends a log event. The
 * entity travels as one JSON string: updateXpadCPS writes it under the PATH_XPAD_CPS column, and
 * getXpadCPS parses the first column of the first row. Every public method catches its own
 * exceptions and answers null, -1 or nothing.
 */
package com.evrirex.common.provider.xpadcps

import android.content.ContentValues
import android.net.Uri
import android.text.TextUtils
import com.evrirex.common.base.BaseApplication
import com.evrirex.common.entity.XpadCPSEntity
import com.evrirex.common.util.GSONUtil
import com.evrirex.lib.analytics.umsagent.UmsAgentManager
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil
import java.util.regex.Pattern

object XpadCPSdHelper {

    /**
     * Returns the entity parsed from column 0 of the provider's first row. It returns null when
     * the query yields no cursor or any step throws, and use closes the cursor either way.
     */
    fun getXpadCPS(): XpadCPSEntity? {
        // 通过内容提供者获取数据

        try {
            val contentResolver =
                BaseApplication.getContext().contentResolver
            val uri = Uri.parse(XpadCPSConstant.uri())
            val query = contentResolver.query(uri, null, null, null, null)
            val xpadCPSEntity: XpadCPSEntity?
            if (query != null) {
                xpadCPSEntity = query.use {
                    query.moveToFirst()
                    GSONUtil.fromJson(query.getString(0), XpadCPSEntity::class.java)
                }
            } else {
                xpadCPSEntity = null
            }
            return xpadCPSEntity
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Serialises the entity, null included, to JSON and sends it as the value of a column named
     * after PATH_XPAD_CPS, with no selection. Returns the provider's updated-row count, or -1 if
     * the call throws.
     */
    fun updateXpadCPS(xpadCPS: XpadCPSEntity?): Int {
        try {
            val contentResolver =
                BaseApplication.getContext().contentResolver
            val uri = Uri.parse(XpadCPSConstant.uri())
            val contentValues = ContentValues()
            contentValues.put(
                XpadCPSConstant.PATH_XPAD_CPS,
                GSONUtil.toJson(xpadCPS)
            )
            return contentResolver.update(uri, contentValues, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * Finds the first parameter whose key equals targetKey and returns its value, raw when
     * withoutDecode is true and URI-decoded otherwise. For "a=1&talId=x%20y", targetKey "talId"
     * yields "x%20y" raw or "x y" decoded. The first matching key ends the search, so if it has no
     * value, null comes back even when a later duplicate has one.
     */
    private fun getQueryParamByKeyWithUriDecode(
        uri: Uri,
        targetKey: String,
        withoutDecode: Boolean,
    ): String? {
        try {
            val query = uri.query ?: return null

            if (query.isNotEmpty()) {
                // split keeps trailing empty pieces, so "a=1&&" gives ["a=1","",""]. The next
                // lines cut the list after its last non-empty piece, and an all-empty list becomes
                // empty.
                var params = query.split("&")
                val lastIndex = params.indexOfLast { it.isNotEmpty() }
                if (lastIndex >= 0) {
                    params = params.take(lastIndex + 1)
                } else {
                    params = emptyList()
                }

                for (param in params) {
                    val index = param.indexOf("=")

                    var decode = param
                    // Only the text before an '=' at index 1 or later is decoded as the key. A
                    // piece with no '=', or one starting with '=', is compared whole and
                    // undecoded.
                    if (index > 0) {
                        decode = Uri.decode(param.substring(0, index))
                    }
                    if (targetKey == decode) {
                        if (withoutDecode) {
                            // When index + 1 reaches the end, the piece is "key=" with nothing
                            // after it, and this falls through to null.
                            if (index > 0 && param.length > index + 1) {
                                return param.substring(index + 1)
                            }
                        } else {
                            if (index > 0 && param.length > index + 1) {
                                return Uri.decode(param.substring(index + 1))
                            }
                        }
                        return null
                    }
                }
                return null
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * True only for a non-empty string holding at least one percent sign followed by two hex
     * digits, so the caller leaves values without an escape untouched.
     */
    private fun safeDecode(string: String): Boolean {
        val pattern: Pattern = Pattern.compile("%[0-9A-Fa-f]{2}")
        return !TextUtils.isEmpty(string) && pattern.matcher(string)
            .find()
    }

    /**
     * Does nothing unless the URI carries a non-empty talDeviceSn and a non-empty talId. Values
     * are read raw here and decoded below.
     */
    fun parseXpadCPSData(dataUri: Uri?) {
        try {
            if (dataUri != null) {
                var talDeviceSn = getQueryParamByKeyWithUriDecode(dataUri, "talDeviceSn", true)
                var talId = getQueryParamByKeyWithUriDecode(dataUri, "talId", true)
                if (!talDeviceSn.isNullOrEmpty()) {
                    if (talId.isNullOrEmpty()) {
                        return
                    }
                    // Decoding only when an escape is present keeps a plain value unchanged, and
                    // each value is decoded at most once.
                    if (safeDecode(talDeviceSn)) {
                        talDeviceSn = Uri.decode(talDeviceSn)
                    }
                    if (safeDecode(talId)) {
                        talId = Uri.decode(talId)
                    }
                    val xpadCPS = XpadCPSEntity()
                    xpadCPS.talDeviceSn = talDeviceSn
                    xpadCPS.talId = talId
                    // The provider write and the log call run on the pool thread, so the caller
                    // returns before either happens and sees none of their results.
                    ThreadPoolExecutorUtil.getThreadPoolExecutor().execute {
                        // 更新内容提供者
                        updateXpadCPS(xpadCPS)
                        // 记录数据
                        val param: MutableMap<String, String> = HashMap()
                        param.put("talDeviceSn", talDeviceSn)
                        param.put("talId", talId)
                        // The event is named after PATH_XPAD_CPS and carries the two decoded
                        // values.
                        UmsAgentManager.systemLog(
                            BaseApplication.getContext(),
                            XpadCPSConstant.PATH_XPAD_CPS,
                            param
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
