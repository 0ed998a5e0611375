package com.renvatec.sdk.data

/**
 * Which host app the SDK runs in. The host sets APP_CODE; 0 means an app the SDK has no special
 * settings for.
 */
object AppInfo {
    @JvmField
    var APP_CODE: Int = 0
}
