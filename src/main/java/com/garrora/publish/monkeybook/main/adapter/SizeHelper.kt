/*
 * Measures a view once per key and keeps the size in the shared sizeMap, passing width and height
 * to a callback either at once from that map or after the first layout with a non-zero size.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.graphics.Point
import android.view.View
import android.view.ViewTreeObserver
import androidx.collection.ArrayMap

object SizeHelper {

    val TAG = "SizeHelper"
    val sizeMap = ArrayMap<String, Point>()
    var listener:((Int,Int)->Unit)? = null

    fun bindViewSize(key: String, view: View, listener: (Int,Int)->Unit) {
        val contains = sizeMap[key]
        contains?.let {
            // A stored key answers at once and registers nothing, even if a different view is
            // passed.
            listener.invoke(it.x, it.y)
            return
        }
        val bvto = view.viewTreeObserver
        bvto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Passes with zero width or height are skipped and the listener stays registered;
                // once both are positive it removes itself, so the callback fires once.
                if (view.height > 0 && view.width > 0) {
                    sizeMap[key] = Point(view.width, view.height)
                    listener.invoke(view.width,view.height)
                    val vto = view.viewTreeObserver
                    vto?.removeOnGlobalLayoutListener(this)
                }
            }
        })

    }

}
