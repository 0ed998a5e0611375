/*
 * Holds a course ID, a name and an optional unit list, and parcels them by hand, writing each
 * BookUnitBean through that class's own parcel code. CREATOR must read back exactly the sequence
 * that writeToParcel emits.
 */
package com.garrora.publish.monkeybook.mobiaids.bean

import android.os.Parcel
import android.os.Parcelable
import com.garrora.publish.monkeybook.main.bean.BookUnitBean
import kotlinx.parcelize.parcelableCreator

/**
 *
 * 课程目录
 *
 * @param book_id            课程ID
 * @param book_name          课程名称
 * @param units              课程单元
 *
 */
data class AidsDetailBean(
    var book_id: String? = "",
    var book_name: String? = "",
    var units: List<BookUnitBean>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(book_id)
        out.writeString(book_name)
        // Flag 0 means a null list; an empty list writes 1 and then size 0, so it reads back as
        // empty, not null.
        if (units == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // For two units the stream is 1, 2, then each unit's bytes in list order.
            out.writeInt(units!!.size)
            for (bean in units!!)
                bean.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AidsDetailBean> =
            object : Parcelable.Creator<AidsDetailBean> {
                override fun createFromParcel(parcel: Parcel) = AidsDetailBean(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Elements are written one after another without per-item null markers
                        val size = parcel.readInt()
                        val list = ArrayList<BookUnitBean>(size)
                        for (i in 0 until size)
                            // BookUnitBean's creator must consume exactly what its writeToParcel
                            // wrote, or every later unit and field is misread.
                            list.add(parcelableCreator<BookUnitBean>().createFromParcel(parcel))
                        list
                    }
                )

                override fun newArray(size: Int): Array<AidsDetailBean?> = arrayOfNulls(size)
            }
    }
}
