/*
 * Playback media controller for literacy-class video that keeps CtRecordPlaybackMediaController's
 * behaviour but turns showSystemUi into a no-op, so requests to show or hide the system bars do
 * nothing.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget;

import android.content.Context;

import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;

/**
 * 素养课直播
 */

public class CtLiteracyMediaController extends CtRecordPlaybackMediaController {


    public CtLiteracyMediaController(Context context, BackMediaPlayerControl player) {
        super(context, player);
    }

    /**
     * 忽略系统bar的显示设置
     *
     * @param showBar true-展示
     */
    @Override
    public void showSystemUi(boolean showBar) {
    }
}
