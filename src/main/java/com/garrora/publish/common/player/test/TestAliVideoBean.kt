/*
 * Carries a video id, media id, play auth, region and domain. Gson fills mediaId and playAuth from
 * the snake_case keys media_id and play_auth, and Parcelize lets instances pass between Android
 * components.
 */
package com.garrora.publish.common.player.test

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TestAliVideoBean(
    var videoId: String? = "",

    @SerializedName("media_id")
    var mediaId: String? = "",
    @SerializedName("play_auth")
    var playAuth: String? = "",

    var region: String? = "",
    var domain: String? = "",
): Parcelable
