/*
 * Carries a content id, media id, play auth, region and domain. contentId defaults to a fixed
 * non-empty value while every other field defaults to empty, Gson maps media_id and play_auth, and
 * Parcelize makes instances passable between Android components.
 */
package com.garrora.publish.common.player.test

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TestPsVideoBean(
    var contentId: String? = "VE_KkZPVmY62dy3M1M7",

    @SerializedName("media_id")
    var mediaId: String? = "",
    @SerializedName("play_auth")
    var playAuth: String? = "",

    var region: String? = "",
    var domain: String? = "",
): Parcelable
