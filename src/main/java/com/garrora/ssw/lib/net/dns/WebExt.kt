/*
 * Sends WebView and X5 WebView requests for hosts containing .h5host.example through the app's
 * OkHttp client, but only when the cloud switches and the local switch set by an SSL error all
 * allow it. Each getResponseByOkHttp overload filters by scheme, host and method and checks that
 * OkhttpDNS has a result for the host. GET and OPTIONS then go to proxyGet, and POST goes to
 * proxyPost, which reads the body from the page's window._pendingPostRequests through a blocking
 * evaluateJavascript keyed by the _requestId query parameter. A 2xx response with a body becomes a
 * WebResourceResponse that carries the OkHttp body stream and headers. Every other outcome returns
 * null so the WebView loads the URL itself, and each attempt that reaches proxyGet or proxyPost is
 * reported through uploadLog.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.garrora.ssw.lib.net.dns

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.socks.library.KLog
import com.garrora.aliyun_log.ALiYunLog
import com.garrora.http.RetrofitHelp
import com.garrora.service.web.dns.H5NetProxy
import com.garrora.ssw.lib.player.CloudControl
import com.garrora.track.SensorsHelper
import com.tencent.smtt.sdk.WebView as X5WebView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import org.json.JSONTokener

/**
 * A singleton, so the switches below are shared by every WebView that uses these helpers in the
 * process.
 */
object WebExt {
    private const val TAG_H5 : String = "H5.DNS"
    /**
     * Public cloud switch, on by default; it is one of the three flags that isDNSOk requires.
     */
    var sH5CloudDNS = true
    /**
     * Starts false, so no request is proxied until it becomes true, for example through
     * onReceivedSslError.
     */
    var sH5LocalDNS = false
    /**
     * Set by onReceivedSslError and cleared after each successful proxied response.
     */
    private var sslError = false

    /**
     * 判断是否能用dns
     */
    private fun isDNSOk(): Boolean {
        // All three must be true. For example, with sH5CloudDNS and CloudControl.clientHTTPDNS
        // both true, the result stays false until sH5LocalDNS is set.
        return sH5CloudDNS && CloudControl.clientHTTPDNS && sH5LocalDNS
    }

    /**
     * dns开启条件
     */
    fun onReceivedSslError() {
        // Turns on the local switch, so later requests are proxied if the cloud switches also
        // allow it; nothing in this object sets it back to false.
        sH5LocalDNS = true
        sslError = true
    }

    /**
     * X5 overload; it runs the interceptor script only while isDNSOk holds.
     */
    fun injectPostInterceptor(webview: X5WebView) {
        if (!isDNSOk()) return
        val context = webview.getContext()
        // The asset text comes from JsProxyUtils.assetFile2Str with the flag true; a null result
        // skips injection without any log of failure.
        val assetContent = JsProxyUtils.assetFile2Str(context, "post_interceptor.enc", true)
        KLog.d(TAG_H5, "injectPostInterceptor start:")
        if (assetContent != null) {
            // The asset text is run behind a javascript: prefix, and the callback only logs what
            // the evaluation returned.
            webview.evaluateJavascript("javascript:$assetContent") { result ->
                KLog.d(TAG_H5, "injectPostInterceptor result:$result")
            }
        }
    }

    /**
     * The same steps as the X5 overload, for the platform WebView.
     */
    fun injectPostInterceptor(webview: WebView) {
        if (!isDNSOk()) return
        val context = webview.getContext()
        val assetContent = JsProxyUtils.assetFile2Str(context, "post_interceptor.enc", true)
        KLog.d(TAG_H5, "injectPostInterceptor start:")
        if (assetContent != null) {
            webview.evaluateJavascript("javascript:$assetContent") { result ->
                KLog.d(TAG_H5, "injectPostInterceptor result:$result")
            }
        }
    }

