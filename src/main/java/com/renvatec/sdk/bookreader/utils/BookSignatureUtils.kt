/*
 * Fetches the app's signature digest and compares it with a server-provided value, with both steps
 * done in native code through one JNI bridge.
 */
package com.renvatec.sdk.bookreader.utils

import com.fort.andJni.JniLib1747814368

/**
 * 签名验证工具类
 */
object BookSignatureUtils {
    /**
     * 获取当前应用的签名MD5
     */
    fun getAppSignatureMD5(): String? {
        // A null native result is returned as null, while a non-String result throws
        // ClassCastException.
        return JniLib1747814368.cL(this, 589) as String?
    }

    /**
     * 将应用签名与服务端下发的签名进行比对
     */
    fun contrastSignature(serviceSignature: String): Boolean {
        return JniLib1747814368.cZ(this, serviceSignature, 588)
    }
}
