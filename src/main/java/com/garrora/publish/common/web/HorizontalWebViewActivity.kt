/*
 * Variant of DsWebViewActivity that, after the base onCreate, makes the window fullscreen and
 * hides the system bars through ImmersionBar.
 */
package com.garrora.publish.common.web

import android.os.Bundle
import android.view.WindowManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

open class HorizontalWebViewActivity : DsWebViewActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        ImmersionBar.with(this, false)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
    }
}
