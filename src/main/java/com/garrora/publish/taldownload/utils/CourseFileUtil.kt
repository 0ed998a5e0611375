/*
 * Builds local and remote paths for downloaded courseware under one classroom root folder, and
 * reads text files into strings. The root folder and the free-space figure both switch on
 * AppConfig.isOnline(): internal clearable storage when online, external otherwise. The local path
 * helpers go through getCoursePath, which appends a relative path to that root, then join a name
 * or index file with a single separator. Remote and zip URLs are joined from a host, path and name
 * in the same way, without touching the filesystem.
 */
package com.garrora.publish.taldownload.utils

import android.text.TextUtils
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.FileUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

object CourseFileUtil {
    private const val CLASSROOM_ROOT_PATH = "/classroomRoot"

    /**
     * Recomputed on each access, so a change in AppConfig's online state shows up in later paths.
     */
    val classroomRootPath: String
        get() = if (AppConfig.isOnline()) {
            FileManager.getInnerClearAbleFilePath(ContextManager.getApplication(), CLASSROOM_ROOT_PATH)
        } else FileManager.getExternalClearAbleFilePath(ContextManager.getApplication(), CLASSROOM_ROOT_PATH)

    /**
     * Online it reads internal free space, matching where classroomRootPath lives then; offline it
     * uses FileUtil.getMemorySize().
     */
    val availableMemorySize : Long
        get() {
            if (AppConfig.isOnline()) {
                return FileUtil.getAvailableInternalMemorySize()
            }
            return FileUtil.getMemorySize()
        }

    fun getCoursePathByPath(path: String): String {
        return getCoursePath(path)
    }

    /**
     * A null name is appended as the text "null", because Kotlin string concatenation writes null
     * that way.
     */
    fun getCoursePathNameByPathAndName(path: String?, name: String?): String {
        val coursePath = getCoursePath(path)
        return if (coursePath.endsWith("/")) {
            coursePath + name
        } else {
            coursePath + File.separator + name
        }
    }

    fun getCoursePathByPathName(pathName: String): String {
        // Keeps everything before the last slash, e.g. "a/b/c.zip" gives "a/b"; with no slash,
        // lastIndexOf is -1 and substring throws.
        val path = pathName.substring(0, pathName.lastIndexOf("/"))
        return getCoursePath(path)
    }

    fun getFileNameByPathName(pathName: String): String {
        // "a/b/c.zip" gives "c.zip"; with no slash, lastIndexOf is -1, so the whole string is
        // returned.
        return pathName.substring(pathName.lastIndexOf("/") + 1)
    }

    /*
     * 得到一个文件根目录
     * */

    fun getCoursePath(coursePath: String? = ""): String {
        var coursePath = coursePath
        var coursePath1 = classroomRootPath

        // Null is treated like empty, so the bare root is returned.
        if (coursePath == null) {
            coursePath = ""
        }
        if ("" == coursePath) {
            coursePath1 += coursePath
        } else if (coursePath!!.startsWith("/")) {
            coursePath1 += coursePath
        } else {
            coursePath1 += File.separator + coursePath
        }
        return coursePath1
    }
    /*
   * 返回一个课件地址（本地文件 通用路径方法）
   * @param downloadPath
   * @param downloadName
   * @param index
   * @return
   * */

   fun getDownloadCoursewarePath(downloadPath:String ?="",downloadName:String ?= "",index:String ?= "index.html"): String {

       val coursePath = getCoursePath(downloadPath)
       var path = ""
       // Avoids a double slash when the course path already ends in one; e.g. path "c1" and name
       // "n" give root/c1/n/index.html.
       if (coursePath.endsWith("/")) {
           path = coursePath + downloadName
       } else {
           path = coursePath + File.separator + downloadName
       }

       return path + File.separator + index
   }


    /*
    * 远程文件请求路径
    * @return
    * */
    fun getRemoteCoursewarePath(downloadHost: String,downloadPath: String? = "",downloadName: String ?= "",index: String ?= "index.html"): String {
        var url = ""
        // E.g. host "h", path "p" and name "n" give h/p/n/index.html; a null path takes the else
        // branch and is written as "null".
        if (downloadPath !=null && downloadPath!!.endsWith("/")) {
            url = downloadHost + File.separator + downloadPath+ downloadName
        } else {
            url = downloadHost + File.separator + downloadPath + File.separator + downloadName
        }
        return url + File.separator + index
    }

    /*
   * ZIP 下载地址  通用路径方法
   * @return
   * */
    fun getDownloadZipUrl(downloadHost:String ?="",downloadPath:String ?="",downloadName:String?): String {
        // A null host or path appears as "null" in the template; host "h", path "p/" and name "n"
        // give h/p/n.zip.
        var path ="${downloadHost}${File.separator}${downloadPath}"
        if(path.endsWith(File.separator)){
            path +="${downloadName}.zip"
        }else{
            path +="${File.separator}${downloadName}.zip"
        }
        return  path
    }

    /*
 * ZIP 存储到本地地址  (通用路径方法)
 * @return
 * */
    fun getDownloadZipResPath(downloadPath:String ?="",downloadName:String ?=""): String {
        // Joins like getDownloadCoursewarePath but ends with the name plus ".zip", e.g.
        // root/c1/n.zip.
        val coursePath = getCoursePath(downloadPath)
        var zipPath = ""
        if (coursePath.endsWith(File.separator)) {
            zipPath = coursePath + downloadName
        } else {
            zipPath = coursePath + File.separator + downloadName
        }
       return zipPath + ".zip"
    }

    /**
     * 读取文本文件
     * @param file
     * @param charsetName
     */
    fun readFile2String(file: File, charsetName: String?): String? {
        var reader: BufferedReader? = null
        try {
            val fileContent = java.lang.StringBuilder()
            // A null or empty charset falls back to InputStreamReader's platform default.
            reader = if (TextUtils.isEmpty(charsetName)) {

                BufferedReader(InputStreamReader(FileInputStream(file)))
            } else {
                BufferedReader(
                    InputStreamReader(
                        FileInputStream(file),
                        charsetName
                    )
                )
            }
            var line: String? = null
            // Every line gets CRLF appended, so LF and CRLF endings both come out as CRLF.
            while (reader.readLine().also { line = it } != null) {
                fileContent.append(line)
                fileContent.append("\r\n")
            }
            // 去掉最后一行多加的换行符，空文件时没有可去掉的内容
            if (fileContent.length < 2) {
                return fileContent.toString()
            }
            // Removes only the final CRLF, so a file "a\nb\n" returns "a\r\nb".
            return fileContent.delete(
                fileContent.length - 2,
                fileContent.length
            ).toString()
        } catch (e: IOException) {
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: Exception) {
                }
            }
        }
        // Reached only after an IOException, so null means the read failed; the reader is closed
        // in finally either way.
        return null
    }
}
