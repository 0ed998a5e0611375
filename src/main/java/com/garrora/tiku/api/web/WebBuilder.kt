/*
 * Collects the settings for a web target through chainable setters, each of which changes this
 * builder and returns it. The settings are then packed into a WebBean, which is passed either to
 * WebConstants.getUrl to get a URL string or, together with a Context, to SSWJump.openWebPage. A
 * null baseUrl or path becomes an empty string only at packing time. isTop has no setter, so it
 * keeps its constructor value.
 */
package com.garrora.tiku.api.web

import android.content.Context
import com.garrora.ssw.lib.route.SSWJump
import com.garrora.ssw.lib.web.WebConstants

class WebBuilder(
    private var urlType: Int = 0 ,
    private var baseUrl: String? = null,
    private var path: String? = null,
    private var title: String? = null,
    private var isTop: Boolean = false,
    private var query: MutableMap<String, String>? = null,
    private var extra: String? = null
){

    fun urlType(urlType: Int): WebBuilder {
        this.urlType = urlType
        return this
    }

    fun baseUrl(baseUrl: String?): WebBuilder {
        this.baseUrl = baseUrl
        return this
    }

    fun path(path: String?): WebBuilder {
        this.path = path
        return this
    }

    fun title(title: String?): WebBuilder {
        this.title = title
        return this
    }

    fun extra(extra: String?): WebBuilder {
        this.extra = extra
        return this
    }

    /**
     * The map is created on first use, and a repeated key overwrites the earlier value. For
     * example, ("a","1") followed by ("a","2") leaves a=2.
     */
    fun addQueryParams(vararg pairs: Pair<String, String>): WebBuilder {
        if (query == null) {
            query = mutableMapOf()
        }
        for ((key, value) in pairs) {
            query?.put(key, value)
        }
        return this
    }

    fun addQueryParam(key: String, value: String): WebBuilder {
        if (query == null) {
            query = mutableMapOf()
        }
        query?.put(key, value)
        return this
    }

    /**
     * A new WebBean is built on each call, so the result reflects only the setters applied so far.
     */
    fun obtainRealUrl(): String {
        return WebConstants.getUrl(
            WebBean(
                urlType,
                baseUrl ?: "",
                path ?: "",
                title,
                isTop,
                query,
                extra
            )
        )
    }

    fun openWeb(context: Context) {
        SSWJump.openWebPage(context, WebBean(urlType, baseUrl ?: "", path ?: "", title, isTop, query, extra))
    }
}
