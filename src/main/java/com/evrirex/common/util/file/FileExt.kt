package com.evrirex.common.util.file

import java.io.File
import java.io.FileInputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun File.isImage(file: File): Boolean = compareFileHeader(file, FileUtils.IMAGE_MAGIC_NUMBERS)

suspend fun File.isImageStrict(file: File): Boolean = compareFileHeader(file, FileUtils.IMAGE_MAGIC_NUMBERS)

suspend fun File.isZip(): Boolean = compareFileHeader(this, FileUtils.ZIP_MAGIC_NUMBERS)
        || compareFileName(this, FileUtils.ZIP_MAGIC_NUMBERS)

suspend fun File.isZipStrict(file: File): Boolean = compareFileHeader(file, FileUtils.ZIP_MAGIC_NUMBERS)

/**
 * 读取文件头的魔数
 */
suspend fun compareFileHeader(file: File, magicNumbers: Map<ByteArray, String>): Boolean {
    val maxMagicNumberLength = magicNumbers.keys.maxOf { it.size }
    return withContext(Dispatchers.IO) {
        var result = false
        val buf = ByteArray(maxMagicNumberLength)
        FileInputStream(file).use {
            val length = it.read(buf)
            if (length != -1) {
                for (key in magicNumbers.keys) {
                    val fileMagicNumber = buf.sliceArray(0 until key.size)
                    if (fileMagicNumber.contentEquals(key)) {
                        result = true
                        break
                    }
                }
            }
        }
        result
    }
}

fun compareFileName(file: File, magicNumbers: Map<ByteArray, String>): Boolean {
    val fileExt = file.extension
    fun compare(): Boolean {
        for ((_, value) in magicNumbers) {
            if (value.contentEquals(fileExt.uppercase(Locale.ENGLISH))) {
                return true
            }
        }
        return false
    }

    return compare()
}
