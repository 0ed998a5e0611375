/*
 * Builds local storage paths and file names for downloaded study materials and turns byte counts
 * into short size labels. getSaveFolder returns a folder under external storage, and getSaveName
 * names a file by the MD5 of its URL plus an extension. checkFileDownloaded joins a folder and a
 * name with the platform separator and checks the file on disk. getSizeString divides by powers of
 * 1024 and uses the private log helper to pick the unit, so the unit array and the loop cap must
 * stay in step.
 */
package com.evrirex.parentsmeeting.modules.studycenter.config;

import android.text.TextUtils;

import com.evrirex.common.config.FileConfig;
import com.evrirex.lib.frameutils.check.XesRegexUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.studycenter.entity.MaterialsFileEntity;

import java.io.File;
import java.util.List;

/**
 * 资料file工具
 */
public class MaterialsFileUtil {
    // 下载空间
    public static long minStorageSpace = 300;
    /**
     * Only indices 0 to 3 are reachable, because the loop stops at 1024^4 and the index used is
     * the exponent minus one.
     */
    private static final String[] unit = {"B", "KB", "MB", "GB", "TB"};
    /**
     * Caps the divisor at 1024^4, which is the largest divisor the loop can reach.
     */
    private static final long maxUnitSize = 1L << 40;//1TB

    /**
     * The size test uses >=, so a file larger than expected also counts as downloaded, and a
     * fileSize of 0 accepts any existing file.
     */
    public static boolean checkFileDownloaded(String savePath, String saveName, long fileSize) {
        String path = savePath + File.separator + saveName;
        return XesFileUtils.isFileExists(path) && XesFileUtils.getFileByPath(path).length() >= fileSize;
    }

    /**
     * The folder is created on each call if missing, and the path is returned whatever
     * createOrExistsDir reports.
     */
    public static String getSaveFolder() {
        String saveFolder = XesStorageUtils.getExternalStorageDirectory().getAbsolutePath() + File.separator + FileConfig.downDatumDir;
        XesFileUtils.createOrExistsDir(saveFolder);
        return saveFolder;
    }


    public static String getSaveName(MaterialsFileEntity fileEntity) {
        String url = fileEntity.getUrl();
        // The pattern takes a word-character extension either before a '?' or at the end of the
        // URL, and the last match wins.
        List<String> matchList = XesRegexUtils.getMatches("(\\.(\\w+)\\?)|(\\.(\\w+)$)", url);
        // 优先获取文件url 中后缀
        if (matchList != null && matchList.size() > 0) {
            String extension = matchList.get(matchList.size() - 1);
            // A match from the query-string branch keeps its '?', so for example '.pdf?' is cut
            // back to '.pdf'.
            if (extension.endsWith("?")) {
                extension = extension.substring(0, extension.length() - 1);
            }
            return MD5Utils.md5(url) + extension;
        } else {
            // 通过type 判断文件 后缀
            String type = fileEntity.getType();
            String saveName;
            // The type code is only read when the URL yields no extension; a null type makes the
            // String switch throw NullPointerException.
            switch (type) {
                case "1":
                    saveName = ".pdf";
                    break;
                case "2":
                    saveName = ".doc";
                    break;
                case "3":
                    saveName = ".xls";
                    break;
                case "4":
                    saveName = ".jpg";
                    break;
                case "5":
                    saveName = ".png";
                    break;
                case "6":
                    saveName = ".ppt";
                    break;
                case "7":
                    saveName = ".mp3";
                    break;
                case "8":
                    saveName = ".mp4";
                    break;
                case "9":
                    saveName = ".html";
                    break;
                case "10":
                    saveName = ".rar";
                    break;
                // For an unknown code the name is just the URL hash with no extension.
                default:
                    saveName = "";
                    break;
            }
            saveName = MD5Utils.md5(url) + saveName;
            return saveName;
        }
    }

    /**
     * Trace for 1536: the divisor 1 gives 1536, then 1024 gives 1.5, then 1048576 gives less than
     * 1, so the loop stops with 1.5 and a divisor of 1024^2, and the result is "1.5KB". A size of
     * exactly 1024 skips the loop and gives "1024B".
     */
    public static String getSizeString(long size) {
        double progressCurrent = size * 1.0;
        long bitMoveLength = 1;
        if (size > 1024) {
            // 保留最后一次大于1的值
            double lastProgress = progressCurrent;
            while (bitMoveLength < maxUnitSize) {
                double current = progressCurrent / bitMoveLength;
                if (current > 1) {
                    bitMoveLength *= 1024;
                    XesLog.et("download", "progressCurrent = " + current);
                    XesLog.et("download", "bitMoveLength = " + bitMoveLength);
                    lastProgress = current;
                } else {
                    break;
                }
            }
            progressCurrent = lastProgress;
        }

        StringBuilder totalPath = new StringBuilder();
        try {

            // One decimal place is kept, and a trailing ".0" is dropped next, so 2.0 shows as "2".
            String currentStr = String.format("%.1f", progressCurrent);
            //去掉.0部分
            if (!TextUtils.isEmpty(currentStr) && currentStr.endsWith(".0")) {
                currentStr = currentStr.substring(0, currentStr.length() - 2);
            }
            // Here bitMoveLength is 1024^n, and unit[n - 1] names the kept quotient; n of 0 means bytes.
            int lengthIndex = (int) log(bitMoveLength, 1024);
            totalPath.append(currentStr).append(unit[Math.max(lengthIndex - 1, 0)]);
        } catch (Exception e) {
            // On any exception the builder may still be empty, so callers can receive "".
            e.printStackTrace();
        }
        return totalPath.toString();
    }

    /**
     * 计算以 base 为底 value 的对数
     */
    private static double log(double value, double base) {
        // This uses the change of base rule, so log(1048576, 1024) is 2.
        return Math.log(value) / Math.log(base);
    }

}
