/*
 * Parcels a nullable string-to-int map and three int settings in a fixed order. The map goes first
 * as a presence marker, then its size and key/value pairs, followed by err_book_enable,
 * client_httpdns and web_httpdns. The creator reads them back in exactly that order, so adding or
 * reordering a field means changing writeToParcel and createFromParcel together.
 */
package com.garrora.ssw.lib.player.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 云控
 */
data class CloudEntity(
        val subject_switch: Map<String, Int>? = null,
        val err_book_enable: Int = 0,
        val client_httpdns: Int = 1,
        val web_httpdns: Int = 1
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The 0/1 marker keeps a null map distinct from an empty one: null writes only 0, while an
        // empty map writes 1 and then a size of 0.
        if (subject_switch == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(subject_switch.size)
            subject_switch.entries.forEach {
                parcel.writeString(it.key)
                parcel.writeInt(it.value)
            }
        }
        parcel.writeInt(err_book_enable)
        parcel.writeInt(client_httpdns)
        parcel.writeInt(web_httpdns)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloudEntity> = object : Parcelable.Creator<CloudEntity> {
            override fun createFromParcel(parcel: Parcel): CloudEntity {
                val subject_switch: MutableMap<String, Int>? = if (parcel.readInt() == 0) {
                    null
                }else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were written, which is the
                    // iteration order of the map that was parceled.
                    val m: MutableMap<String, Int> = LinkedHashMap(size)
                    for (i in 0 until size) {
                        // A null key read here becomes "", and a repeated key overwrites the
                        // earlier entry with the later value.
                        val k = parcel.readString() ?: ""
                        val v = parcel.readInt()
                        m[k] = v
                    }
                    m
                }
                val err_book_enable = parcel.readInt()
                val client_httpdns = parcel.readInt()
                val web_httpdns = parcel.readInt()
                return CloudEntity(subject_switch, err_book_enable, client_httpdns, web_httpdns)
            }

            override fun newArray(size: Int): Array<CloudEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