    /**
     * 判断是否该代理请求
     */
    @JvmStatic
    fun shouldIntercept(uri: Uri?, method: String): Boolean {
        if (uri == null) return false
        if ("https" != uri.scheme && "http" != uri.scheme) return false
        val host = uri.host
        // Uses contains rather than a suffix test, so the text may appear anywhere in the host,
        // such as x.h5host.example.cdn.net.
        if (host != null && host.contains(".h5host.example")) {
            val url = uri.toString()
            if (url.endsWith("favicon.ico")) return false
            if ("GET".equals(method, true) || "OPTIONS".equals(method, true) || "POST".equals(
                    method,
                    true
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * The host counts as resolvable when the OkhttpDNS singleton's lookup returns a non-null,
     * non-empty result; a null host gives false at once.
     */
    private fun hasAliIp(host: String?): Boolean {
        host ?: return false
        val lookup = OkhttpDNS.getInstance().lookup(host)
        return lookup != null && lookup.isNotEmpty()
    }

    /**
     * A null result hands the request back to the WebView, which then loads it itself; every early
     * exit below does this.
     */
    @JvmStatic
    fun getResponseByOkHttp(
        webView: WebView, webResourceRequest: WebResourceRequest?,
        config: H5NetProxy
    ): WebResourceResponse? {
        // Checked first, so while any switch is off no request is filtered, logged or sent.
        if (!isDNSOk()) return null
        // 确保 request 不为 null
        webResourceRequest ?: run {
            KLog.w(TAG_H5, "proxy h5 get request webResourceRequest is null")
            return null
        }
        if (!shouldIntercept(webResourceRequest.url, webResourceRequest.method)) return null

        KLog.i(TAG_H5, "proxy h5 request start url:${webResourceRequest.url} method:${webResourceRequest.method}")
        // Without a lookup result for the host, the request is not proxied and no proxy log is
        // uploaded.
        if (!hasAliIp(webResourceRequest.url.host)) {
            KLog.w(TAG_H5, "proxy h5 request no ip")
            return null
        }

        // OPTIONS shares proxyGet with GET because neither sends a body; only POST needs the
        // page-side body lookup.
        return when {
            "GET".equals(webResourceRequest.method, true) -> proxyGet(webResourceRequest, config)
            "OPTIONS".equals(webResourceRequest.method, true) -> proxyGet(webResourceRequest, config)
            "POST".equals(webResourceRequest.method, true) -> {
                proxyPost(webView, webResourceRequest, config)
            }
            else -> {
                null
            }
        }
    }

    /**
     * A mirror of the platform overload using X5 request and response types. Overload resolution
     * on those types picks the X5 proxyGet, proxyPost and uploadLog, which is why isX5 is true in
     * its logs.
     */
    @JvmStatic
    fun getResponseByOkHttp(
        webView: X5WebView,
        webResourceRequest: com.tencent.smtt.export.external.interfaces.WebResourceRequest?,
        config: H5NetProxy
    ): com.tencent.smtt.export.external.interfaces.WebResourceResponse? {
        if (!isDNSOk()) return null
        webResourceRequest ?: run {
            KLog.w(TAG_H5, "proxy h5 get request webResourceRequest is null")
            return null
        }
        if (!shouldIntercept(webResourceRequest.url, webResourceRequest.method)) return null

        KLog.i(TAG_H5, "proxy h5 request start url:${webResourceRequest.url} method:${webResourceRequest.method}")
        if (!hasAliIp(webResourceRequest.url.host)) {
            KLog.w(TAG_H5, "proxy h5 request no ip")
            return null
        }

        return when {
            "GET".equals(webResourceRequest.method, true) -> proxyGet(webResourceRequest, config)
            "OPTIONS".equals(webResourceRequest.method, true) -> proxyGet(webResourceRequest, config)
            "POST".equals(webResourceRequest.method, true) -> {
                proxyPost(webView, webResourceRequest, config)
            }

            else -> {
                null
            }
        }
    }

    /**
     * The X5 GET/OPTIONS path. It rebuilds the request with the same URL, method and headers, runs
     * it synchronously, and wraps a 2xx body in an X5 WebResourceResponse.
     */
    private fun proxyGet(
        webResourceRequest: com.tencent.smtt.export.external.interfaces.WebResourceRequest,
        config: H5NetProxy
    ): com.tencent.smtt.export.external.interfaces.WebResourceResponse? {
        // Declared outside the try, so the catch block can close the body of a response that
        // arrived before the exception.
        var response: Response? = null
        try {
            val uri = webResourceRequest.url
            // OkHttp accepts a null body for GET and OPTIONS; the WebView's request headers are
            // then copied one by one.
            val request = Request.Builder()
                .url(uri.toString())
                .method(webResourceRequest.method, null)
            // addHeader headers
            webResourceRequest.requestHeaders?.let { headers ->
                if (headers.isNotEmpty()) {
                    for ((key, value) in headers) {
                        request.addHeader(key, value)
                    }
                }
            }
            // A blocking call on the calling thread through RetrofitHelp's h5Client, so that
            // client's own settings apply to every proxied request.
            response = RetrofitHelp.getInstance().h5Client.newCall(request.build()).execute()
            val code = response.code()
            KLog.i(TAG_H5, "proxy h5 get request response:$response")
            if (response.isSuccessful) {
                // On success the body stream becomes the content of the returned response, so the
                // response is left open for the WebView to read.
                response.body()?.run {
                    uploadLog(config, webResourceRequest, response)
                    sslError = false
                    // 获取 Content-Type
                    val contentType = this.contentType()
                    // 以得到文本MIME编码
                    val charset = contentType?.charset()
                    // 以得到文本MIME类型
                    val mime = contentType?.toString()?.let { type ->
                        if (type.isNotEmpty()) {
                            // For example, application/json; charset=utf-8 gives mime
                            // application/json and charset UTF-8, while a missing Content-Type
                            // gives text/plain with no charset.
                            val parts = type.split(";")
                            if (parts.isNotEmpty()) parts[0] else "text/plain"
                        } else {
                            "text/plain"
                        }
                    } ?: "text/plain"

                    // 使用 LinkedHashMap 保持插入顺序
                    val headers = LinkedHashMap<String, String?>()
                    // Each name keeps the single value that harders[key] returns, so a header sent
                    // several times, such as Set-Cookie, ends up with one value.
                    response.headers().also { harders ->
                        for (key in harders.names()) {
                            headers[key] = harders[key] ?: ""
                        }
                    }
                    // 构造 X5 的 WebResourceResponse，可以修改 headers
                    val webResponse = com.tencent.smtt.export.external.interfaces.WebResourceResponse(
                        mime,
                        charset?.name(),
                        this.byteStream()
                    )
                    webResponse.setResponseHeaders(headers)
                    val message = response.message()
                    // 状态描述符不能是空
                    val reasonPhrase = if (message.isNullOrBlank()) "OK" else message
                    // The code is passed through unchanged. For example, OkHttp reports an empty
                    // message for HTTP/2, so reasonPhrase becomes OK with code 200.
                    webResponse.setStatusCodeAndReasonPhrase(code, reasonPhrase)
                    KLog.i("H5.DNS", "proxy h5 get request callback response:$webResponse")
                    return webResponse
                } ?: kotlin.run {
                    // A 2xx status with no body is logged with a tip and falls through to return
                    // null.
                    uploadLog(
                        config,
                        webResourceRequest,
                        response,
                        tips = "proxy h5 get request body is null"
                    )
                }
            } else {
                // Any code outside 200..299 is logged and the response closed, since no
                // WebResourceResponse takes ownership of the body.
                uploadLog(config, webResourceRequest, response)
                response.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            uploadLog(config, webResourceRequest, error = e)
            KLog.e(TAG_H5, "proxy h5 get request error:$e")
            // This only has an effect when the exception came after execute returned; a failure
            // inside execute leaves response null.
            response?.body()?.close()
        }
        return null
    }

    /**
     * 执行 POST 请求的方法。
     *
     * @param webView WebView 实例，用于执行 JavaScript 脚本以获取请求内容。
     * @param webResourceRequest 包含 POST 请求的详细信息的请求对象。
     * @param config H5NetProxy 配置实例，包含需要上传日志的配置。
     * @return 返回包含 POST 请求响应数据的 [com.tencent.smtt.export.external.interfaces.WebResourceResponse] 对象，如果请求失败则返回 null。
     */
    private fun proxyPost(
        webView: X5WebView, // WebView 实例
        webResourceRequest: com.tencent.smtt.export.external.interfaces.WebResourceRequest, // 请求对象
        config: H5NetProxy // 配置实例
    ): com.tencent.smtt.export.external.interfaces.WebResourceResponse? {
        // The intercepted request carries no body, so it is fetched from the page using the id in
        // the URL, and the call is then rebuilt with OkHttp.
        try {
            var uri = webResourceRequest.url // 获取请求 URL
            val requestId = uri.getQueryParameter("_requestId") // 获取请求 ID
            if (TextUtils.isEmpty(requestId)) {
                KLog.w(TAG_H5, "proxy h5 post request requestId is null") // 如果请求 ID 为空，打印警告日志
                uploadLog(
                    config,
                    webResourceRequest,
                    tips = "proxy h5 post request requestId is null"
                ) // 上传日志
                return null // 返回 null
            }
            // 请求 ID 来自 URL，作为 JS 字符串字面量转义后再拼入脚本
            val content: String? =
                evaluateJavascript(webView, "JSON.stringify(window._pendingPostRequests[${JSONObject.quote(requestId)}])") // 通过 WebView 执行 JavaScript 获取请求内容

            KLog.i(TAG_H5, "proxy h5 post request content:$content") // 打印请求内容日志

            // evaluateJavascript returns the JSON text of the script result, so a stringified
            // object arrives quoted and escaped. A missing entry comes back as the text null, a
            // timeout comes back as null, and both are logged as content null.
            if (!content.isNullOrEmpty() && !"null".equals(content)) { // 检查内容是否有效
                // Unwraps the outer quoting before parsing, so JSONObject sees the object text
                // itself.
                val json = getFormatJson(content) // 格式化 JSON 内容
                KLog.i(TAG_H5, "proxy h5 post request format content:$json") // 打印格式化后的 JSON 内容

                val jsonObject = JSONObject(json) // 将格式化后的内容转换为 JSONObject
                val headers = jsonObject.optJSONObject("headers") // 获取请求头
                // optString gives an empty string when data is absent, so the POST then carries an
                // empty body.
                val data = jsonObject.optString("data") // 获取请求数据

                // 移除 _requestId 参数
                val originalUrl = uri.toString() // 获取原始 URL
                // The server receives the URL with the _requestId parameter removed.
                val cleanUrl =
                    removeRequestIdParameter(originalUrl) // 清理 URL 中的 _requestId 参数

                // 创建 OkHttp 的 Request
                val requestBuilder = Request.Builder()
                    .url(cleanUrl) // 设置请求 URL
                    .post(
                        okhttp3.RequestBody.create(
                            okhttp3.MediaType.parse("application/json; charset=utf-8"),
                            data
                        )
                    ) // 设置 POST 请求体

                // 设置请求头
                headers?.let {
                    // Each key of the page-supplied headers object becomes a request header;
                    // optString turns non-string values into text.
                    var keys = it.keys() // 获取请求头的所有键
                    keys?.let { set ->
                        while (set.hasNext()) {
                            val key = set.next() // 获取请求头键
                            val optString = it.optString(key) // 获取对应的请求头值
                            requestBuilder.addHeader(key, optString) // 添加请求头
                        }
                    }
                }

                val request = requestBuilder.build() // 构建请求
                // Here response is local to the try, so the catch block logs without response
                // details.
                val response =
                    RetrofitHelp.getInstance().h5Client.newCall(request).execute() // 执行请求
                val code = response.code() // 获取响应码
                KLog.i(TAG_H5, "proxy h5 post request response:$response") // 打印响应日志

                // The success path matches proxyGet: the body stream is handed to the returned
                // response and is not closed here.
                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        uploadLog(config, webResourceRequest, response) // 上传日志
                        sslError = false // 重置 SSL 错误标志

                        // 获取 Content-Type
                        val contentType = body.contentType() // 获取内容类型
                        // 以得到文本MIME编码
                        val charset = contentType?.charset() // 获取字符集
                        // 以得到文本MIME类型
                        val mime = contentType?.toString()?.let { type ->
                            if (type.isNotEmpty()) {
                                val parts = type.split(";") // 分割类型字符串
                                if (parts.isNotEmpty()) parts[0] else "text/plain" // 返回 MIME 类型
                            } else {
                                "text/plain" // 默认 MIME 类型
                            }
                        } ?: "text/plain" // 默认 MIME 类型

                        // 使用 LinkedHashMap 保持插入顺序，构造响应头
                        val headersMap = LinkedHashMap<String, String>()
                        // Duplicate header names collapse to a single value, as in proxyGet.
                        response.headers().also { responseHeaders ->
                            for (key in responseHeaders.names()) { // 遍历响应头
                                headersMap[key] = responseHeaders[key] ?: "" // 添加响应头
                            }
                        }

                        // 构造 X5 的 WebResourceResponse
                        val webResponse =
                            com.tencent.smtt.export.external.interfaces.WebResourceResponse(
                                mime,
                                charset?.name(),
                                body.byteStream()
                            )

                        webResponse.setResponseHeaders(headersMap) // 设置响应头
                        val message = response.message() // 获取状态描述符
                        // 状态描述符不能是空
                        val reasonPhrase = message.ifBlank { "OK" } // 确保状态描述符不为空
                        // ifBlank covers both empty and whitespace-only messages.
                        webResponse.setStatusCodeAndReasonPhrase(code, reasonPhrase) // 设置状态码和原因短语
                        KLog.i(TAG_H5, "proxy h5 post request callback response:$webResponse") // 打印响应日志
                        return webResponse // 返回响应对象

                    } ?: run {
                        uploadLog(
                            config,
                            webResourceRequest,
                            response,
                            tips = "proxy h5 post request body is null" // 上传空响应日志
                        )
                        return null // 返回 null
                    }
                } else {
                    uploadLog(config, webResourceRequest, response) // 上传失败响应日志
                    // Closing releases the connection, because nothing else will consume the body.
                    response.close()
                    return null // 返回 null
                }
            } else {
                uploadLog(
                    config,
                    webResourceRequest,
                    tips = "proxy h5 post request content is null" // 上传空内容日志
                )
                return null // 返回 null
            }
        } catch (e: Exception) {
            e.printStackTrace() // 打印异常堆栈
            uploadLog(config, webResourceRequest, error = e) // 上传错误日志
            KLog.e(TAG_H5, "proxy h5 post request error:$e") // 打印错误日志
        }
        return null // 返回 null
    }

    /**
     * Turns the asynchronous evaluateJavascript into a blocking call: the script is run through
     * webView.post while this thread waits on the latch for at most one second. Calling it on the
     * thread that runs webView.post would make the posted block wait until this method returns, so
     * the wait would end in a timeout with null.
     */
    private fun evaluateJavascript(webView: X5WebView, script: String): String? {
        // A one-slot array lets the callback lambda hand its result back to the waiting thread.
        val resultHolder = arrayOfNulls<String>(1)
        val latch = CountDownLatch(1)

        webView.post {
            // Below KITKAT the script is never run and the latch never counts down, so the call
            // waits the full second and returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(script) { result ->
                    resultHolder[0] = result
                    latch.countDown()
                }
            }
        }

        try {
            // The result of await is ignored. After a timeout or interrupt the slot is still null,
            // and a value written after the timeout is not seen by this call.
            latch.await(
                1,
                TimeUnit.SECONDS
            ) // 最多等待1秒
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        return resultHolder[0]
    }

    /**
     * The same blocking bridge for the platform WebView, with the same one-second limit and null
     * on timeout.
     */
    private fun evaluateJavascript(webView: WebView, script: String): String? {
        val resultHolder = arrayOfNulls<String>(1)
        val latch = CountDownLatch(1)

        webView.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(script) { result ->
                    resultHolder[0] = result
                    latch.countDown()
                }
            }
        }

        try {
            latch.await(
                1,
                TimeUnit.SECONDS
            ) // 最多等待1秒
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        return resultHolder[0]
    }

    /**
     * 去掉开头和结尾的引号，并处理转义字符
     */
    private fun getFormatJson(cleanJson: String): String {
        // For example, a quoted and escaped form of {"data":"x"} is decoded by JSONTokener into
        // {"data":"x"}, while text without outer quotes is returned unchanged. A malformed quoted
        // string makes JSONTokener throw, and the exception reaches the caller's catch.
        var cleanJson1 = cleanJson
        if (cleanJson1.startsWith("\"") && cleanJson1.endsWith("\"")) {
            // 去掉引号并处理转义字符
            cleanJson1 = JSONTokener(cleanJson1).nextValue() as? String
                ?: cleanJson1.substring(1, cleanJson1.length - 1)
        }
        return cleanJson1
    }

    /**
     * 使用 Uri.Builder 安全地移除 _requestId 参数
     */
    private fun removeRequestIdParameter(url: String): String {
        try {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon()

            // 清除所有查询参数
            builder.clearQuery()

            // 重新添加除了 _requestId 之外的所有参数
            uri.queryParameterNames.forEach { paramName ->
                if ("_requestId" != paramName) {
                    // getQueryParameter returns the decoded value, and appendQueryParameter
                    // encodes it again when the query is rebuilt.
                    builder.appendQueryParameter(paramName, uri.getQueryParameter(paramName))
                }
            }

            return builder.build().toString()
        } catch (e: Exception) {
            KLog.e(TAG_H5, "清理 _requestId 参数失败，使用原始 URL: $url")
            // On any failure the original URL is sent, _requestId included.
            return url
        }
    }

    /**
     * The platform-WebView copy of the X5 proxyGet. Here response is local to the try, so the
     * catch block closes nothing.
     */
    private fun proxyGet(
        webResourceRequest: WebResourceRequest,
        config: H5NetProxy
    ): WebResourceResponse? {
        try {
            val uri = webResourceRequest.url
            val request = Request.Builder()
                .url(uri.toString())
                .method(webResourceRequest.method, null)
            // addHeader headers
            webResourceRequest.requestHeaders?.let { headers ->
                if (headers.isNotEmpty()) {
                    for ((key, value) in headers) {
                        request.addHeader(key, value)
                    }
                }
            }

            // A blocking call through the shared h5Client, as in the X5 path.
            val response = RetrofitHelp.getInstance().h5Client.newCall(request.build()).execute()
            val code = response.code()
            KLog.i(TAG_H5, "proxy h5 get request response:$response")
            if (response.isSuccessful) {
                response.body()?.run {
                    uploadLog(config, webResourceRequest, response)
                    sslError = false
                    // 获取 Content-Type
                    val contentType = this.contentType()
                    // 以得到文本MIME编码
                    val charset = contentType?.charset()
                    // 以得到文本MIME类型
                    val mime = contentType?.toString()?.let { type ->
                        if (type.isNotEmpty()) {
                            val parts = type.split(";")
                            if (parts.isNotEmpty()) parts[0] else "text/plain"
                        } else {
                            "text/plain"
                        }
                    } ?: "text/plain"

                    // 使用 LinkedHashMap 保持插入顺序
                    val headers = LinkedHashMap<String, String?>()
                    response.headers().also { harders ->
                        for (key in harders.names()) {
                            headers[key] = harders[key] ?: ""
                        }
                    }
                    // 构造 WebResourceResponse，可以修改 headers
                    val webResponse =
                        WebResourceResponse(mime, charset?.name(), this.byteStream())
                    webResponse.setResponseHeaders(headers)
                    val message = response.message()
                    // 状态描述符不能是空
                    val reasonPhrase = message.ifBlank { "OK" }
                    webResponse.setStatusCodeAndReasonPhrase(code, reasonPhrase)
                    KLog.i(TAG_H5, "proxy h5 get request callback response:$webResponse")
                    return webResponse
                } ?: kotlin.run {
                    uploadLog(
                        config,
                        webResourceRequest,
                        response,
                        tips = "proxy h5 get request body is null"
                    )
                }
            } else {
                uploadLog(config, webResourceRequest, response)
                response.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            uploadLog(config, webResourceRequest, error = e)
            KLog.e(TAG_H5, "proxy h5 get request error:$e")
        }
        return null
    }

    /**
     * The platform-WebView copy of the X5 proxyPost. It uses the same page-side body lookup, URL
     * cleanup and response wrapping, with platform request and response types.
     */
    private fun proxyPost(
        webView: WebView,
        webResourceRequest: WebResourceRequest,
        config: H5NetProxy
    ): WebResourceResponse? {
        // Hoisted so the catch block can report the response code and close its body when the
        // failure came after execute.
        var response: Response? = null
        try {
            val uri = webResourceRequest.url
            val requestId = uri.getQueryParameter("_requestId")
            if (TextUtils.isEmpty(requestId)) {
                KLog.w(TAG_H5, "proxy h5 post request requestId is null")
                uploadLog(
                    config,
                    webResourceRequest,
                    tips = "proxy h5 post request requestId is null"
                )
                return null
            }

            // 请求 ID 来自 URL，作为 JS 字符串字面量转义后再拼入脚本
            val content: String? =
                evaluateJavascript(webView, "JSON.stringify(window._pendingPostRequests[${JSONObject.quote(requestId)}])")
            KLog.i(TAG_H5, "proxy h5 post request content:$content")

            // A missing entry reads back as the text null and a timeout as null; both skip the
            // OkHttp call.
            if (!content.isNullOrEmpty() && !"null".equals(content)) {
                val json = getFormatJson(content)
                KLog.i(TAG_H5, "proxy h5 post request format content:$json")
                val jsonObject = JSONObject(json)
                val headers = jsonObject.optJSONObject("headers")
                val data = jsonObject.optString("data")

                // 移除 _requestId 参数
                val originalUrl = uri.toString()
                val cleanUrl = removeRequestIdParameter(originalUrl)

                // 创建 OkHttp 的 Request
                val requestBuilder = Request.Builder()
                    .url(cleanUrl)
                    .post(
                        RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            data
                        )
                    )

                // 设置请求头
                headers?.let {
                    val keys = it.keys()
                    keys?.let { set ->
                        while (set.hasNext()) {
                            val key = set.next()
                            // Every key in the page-supplied headers object is added as a request
                            // header, with optString turning its value into text.
                            requestBuilder.addHeader(key, it.optString(key))
                        }
                    }
                }
                val request = requestBuilder.build()
                response = RetrofitHelp.getInstance().h5Client.newCall(request).execute()
                val code = response.code()
                KLog.i(TAG_H5, "proxy h5 post request response:$response")

                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        uploadLog(config, webResourceRequest, response)
                        sslError = false
                        // 获取 Content-Type
                        val contentType = body.contentType()
                        // 以得到文本MIME编码
                        val charset = contentType?.charset()
                        // 以得到文本MIME类型
                        val mime = contentType?.toString()?.let { type ->
                            if (type.isNotEmpty()) {
                                val parts = type.split(";")
                                if (parts.isNotEmpty()) parts[0] else "text/plain"
                            } else {
                                "text/plain"
                            }
                        } ?: "text/plain"

                        // 使用 LinkedHashMap 保持插入顺序
                        val headers = LinkedHashMap<String, String?>()
                        response.headers().also { harders ->
                            for (key in harders.names()) {
                                headers[key] = harders[key] ?: ""
                            }
                        }
                        // 构造 WebResourceResponse，可以修改 headers
                        val webResponse =
                            WebResourceResponse(mime, charset?.name(), body.byteStream())
                        webResponse.setResponseHeaders(headers)
                        val message = response.message()
                        // 状态描述符不能是空
                        val reasonPhrase = message.ifBlank { "OK" }
                        webResponse.setStatusCodeAndReasonPhrase(code, reasonPhrase)
                        KLog.i(TAG_H5, "proxy h5 post request callback response:$webResponse")
                        return webResponse

                    } ?: run {
                        uploadLog(
                            config,
                            webResourceRequest,
                            response,
                            tips = "proxy h5 post request body is null"
                        )
                        return null
                    }
                } else {
                    uploadLog(config, webResourceRequest, response)
                    response.close()
                    return null
                }
            } else {
                uploadLog(
                    config,
                    webResourceRequest,
                    tips = "proxy h5 post request content is null"
                )
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike the X5 path, the response, if any, is included, so the log can show the code
            // even when wrapping the result failed.
            uploadLog(config, webResourceRequest, response, e)
            response?.body()?.close()
            KLog.e(TAG_H5, "proxy h5 post request error:$e")
        }
        return null
    }

