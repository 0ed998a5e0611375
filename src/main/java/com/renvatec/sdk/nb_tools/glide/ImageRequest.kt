package com.renvatec.sdk.nb_tools.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * One picture loaded into an image view through Glide: [model] is what to load (a url, a file, a
 * resource id), and [requestListener] hears whether it came, once the view shows it (or the failure).
 */
class ImageRequest private constructor(private val target: ImageView) {

    var model: Any? = null

    var requestListener: ((Boolean) -> Unit)? = null

    private fun start() {
        Glide.with(target).load(model).into(object : DrawableImageViewTarget(target) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                super.onResourceReady(resource, transition)
                requestListener?.invoke(true)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                requestListener?.invoke(false)
            }
        })
    }

    companion object {
        /** Builds a request for [target] with [block] and starts it. */
        fun load(target: ImageView, block: (ImageRequest) -> Unit) {
            ImageRequest(target).apply(block).start()
        }
    }
}

/** Plays an animated GIF of the app's drawables in this view. */
fun ImageView.loadGif(@DrawableRes resId: Int) {
    Glide.with(this).asGif().load(resId).into(this)
}
