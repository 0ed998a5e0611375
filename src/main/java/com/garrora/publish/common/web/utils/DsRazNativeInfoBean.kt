/*
 * Groups nullable user, device, extension and column sections with a message bean in one read-only
 * holder.
 */
package com.garrora.publish.common.web.utils

import com.garrora.publish.common.bean.WebGetDataBean

/**
 * A plain class, so unlike the nested data classes it gets no generated equals or copy.
 */
class DsRazNativeInfoBean(
    val userInfo: UserInfo?,
    val deviceInfo: DeviceInfo?,
    val extendInfo: ExtendInfo?,
    val columnInfo: ColumnInfo?,
    val commonMessage: WebGetDataBean?,
) {
    data class UserInfo(
        val uid: String?,
    )

    /**
     * Safe-area insets are held as strings, not numbers.
     */
    data class DeviceInfo(
        val systemVersion: String?,
        val safeAreaInsetTop: String?,
        val safeAreaInsetBottom: String?,
    )

    data class ExtendInfo(
        val client_id: String?,
    )

    data class ColumnInfo(
        val skuId: String?,
        val chapterId: String?,
        val chapterLandingpageResource: String?,
    )
}
