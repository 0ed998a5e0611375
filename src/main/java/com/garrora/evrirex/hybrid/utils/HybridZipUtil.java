/*
 * Extracts every entry of a zip archive into a target folder, creating folders for directory
 * entries and copying file entries through a 1 KB buffer. Entries whose canonical path does not
 * start with the target folder's canonical path plus a separator are skipped. Any I/O error
 * propagates to the caller.
 */
package com.garrora.evrirex.hybrid.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class HybridZipUtil {

    /**
     * 解压Zip文件到指定文件夹
     *
     * @param zipFilePath 要解压的文件路径
     * @param outFolderPath 解压后放入的文件夹
     */
    public static void unZipFolder(String zipFilePath, String outFolderPath)
            throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(
                zipFilePath));
        // The trailing separator stops a sibling such as /data/out2 from matching the prefix
        // /data/out.
        String outCanonicalPath = new File(outFolderPath).getCanonicalPath() + File.separator;
        ZipEntry zipEntry;
        String szName;
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            // Directory entry names end in a slash that is cut off before the path is built; for
            // example, "img/" becomes "img".
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(outFolderPath + File.separator + szName);
                // 跳过指向解压目录之外的条目
                if (!folder.getCanonicalPath().startsWith(outCanonicalPath)) {
                    continue;
                }
                folder.mkdirs();
            } else {
                File file = new File(outFolderPath + File.separator + szName);
                // 跳过指向解压目录之外的条目
                if (!file.getCanonicalPath().startsWith(outCanonicalPath)) {
                    continue;
                }
                // Existing files are overwritten, because the FileOutputStream opened below
                // truncates them.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                int len;
                // inZip.read returns -1 at the end of the current entry, not of the whole archive,
                // so each copy loop writes exactly one entry.
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        inZip.close();
    }

}
