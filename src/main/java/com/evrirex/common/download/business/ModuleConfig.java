/*
 * Holds the fixed module names that the download code uses as string constants, plus the package
 * prefix that turns a module name into a full package name. getAllProjects builds a new array of
 * fifteen module names on each call. getAllPackages rewrites that array's entries in place, which
 * touches no shared state because the array is new on each call. ExceptionMessage is the text used
 * for an md5 check failure.
 */
package com.evrirex.common.download.business;

/**
 * 模块配置保存
 *
 */

public class ModuleConfig {

    public static final String aievaluation = "aievaluation";
    public static final String chinesepreview = "chinesepreview";
    public static final String chineserecite = "chineserecite";
    public static final String englishbook = "englishbook";
    public static final String englishmorningread = "englishmorningread";
    public static final String listenread = "listenread";
    public static final String limitTimeResources = "limitTimeResources";
    public static final String newinstantvideo = "newinstantvideo";
    public static final String livepublic = "livepublic";
    public static final String livebusiness = "livebusiness";
    public static final String homeworkpapertest = "homeworkpapertest";
    public static final String chineseyoungguide = "chineseyoungguide";
    public static final String verticalresource = "verticalresource";
    public static final String livebasics = "livebasics";
    public static final String reactbundle = "reactbundle";
    public static final String reactlibs = "reactlibs";
    public static final String courseware = "courseware";
    public static final String speechsdk = "speechsdk";
    public static final String speech_ai_sdk = "speech_ai_sdk";
    public static final String liverecord = "liverecord";
    public static final String pictureBookResources = "pictureBookResources";
    public static final String readbook = "readbook";
    public static final String ExceptionMessage = "md5校验失败";
    //模块前缀
    public static final String prefix = "com.evrirex.parentsmeeting.modules.";

    /**
     * Public and non-final, so any code can reassign this value at run time.
     */
    public static String DEPEND_MODULES = "modules";

    /**
     * This list differs from the one getAllProjects returns: it has thirteen names and leaves out
     * liverecord and happyexplore.
     */
    private static final String[] allProjects = new String[]{livepublic, livebusiness, aievaluation, chineserecite, chinesepreview, englishbook, englishmorningread, listenread, newinstantvideo, homeworkpapertest, chineseyoungguide, verticalresource, livebasics};

    public static final String pdfDownload = "pdfDownloadTask"; //pdf下载
    public static final String happyexplore = "happyexplore"; //快乐探究

    /**
     * Returns a newly allocated array on every call, so a caller can change its entries without
     * affecting any other caller.
     */
    public static String[] getAllProjects() {
        return new String[]{livepublic, livebusiness, liverecord, aievaluation, chineserecite, chinesepreview, englishbook, englishmorningread, listenread, newinstantvideo, homeworkpapertest, chineseyoungguide, verticalresource, livebasics, happyexplore};
    }

    /**
     * 例子如下：
     * com.evrirex.parentsmeeting.modules.livepublic
     * com.evrirex.parentsmeeting.modules.livebusiness
     * com.evrirex.parentsmeeting.modules.livebasics
     **/
    public static String[] getAllPackages() {
        String[] strings = getAllProjects();
        // allPackages is the same array as strings, not a copy. The in-place prefixing has no
        // effect beyond this call only because getAllProjects never returns the same array twice.
        String[] allPackages = strings;
        for (int i = 0, length = allPackages.length; i < length; i++) {
            // For example, "livebasics" becomes "com.evrirex.parentsmeeting.modules.livebasics".
            allPackages[i] = prefix + allPackages[i];
        }

        return allPackages;
    }

}
