@file:JvmName("NBScreen")

package com.renvatec.sdk.nb_tools

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.DimenRes
import com.renvatec.sdk.init.manager.PdpSDKManager

/** [dp] in pixels. */
fun Context.dp2px(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/**
 * [dp] in pixels, a tablet (smallest width 600dp and more) getting it 1.5 times as large so the
 * page's marks keep their size on the larger page.
 */
fun Context.tabletDp2px(dp: Float): Float =
    dp2px(dp) * if (resources.configuration.smallestScreenWidthDp >= 600) 1.5f else 1f

@JvmName("tabletDp2pxOf")
fun tabletDp2px(context: Context, dp: Float): Float = context.tabletDp2px(dp)

/** A dimension resource in whole pixels. */
fun Context.getPxWithDp(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

@JvmName("getPxWithDpOf")
fun getPxWithDp(context: Context, @DimenRes id: Int): Int = context.getPxWithDp(id)

/** The screen's width and height in pixels for [configuration]'s orientation. */
fun Context.getScreenSize(configuration: Configuration): Pair<Int, Int> {
    val metrics = resources.displayMetrics
    val longSide = maxOf(metrics.widthPixels, metrics.heightPixels)
    val shortSide = minOf(metrics.widthPixels, metrics.heightPixels)
    return if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        longSide to shortSide
    } else {
        shortSide to longSide
    }
}

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

/** True for a bitmap that can still be drawn. */
fun isValid(bitmap: Bitmap?): Boolean = bitmap != null && !bitmap.isRecycled

/** A copy of the rectangle with every side multiplied by [scale] (a page rect at the zoom). */
fun RectF.offSetAndMultiply(scale: Float): RectF =
    RectF(left * scale, top * scale, right * scale, bottom * scale)

/** A short toast over the app. */
fun showToast(msg: CharSequence) {
    Toast.makeText(PdpSDKManager.application, msg, Toast.LENGTH_SHORT).show()
}
