/*
 * Wraps an inflated web loading layout that holds a progress bar. setInfo moves the bar forward,
 * and hideView fills it and then hides the whole view.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.parentsmeeting.modules.studycenter.R

class WebProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var view: View? = LayoutInflater.from(context).inflate(R.layout.layout_web_loading, this, true)
    private var progressBar: ProgressBar? = view?.findViewById(R.id.progress_new_result_view)

    /**
     * 隐藏view
     */
    fun hideView() {
        // The bar is filled first, and the hide runs after a delay of 100, so the full bar can
        // show before the view becomes GONE.
        progressBar?.progress = 100
        AppMainHandler.postDelayed({ visibility = GONE }, 100)
    }

    /**
     * 设置进度
     */
    fun setInfo(progress: Int) {
        // Zero and negative values are ignored, so setInfo(0) keeps the previous progress.
        if (progress > 0) {
            progressBar?.progress = progress
        }
    }
}
