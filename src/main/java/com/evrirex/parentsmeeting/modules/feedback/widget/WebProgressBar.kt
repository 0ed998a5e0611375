/*
 * A progress strip for web page loading. It inflates its layout into itself at construction;
 * setInfo then advances the bar, and hideView fills the bar and hides the view shortly afterwards.
 */
package com.evrirex.parentsmeeting.modules.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.parentsmeeting.modules.feedback.R

/**
 * des:webview进度条
 */
class WebProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var view: View? = null
    private var progressBar: ProgressBar? = null
    fun hideView() {
        // The bar is filled to 100 first, so the full bar shows for 100 ms before the view goes
        // GONE.
        progressBar?.progress = 100
        AppMainHandler.postDelayed({ visibility = GONE }, 100)
    }

    fun setInfo(progress: Int) {
        // Zero or negative progress is ignored, so the bar keeps its last value.
        if (progress > 0) {
            progressBar?.progress = progress
        }
    }

    /**
     * This runs after the property initializers above, so the null initial values do not overwrite
     * these assignments.
     */
    init {
        view = LayoutInflater.from(context).inflate(R.layout.layout_web_loading, this,true)
        progressBar = view?.findViewById(R.id.progress_new_result_view)
    }
}
