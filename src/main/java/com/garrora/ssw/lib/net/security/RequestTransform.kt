/*
 * Rewrites an OkHttp request so it carries uuid and session_id values. GET requests get them as
 * query parameters, and other methods get them merged into the body according to its kind.
 * addPostParams rebuilds form-urlencoded and multipart bodies field by field. Any other body is
 * read as text through bodyToString, then either gets the fields added as JSON keys or has them
 * prefixed as form pairs. A non-GET request with no body is returned unchanged.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.garrora.ssw.lib.net.security

import com.socks.library.KLog

import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

import okio.Buffer

import org.json.JSONObject

object RequestTransform {
    private const val UUID = "uuid"
    private const val SESSION_ID = "session_id"

    fun newRequest(old: Request, uuid: String, sessionId: String): Request {
        // Only the exact method "GET" takes the query path; every other method, including HEAD and
        // DELETE, goes through addPostParams.
        val newRequest = if (old.method() == "GET") {
            addGetParams(old, uuid, sessionId)
        } else {
            addPostParams(old, uuid, sessionId)
        }
        return newRequest
    }

    private fun addGetParams(old: Request, uuid: String, sessionId: String): Request {
        val url = old.url()
        val urlBuilder = url.newBuilder()
        // addQueryParameter appends, so a uuid or session_id already in the URL is kept and a
        // second copy is added after it.
        urlBuilder.addQueryParameter(UUID, uuid)
        urlBuilder.addQueryParameter(SESSION_ID, sessionId)
        return old.newBuilder().url(urlBuilder.build()).build()
    }

    private fun addPostParams(old: Request, uuid: String, sessionId: String): Request {
        var newRequest = old
        val oldBody = old.body()
        if (oldBody is FormBody) {// x-www-form-urlencoded
            val formBuilder = FormBody.Builder()
            val numberOfLines = oldBody.size()
            for (i in 0 until numberOfLines) {
                // 先手动解码，再以add重新编码写回
                val decode =
                    URLDecoder.decode(oldBody.encodedValue(i), Charset.forName("UTF-8").name())
                formBuilder.add(oldBody.name(i), decode)
            }
            // addEncoded writes the values without percent-encoding them, so uuid and sessionId
            // must already be form-safe.
            formBuilder.addEncoded(UUID, uuid)
            formBuilder.addEncoded(SESSION_ID, sessionId)
            val formBody = formBuilder.build()
            newRequest = old.newBuilder().method(old.method(), formBody).build()
        } else if (oldBody is MultipartBody) {// form-data
            // The rebuilt body is always of FORM type, whatever multipart type the original used.
            val builder =
                MultipartBody.Builder().setType(MultipartBody.FORM)
            // 拷贝一份原有的part
            val oldParts =
                ArrayList<MultipartBody.Part>(oldBody.parts())
            for (oldPart in oldParts) {
                builder.addPart(oldPart!!)
            }
            builder.addFormDataPart(UUID, uuid)
            builder.addFormDataPart(SESSION_ID, sessionId)
            newRequest = old.newBuilder().method(old.method(), builder.build()).build()
        } else if (null != oldBody) {
            val contentType = oldBody.contentType()
            val oldBodyStr = bodyToString(oldBody)
            // A body without a content type is treated as UTF-8 form-urlencoded, and the rebuilt
            // body is sent with that type.
            val contentType1 = contentType ?: MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8")
            KLog.d("TtSy", "contentType:$contentType1")
            val newBodyStr: String
            // Any application/json type takes the JSON branch, whatever its charset parameter.
            if (contentType1 != null && contentType1.type() == "application" && contentType1.subtype() == "json") {
                // A blank body becomes an empty object; text that is not a JSON object makes the
                // JSONObject constructor throw JSONException, which is not caught here; putOpt
                // overwrites existing uuid or session_id keys.
                val jsonObject = if (oldBodyStr.isBlank()) JSONObject() else JSONObject(oldBodyStr)
                jsonObject.putOpt(UUID, uuid)
                jsonObject.putOpt(SESSION_ID, sessionId)
                newBodyStr = jsonObject.toString()
            } else {
                val builder = FormBody.Builder()
                builder.addEncoded(UUID, uuid)
                builder.addEncoded(SESSION_ID, sessionId)
                val formBody = builder.build()
                // Example: old body "a=1" becomes "uuid=U&session_id=S&a=1"; a blank old body
                // yields only the two new pairs.
                newBodyStr = bodyToString(formBody) + (if (oldBodyStr.isNotBlank()) "&$oldBodyStr" else "")
            }
            newRequest = old.newBuilder().method(old.method(), RequestBody.create(contentType1, newBodyStr)).build()
        }
        return newRequest
    }

    private fun bodyToString(old: RequestBody): String {
        var result = ""
        try {
            val buffer = Buffer()
            // If writeTo throws IOException the result stays empty, so callers handle it like a
            // blank body.
            old.writeTo(buffer)
            result = buffer.readUtf8()
        } catch (e: IOException) {
        }
        return result
    }
}
