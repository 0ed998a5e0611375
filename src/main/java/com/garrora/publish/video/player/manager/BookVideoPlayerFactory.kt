/*
 * Chooses which video player view to build from the business type of the player data. Every result
 * is returned as a BookVpNoControlVideoPlayer, so callers only see the shared base type.
 */
package com.garrora.publish.video.player.manager

import android.content.Context
import com.garrora.publish.video.player.intelligence.BookVpIntelVideoPlayer
import com.garrora.publish.video.player.mini.BookVpMiniVideoPlayer
import com.garrora.publish.video.player.shop.BookVpShopVideoPlayer
import com.garrora.publish.video.player.ui.BookVpNoControlVideoPlayer

object BookVideoPlayerFactory {

    fun createVideoPlayer(context: Context, videoPlayerData: BookVideoLiteManager.VideoPlayerData):BookVpNoControlVideoPlayer{
        // Type 2 builds the intel player and type 3 the mini player. Any other value, including
        // unlisted ones, falls through to the shop player.
        return when(videoPlayerData.getBusinessType()){
            2 ->{
                BookVpIntelVideoPlayer(context)
            }
            3 ->{
                BookVpMiniVideoPlayer(context)
            }
            else ->{
                BookVpShopVideoPlayer(context)
            }
        }
    }
}
