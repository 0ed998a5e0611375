/*
 * Wraps Compress so callers get the resulting File or null instead of exceptions. Each call first
 * asks FileUtils to ensure the output directory exists and returns null if it reports failure.
 */
package com.evrirex.common.util.file

import com.evrirex.lib.log.XesLog
import java.io.File
import kotlin.io.deleteRecursively
import kotlin.io.nameWithoutExtension

/**
 * 文件夹 压缩为zip
 */
fun File.zip(outputDirPath: String): File? {
    if (!FileUtils.ensureDirectoryExists(outputDirPath)) {
        XesLog.d("目标压缩文件夹创建失败。。。${outputDirPath}")
        return null
    }
    // 输出的是目录中的 zip 文件，而不是目录本身
    val compress = Compress(File(outputDirPath, "${this.name}.zip").absolutePath)
    try {
        compress.zip(this)
    } catch (e: Exception) {
        e.printStackTrace()
        try {
            // On failure, outputDirPath/<name>.zip is removed and null returned.
            File(outputDirPath, "${this.name}.zip").delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    // On success the archive is named after this file or directory plus ".zip", inside
    // outputDirPath.
    return File(outputDirPath, "${this.name}.zip")
}

/**
 * 文件解压到指定文件夹
 */
fun File.unZip(outputDirPath: String): File? {
    if (!FileUtils.ensureDirectoryExists(outputDirPath)) {
        XesLog.d("目标压缩文件夹创建失败。。。${outputDirPath}")
        return null
    }
    val compress = Compress(outputDirPath)
    try {
        // Entries go straight into outputDirPath, and unZipLocal expands any nested .zip entries.
        compress.unZipLocal(this.absolutePath)
    } catch (e: Exception) {
        e.printStackTrace()
        try {
            // On failure, the folder named after the archive without its extension is removed
            // recursively before null is returned.
            File(outputDirPath, this.nameWithoutExtension).deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    // The success result is outputDirPath/<archive name without extension>, built from the name
    // alone.
    return File(outputDirPath, "${this.nameWithoutExtension}")
}
