/*
 * Describes a finished section as a Parcelable: an int position and three strings, read back by
 * the Parcel constructor in the same order writeToParcel writes them.
 */
package com.garrora.publish.monkeybook.web.jsbean

import android.os.Parcel
import android.os.Parcelable

data class SectionFinishBean(
  var position: Int = 0,
  var praseLabel: String = "",//1-第一 2-第二 3-第三 4-第四 5-第五
  var resourceType: String? = "",//	表示行走是 出入段doc还是语文doc
  var viewModel: String? = ""
): Parcelable {
  /**
   * Only praseLabel is non-null, so it alone uses !!, which throws on a null in the parcel;
   * resourceType and viewModel may come back null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(position)
    dest.writeString(praseLabel)
    dest.writeString(resourceType)
    dest.writeString(viewModel)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SectionFinishBean> {
    override fun createFromParcel(parcel: Parcel): SectionFinishBean {
      return SectionFinishBean(parcel)
    }

    override fun newArray(size: Int): Array<SectionFinishBean?> {
      return arrayOfNulls(size)
    }
  }
}
