/*
 * Serializable data for an origin URL, a local DNS flag (off by default), a hash code and an
 * optional user agent.
 */
package com.garrora.service.web.dns

import java.io.Serializable

data class H5NetProxy(
    val originUrl: String?,
    val localDnsEnable: Boolean = false,
    val webHashCode: Int,
    val ua: String? = null
) : Serializable
