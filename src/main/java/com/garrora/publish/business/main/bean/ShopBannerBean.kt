/*
 * Mutable banner entry: cover image, jump type and URL, start and end times; useLocalPic defaults
 * to false.
 */
package com.garrora.publish.business.main.bean

data class ShopBannerBean(
    var cover_image: String? = "",
    var end_time: String? = "",
    var id: Int? = 0,
    var jump_type: Int? = 0,
    var jump_url: String? = "",
    var name: String? = "",
    var start_time: String? = "",
    var status: Int? = 0,
    var useLocalPic: Boolean? = false
)
