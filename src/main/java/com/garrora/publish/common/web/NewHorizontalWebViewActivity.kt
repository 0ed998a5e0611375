/*
 * Variant of NewDsWebViewActivity that makes the window fullscreen after the base onCreate,
 * without the ImmersionBar bar hiding used by HorizontalWebViewActivity.
 */
package com.garrora.publish.common.web

import android.os.Bundle
import android.view.WindowManager

open class NewHorizontalWebViewActivity : NewDsWebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
