/*
 * Two string tags that tell a default web fragment from a banner one.
 */
package com.garrora.ssw.lib.web.constant

object WebFrgTypeConstant {

    const val TYPE_DEFAULT = "frg_default"

    const val TYPE_BANNER_WEB = "frg_banner_web"

}
