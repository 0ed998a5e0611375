/*
 * Extracts a zip archive with java.util.zip.ZipFile into the directory that holds the archive. It
 * first deletes the sibling folder named like the archive without its extension. Entry names are
 * resolved against that parent directory, so entries that start with the folder name rebuild it
 * fresh. Entries that resolve outside the parent are skipped, and I/O failures propagate to the
 * caller as exceptions.
 */
package com.garrora.publish.framework.zip

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileUtil
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

class AndroidNativeEngine :UnzipEngine{
    /**
     * 使用Android提供的ZipFile实现解压缩功能
     * 第一步：读取zip文件，使用ZipFile遍历其中的条目
     * 第二步：目录条目直接创建对应的文件夹
     * 第三步：文件条目先确保父目录存在，再创建文件
     * 第四步：写入，把读取的文件数据写到新的文件当中
     * 第五步：关闭资源
     */
    @Throws(IOException::class)
    override fun unzip(zipFilePath: String): Boolean {
        //校验输入参数
        if (zipFilePath.isEmpty()) {
            return false
        }
        val zipFile = File(zipFilePath)
        // A path with no parent, such as the bare name "a.zip", returns false before anything is
        // deleted.
        val destDirPath = zipFile.parent ?: return false
        val destDirName = zipFile.nameWithoutExtension
        // For /data/x/book.zip this deletes /data/x/book; the result is only logged and never
        // checked.
        val deleteSuccess = destDirPath.let { FileUtil.deleteAllFile(File(it, destDirName)) }
        BookLogger.i(UnZipUtils.TAG, "AndroidNative unZip zipFilePath: $zipFilePath, destDirPath: $destDirPath" +
                ", destDirName: $destDirName , deleteSuccess: $deleteSuccess")
        // The canonical form resolves ".." and symlinks, so the prefix check below compares like
        // with like.
        val destDirCanonicalPath = File(destDirPath).canonicalPath
        //打开zip文件并遍历其中的条目
        ZipFile(zipFilePath).use {
            it.entries().asSequence().forEach { zipEntry ->
                File(destDirPath, zipEntry.name).run {
                    // 跳过会写到目标目录之外的条目
                    if (!this.canonicalPath.startsWith(destDirCanonicalPath + File.separator)) {
                        // For example, entry "../evil" under /data/x becomes /data/evil, which
                        // lacks the "/data/x/" prefix. The trailing separator also rejects
                        // siblings such as /data/xy.
                        return@forEach
                    }
                    if (zipEntry.isDirectory) {
                        // 本身是目录则直接创建目录
                        this.mkdirs()
                    } else {
                        // 确保父目录存在
                        this.parentFile?.mkdirs()
                        // 创建文件输入流
                        it.getInputStream(zipEntry).use { input ->
                            // 创建文件输出流
                            this.outputStream().use { output ->
                                // 开始将数据从输入流复制到输出流
                                input.copyTo(output)
                            }
                        }
                    }
                }
            }
        }
        // Returns true even when entries were skipped; failures show up only as thrown exceptions.
        return true
    }
}
