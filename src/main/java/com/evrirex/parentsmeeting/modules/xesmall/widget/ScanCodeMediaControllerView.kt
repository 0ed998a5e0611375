/*
 * Builds the media controller for the scan-code player, choosing a landscape or portrait layout
 * and wiring a refresh button to the player.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import com.evrirex.common.pad.PadAdaptionPage
import com.evrirex.common.pad.WindowAdaptionUtil
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView
import com.evrirex.parentsmeeting.modules.xesmall.R

class ScanCodeMediaControllerView(context: Context, player: ScanCodePlayVideoView) : NewCtMediaControllerView(context, player) {

    override fun inflateLayout(): View {
        var land = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // On a supported pad, mContext must be a PadAdaptionPage, and its full-screen state
        // overrides orientation. A landscape phone gets player_scan_code_land; a pad that is not
        // full screen gets player_pop_mediacontroller.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mContext)) {
            land = (mContext as PadAdaptionPage).isPadFullScreen()
        }
        val layoutId: Int = if (land) {
            R.layout.player_scan_code_land
        } else {
            R.layout.player_pop_mediacontroller
        }
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(layoutId, this)
    }

    override fun findViewItems() {
        super.findViewItems()
        val refresh = findViewById<View>(R.id.ibn_scan_code_refresh)
        // If the inflated layout has no refresh button, no listener is set. A player of another
        // type ignores the click.
        refresh?.setOnClickListener {
            (mPlayer as? ScanCodePlayVideoView)?.refresh()
        }
    }
}
