/*
 * Deletes version folders that are older than a given one. Names have the form base-x.y.z.
 * deleteOldVersions parses the new name, scans only the direct subdirectories of the root, and for
 * each one with the same base and a lower version calls deleteRecursively. Folders with the same
 * or a newer version, and folders whose names do not match the form, are kept.
 */
package com.garrora.publish.course.utils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileDeleteUtils {

    /**
     * The greedy group 1 takes everything before the last "-x.y.z". For example,
     * "math-book-1.2.10" yields "math-book" and "1.2.10". A name such as "a-1.2" does not match.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("^(.*)-(\\d+\\.\\d+\\.\\d+)$");

    /**
     * 删除旧版本文件夹
     *
     * @param rootDirPath 包含版本文件夹的根目录路径
     * @param newFileName 新的文件名（包含版本）
     */
    public static void deleteOldVersions(String rootDirPath, String newFileName) {
        File rootDir = new File(rootDirPath);
        Matcher newFileNameMatcher = VERSION_PATTERN.matcher(newFileName);

        // An invalid new name throws before the disk is touched.
        if (!newFileNameMatcher.matches()) {
            throw new IllegalArgumentException("新的文件名不正规");
        }

        String newFileNameWithoutVersion = newFileNameMatcher.group(1);
        String newFileVersion = newFileNameMatcher.group(2);

        // A missing root, or a root that is not a directory, does nothing.
        if (rootDir.isDirectory()) {
            // 遍历根目录下的所有文件夹
            File[] files = rootDir.listFiles(File::isDirectory);
            if (files != null) {
                for (File file : files) {
                    Matcher matcher = VERSION_PATTERN.matcher(file.getName());
                    if (matcher.matches()) {
                        String fileNameWithoutVersion = matcher.group(1);
                        String fileVersion = matcher.group(2);

                        // 检查是否是同一个文件的不同版本
                        if (fileNameWithoutVersion.equals(newFileNameWithoutVersion)) {
                            // 比较版本号
                            if (compareVersions(fileVersion, newFileVersion) < 0) {
                                // 删除旧版本文件夹
                                System.out.println("Deleting old version: " + file.getName());
                                deleteRecursively(file);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. Each delete result
     * is ignored.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * 比较两个三级版本号
     *
     * @param version1 版本号1
     * @param version2 版本号2
     * @return 如果version1 < version2，返回负数；如果version1 = version2，返回0；如果version1 > version2，返回正数
     */
    private static int compareVersions(String version1, String version2) {
        // Compares numerically, part by part, so "1.10.0" vs "1.9.0" gives 10 - 9 = 1 (newer).
        // Missing parts count as 0.
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);

        for (int i = 0; i < length; i++) {
            int part1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int part2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;

            if (part1 != part2) {
                return part1 - part2;
            }
        }

        return 0;
    }
}
