/*
 * Per-environment settings deserialized from app_info_json (base URL, signing key and a host name
 * map), with a toString used when logging the parsed map.
 */
package com.garrora.app

import java.io.Serializable

class AppBuildInfo : Serializable {
    var base_url: String? = null
    var sign_key: String? = null

    var host: Map<String, String>? = null

    override fun toString(): String {
        return "AppBuildInfo{" +
                "base_url='" + base_url + '\'' +
                ", sign_key='" + sign_key + '\'' +
                ", host=" + host +
                '}'
    }
}
