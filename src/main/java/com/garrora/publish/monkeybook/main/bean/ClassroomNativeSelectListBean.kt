/*
 * Holds an image URL and an MP3 URL for a selectable item and splits each URL's path into a
 * directory part and a file-name part. It also picks an image extension from a path. The split
 * methods parse with java.net.URL, so a non-empty value that is not a valid URL throws
 * MalformedURLException, while a null or empty value gives an empty string.
 */
package com.garrora.publish.monkeybook.main.bean

import android.text.TextUtils

import java.net.MalformedURLException
import java.net.URL

class ClassroomNativeSelectListBean {
    var isSelected: Boolean = false
    var mp3_url: String? = ""
    var img_url: String? = ""
    var state:String?="0"
    @Throws(MalformedURLException::class)
    fun getImgPath(): String {
        if (!TextUtils.isEmpty(img_url)) {
            val url = URL(this@ClassroomNativeSelectListBean.img_url)
            if (!TextUtils.isEmpty(url.path)) {
                // Drops the leading slash and cuts at the last slash: /res/img/a.png gives
                // res/img, and for /a.png coerceAtLeast(1) makes the range 1..1, giving an empty
                // string.
                return url.path.substring(1, url.path.lastIndexOf("/").coerceAtLeast(1))
            }
        }
        return ""
    }

    /**
     * Applies the same directory split as getImgPath to mp3_url.
     */
    @Throws(MalformedURLException::class)
    fun getMp3Path(): String {
        if (!TextUtils.isEmpty(mp3_url)) {
            val url = URL(this@ClassroomNativeSelectListBean.mp3_url)
            if (!TextUtils.isEmpty(url.path)) {
                return url.path.substring(1, url.path.lastIndexOf("/").coerceAtLeast(1))
            }
        }
        return ""
    }

    @Throws(MalformedURLException::class)
    fun getImgFileName(): String {
        if (!TextUtils.isEmpty(img_url)) {
            val url = URL(this@ClassroomNativeSelectListBean.img_url)
            if (!TextUtils.isEmpty(url.path)) {
                // Keeps everything after the last slash, so /res/img/a.png gives a.png, and a path
                // ending in a slash gives an empty name.
                return url.path.substring(url.path.lastIndexOf("/") + 1)
            }
        }
        return ""
    }

    /**
     * Tries .png, .jpg and .jpeg in that order with a case-sensitive match, so A.PNG returns an
     * empty string.
     */
    fun getImagePathSuffix(path: String): String {
        val suffixs = arrayListOf(".png", ".jpg", ".jpeg")
        for (suffix in suffixs) {
            if (path.endsWith(suffix)) {
                return suffix
            }
        }
        return ""
    }

    /**
     * Applies the same file-name split as getImgFileName to mp3_url.
     */
    @Throws(MalformedURLException::class)
    fun getMp3FileName(): String {
        if (!TextUtils.isEmpty(mp3_url)) {
            val url = URL(this@ClassroomNativeSelectListBean.mp3_url)
            if (!TextUtils.isEmpty(url.path)) {
                return url.path.substring(url.path.lastIndexOf("/") + 1)
            }
        }
        return ""
    }
}
