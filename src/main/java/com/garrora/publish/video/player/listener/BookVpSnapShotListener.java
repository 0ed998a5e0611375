/*
 * Snapshot callback receiving the bitmap with its width and height.
 */
package com.garrora.publish.video.player.listener;

import android.graphics.Bitmap;

/**
 * @类说明：快照回调
 */

public interface BookVpSnapShotListener {
    void onSnapShot(Bitmap bmp, int width, int height);//快照结束
}
