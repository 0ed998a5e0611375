/*
 * Holds a parsed template configuration for game modules: an entrance module, a list of base
 * modules, a list of other modules, and host and route strings. The lookup methods walk these
 * three module sources in fixed orders. The two download builders turn valid entries into download
 * beans, using cwGameModuleRouter as the route and dropping any entry whose name, version or md5
 * is empty. The bean is also passed through a Parcel, so writeToParcel and CREATOR must write and
 * read the fields in the same order with matching presence flags.
 */
package com.garrora.publish.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garrora.publish.framework.logger.BookLogger

data class CocosTemplateBean(
    @SerializedName("autoDownload") val autoDownload: String? = "",
    @SerializedName("config") val config: ConfigBean? = null,
    @SerializedName("cwGameBaseModuleList") val cwGameBaseModuleList: List<CwGameVersionBean>? = null,
    @SerializedName("cwGameEntranceList") val cwGameEntranceList: CwGameVersionBean? = null,
    @SerializedName("cwGameHost") val cwGameHost: String? = "",
    @SerializedName("cwGameModuleList") val cwGameModuleList: List<CwGameVersionBean>? = null,
    @SerializedName("cwGameModuleRouter") val cwGameModuleRouter: String? = ""
) : Parcelable {

    /**
     * Checks the entrance first, then the base modules, then the other modules, and returns the
     * first entry whose name equals the argument. If the same name appears in more than one
     * source, the earlier source wins. Returns null when nothing matches or when all sources are
     * null.
     */
    fun getVersionModel(name: String): CwGameVersionBean? {
        if (cwGameEntranceList?.name != null && cwGameEntranceList.name == name) {
            return cwGameEntranceList
        }

        cwGameBaseModuleList?.forEach {
            if (it.name == name) {
                return it
            }
        }
        cwGameModuleList?.forEach {
            if (it.name == name) {
                return it
            }
        }
        return null
    }

    /**
     * Builds a new list in the order base modules, other modules, then the entrance last. Null
     * sources add nothing, so a bean with every source null yields an empty list.
     */
    fun getAllCwGameModuleList(): List<CwGameVersionBean> {
        val list = mutableListOf<CwGameVersionBean>()
        cwGameBaseModuleList?.run {
            list.addAll(this)
        }

        cwGameModuleList?.run {
            list.addAll(this)
        }

        cwGameEntranceList?.run { list.add(this) }

        return list
    }

    /**
     * Builds the download entry for a module; returns null when name, version or md5 is empty.
     */
    private fun makeTemplateDownloadInfo(
        moduleName: String,
        version: String,
        route: String,
        md5: String
    ): CourseDownloadCoursewareBean? {
        // A single empty field is enough to reject the entry, and the callers then skip it instead
        // of adding it to their result.
        if (version.isEmpty() || md5.isEmpty() || moduleName.isEmpty()) {
            BookLogger.e("热更新: json返回的name:$moduleName version 或者 md5 无效")
            return null
        }
        val newName = makeVersionName(moduleName, version)
        BookLogger.d("热更新: json返回数据:newName:${newName}, md5:$md5")
        return CourseDownloadCoursewareBean.makeDownloadBean(
            "https://courseware.example",
            route, newName, md5
        )
    }

    fun getBaseModuleDownloadList(): List<CourseDownloadCoursewareBean> {
        val list = mutableListOf<CourseDownloadCoursewareBean>()
        // With no route, no entries are built at all, so the result is empty even when modules
        // exist.
        if (cwGameModuleRouter == null) return list

        // The entrance is added before the base modules. For example, an entrance plus two base
        // modules, one of which has an empty md5, yields two download beans: the entrance and the
        // valid base module.
        cwGameEntranceList?.run {
            if (name.isEmpty()) return@run
            makeTemplateDownloadInfo(name, version, cwGameModuleRouter, md5)?.run {
                list.add(this)
            }
        }

        cwGameBaseModuleList?.run {
            forEach {
                makeTemplateDownloadInfo(it.name, it.version, cwGameModuleRouter, it.md5)?.run {
                    list.add(this)
                }
            }
        }
        // Returns a copy typed as List, so callers do not hold the mutable working list.
        return list.toList()
    }

    /**
     * Applies the same filtering as the base download list but covers only cwGameModuleList, so
     * the entrance and the base modules are never included here.
     */
    fun getModuleDownloadList(): List<CourseDownloadCoursewareBean> {
        val list = mutableListOf<CourseDownloadCoursewareBean>()
        if (cwGameModuleRouter == null) return list
        cwGameModuleList?.run {
            forEach {
                makeTemplateDownloadInfo(it.name, it.version, cwGameModuleRouter, it.md5)?.run {
                    list.add(this)
                }
            }
        }
        return list.toList()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable object or list is preceded by an int flag, 0 for null and 1 for present, and
     * each list writes its size before its elements; strings are written directly with
     * writeString. Any change to the order of writes here needs the same change in
     * createFromParcel, or every later field would be read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(autoDownload)
        if (config == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            config.writeToParcel(dest, flags)
        }

        if (cwGameBaseModuleList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cwGameBaseModuleList.size)
            for (cwGameBaseModule in cwGameBaseModuleList) {
                cwGameBaseModule.writeToParcel(dest, flags)
            }
        }

        if (cwGameEntranceList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cwGameEntranceList.writeToParcel(dest, flags)
        }

        dest.writeString(cwGameHost)

        if (cwGameModuleList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cwGameModuleList.size)
            for (cwGameModule in cwGameModuleList) {
                cwGameModule.writeToParcel(dest, flags)
            }
        }

        dest.writeString(cwGameModuleRouter)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CocosTemplateBean> = object : Parcelable.Creator<CocosTemplateBean> {
            override fun createFromParcel(source: Parcel): CocosTemplateBean {
                val autoDownload: String? = source.readString()
                // Reads mirror the write order exactly: a flag and then the object, or for lists a
                // flag, a count and then that many elements.
                val config: ConfigBean? = if (source.readInt() == 0) null else ConfigBean.CREATOR.createFromParcel(source)
                val cwGameBaseModuleList: MutableList<CwGameVersionBean>? = if (source.readInt() == 0) null else {
                    val count = source.readInt()
                    val list = mutableListOf<CwGameVersionBean>()
                    for (i in 0 until count) {
                        list.add(CwGameVersionBean.CREATOR.createFromParcel(source))
                    }
                    list
                }

                // The test is written the opposite way from its neighbours but has the same
                // meaning: a nonzero flag means the entrance is present.
                val cwGameEntranceList: CwGameVersionBean? = if (source.readInt() != 0) CwGameVersionBean.CREATOR.createFromParcel(source) else null
                val cwGameHost: String? = source.readString()
                val cwGameModuleList: MutableList<CwGameVersionBean>? = if (source.readInt() == 0) null else {
                    val count = source.readInt()
                    val list = mutableListOf<CwGameVersionBean>()
                    for (i in 0 until count) {
                        list.add(CwGameVersionBean.CREATOR.createFromParcel(source))
                    }
                    list
                }

                val cwGameModuleRouter: String? = source.readString()

                return CocosTemplateBean(autoDownload, config, cwGameBaseModuleList, cwGameEntranceList, cwGameHost, cwGameModuleList, cwGameModuleRouter)
            }

            // Only allocates the array; every slot starts as null.
            override fun newArray(size: Int): Array<CocosTemplateBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
