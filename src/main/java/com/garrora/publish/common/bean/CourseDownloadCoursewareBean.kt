/*
 * Keeps a record of each downloaded courseware so that a newer download replaces the older one on
 * disk. makeDownloadBean checks whether the courseware folder exists and reads the md5 flag from
 * BookShareDataManager, returning null when both show the work is already done.
 * saveCoursewareRecord first runs removeOldRecord, which looks up the bean stored under a key
 * built from the name and deletes the old folder and keys when the stored name differs; it then
 * stores this bean and sets its md5 flag to true. The bean is Parcelable, writing its four strings
 * in field order for Creator to read back.
 */
package com.garrora.publish.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.taldownload.utils.CourseFileUtil

import java.io.File

import kotlin.collections.first
import kotlin.collections.last
import kotlin.text.contains
import kotlin.text.split

/**
 * The router decides how the name is turned into a record key, and router with name locate the
 * courseware folder.
 */
class CourseDownloadCoursewareBean(
    val host: String?,
    val router: String?,
    val name: String?,
    val md5: String?
) : Parcelable {
    /**
     * Module-router items drop their version, so "quiz-2" and "quiz-3" share one record, while
     * other routers keep the full name and get one record per distinct name; a null name gives
     * null, and callers then stop.
     */
    private fun getCourseRealNameWithoutVersion() =
        if (name == null) {
            null
        } else {
            when (getCoursewareType()) {
                DownloadCoursewareType.MODULE -> getRealModuleName(name).first
                else -> name
            }
        }

    /**
     * For example, "quiz" gives the key "COURSEWARE_quiz".
     */
    private fun getSqlMarkNameKey(courseRealName: String) = kCourseRecordSaveNamePrefix + courseRealName

    fun saveCoursewareRecord() {
        val courseRealName = getCourseRealNameWithoutVersion() ?: return
        // This must run before the put below, because the put overwrites the stored old bean whose
        // router and name are needed to find the old folder.
        removeOldRecord()
        val saveRecordMarkKey = getSqlMarkNameKey(courseRealName)
        BookShareDataManager.getInstance().putParcelable(
            saveRecordMarkKey,
            this@CourseDownloadCoursewareBean,
            4
        )
        // This md5 flag is what makeDownloadBean reads back as the unzipped state.
        BookShareDataManager.getInstance().put(md5, true, 4)
        BookLogger.i(
            TAG,
            "持久化保存下载课件资源 name:$name md5:$md5 route:$router"
        )
    }

    /**
     * With forceRemove true, the stored record and its folder are deleted even when the stored
     * name equals this name.
     */
    fun removeOldRecord(forceRemove: Boolean = false) {
        //去查找是否存在保存记录
        val courseRealName = getCourseRealNameWithoutVersion() ?: return
        val saveRecordMarkKey = getSqlMarkNameKey(courseRealName)
        val oldCourseDownloadBean =
            BookShareDataManager.getInstance().getParcelable(
                saveRecordMarkKey,
                CourseDownloadCoursewareBean::class.java,
                null,
                4
            )
        when (oldCourseDownloadBean) {
            null -> {
                BookLogger.i(
                    TAG,
                    "不存在旧版本课件资源realName:${courseRealName} markKey:${saveRecordMarkKey}"
                )
                return
            }
            else -> {
                BookLogger.e(
                    TAG,
                    "真的存在旧版本课件资源:${GsonUtil.getInstance().objToJson(oldCourseDownloadBean)}"
                )
            }
        }

        // Same name and no force means the stored record describes this same courseware, so its
        // folder and keys are left in place.
        if (oldCourseDownloadBean.name == name  && !forceRemove) {
            BookLogger.e(
                TAG,
                "旧版本课件资源与新版本课件资源同名:${name} old_md5:${oldCourseDownloadBean.md5} new_md5:${md5}"
            )
            return
        } else {
            //删除旧版本的文件及其记录
            val deleteCourseName = CourseFileUtil.getCoursePathNameByPathAndName(
                oldCourseDownloadBean.router,
                oldCourseDownloadBean.name
            )
            val oldCoursePathFile = File(deleteCourseName)
            val isExists = oldCoursePathFile.exists()
            val isDeleted = FileUtil.deleteAllFile(oldCoursePathFile)
            BookLogger.i(
                TAG,
                "删除旧版本资源文件:${oldCoursePathFile.path} 旧文件夹是否存在:${isExists} 删除旧文件夹是否成功:${isDeleted}"
            )
            BookShareDataManager.getInstance().remove(4, saveRecordMarkKey)
            // Clearing the old md5 flag makes makeDownloadBean treat that md5 as not unzipped from
            // then on.
            BookShareDataManager.getInstance().remove(4, oldCourseDownloadBean.md5)
        }
    }

    /**
     * Reads the four strings in the same order that writeToParcel writes them.
     */
    class Creator : Parcelable.Creator<CourseDownloadCoursewareBean> {
        override fun createFromParcel(parcel: Parcel): CourseDownloadCoursewareBean {
            return CourseDownloadCoursewareBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CourseDownloadCoursewareBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseDownloadCoursewareBean> = Creator()


        /**
         * Returns null only when the folder exists and the md5 flag is true; in every other case
         * it returns a bean to download.
         */
        fun makeDownloadBean(
            componentHost: String?,
            componentPath: String?,
            componentName: String?,
            componentMd5: String?
        ): CourseDownloadCoursewareBean? {
            val courseFolderPath =
                CourseFileUtil.getCoursePathNameByPathAndName(componentPath, componentName)
            val isDownloaded = File(courseFolderPath).exists()
            val isUnzip =
                BookShareDataManager.getInstance().getBoolean(componentMd5, false, 4)
            BookLogger.d(
                TAG,
                "课件:$componentName: 文件是否下载:$isDownloaded, 文件是否解压:$isUnzip"
            )
            when {
                isDownloaded && isUnzip -> {
                    return null
                }
                //下载了但是没有解压成功, 删除已下载的文件
                isDownloaded && !isUnzip -> {
                    BookLogger.e(
                        TAG,
                        "课件:$componentName:下载了,但是没有解压成功 md5:$componentMd5 delete:${
                            FileUtil.deleteAllFile(
                                File(courseFolderPath),
                                true
                            )
                        }"
                    )
                }
                //没有下载这个md5的课件
                !isDownloaded && !isUnzip -> {
                    BookLogger.e(
                        TAG,
                        "课件:${componentName}:没有下载过 md5:$componentMd5"
                    )
                }
                //下载过该课件, 但是被删除了
                !isDownloaded && isUnzip -> {
                    // The flag is reset to false so that it matches the missing folder.
                    BookShareDataManager.getInstance().put(componentMd5, false, 4)
                    BookLogger.e(
                        TAG,
                        "课件:${componentName}:下载过但是被删除了 md5:$componentMd5"
                    )
                }
            }
            return CourseDownloadCoursewareBean(
                componentHost,
                componentPath,
                componentName,
                componentMd5
            )
        }
    }

    private fun getCoursewareType(): DownloadCoursewareType {
        // Only an exact match with the module path gives MODULE; every other router, null
        // included, gives CONFIG.
        return when (router) {
            COCOS_KEY_MODULE_PATH_URL -> {
                DownloadCoursewareType.MODULE
            }
            else -> DownloadCoursewareType.CONFIG
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match Creator.createFromParcel, or the fields are read back into the wrong
     * properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(host)
        out.writeString(router)
        out.writeString(name)
        out.writeString(md5)
    }
}

const val sep = "-"

private const val kCourseRecordSaveNamePrefix = "COURSEWARE_"

/**
 * A null string or a null parse result saves nothing.
 */
fun saveCoursewareRecordFromJson(coursewareJson: String?) {
    coursewareJson ?: return
    val bean = GsonUtil.getInstance()
        .fromJson(coursewareJson, CourseDownloadCoursewareBean::class.java)

    bean ?: return

    bean.saveCoursewareRecord()
}

fun removeCoursewareRecordFromJson(coursewareJson: String?) {
    coursewareJson ?: return
    val bean = GsonUtil.getInstance()
        .fromJson(coursewareJson, CourseDownloadCoursewareBean::class.java)

    bean ?: return

    // The removal is forced, so the stored record and folder are deleted even when the names
    // match.
    bean.removeOldRecord(true)
}

/**
 * Splits on sep and keeps only the first and last parts, so "quiz-1-2" gives ("quiz", "2") and a
 * name without "-" gives (name, "").
 */
fun getRealModuleName(name: String): Pair<String, String> {
    if (!name.contains(sep)) {
        return name to ""
    }
    val split = name.split(sep)
    if (split.isEmpty()) {
        return name to ""
    }
    return split.first() to split.last()
}

/**
 * Joins name and version with sep, so ("quiz", "2") gives "quiz-2", and a null becomes the text
 * "null".
 */
fun makeVersionName(name: String?, version: String?) = "${name}$sep${version}"

private const val COCOS_KEY_CONFIG_PATH_URL = "cc_component/coursewares_cfg/"
private const val COCOS_KEY_MODULE_PATH_URL = "cc_component/coursewares_ab/"

private const val TAG = "CourseDownloadBean"
