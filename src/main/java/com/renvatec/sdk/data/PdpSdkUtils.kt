/*
 * Classifies the host app by comparing AppInfo.APP_CODE with two fixed codes per environment; the
 * two sets don't overlap.
 */
package com.renvatec.sdk.data

object PdpSdkUtils {

    /**
     * 是否NB环境
     */
    fun isNbApp(): Boolean {
        return AppInfo.APP_CODE == 24 || AppInfo.APP_CODE == 130
    }

    /**
     *  是否PEP环境
     */
    fun isPep(): Boolean {
        return AppInfo.APP_CODE == 124 || AppInfo.APP_CODE == 131
    }
}
