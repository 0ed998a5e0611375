/*
 * Builds the bottom bar of the scan-code player's media controller, choosing its layout by screen
 * mode and adding a screenshot button. On a pad-supported page, the page's full-screen state
 * replaces the device orientation in that choice.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.evrirex.common.pad.PadAdaptionPage
import com.evrirex.common.pad.WindowAdaptionUtil
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView
import com.evrirex.parentsmeeting.modules.xesmall.R

class ScanCodeMediaControllerBottom(context: Context, controller: NewCtMediaControllerView, player: ScanCodePlayVideoView) : NewCtMediaControllerBottom(context, controller, player) {

    override fun inflateLayout(): View {
        var land = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Casts the context to Activity and then to PadAdaptionPage, so on a supported pad the
        // host must be both. Example: a pad held in portrait that is full screen still gets the
        // landscape layout.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(context as Activity)) {
            land = (context as PadAdaptionPage).isPadFullScreen()
        }
        val layoutId: Int = if (land) {
            R.layout.player_scan_code_bottom_land
        } else {
            R.layout.player_new_pop_mediacontroller_bottom
        }
        return LayoutInflater.from(context).inflate(layoutId, this)
    }

    override fun findViewItems() {
        super.findViewItems()
        val printScreen = findViewById<ImageView>(R.id.iv_scan_code_printscreen)
        printScreen?.setOnClickListener {
            (mPlayer as? ScanCodePlayVideoView)?.getScreenshot()
        }
    }
}
