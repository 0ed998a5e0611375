/*
 * Groups user, device, extra, column and common-message data into one object. Each part and each
 * inner field may be null, and the nested data classes give the inner groups value equality.
 */
package com.garrora.publish.monkeybook.main.bean

import com.garrora.publish.common.bean.WebGetDataBean

class RazNativeInfoBean (
    val userInfo: UserInfo?,
    val deviceInfo: DeviceInfo?,
    val extendInfo: ExtendInfo?,
    val columnInfo: ColumnInfo?,
    val commonMessage: WebGetDataBean?
){

    data class UserInfo (
        val uid: String?
    )
    data class DeviceInfo (
        val systemVersion: String?,
        val safeAreaInsetTop: String?,
        val safeAreaInsetBottom: String?
    )

    data class ExtendInfo (
        val client_id: String?
    )

    data class ColumnInfo (
        val skuId: String?,
        val chapterId: String?,
        val chapterLandingpageResource: String?
    )


}
