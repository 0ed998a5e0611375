/*
 * Serves JSON responses from a local key-value store when a cloud switch turns on page caching and
 * the URL path is allowed; otherwise it forwards the request and drops any stored entry for that
 * path. Each path uses two keys in BookShareDataManager: the body under the encoded path and the
 * save time under the path plus "_time", both in a store id picked by tourist mode. intercept
 * reads the cached string first and then checks the switch and per-path support. It either returns
 * a synthetic 200 response built from the cache, or proceeds and writes the fresh body back when
 * the call succeeds.
 */
package com.garrora.publish.common.network.interceptor

import android.text.TextUtils
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.framework.logger.BookLogger
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.GzipSource
import java.nio.charset.Charset

/**
 * 网络缓存
 */
class CacheDataInterceptor : Interceptor {

    private val  UTF8 = Charset.forName("UTF-8")
    private val TAG = javaClass.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val urlPath = request.url?.encodedPath
        val isTouristMode = BookUserManager.getInstance().isTourist()
        // Tourist users read and write store 3 and others use store 1, so entries written in one
        // mode are not read in the other.
        val spName  =  if (isTouristMode) 3 else 1

        val responseString = getFromCache(urlPath, spName)

        if (CloudConfigUtil.needOpenConfig("cache_page_data")) {
             //不支持缓存
            if (!CloudConfigUtil.checkIsSupportCache(urlPath)) {
                clearCacheData(responseString, spName, urlPath)
                return chain.proceed(request)
            }

            if (isCacheNotExpired(urlPath, spName)) {
                BookLogger.d(TAG,"==当前接口：${urlPath} 在缓存有效期内")
                if (!TextUtils.isEmpty(responseString)) {
                    BookLogger.d(TAG,"==当前接口：${urlPath} 对应缓存数据${responseString}")
                    // The synthetic response uses the cached string as both status message and
                    // body and never reaches the network. It is built only when the entry is fresh
                    // and non-empty; otherwise control falls through to a real request.
                    return Response.Builder()
                        .code(200)
                        .message(responseString!!)
                        .request(request)
                        .protocol(Protocol.HTTP_1_0)
                        .body(ResponseBody.create("application/json".toMediaTypeOrNull(), responseString!!))
                        .addHeader("content-type", "application/json")
                        .build()
                }
            }

            //发送请求
            val response = chain.proceed(request)
            //缓存结果
            if (response.isSuccessful) writeToCache(urlPath, response, spName)
            return response
        } else {
            clearCacheData(responseString, spName, urlPath)
            return chain.proceed(request)
        }
    }

    /**
     * 缓存接口，强制清除缓存
     */
    private fun clearCacheData(
        responseString: String?,
        spName: Int?,
        path: String?
    ) {
        if (responseString != null) {
            BookShareDataManager.getInstance().remove(spName!!, path)
        }
    }

    private fun writeToCache(key:String?, response: Response, iSpName: Int) {
        if(TextUtils.isEmpty(key)) return

        val responseBody = response.body

        if (responseBody != null) {
            val source = responseBody.source()

            // Requesting Long.MAX_VALUE makes the source buffer the whole body, and reading only
            // from clones leaves that buffer intact for whoever consumes the response later.
            source.request(Long.MAX_VALUE)
            var buffer = source.buffer()
            if ("gzip".equals(response.headers.get("Content-Encoding"), true)) {
                var gzippedResponseBody: GzipSource? = null
                try {
                    // A gzip body is inflated from a copy into a new buffer, so the cached text is
                    // plain JSON.
                    gzippedResponseBody = GzipSource(buffer.clone())
                    buffer = Buffer()
                    buffer.writeAll(gzippedResponseBody)
                } finally {
                    gzippedResponseBody?.close()
                }
            }

            val response = buffer.clone().readString(UTF8)
            if (!TextUtils.isEmpty(response)) {

                BookLogger.d(TAG, "===缓存数据===$response")

                //缓存数据
                BookShareDataManager.getInstance().put(key, response,iSpName)

                //缓存时间戳
                BookShareDataManager.getInstance().put(
                    "${key}_time",
                    System.currentTimeMillis(),
                    iSpName
                )
            }
        }
    }

    private fun getFromCache(key: String?, iSpName: Int): String? {
        return key?.let { BookShareDataManager.getInstance().getString(key, "", iSpName) }
    }

    private fun isCacheNotExpired(path: String?, iSpName: Int): Boolean {
        //接口路径为空
        val empty = TextUtils.isEmpty(path)
        if (empty) {
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()
        val cacheTime =
            BookShareDataManager.getInstance().getLong("${path}_time", 0L, iSpName)
        val  cacheDataValidTime = CloudConfigUtil.getCacheDataValidTime(path!!)
        BookLogger.d(TAG,"==当前接口：${path}==缓存有效期: ${cacheDataValidTime} 秒")
        // The valid time is in seconds. With 60 it becomes 60000 ms, so an entry saved 30000 ms
        // ago is fresh and one saved 70000 ms ago is not. A missing timestamp reads as 0, so it
        // counts as expired for any period shorter than the current epoch time.
        val cacheValidPeriodMillis = cacheDataValidTime * 1000
        return currentTimeMillis - cacheTime < cacheValidPeriodMillis
    }

}
