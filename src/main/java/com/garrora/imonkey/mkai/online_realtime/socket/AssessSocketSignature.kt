/*
 * Signs a websocket handshake with HMAC-SHA1 and builds the OkHttp request for it. getSign runs
 * getSignature on the caller's parameter map, which adds the key id, a random nonce, a
 * Shanghai-time timestamp and the URL-encoded signature. wssSign then moves those four entries
 * into a header map, decoding the signature, and removes them from the map again. Call getSign
 * first, then pass the same, now restored map and the returned headers to generateWebSocketUrl.
 */
package com.garrora.imonkey.mkai.online_realtime.socket

import android.text.TextUtils
import android.util.Base64
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.TreeMap
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Request

/**
 * Socket签名工具类
 */

object AssessSocketSignature {
    private const val CHARSET_UTF8 = "utf8"
    /**
     * Any exception, such as an empty key id or secret or a null date, is printed and yields an
     * empty map, so callers must check for missing headers.
     */
    fun getSign(accessKeyId: String, accessSecretId: String, urlParams: MutableMap<String, String>,date: Date?, ): Map<String, String> {
        var headers_params: Map<String, String> = HashMap(16)
        try {
            headers_params = wssSign(accessKeyId, accessSecretId, date, urlParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return headers_params
    }

    /**
     * Parameters are appended unencoded, in the map's own order: base with a=1 and b=2 becomes
     * base?a=1&b=2, and an empty map leaves a trailing ?.
     */
    fun generateWebSocketUrl(
        url: String,
        urlParams: Map<String, String>,
        httpHeaders: Map<String, String>
    ): Request {
        val builder = Request.Builder()
        val queryString = urlParamsFormat(urlParams)
        val urlWithParams = if (url.endsWith("?")) {
            url + queryString
        } else {
            "$url?$queryString"
        }
        builder.url(urlWithParams)
        for ((key, value) in httpHeaders) {
            builder.header(key, value)
        }
        return builder.build()
    }

    private fun urlParamsFormat(params: Map<String, String>): String {
        return generateQueryString(params)
    }

    /**
     * 获取wss签名
     */
    @Throws(Exception::class)
    private fun wssSign(
        access_key_id: String,
        access_key_secret: String,
        timestamp: Date?,
        urlParams: MutableMap<String, String>
    ): Map<String, String> {
        // 调用鉴权算法，生成签名。
        getSignature(access_key_id, access_key_secret, timestamp, urlParams)
        // The signature was percent-encoded at the end of getSignature, and decoding restores the
        // raw Base64 text for the header.
        val signature = URLDecoder.decode(urlParams["signature"].toString(), "utf-8")
        val hashMap = HashMap<String, String>()
        hashMap["access_key_id"] = access_key_id
        hashMap["signature"] = signature;
        hashMap["signature_nonce"] = urlParams["signature_nonce"].toString()
        hashMap["timestamp"] = urlParams["timestamp"].toString()
        // Removing the added keys keeps them out of the query string later built from this same
        // map, so they travel only as headers.
        urlParams.remove("access_key_id")
        urlParams.remove("signature")
        urlParams.remove("signature_nonce")
        urlParams.remove("timestamp")
        return hashMap
    }

    /**
     * 生成签名
     */
    private fun generate(parameter: Map<String, String>, accessKeySecret: String): String? {
        val signString = generateSignString(parameter)
        val hmacSHA1Signature = hmacSHA1Signature(accessKeySecret + "&", signString)

        return newStringByBase64(hmacSHA1Signature)
    }

    /**
     * 生成需要签名的字符串
     */
    private fun generateSignString(parameter: Map<String, String>): String {
        // Sorting by key makes the signed text independent of map order: b=2 and a=1 sign as
        // a=1&b=2, without percent-encoding.
        val treeMap = TreeMap(parameter)
        return generateQueryString(treeMap)
    }

    private fun generateQueryString(params: Map<String, String>): String {
        var canonicalizedQueryString = ""
        if (params.isNotEmpty()) {
            val queryString = StringBuilder()
            val entrys = params.entries
            for ((key, value) in entrys) {
                queryString.append("&")
                    .append(key)
                    .append("=")
                    .append(value)
            }
            // Each pair is prefixed with &, so dropping the first character leaves a=1&b=2.
            canonicalizedQueryString = queryString.substring(1)
        }
        return canonicalizedQueryString
    }

    /**
     * 通过HMAC-SHA算法产生签名结果
     *
     * @param secret 密码
     * @param baseString 消息
     */
    @Throws(Exception::class)
    private fun hmacSHA1Signature(secret: String, baseString: String): ByteArray? {
        // getSignature adds three keys before signing, so on that path the text is never empty.
        if (TextUtils.isEmpty(baseString)) {
            return null
        }
        val mac = Mac.getInstance("HmacSHA1") // 生成一个HMAC-SHA-1消息摘要对象
        val secretBytes = secret.toByteArray(Charset.forName(CHARSET_UTF8))
        val secretKey = SecretKeySpec(secretBytes, CHARSET_UTF8)
        mac.init(secretKey) // 使用指定的字节数组初始化Mac对象
        val baseBytes = baseString.toByteArray(Charset.forName(CHARSET_UTF8))
        return mac.doFinal(baseBytes) // 使用指定的字节数组对Mac对象进行更新
    }

    /**
     * 根据字节流创建字符串，同时确保使用Base64编码
     *
     * @param bytes 字节流
     */
    private fun newStringByBase64(bytes: ByteArray?): String? {
        var str: String? = null
        // HMAC-SHA1 gives 20 bytes, or 28 Base64 characters, and Base64.DEFAULT ends them with a
        // newline that trim removes.
        if (null != bytes && bytes.isNotEmpty()) {
            // 使用byte[]创建字符串时，需要确保使用Base64编码
            str = Base64.encodeToString(bytes, Base64.DEFAULT).trim()
        }
        return str
    }

    /**
     * 获取签名
     */
    @Throws(Exception::class)
    private fun getSignature(
        access_key_id: String,
        access_key_secret: String,
        timestamp: Date?,
        bodyParams: MutableMap<String, String>
    ) {
        if (TextUtils.isEmpty(access_key_id)) {
            throw Exception("参数access_key_id不能为空")
        }
        if (TextUtils.isEmpty(access_key_secret)) {
            throw Exception("参数access_key_secret不能为空")
        }
        if (timestamp == null) {
            throw Exception("参数timestamp不能为空")
        }
        bodyParams["access_key_id"]  = access_key_id
        //生成唯一的nonce
        val nonce = UUID.randomUUID().toString()
        // A new UUID per call makes each signature differ even within the same second.
        bodyParams["signature_nonce"] = nonce

        // 构造SimpleDateFormat对象，并设置时区为Asia/Shanghai
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // The text has no zone suffix and is rendered in UTC+8, so midnight UTC formats as
        // T08:00:00.
        df.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        val ts = df.format(timestamp)
        bodyParams["timestamp"] = ts
        // Signing a copy taken before the signature entry is added keeps the signature out of its
        // own signed text.
        val signature = generate(HashMap(bodyParams), access_key_secret)
        // Percent-encoding turns Base64 +, / and = into %2B, %2F and %3D.
        bodyParams["signature"] = URLEncoder.encode(signature, CHARSET_UTF8)
    }
}
