/*
 * Plays a video from position 0 with the UIHandlerVideoView behaviour, leaving the
 * controller-file, next, lock-tip and back-press hooks as no-ops.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget.baseplayer;

import android.content.Context;
import android.util.AttributeSet;

public class SimplePlayerView extends UIHandlerVideoView {

    public SimplePlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SimplePlayerView(Context context, IPlayerCoverView coverView) {
        super(context, coverView);
    }

    public SimplePlayerView(Context context) {
        super(context);
    }

    @Override
    protected long getStartPosition() {
        // 从头播放
        return 0;
    }

    @Override
    protected void setControllerFileName() {

    }

    @Override
    public void next() {

    }

    @Override
    public void showLockTips(boolean lock) {

    }

    @Override
    public void onBackPressed() {

    }
}
