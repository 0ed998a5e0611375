/*
 * Carries a learning-progress snapshot as three nullable strings, written to and read from a
 * Parcel in the order actionId, currentPage, totalPage.
 */
package com.garrora.publish.monkeybook.web.jsbean

import android.os.Parcel
import android.os.Parcelable

data class LearnProgressBean(
  var actionId: String? = "",//	环节id
  var currentPage: String? = "",//当前页码
  var totalPage: String? = ""//总页码
): Parcelable {
  /**
   * No !! here, so a null written by writeToParcel comes back as null instead of throwing.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(actionId)
    parcel.writeString(currentPage)
    parcel.writeString(totalPage)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LearnProgressBean> {
    override fun createFromParcel(parcel: Parcel): LearnProgressBean {
      return LearnProgressBean(parcel)
    }

    override fun newArray(size: Int): Array<LearnProgressBean?> {
      return arrayOfNulls(size)
    }
  }
}
