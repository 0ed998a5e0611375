/*
 * Reads a file from the app's assets into a UTF-8 string, optionally passing the text through
 * Utils.decryptNew with CommonUtils.getNonce2() as the first argument.
 */
package com.garrora.ssw.lib.net.dns

import android.content.Context
import com.garrora.ssw.lib.common.CommonUtils
import com.garrora.ssw.lib.utils.Utils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object JsProxyUtils {
    fun assetFile2Str(c: Context, urlStr: String, decode: Boolean): String? {
        var `in`: InputStream? = null
        var out: ByteArrayOutputStream? = null
        try {
            `in` = c.assets.open(urlStr)
            out = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var hasRead = 0
            // read returns the number of bytes filled, up to 1024; the loop copies each chunk
            // until -1 marks end of stream.
            while ((`in`.read(buffer).also { hasRead = it }) != -1) {
                out.write(buffer, 0, hasRead)
            }
            return if (decode) {
                Utils.decryptNew(
                    CommonUtils.getNonce2(),
                    out.toString("UTF-8")
                )
            } else {
                out.toString("UTF-8")
            }
        } catch (e: Exception) {
            // Any failure, including in decryption, is printed and ends at the null return below.
            e.printStackTrace()
        } finally {
            // Runs even after a successful return, so both streams are closed on every path.
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (e: IOException) {
                }
            }
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
