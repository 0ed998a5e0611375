/*
 * Carries the share and poster links through an Android Parcel: writeToParcel writes share_link
 * then poster_link, and createFromParcel must read them back in that same order.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

import android.os.Parcel
import android.os.Parcelable

data class RdShare(
  /**
   * 图片分享链接
   */
  var share_link: String?,
  /**
   * 一图海报图片链接
   */
  var poster_link: String?
): Parcelable {

  companion object CREATOR : Parcelable.Creator<RdShare> {
    override fun createFromParcel(parcel: Parcel): RdShare {
      // A null link read from the parcel comes back as an empty string, so null does not survive a
      // round trip.
      return RdShare(parcel.readString() ?: "", parcel.readString() ?: "")
    }

    override fun newArray(size: Int): Array<RdShare?> {
      return arrayOfNulls(size)
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(share_link)
    parcel.writeString(poster_link)
  }

  override fun describeContents(): Int {
    return 0
  }
}
