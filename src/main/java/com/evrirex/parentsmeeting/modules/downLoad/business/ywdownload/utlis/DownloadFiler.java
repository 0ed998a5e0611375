/*
 * Static helpers that map resource URLs to local paths under CourseResourceUtil directories,
 * prepare temp files and parent directories, save preload JSON, and check for local files. getPath
 * drops the query, getPathWithQuery keeps it, and getPathWithQuerySafe picks between them by
 * length.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.utlis;

import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

/**
 * Description: 下载文件根路径以及对应的文件路径
 */

public class DownloadFiler {

    public static final String PLAYBACK_RES_PUBLIC_DIR = CourseResourceUtil.getSignalCourseWareFontDir();
    /**
     * When true, fileExist fills a missing file by copying it from the common path. Nothing here
     * changes it.
     */
    private static boolean ENABLE_COPY = true;

    private DownloadFiler() {
    }

    /**
     * 课件根目录
     */
    public static String getRootCommonPath(int vSectionId) {
        return CourseResourceUtil.getSignalCourseWareResDir(String.valueOf(vSectionId));
    }

    /**
     * JSSdk根目录
     */
    public static String getJSSdkDir() {
        return CourseResourceUtil.getSignalCourseWareCommonDir();
    }

    /**
     * 预加载数据缓存文件名
     */
    public static String getPreloadDataCacheFileName(String liveId) {
        return CourseResourceUtil.getPreloadDataCacheFileName(liveId);
    }

    /**
     * Example: root "/r" and an absolute http URL with path /a/b.js and query x=1 give
     * "/r/a/b.js". A relative "a/b.js?x=1" gives "/ra/b.js", because no separator is added.
     */
    public static String getPath(String rootPath, String url) {
        String validPath = getValidPath(url);
        return rootPath + validPath;
    }

    public static String getPathWithQuerySafe(String rootPath, String url) {
        String pathWithQuery = getPathWithQuery(rootPath, url);
        // Falls back to the query-free getPath result when the path with query is over 127
        // characters; a 127-character result is still kept.
        if (pathWithQuery.length() > 127) {
            return getPath(rootPath, url);
        } else {
            return pathWithQuery;
        }
    }

    public static String getPathWithQuery(String rootPath, String url) {
        // Relative URLs get a leading slash and a fixed local base so they parse as a Uri. Only
        // the string makePathWithQuery builds from that Uri is appended to rootPath.
        if (url.startsWith("http")) {
            String str = com.evrirex.common.download.business.DownloadFiler.makePathWithQuery(Uri.parse(url));
            return rootPath + str;
        } else {
            String temp = url.startsWith("/") ? url : "/" + url;
            String str = com.evrirex.common.download.business.DownloadFiler.makePathWithQuery(Uri.parse("http://localhost:8000" + temp));
            return rootPath + str;
        }
    }

    public static String getFontPath(String commonPath, String url) {
        // Keeps the last segment with its slash, so "fonts/a.ttf" gives commonPath + "/a.ttf".
        // With no slash, the whole url is appended.
        int lastIndex = url.lastIndexOf(SLASH);
        String font = lastIndex < 0 ? "" : url.substring(lastIndex);
        if (TextUtils.isEmpty(font)) {
            return commonPath + url;
        } else {
            return commonPath + font;
        }
    }

    /**
     * 获得临时下载文件
     */
    public static String getTempFile(String url) {
        // An existing temp file is deleted, so nothing from it remains. Otherwise its parent
        // directories are created. The path is returned in both cases.
        String tempfile = CourseResourceUtil.getCourseResTempFile(url);
        File file = new File(tempfile);
        if (file.exists()) {
            file.delete();
        } else {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        return tempfile;
    }

    public static void fileMkdirs(File file) {
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
    }

    /**
     * The stream opens without append, so earlier content is replaced. Errors are only printed,
     * and the caller gets no failure signal.
     */
    public static void saveJson(String jsonStr, String liveId) {
        FileOutputStream fileOutputStream = null;
        try {
            String prelodFileName = getPreloadDataCacheFileName(liveId);
            File file = new File(prelodFileName);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(jsonStr.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private final static String HTTP = "http";
    private final static String SLASH = "/";
    private final static String GET_PARAM = "?";

    /**
     * Absolute URLs lose their host and query through URI.getPath. Relative ones are cut at the
     * first '?'. URI.create throws IllegalArgumentException for illegal characters such as spaces.
     */
    private static String getValidPath(String url) {
        if (url.startsWith(HTTP)) { //绝对地址
            URI uri = URI.create(url);
            return uri.getPath(); // 只保留本地路径，丢弃域名部分
        } else { //相对地址
            return (url.contains(GET_PARAM) ? (url.substring(0, url.indexOf(GET_PARAM))) : url);
        }
    }

    /**
     * True if filePath already has content. A missing file gets its parent directories and, if the
     * common file is non-empty, a copy whose result is returned. An existing empty file returns
     * false.
     */
    public static boolean fileExist(String filePath, String commonFilePath) {
        File file = new File(filePath);
        if (file.exists() && file.length() > 0) {
            return true;
        } else if (!file.exists()) {
            fileMkdirs(file);
            if (ENABLE_COPY) {
                File commonFile = new File(commonFilePath);
                if (commonFile.exists() && commonFile.length() > 0) {
                    return XesFileUtils.copyFile(commonFile, file);
                }
            }
        }
        return false;
    }


}
