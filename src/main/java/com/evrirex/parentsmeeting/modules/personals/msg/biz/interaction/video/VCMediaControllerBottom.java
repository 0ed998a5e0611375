/*
 * Subclass of the player's bottom control bar that adds one behaviour: it shows a playback speed
 * as the label of the first entry in the inherited tab list.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.video;

import android.content.Context;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;

public class VCMediaControllerBottom extends NewCtMediaControllerBottom {
    public VCMediaControllerBottom(Context context, NewCtMediaControllerView controllerView, BasePlayVideoView videoView) {
        super(context, controllerView, videoView);
    }

    /**
     * Float concatenation gives labels like "1.5X" for 1.5f or "1.0X" for 1.0f. An empty or
     * missing list leaves everything unchanged, and the adapter refresh is skipped while there is
     * no adapter.
     */
    public void setCurrentSpeed(float speed) {
        if (XesEmptyUtils.isNotEmpty(allList)) {
            allList.get(0).setName(speed + "X");
            if (tabAdapter != null) {
                tabAdapter.notifyDataSetChanged();
            }
        }
    }
}
