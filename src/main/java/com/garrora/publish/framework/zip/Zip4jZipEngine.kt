/*
 * Extracts an archive with zip4j into the archive's parent directory, after deleting the sibling
 * folder named like the archive without its extension; UnZipUtils uses it as the fallback engine.
 */
package com.garrora.publish.framework.zip

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileUtil
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException

class Zip4jZipEngine : UnzipEngine {
    /**
     * 使用第三方的解压库
     * @param zipFilePath zip文件存在位置
     * @return 是否解压成功
     */
    @Throws(ZipException::class)
    override fun unzip(zipFilePath: String): Boolean {
        //校验输入参数
        if (zipFilePath.isEmpty()) {
            return false
        }
        val zipFile = File(zipFilePath)
        // Path preparation matches the native engine: for /data/x/book.zip, /data/x/book is
        // removed and extraction targets /data/x.
        val destDirPath = zipFile.parent ?: return false
        val destDirName = zipFile.nameWithoutExtension
        val deleteSuccess = destDirPath.let { FileUtil.deleteAllFile(File(it, destDirName)) }
        BookLogger.i(UnZipUtils.TAG, "Zip4j unZip zipFilePath: $zipFilePath, destDirPath: $destDirPath" +
                ", destDirName: $destDirName , deleteSuccess: $deleteSuccess")
        ZipFile(zipFilePath).use {
            // All entries are extracted in one call; errors surface as ZipException rather than a
            // false return.
            it.extractAll(destDirPath)
        }
        return true
    }
}
