/*
 * Moves an event record, made of three strings and an optional string map, across Android Parcels.
 * writeToParcel writes the strings in field order, then a presence flag and, when the map exists,
 * its size and each key/value pair. Creator.createFromParcel must read these back in exactly that
 * order, and CREATOR exposes that Creator to the platform.
 */
package com.garrora.publish.monkeybook.web.jsbean

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

/**
 * @Description: 埋点实体类
 * @FileName:    SensorBean.kt
 */
data class SensorBean(
    val event_id: String = "",
    val event_name: String = "",
    val event_type: String = "",
    val data: Map<String, String>? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(event_id)
        out.writeString(event_name)
        out.writeString(event_type)

        // Null and empty maps differ on the wire: null writes only 0, while an empty map writes 1
        // then size 0, so each comes back as it was.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(data.size)
            for ((key, value) in data) {
                out.writeString(key)
                out.writeString(value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SensorBean> {
        override fun createFromParcel(parcel: Parcel): SensorBean {
            // readString returns a nullable type, so !! asserts presence; writeToParcel writes
            // these three from non-null fields.
            val eventId = parcel.readString()!!
            val eventName = parcel.readString()!!
            val eventType = parcel.readString()!!
            // 1 marks a present map, followed by its size and the key/value pairs
            val data = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                LinkedHashMap<String?, String?>(size).also { map ->
                    repeat(size) {
                        // The key is read before the value, matching write order, so size 2 reads
                        // four strings; LinkedHashMap keeps pairs in written order.
                        map[parcel.readString()] = parcel.readString()
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            return SensorBean(eventId, eventName, eventType, data as Map<String, String>?)
        }

        override fun newArray(size: Int): Array<SensorBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorBean> = SensorBean.Creator()
    }
}
