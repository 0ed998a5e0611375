/*
 * Shows a text followed by a cycling run of dots. The dots are driven by a main-looper Handler
 * that re-posts a message to itself for each step. The handler holds the view only weakly. The
 * view cancels pending messages whenever new text arrives and on detach.
 */
package com.garrora.publish.monkeybook.readtree.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.lang.ref.WeakReference

class LoadingTextView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    private var stringHandler: Handler? = TextHandler(WeakReference<TextView>(this))
    fun setLoadingText(text: CharSequence?) {
        if (stringHandler != null) {
            // Clearing pending messages first keeps a single dot loop alive; otherwise each call
            // would add a loop and the dots would advance faster.
            stringHandler!!.removeMessages(10000)
        }
        if (stringHandler != null) {
            Message.obtain(stringHandler, 10000, 0, 0, text).sendToTarget()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (stringHandler != null) {
            // Removing pending messages ends the self-posting loop once the view leaves the
            // window.
            stringHandler!!.removeMessages(10000)
        }
    }

    /** Appends an animated dot sequence to the text every 500 ms. */
    class TextHandler(private val textViewRef: WeakReference<TextView>) :
        Handler(Looper.getMainLooper()) {
        /**
         * Not reset by setLoadingText, so new text continues from the current dot step.
         */
        private var index = 0
        private var strs = arrayOf(".  ", ".. ", "...")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 10000) {
                try {
                    if (index >= 3) {
                        index = 0
                    }
                    val view = textViewRef.get()
                    if (view != null) {
                        // For "Loading", successive steps show "Loading.  ", "Loading.. ",
                        // "Loading...", then one dot again; each suffix is padded to three
                        // characters.
                        view.setText(msg.obj.toString() + strs[index++])
                    }
                    // Passes the original text object on, so each step rebuilds from the plain
                    // text rather than the previous dotted one.
                    sendMessageDelayed(Message.obtain(this, 10000, 0, 0, msg.obj), 500)
                } catch (e: Exception) {
                }
            }
        }
    }
}
