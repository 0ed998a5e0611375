/*
 * Short-circuits any request whose last path segment is "mock" with a 200 JSON response read from
 * an app asset, and passes every other request on down the chain. The asset name is built from the
 * path segments between the second one and the final one.
 */
package com.garrora.publish.common.network.interceptor

import com.garrora.publish.framework.base.ContextManager
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class MockInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val paths = request.url.pathSegments
        val isMock = paths.last() == "mock"
        val fileName = if (isMock) {
            // For /api/v1/book/list/mock the segments are api, v1, book, list and mock.
            // slice(2..3) keeps book and list and joins them with no separator into booklist,
            // which opens mock/booklist.json.
            paths.slice(2..(paths.lastIndex - 1)).joinToString("")
        } else {
            ""
        }
        // An empty asset file also sends the request to the network.
        val responseString = if (isMock) getResponseString(fileName) else ""
        if (responseString.isNotEmpty()) {
            return Response.Builder()
                .code(200)
                .message(responseString)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create("application/json".toMediaTypeOrNull(), responseString))
                .addHeader("content-type", "application/json")
                .build()
        } else {
            return chain.proceed(request)
        }
    }

    /**
     * 获取json文件text数据
     *
     * @param fileName 文件名
     */
    private fun getResponseString(fileName: String): String {
        val appContext = ContextManager.getApplication()
        val assetManager = appContext.assets
        val `is` = assetManager.open("mock/$fileName.json")
        return `is`.use { String(inputStreamToByte(it), Charsets.UTF_8) }
    }

    @Throws(IOException::class)
    private fun inputStreamToByte(`is`: InputStream): ByteArray {
        val bytestream = ByteArrayOutputStream()
        var ch = 0
        // Copies the stream one byte at a time until read returns -1 at the end of the stream.
        while (`is`.read().also { ch = it } != -1) {
            bytestream.write(ch)
        }

        val imgdata = bytestream.toByteArray()
        bytestream.close()
        return imgdata
    }
}
