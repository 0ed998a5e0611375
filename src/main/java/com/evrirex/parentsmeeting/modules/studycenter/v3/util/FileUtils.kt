/*
 * Reads an asset file into one String, joining its lines without separators; on an IOException the
 * error is printed and whatever text was read so far is returned, possibly empty.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

fun readJsonFromAssets(context: Context, filename: String): String {
    val result = StringBuilder()
    var reader: BufferedReader? = null
    var inputStreamReader: InputStreamReader? = null
    try {
        val inputStream: InputStream = context.assets.open(filename)
        inputStreamReader = InputStreamReader(inputStream)
        reader = BufferedReader(inputStreamReader)
        var line: String?
        while ((reader.readLine().also { line = it }) != null) {
            result.append(line)
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            // Closing the BufferedReader also closes the wrapped reader and stream.
            reader?.close()
            inputStreamReader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return result.toString()
}
