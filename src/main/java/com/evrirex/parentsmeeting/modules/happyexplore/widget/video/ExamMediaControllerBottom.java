/*
 * Relabels the first entry of the inherited allList with the playback speed and redraws the tabs
 * so the new label shows.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget.video;

import android.content.Context;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;

public class ExamMediaControllerBottom extends NewCtMediaControllerBottom {

    public ExamMediaControllerBottom(Context context, NewCtMediaControllerView ctMediaControllerView, BasePlayVideoView playVideoView) {
        super(context, ctMediaControllerView, playVideoView);
    }


    public void setCurrentSpeed(float currentSpeed) {
        if (XesEmptyUtils.isNotEmpty(allList)) {
            // Float concatenation gives the label, so 1.0f becomes "1.0X" and 1.25f becomes
            // "1.25X"; the update runs only when XesEmptyUtils.isNotEmpty accepts allList, and the
            // adapter refresh is skipped if tabAdapter is null.
            allList.get(0).setName(currentSpeed + "X");
            if (tabAdapter != null) {
                tabAdapter.notifyDataSetChanged();
            }
        }
    }

}
