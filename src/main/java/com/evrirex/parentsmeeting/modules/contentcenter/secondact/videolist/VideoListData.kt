/*
 * Wraps a mutable list of VideoItemBean entries in one data holder.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist

data class VideoListData(var itemList: ArrayList<VideoItemBean>)
