/*
 * Single-method callback that receives a URL string through showWeb.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist

interface VideoListCallBack {
    fun showWeb(url:String)
}
