/*
 * Carries a courseware template configuration between Android components as a Parcelable.
 * writeToParcel writes fields in a fixed order and the CREATOR reads them back in exactly that
 * order, so the two must always be edited together. Each nullable nested bean or list is preceded
 * by an int flag, 1 if present and 0 if null. getAllCwGameList flattens the module list and the
 * entrance bean into one list for callers.
 */
package com.garrora.publish.common.bean

import android.os.Parcel
import android.os.Parcelable

data class CocosTemplateConfig(
    var coursewareId: Int = 0,
    var version: String? = null,
    var cwGameIndex: String? = null,
    var cwGameHost: String? = null,
    var cwGameEntranceRouter: String? = null,
    var cwGameEntranceList: ResourceModuleBean? = null,
    var cwGameModuleRouter: String? = null,
    var cwGameModuleList: List<ResourceModuleBean>? = null,
    var cwGameResRouter: String? = null,
    var cwGameResList: List<ResourceModuleBean>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CocosTemplateConfig> {
        override fun createFromParcel(parcel: Parcel): CocosTemplateConfig {
            // Kotlin evaluates constructor arguments left to right, so these reads consume the
            // parcel in the order the constructor parameters are declared, which matches the order
            // writeToParcel writes them.
            return CocosTemplateConfig(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ResourceModuleBean.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                // Lists are written as a size followed by the items, without per-item null markers
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { ResourceModuleBean.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { ResourceModuleBean.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<CocosTemplateConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Module entries come first and the entrance bean, if present, is appended last; cwGameResList
     * is not included. For example, two modules plus an entrance give three items, and with both
     * fields null the result is an empty list.
     */
    fun getAllCwGameList(): List<ResourceModuleBean> {
        val newList = arrayListOf<ResourceModuleBean>()
        if (cwGameModuleList != null) {
            newList.addAll(cwGameModuleList!!)
        }
        if (cwGameEntranceList != null) {
            newList.add(cwGameEntranceList!!)
        }
        return newList
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(coursewareId)
        parcel.writeString(version)
        parcel.writeString(cwGameIndex)
        parcel.writeString(cwGameHost)
        parcel.writeString(cwGameEntranceRouter)
        // createFromParcel checks this 0 or 1 flag before calling the nested CREATOR, so the flag
        // must come before the bean's own fields.
        if (cwGameEntranceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cwGameEntranceList?.writeToParcel(parcel, flags)
        }

        parcel.writeString(cwGameModuleRouter)
        if (cwGameModuleList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cwGameModuleList?.size ?: 0)
            cwGameModuleList?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(cwGameResRouter)
        if (cwGameResList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cwGameResList?.size ?: 0)
            cwGameResList?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

}
