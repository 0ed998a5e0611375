/*
 * Shows the DsWebViewActivity page full screen, with a download panel laid over its loading view
 * that shows and hides along with the loading animation. init() inflates the panel into the
 * loading container, shows it and increments a shared load counter. When a page finishes loading,
 * the panel hides after 1000 ms for the first count and after 100 ms otherwise. The panel's finish
 * callback closes the activity.
 */
package com.garrora.publish.monkeybook.main.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.common.web.DsWebViewActivity
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.readtree.view.RTDownloadLayout

open class CharCardActivity : DsWebViewActivity() {

    private var rtDownloadLayout: RTDownloadLayout? = null

    companion object {
        /**
         * Shared by all instances and never reset here, so only the first init() in the process
         * sees 1; later and recreated activities get the short delay.
         */
        var loadCount = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun init() {
        super.init()
        // The panel is placed inside the common module's loading_lottie container, and elevation 3
        // draws it above that container's other children.
        val layout = findViewById<ConstraintLayout>(com.garrora.publish.common.R.id.loading_lottie)
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.rt_classroom_download_layout, layout, true)
        rtDownloadLayout = inflate.findViewById(R.id.cl_download_layout)
        rtDownloadLayout?.elevation = 3f
        rtDownloadLayout?.downloadCallback = object : RTDownloadLayout.DownloadCallback {
            override fun finishPage() {
                finish()
            }
        }
        showLoadingLottie()
        loadCount++
    }

    override fun showLoadingLottie() {
        super.showLoadingLottie()
        rtDownloadLayout?.showDownloadLayout(false)
    }

    override fun hideLoadingLottie() {
        super.hideLoadingLottie()
        rtDownloadLayout?.hideDownloadLayout()
    }

    override fun onLoadFinish() {
        super.onLoadFinish()
        // 首次加载延迟更久再隐藏加载页
        rtDownloadLayout?.postDelayed({
            hideLoadingLottie()
        }, if (loadCount == 1) 1000L else 100L)
    }
}
