/*
 * Holds an element's id, its left, top, right and bottom coordinates, an optional scaled bitmap
 * and the page it belongs to; each rectangle getter returns a new RectF.
 */
package com.renvatec.sdk.bookreader.data

import android.graphics.Bitmap
import android.graphics.RectF

abstract class BaseElementInfo(id:Int,left:Float,top:Float,right:Float,bottom:Float) {
    val id:Int =id
    val left =left
    val top =top
    val right =right
    val bottom =bottom
    var scaleBitmap: Bitmap? = null
    var bookPage: BookPage? = null

    fun getPercentRect():RectF{
        return RectF()
    }

    fun getShowRect(wrapRect: RectF? = null):RectF{
        return RectF()
    }

    fun getRectFromBitmap(wrapRect:RectF? = null):RectF?{
        return RectF()
    }
}
