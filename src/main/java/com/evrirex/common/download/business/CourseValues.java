/*
 * Builds the on-disk paths for downloaded course resources under the app's external files
 * directory "courseres" and under its external cache. intialize must run first with a Context,
 * because it fills the static base paths that every path builder concatenates onto. Course paths
 * are grouped by a yyyyMMdd date folder taken from a seconds timestamp and then by course id.
 * Public, common and download paths hang off the same base without a date. File names come from
 * getSavedName, which reduces a URL to its last path segment and drops a .zip extension.
 */
package com.evrirex.common.download.business;

import android.content.Context;

import com.evrirex.common.download.DownloadLogger;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CourseValues {
    /**
     * Base directory that every non-cache path starts from; it is set once by intialize and stays
     * null until a call succeeds.
     */
    static String externalPath;
    static String lowerDirPath;
    /**
     * True only when the courseres directory exists after intialize tried to create it.
     */
    static boolean fileWritable;
    /**
     * One formatter shared by every method for the eight-digit year-month-day folder name, in the
     * device's default locale.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    public static void intialize(Context context) {
        // Only the first successful call sets the paths; a null directory from getExternalFilesDir
        // leaves externalPath null, so a later call tries again.
        if (externalPath != null) {
            return;
        }
        File file = context.getExternalFilesDir("courseres");
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        externalPath = file.getAbsolutePath();
        fileWritable = file.exists();
        file = context.getExternalCacheDir();
        if (file != null) {
            lowerDirPath = new File(file, "webviewcache").getAbsolutePath();
        }
    }

    public static boolean isFileWritable() {
        return fileWritable;
    }

    public static boolean isZipCompress(String url) {
        // A query string after the last ? is ignored, so "a/pack.zip?v=2" counts as zip; a ? at
        // index 0 is not stripped, and the suffix match is case-sensitive.
        int index = url.lastIndexOf("?");
        if (index > 0) {
            url = url.substring(0, index);
        }
        if (url.endsWith(".zip")) {
            return true;
        }
        return false;
    }

    @Deprecated
    public static String getLowerPath(long end, int courseId, String url) {
        if (lowerDirPath == null) {
            return null;
        }
        Date dateTime;
        // end is in seconds and is scaled to milliseconds; zero or negative means the current
        // time.
        if (end > 0) {
            dateTime = new Date(end * 1000);
        } else {
            dateTime = new Date(System.currentTimeMillis());
        }
        String date = dateFormat.format(dateTime);
        String path = getSavedName(url);
        // Yields lowerDirPath/date/courseId/courseIdchild/savedName.
        return lowerDirPath + File.separator + date + File.separator + courseId + File.separator + courseId + "child" + File.separator + path;
    }

    /**
     * 获取文件地址
     */
    public static String getSavedName(String url) {
        boolean zip = CourseValues.isZipCompress(url);
        int index = url.lastIndexOf("?");
        if (index > 0) {
            url = url.substring(0, index);
        }
        index = Math.max(url.lastIndexOf("/"), url.lastIndexOf("\\"));
        if (index > 0) {
            url = url.substring(index + 1);
        }
        if (zip) {
            url = url.substring(0, url.lastIndexOf("."));
        }
        return url;
    }

    public static String getCourseDir() {
        return externalPath;
    }

    private static String getCoureseDir(long end) {
        Date dateTime;
        // Same seconds-to-date rule as getLowerPath, but based on externalPath.
        if (end > 0) {
            dateTime = new Date(end * 1000);
        } else {
            dateTime = new Date(System.currentTimeMillis());
        }
        String date = dateFormat.format(dateTime);
        return externalPath + File.separator + date;
    }

    public static String getCourseDir(long end, int courseId) {
        return getCourseDir(end, courseId, true);
    }

    public static String getCourseDir(long end, int courseId, boolean log) {
        // With log set, reports success when the folder already exists and loading otherwise; the
        // url overload passes false to skip this check.
        String coursePath = getCoureseDir(end) + File.separator + courseId;
        if (log) {
            if (new File(coursePath).exists()) {
                DownloadLogger.on_course_success(coursePath);
            } else {
                DownloadLogger.on_course_loading(coursePath);
            }
        }
        return coursePath;
    }


    public static String getCourseDir(long end, int courseId, String url) {
        String path = getSavedName(url);
        return getCourseDir(end, courseId, false) + File.separator + path;
    }

    public static String getPublicDir() {
        return externalPath + File.separator + "publicRes";
    }

    public static String getPublicDir(String url) {
        return getPublicDir(url, true);
    }

    public static String getPublicDir(String url, boolean log) {
        String path = getSavedName(url);
        String dir = getPublicDir() + File.separator + path;
        if (log) {
            if (new File(dir).exists()) {
                DownloadLogger.on_course_success(dir);
            } else {
                DownloadLogger.on_course_loading(dir);
            }
        }
        return dir;
    }

    public static String getCommonDir() {
        return externalPath + File.separator + "commons";
    }

    public static String getCommonDir(String url) {
        try {
            URI futureUri = URI.create(url);
            String path = futureUri.getPath();
            path = path.substring(0, path.lastIndexOf("/"));
            return getCommonDir() + path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCommonDir();
    }

    public static String getDownloads(String url) {
        // The argument is used verbatim as the file name, with .tmp here and .kep in getKeepPath,
        // both placed under downloads.
        return externalPath + File.separator + "downloads" + File.separator + url + ".tmp";
    }

    public static String getKeepPath(String url) {
        return externalPath + File.separator + "downloads" + File.separator + url + ".kep";
    }
}
