/*
 * Copies bundled asset files to local storage so they can be opened by path. Each copy writes to a
 * name.tmp file first and then renames it onto the target, so a failed read never leaves a partial
 * file under the target name. The array form of getFilePath prepares a tal/dirPath folder under
 * the app's external files directory and copies each listed asset through the single-file form,
 * stopping at the first failure.
 */
package com.garrora.imonkey.mkai.util

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object MkAiAssetsUtils {

    private const val TAG = "TalAssessUtils"

    //资产文件拷贝
    fun copyAssetsFileToDst(context: Context, fileName: String, dstDirPath: String): File? {
        var ins: InputStream? = null
        var fos: FileOutputStream? = null
        // The asset is opened before the existence check, so a missing asset returns null even
        // when the target already exists. An existing target is returned without copying, and any
        // IOException yields null.
        return try {
            ins= context.assets.open(fileName)
            val file = File(dstDirPath, fileName)
            if (file.exists()) {
                return file
            }
            val tempFile = File(dstDirPath, "$fileName.tmp")
            fos = FileOutputStream(tempFile)
            val buffer = ByteArray(1024 * 10)
            var len = ins!!.read(buffer)
            while (len != -1) {
                fos.write(buffer, 0, len)
                len = ins.read(buffer)
            }
            tempFile.renameTo(file)
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            if (ins != null) {
                try {
                    ins.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Throws RuntimeException on the first asset that fails to copy, and on success returns the
     * folder path rather than a file path.
     */
    fun getFilePath(context: Context, fileNames: Array<String>,dirPath: String): String {
        val sdcardfilesdir = File(context.getExternalFilesDir(""), "tal/"+dirPath)
        if (!sdcardfilesdir.exists()) {
            sdcardfilesdir.mkdirs()
        }
        for (path in fileNames) {
            val copied = getFilePath(context, path, sdcardfilesdir,dirPath)
            MkAiLogUtil.i(TAG,"path:$sdcardfilesdir/$path")
            if (!copied) {
                throw RuntimeException("Assets文件拷贝失败")
            }
        }
        return sdcardfilesdir.path
    }


    fun getFilePath(context: Context, fileName: String, parent: File,dirPath: String):  Boolean {
        val file = File(parent, fileName)
        var fos: FileOutputStream? = null
        // A file that is missing or zero bytes long is copied again from assets dirPath/fileName,
        // while a non-empty file is kept as it is and counts as success.
        if (!file.exists() || file.length() < 1) {
            if (file.exists()) {
                file.delete()
            }
            val tempFile = File(parent, fileName +".tmp")
            MkAiLogUtil.i(TAG, "getFilePath copy start："+dirPath)
            try {
                context.assets.open( dirPath+ File.separator +fileName).use { `is` ->
                    fos = FileOutputStream(tempFile)
                    val buffer = ByteArray(1024)
                    var len = `is`.read(buffer)
                    while (len != -1) {
                        fos!!.write(buffer, 0, len)
                        len = `is`.read(buffer)
                    }
                    tempFile.renameTo(file)
                }
            } catch (e: IOException) {
                MkAiLogUtil.i(TAG, "getFilePath e:$e")
                // Returning false here still runs the finally block, which closes the output
                // stream, and use has already closed the input stream.
                return false
            } finally {
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        MkAiLogUtil.i(TAG, "getFilePath finally e:$e")
                    }
                }
            }
            MkAiLogUtil.i(TAG, "getFilePath copy end："+dirPath)
        }
        MkAiLogUtil.i(TAG, "getFilePath file length ："+file.length())
        return true
    }
}
