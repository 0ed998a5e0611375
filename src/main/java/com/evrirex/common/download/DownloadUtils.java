/*
 * Static helpers for the download tasks. decompressFile extracts a zip archive into a target
 * folder and checks each entry's resolved path with isInsideDir before writing; it returns any
 * failure as a value instead of throwing. checkMd5 compares a file's digest with the expected one
 * and logs through DownloadLogger on a mismatch; the task-based overload skips the check when the
 * task has no digest. differentDays and diffDays count days by adding 365 or 366 for each whole
 * year and then the day-of-year difference. isNumeric tests a string for digits only.
 */
package com.evrirex.common.download;

import android.text.TextUtils;

import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class DownloadUtils {
    /**
     * Entries whose name contains this folder marker anywhere are skipped during extraction.
     */
    private final static String MAC_IGNORE = "__MACOSX/";

    /**
     * Matches only ASCII digits, so a sign, decimal point or whitespace makes it return false.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * @param target 为需要解压,解压到什么文件夹(也可以是某个文件)
     * @param source 需要解压的zip文件
     * @return 解压过程中出现的异常, 没有异常时为null
     */
    public static Exception decompressFile(String target, String source) {
        // An empty target comes back as a returned UnzipException rather than a thrown one, so
        // callers must check the return value.
        if (TextUtils.isEmpty(target)) {
            return new UnzipException("target : " + target + " is null");
        }
        Exception exception = null;
        ZipFile zipFile = null;
        ZipInputStream zipInputStream = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            File file = new File(source);
            if (!file.exists()) {
                return new UnzipException("file (" + source + ") not exists!");
            }
            // Entries are walked in stream order through zipInputStream, but each file's bytes are
            // read through zipFile, so the archive is opened twice and both handles are closed in
            // the outer finally.
            zipFile = new ZipFile(file);
            zipInputStream = new ZipInputStream(new FileInputStream(file));
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String fileName = zipEntry.getName();
                // Skipped entries create nothing on disk and leave the recorded exception
                // untouched.
                if (fileName != null && fileName.contains(MAC_IGNORE)) {// 过滤不需要处理的文件

                } else {
                    File targetFile = null;
                    targetFile = new File(target + File.separator + fileName);   //文件有多级目录
                    // The canonical-path check keeps an entry such as "../x" from being written
                    // outside target; such an entry is recorded as an UnzipException and the loop
                    // moves on, so only the last failure recorded is returned.
                    if (!isInsideDir(new File(target), targetFile)) {
                        exception = new UnzipException("entry (" + fileName + ") is outside of target");
                    } else if (zipEntry.isDirectory()) {
                        new File(target + File.separator + fileName).mkdirs();
                    } else {
                        // Parent folders are created first because a zip can list a file before
                        // its directory entry, or with no directory entry at all.
                        if (targetFile.getParentFile() != null && !targetFile.getParentFile().exists()) {
                            targetFile.getParentFile().mkdirs();
                        }
                        byte[] buffer = new byte[1024];
                        // A failure on one entry is stored and extraction goes on with the next;
                        // both streams are closed after each entry so handles do not build up
                        // across entries.
                        try {
                            // 获取文件输出IO流
                            outputStream = new FileOutputStream(targetFile);
                            inputStream = zipFile.getInputStream(zipEntry);

                            int count = -1;
                            while ((count = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, count);
                            }
                        } catch (Exception e) {
                            exception = e;
                        } finally {
                            // 关闭流
                            if (outputStream != null) {
                                CloseUtils.closeIO(outputStream);
                            }
                            if (inputStream != null) {
                                CloseUtils.closeIO(inputStream);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An IOException from opening the archive, or from isInsideDir, ends the whole
            // extraction here.
            exception = e;
        } finally {
            if (zipInputStream != null) {
                CloseUtils.closeIO(zipInputStream);
            }
            if (zipFile != null) {
                CloseUtils.closeIO(zipFile);
            }
        }
        return exception;
    }

    /**
     * Compares canonical paths so that ".." and symlinks are resolved; the appended separator
     * stops "/data/skin2" from counting as inside "/data/skin".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }

    /**
     * Reads a year from the first four characters of day1 and a number from its last two,
     * subtracts that number from date2's day of the year, and adds 365 or 366 for each year from
     * that year up to date2's year. Strings under four characters give 0, and non-digits make
     * parseInt throw NumberFormatException.
     */
    public static int differentDays(String day1, Date date2) {
        Calendar cd2 = Calendar.getInstance();
        cd2.setTime(date2);
        int len = day1.length();
        if (len < 4) {
            return 0;
        }
        int day = Integer.parseInt(day1.substring(len - 2, len));
        int day_d = cd2.get(Calendar.DAY_OF_YEAR);
        int year = Integer.parseInt(day1.substring(0, 4));
        int date2_year = cd2.get(Calendar.YEAR);
        if (year != date2_year) {
            int timeDistance = 0;
            for (int i = year; i < date2_year; i++) {
                //闰年
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    //不是闰年
                    timeDistance += 365;
                }
            }
            return timeDistance + (day_d - day);
        } else {
            return day_d - day;
        }
    }

    /**
     * 两个时间相差的天数, time2-time1
     *
     * @param time1 时间1
     * @param time2 时间2
     * @return 相差的天数
     */
    public static int diffDays(Date time1, Date time2) {
        Calendar cd1 = Calendar.getInstance();
        cd1.setTime(time1);
        Calendar cd2 = Calendar.getInstance();
        cd2.setTime(time2);
        int day_d1 = cd1.get(Calendar.DAY_OF_YEAR);
        int day_d2 = cd2.get(Calendar.DAY_OF_YEAR);
        // 判断年
        int year = cd1.get(Calendar.YEAR);
        int year2 = cd2.get(Calendar.YEAR);
        // Example: time1 on 31 Dec 2023 (day 365) and time2 on 2 Jan 2024 (day 2) give 365 for
        // 2023 plus (2 - 365), which is 2.
        if (year != year2) {
            int timeDistance = 0;
            for (int i = year; i < year2; i++) {
                //闰年
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                    continue;
                } else {
                    //不是闰年
                    timeDistance += 365;
                    continue;
                }
            }
            return timeDistance + (day_d2 - day_d1);
        } else {
            System.out.println("判断day2 - day1 : " + (day_d2 - day_d1));
            return day_d2 - day_d1;
        }
    }

    /**
     * A task with no expected digest counts as verified; otherwise the check runs on the task's
     * downloaded file, URL and name.
     */
    public static boolean checkMd5(DownloadTask downloadTask, String sAttachId, boolean isSelfUrl) {
        //Md5文件验证处理
        String md5 = downloadTask.getFileMd5();
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        return checkMd5(downloadTask.getDownFile(), md5, downloadTask.getFileUrl(), downloadTask.getTaskName(), sAttachId, isSelfUrl);
    }

    public static boolean checkMd5(File downFile, String md5, String fileUrl, String taskName, String sAttachId, boolean isSelfUrl) {
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        // Both digests are lowercased so hex case does not matter; a null digest from XesFileUtils
        // becomes "" and so never matches a non-empty expected value.
        md5 = md5.toLowerCase();
        String filemd5 = XesFileUtils.getFileMD5ToString(downFile);
        filemd5 = (filemd5 == null) ? "" : filemd5;
        filemd5 = filemd5.toLowerCase();
        boolean ismatch = filemd5.equals(md5);
        if (!ismatch) {
            // A non-null attach id selects the attach logger and otherwise the debug logger is
            // used; both receive downFile.length(), which File.length reports as 0 when the file
            // is missing.
            if (sAttachId != null) {
                DownloadLogger.appAttach_checkFatal(sAttachId, taskName, filemd5, md5, downFile.length(), fileUrl, isSelfUrl);
            } else {
                DownloadLogger.appDebug_checkFatal(taskName, fileUrl, filemd5, md5, downFile.length(), isSelfUrl);
            }
        }
        return ismatch;
    }
}
