/*
 * Keeps the video list path constant in a companion object.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist

interface VideoListConfig {
    companion object{
        const val VIDEO_LIST_URL = "/ads/app/home/video"
    }

}
