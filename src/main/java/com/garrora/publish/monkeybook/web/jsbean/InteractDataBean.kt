/*
 * Holds one interactive event's settings, filled from JSON through the SerializedName keys and
 * passed between Android components as a Parcelable. The Parcel constructor reads two strings and
 * eight ints in exactly the order writeToParcel writes them, so adding or moving a field means
 * changing both at the same position.
 */
package com.garrora.publish.monkeybook.web.jsbean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InteractDataBean(
  @SerializedName("configPath")
  val configPath: String = "",
  @SerializedName("coursewareID")
  val coursewareID: Int = 0,
  @SerializedName("dot_start_time")
  val dotStartTime: Int = 0,
  @SerializedName("dot_type")
  val dotType: Int = 0,
  @SerializedName("event")
  val event: Int = 0,
  @SerializedName("event_img")
  val eventImg: Int = 0,
  @SerializedName("need_pause")
  val needPause: Int = 0,
  @SerializedName("show_tip")
  val showTip: Int = 0,
  @SerializedName("tip_img")
  val tipImg: Int = 0,
  @SerializedName("uuid_event")
  val uuidEvent: String = ""
):Parcelable{

  /**
   * Order must match writeToParcel: configPath, the eight ints from coursewareID to tipImg, then
   * uuidEvent; any mismatch shifts values into the wrong properties.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readString()!!
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(configPath)
    dest.writeInt(coursewareID)
    dest.writeInt(dotStartTime)
    dest.writeInt(dotType)
    dest.writeInt(event)
    dest.writeInt(eventImg)
    dest.writeInt(needPause)
    dest.writeInt(showTip)
    dest.writeInt(tipImg)
    dest.writeString(uuidEvent)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
   * when unparceling.
   */
  companion object CREATOR : Parcelable.Creator<InteractDataBean> {
    override fun createFromParcel(parcel: Parcel): InteractDataBean {
      return InteractDataBean(parcel)
    }

    override fun newArray(size: Int): Array<InteractDataBean?> {
      return arrayOfNulls(size)
    }
  }


}
