// Stand-in for the context helpers of the Legado reader library (io.legado.app.utils): colours, toasts and
// animations from resources.
package io.legado.app.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat

fun Context.getCompatColor(id: Int): Int = ContextCompat.getColor(this, id)

/** Shows a short toast on the main thread. */
fun Context.toastOnUi(message: CharSequence?) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
}

fun loadAnimation(context: Context, id: Int): Animation = AnimationUtils.loadAnimation(context, id)

/** [this] dp in pixels. */
fun Float.dpToPx(): Float = this * android.content.res.Resources.getSystem().displayMetrics.density