    /**
     * Builds an ordered map of request, response and error details and sends it under the event
     * name h5ProxyResult to both ALiYunLog.logInfo and SensorsHelper.onCommonEvent. For example, a
     * 404 response gives code 404, status false and the server's message.
     */
    private fun uploadLog(
        config: H5NetProxy,
        req: WebResourceRequest,
        res: Response? = null,
        error: Exception? = null,
        tips: String? = null
    ) {
        // A LinkedHashMap keeps the keys in the order they are added: error first, when present,
        // and tips last.
        val params: MutableMap<String, Any> = LinkedHashMap()
        error?.let {
            params.put("error", "proxy error:$error")
        }
        params.put("reqUrl", req.url?.toString() ?: "")
        params.put("reqMethod", req.method)
        // originUrl comes from the H5NetProxy config, with an empty string when it is null.
        params.put("originUrl", config.originUrl ?: "")
        // Marks reports coming from the platform WebView overloads.
        params.put("isX5", false)
        res?.let {
            params["code"] = it.code()
            // status is true only when a body exists and the code is in 200..299.
            params["status"] = it.body() != null && it.isSuccessful
            params["message"] = it.message()
        } ?: kotlin.run {
            // With no response, as after an exception or a missing requestId, only status false is
            // recorded, with no code or message.
            params["status"] = false
        }
        tips?.let {
            params["tips"] = it
        }
        // The same map goes to both sinks under the same event name.
        ALiYunLog.logInfo("h5ProxyResult", params)
        SensorsHelper.onCommonEvent("h5ProxyResult", params)
    }

    /**
     * Identical to the platform overload except for the X5 request type and isX5 set to true.
     */
    private fun uploadLog(
        config: H5NetProxy,
        req: com.tencent.smtt.export.external.interfaces.WebResourceRequest,
        res: Response? = null,
        error: Exception? = null,
        tips: String? = null
    ) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        error?.let {
            params.put("error", "proxy error:$error")
        }
        params.put("reqUrl", req.url?.toString() ?: "")
        params.put("reqMethod", req.method)
        params.put("originUrl", config.originUrl ?: "")
        // Lets reports tell X5 traffic apart from platform WebView traffic.
        params.put("isX5", true)
        res?.let {
            params["code"] = it.code()
            params["status"] = it.body() != null && it.isSuccessful
            params["message"] = it.message()
        } ?: kotlin.run {
            params["status"] = false
        }
        tips?.let {
            params["tips"] = it
        }
        ALiYunLog.logInfo("h5ProxyResult", params)
        SensorsHelper.onCommonEvent("h5ProxyResult", params)
    }

}
