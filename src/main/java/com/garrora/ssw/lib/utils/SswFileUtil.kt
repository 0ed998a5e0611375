/*
 * Turns a file path into a Uri. It uses FileProvider on API 24 and above and a plain file Uri
 * below. On any exception it logs the path and the error and returns null.
 */
package com.garrora.ssw.lib.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.garrora.ssw.lib.ext.aliLogs
import java.io.File

object SswFileUtil {

    @JvmStatic
    fun getUriFromPath(appContext: Context, path : String?) : Uri?{
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus ".TProvider". If no matching provider
                // covers the file, getUriForFile throws and the catch returns null. A null path
                // makes File(path) throw, which is caught too.
                FileProvider.getUriForFile(
                    appContext,
                    appContext.packageName + ".TProvider",
                    File(path)
                )
            } else {
                Uri.fromFile(File(path))
            }
        } catch (e: Exception) {
            aliLogs(
                "ssw_get_uri_from_path_error",
                "file_path" to path,
                "error" to e.message
            )
            e.printStackTrace()
            null
        }
    }
}
