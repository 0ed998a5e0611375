package com.garrora.publish.video.player.control.listener

import android.graphics.Bitmap

/**
 * Bitmap may be null; width and height are 0 when not passed.
 */
interface IntelOnSnapShotListener {

    /**
     *
     * @param bitmap 截取的图片内容
     * @param width 视频原始宽度
     * @param height 视频原始高度
     * **/
    fun onGetSnapShot(bitmap: Bitmap?,width:Int = 0,height:Int = 0);

}
