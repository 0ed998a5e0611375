/*
 * Builds local cache file names for splash-ad images from the MD5 of the image URL, with a ".back"
 * suffix for the temporary copy. The ...ByUrl variants add the prefix plus another underscore,
 * giving "splash_ad_img__" + md5(url).
 */
package com.evrirex.parentsmeeting.module.advertmanager.controller;

import com.evrirex.lib.framework.utils.string.MD5Utils;

public class FlashAdUtils {

    public static final String IMG_FILE_PREFIX = "splash_ad_img_";

    public static String getAdFileName(String imageUrl) {
        return MD5Utils.md5(imageUrl);
    }

    public static String getTempAdFileName(String imageUrl) {
        return MD5Utils.md5(imageUrl) + ".back";
    }

    /**
     * 根据图片资源url获取本地文件名
     *
     * @param imageUrl
     * @return
     */
    public static String getFileNameByUrl(String imageUrl) {
        return IMG_FILE_PREFIX + "_" + getAdFileName(imageUrl);
    }

    public static String getTempFileNameByUrl(String imageUrl) {
        return IMG_FILE_PREFIX + "_" + getTempAdFileName(imageUrl);
    }
}
