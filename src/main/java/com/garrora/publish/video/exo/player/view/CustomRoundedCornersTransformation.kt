package com.garrora.publish.video.exo.player.view

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.garrora.publish.framework.utils.ScreenUtil
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CustomRoundedCornersTransformation(var radius: Int) : RoundedCornersTransformation(radius, 0) {

    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Widths below 130dp (in pixels) get a radius scaled to the image.
        val realRadius = ScreenUtil.dip2px(130f)
        synchronized(this) {
        if (toTransform.width < realRadius) {
            // Shrink the parent's private radius for small images
            val field = try {
                val field = RoundedCornersTransformation::class.java.getDeclaredField("radius")
                field.isAccessible = true
                // The radius becomes width / 10, so a 200px-wide image gets 20. The field is
                // set back to the original radius after this transform.
                field.set(this, (toTransform.width.toFloat() / 10).toInt())
                field
            } catch (e: Exception) {
                e.printStackTrace()
                // If reflection fails, the bitmap is returned without rounded corners.
                return toTransform
            }
            try {
                return super.transform(context, pool, toTransform, outWidth, outHeight)
            } finally {
                field.set(this, radius)
            }
        }
        return super.transform(context, pool, toTransform, outWidth, outHeight)
        }
    }
}
