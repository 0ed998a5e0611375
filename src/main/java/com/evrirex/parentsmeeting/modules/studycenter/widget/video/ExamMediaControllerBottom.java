/*
 * Bottom controller bar for exam playback that shows the current speed. It writes the speed as a
 * label into the first entry of the inherited allList and redraws tabAdapter when one exists. For
 * example, 1.5f becomes "1.5X" and 1.0f becomes "1.0X".
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget.video;

import android.content.Context;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;

public class ExamMediaControllerBottom extends NewCtMediaControllerBottom {

    public ExamMediaControllerBottom(Context context, NewCtMediaControllerView mediaControllerView, BasePlayVideoView playVideoView) {
        super(context, mediaControllerView, playVideoView);
    }

    public void setCurrentSpeed(float speed) {
        // Does nothing while the list is empty. Entry 0 is the one relabelled with the speed.
        if (XesEmptyUtils.isNotEmpty(allList)) {
            allList.get(0).setName(speed + "X");
            if (null != tabAdapter) {
                tabAdapter.notifyDataSetChanged();
            }
        }
    }
}
