/*
 * Keeps the recorded-playback question markers unchanged and adds a showSystemUi(boolean) method
 * whose empty body ignores its argument.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget;

import android.content.Context;

import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;

/**
 * 素养
 */
public class CtLiteracyMediaController extends CtRecordPlaybackMediaController {

    public CtLiteracyMediaController(Context context, BackMediaPlayerControl basePlayer) {
        super(context, basePlayer);
    }

    public void showSystemUi(boolean show) {

    }
}
