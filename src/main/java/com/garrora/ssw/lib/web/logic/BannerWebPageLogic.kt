/*
 * Page logic for banner web content. After base init it sets the web background to 0 and hides the
 * title. It also turns off immersion-bar setup and leaves compatTitleBar empty.
 */
package com.garrora.ssw.lib.web.logic

import com.garrora.ssw.lib.web.view.WebContainerView

class BannerWebPageLogic : BaseWebPageLogic() {
    override fun initInner() {
        super.initInner()
        webView?.apply {
            setWebBackground(0)
        }
        hideTitleLayout()
    }

    override fun getWebContainerView(): WebContainerView {
        return super.getWebContainerView().apply {
            setNeedInitImmersionBar(false)
        }
    }

    override fun compatTitleBar() {

    }
}
