/*
 * Builds the content URI that the xpadcps reader and writer both target, from the shared
 * provider's authority.
 */
package com.evrirex.common.provider.xpadcps

import com.evrirex.common.provider.ShareDataProvider

object XpadCPSConstant {
    const val PATH_XPAD_CPS: String = "xpadcps"

    // 内容提供者的 URI
    fun uri(): String {
        return "content://" + ShareDataProvider.authorities() + "/" + PATH_XPAD_CPS
    }
}
