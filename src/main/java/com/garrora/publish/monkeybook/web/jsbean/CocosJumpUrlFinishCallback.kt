/*
 * Carries one string flag, isFinish, between Android components as a Parcelable; the Parcel
 * constructor and writeToParcel must read and write it in step.
 */
package com.garrora.publish.monkeybook.web.jsbean

import android.os.Parcel
import android.os.Parcelable

/**
 *@Description cocos跳转其他页面是否关闭cocos游戏调用方法后会回调的参数bean
 */
data class CocosJumpUrlFinishCallback(
    var isFinish: String = ""
) : Parcelable {
    /**
     * Reads the single string written by writeToParcel; the !! throws if the parcel holds null at
     * that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isFinish)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CocosJumpUrlFinishCallback> {
        override fun createFromParcel(parcel: Parcel): CocosJumpUrlFinishCallback {
            return CocosJumpUrlFinishCallback(parcel)
        }

        override fun newArray(size: Int): Array<CocosJumpUrlFinishCallback?> {
            return arrayOfNulls(size)
        }
    }
}
