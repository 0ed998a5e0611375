package com.garrora.publish.video.exo.player

import android.graphics.Bitmap
import android.util.LruCache

/**
 * 通知栏封面的内存缓存，按 url 存放，总大小不超过可用内存的 1/8（以 KB 计）
 */
class BitmapCache : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {

    override fun sizeOf(key: String, value: Bitmap): Int {
        return value.byteCount / 1024
    }
}
