/*
 * Packs a file, or a directory's contents, into one zip at the path given to the constructor, and
 * unpacks zips into a directory that defaults to that same path. zip walks the tree recursively
 * through zipFileOrDirectory. Both extractors, the streaming unzip and the ZipFile-based
 * unZipLocal, pass each entry name through resolveEntryFile, which rejects names that resolve
 * outside the target directory. unZipLocal also unpacks any inner .zip entry into a folder and
 * then deletes the inner archive.
 */
package com.evrirex.common.util.file

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * @param outputFilePath outputFile
 * ZIP UNZIP工具类
 */
class Compress(private val outputFilePath: String) {

    @Throws(IOException::class)
    fun zip(inputFile: File) {
        zip(inputFile.absolutePath, outputFilePath)
    }

    @Throws(IOException::class)
    fun zip(inputFilePath: String) {
        zip(inputFilePath, outputFilePath)
    }

    /**
     * The archive stream is opened before the source is inspected. A directory contributes only
     * its children, so its own name never appears in entry names.
     */
    private fun zip(inputFilePath: String, outputZipPath: String) {
        ZipOutputStream(
            BufferedOutputStream(
                FileOutputStream(
                    outputZipPath
                )
            )
        ).use { zos ->
            val sourceFile = File(inputFilePath)
            if (sourceFile.isDirectory) {
                for (file in sourceFile.listFiles() ?: arrayOf()) {
                    zipFileOrDirectory(zos, file, "")
                }
            } else {
                zipFileOrDirectory(zos, sourceFile, "")
            }
        }
    }

    /**
     * Entry names are built as parentName + "/" + name, so a top-level a.txt becomes "/a.txt" and
     * dir/sub/b.txt becomes "/sub/b.txt". Directories that contain no files add no entry.
     */
    private fun zipFileOrDirectory(zipOutputStream: ZipOutputStream, file: File, parentName: String) {
        val buffer = ByteArray(1024)
        if (file.isDirectory) {
            val files = file.listFiles()
            for (subFile in files ?: arrayOf()) {
                zipFileOrDirectory(zipOutputStream, subFile, parentName + "/" + file.name)
            }
        } else {
            // Each file is copied through a 1024-byte buffer into its own entry, and the entry is
            // closed before the input stream.
            BufferedInputStream(FileInputStream(file)).use { bis ->
                val zipEntry = ZipEntry(parentName + "/" + file.name)
                zipOutputStream.putNextEntry(zipEntry)
                var count: Int
                while (bis.read(buffer).also { count = it } != -1) {
                    zipOutputStream.write(buffer, 0, count)
                }
                zipOutputStream.closeEntry()
            }
        }
    }

    @Throws(IOException::class)
    fun unzip(zipFilePath: String, destDirectory: String = outputFilePath) {
        val destDirFile = File(destDirectory)
        if (!destDirFile.exists()) {
            destDirFile.mkdirs()
        }
        ZipInputStream(BufferedInputStream(FileInputStream(zipFilePath))).use { zis ->
            generateSequence { zis.nextEntry }.forEach { entry ->
                val filePath = resolveEntryFile(File(destDirectory), entry.name)
                if (entry.isDirectory) {
                    if (!filePath.isDirectory && !filePath.mkdirs()) {
                        throw IOException("Failed to create directory $filePath")
                    }
                } else {
                    val parentDir = filePath.parentFile
                    if (parentDir != null) {
                        if (!parentDir.isDirectory && !parentDir.mkdirs()) {
                            throw IOException("Failed to create directory $parentDir")
                        }
                    }
                    BufferedOutputStream(FileOutputStream(filePath)).use { bos ->
                        val buffer = ByteArray(1024)
                        // read returns -1 at the end of the current entry, which ends this
                        // sequence; the next nextEntry call then moves on.
                        generateSequence { zis.read(buffer).takeIf { it != -1 } }.forEach { length ->
                            bos.write(buffer, 0, length)
                        }
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun resolveEntryFile(destDir: File, entryName: String): File {
        val target = File(destDir, entryName)
        val basePath = File(destDir, "").canonicalPath
        val targetPath = target.canonicalPath
        // The trailing separator stops a sibling such as /out2 from passing as a child of /out.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (targetPath != basePath && !targetPath.startsWith(prefix)) {
            throw IOException("Entry is outside of the target directory: $entryName")
        }
        return target
    }

    @Throws(IOException::class)
    fun unZipLocal(zipFilePath: String, destDirectory: String = outputFilePath) {
        val destDirFile = File(destDirectory)
        if (!destDirFile.exists()) {
            destDirFile.mkdirs()
        }
        ZipFile(zipFilePath).use { zipFile ->
            zipFile.entries().asSequence().forEach { zipEntry ->
                val outFile = resolveEntryFile(destDirFile, zipEntry.name)
                if (zipEntry.isDirectory) {
                    if (!outFile.isDirectory && !outFile.mkdirs()) {
                        throw IOException("Failed to create directory $outFile")
                    }
                } else {
                    outFile.parentFile?.apply {
                        mkdirs()
                    } ?: return@forEach
                    BufferedOutputStream(FileOutputStream(outFile), 8192).use { outputStream ->
                        zipFile.getInputStream(zipEntry).copyTo(outputStream)
                    }
                    // 处理嵌套的 ZIP 文件
                    if (zipEntry.name.endsWith(".zip")) {
                        // An inner archive is unpacked into destDirectory/<name without
                        // extension>, not beside the entry, and then removed. For example, entry
                        // sub/inner.zip under /out is written to /out/sub/inner.zip, expanded into
                        // /out/inner and deleted. Deeper archives recurse the same way.
                        val nestedDestDirectory = destDirectory + File.separator + outFile.nameWithoutExtension
                        unZipLocal(outFile.absolutePath, nestedDestDirectory)
                        outFile.delete()
                    }
                }
            }
        }
    }
}
