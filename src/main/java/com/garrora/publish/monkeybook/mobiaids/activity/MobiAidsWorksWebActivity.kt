/*
 * Web screen that, after the base web view setup, hides both system bars through ImmersionBar for
 * a full-screen display.
 */
package com.garrora.publish.monkeybook.mobiaids.activity

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.web.DsWebViewActivity

class MobiAidsWorksWebActivity : DsWebViewActivity() {
    override fun onViewCreate() {
        super.onViewCreate()
        //真屏
       ImmersionBar.with(this,false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }
}
