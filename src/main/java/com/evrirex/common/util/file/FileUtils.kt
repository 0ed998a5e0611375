package com.evrirex.common.util.file

import java.io.File
import java.io.IOException

object FileUtils {

    /**
     * 确保路径存在
     */
    fun ensureDirectoryExists(path: String): Boolean {
        File(path).also {
            if (!it.exists()) {
                File(path).mkdirs()
            }
            return it.exists()
        }
    }

    /**
     * 确保文件存在
     */
    @Throws(IOException::class)
    fun ensureFileExists(path: String): Boolean {
        File(path).run {
            val parent = (parentFile ?: this).also {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            createNewFile()
            return parent.exists()
        }
    }

    /**
     * 递归获取指定目录下所有的文件并过滤没有指定后缀的文件
     * @param directory 路径
     * @param extensionName 当前文件扩展名
     */
    fun retrieveFiles(directory: File?, extensionName: String): List<File> {
        val files = mutableListOf<File>()
        if (directory != null && directory.exists()) {
            directory.listFiles()?.forEach {
                when {
                    it.isFile && it.extension == extensionName ->
                        files.add(it)
                    it.isDirectory ->
                        files.addAll(retrieveFiles(it, extensionName))
                }
            }
        }
        return files
    }

    val ZIP_MAGIC_NUMBERS: Map<ByteArray, String> = mapOf(byteArrayOf() to "ZIP")

    val IMAGE_MAGIC_NUMBERS: Map<ByteArray, String> = mapOf(
        byteArrayOf() to "JPEG",
        byteArrayOf() to "PNG"
    )
}
