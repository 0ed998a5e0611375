/*
 * Gson holder for an image bitmap size limit, 0 unless the JSON sets it.
 */
package com.garrora.publish.common.bean

import com.google.gson.annotations.SerializedName

data class CloudConfigImageLimitBitmap(
    @SerializedName("image_limit_bitmap_size")
    var imageLimitBitmap: Int? = 0,
)
