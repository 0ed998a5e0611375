package com.evrirex.parentsmeeting.modules.livepublic.miracast;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.modules.livepublic.R;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;

/**
 * Live top control bar with the screen-cast (TV) entry. The entry stays hidden until
 * {@link MiracastBll} turns it on once the room has loaded.
 */
public class MiracastLiveMediaControllerTop extends BaseLiveMediaControllerTop {
    /** The screen-cast entry */
    protected View vTvPlay;

    public MiracastLiveMediaControllerTop(Context context, LiveMediaController controller, LiveMediaController.MediaPlayerControl player) {
        super(context, controller, player);
    }

    @Override
    protected void findViewItems() {
        super.findViewItems();
        vTvPlay = findViewById(R.id.iv_video_mediacontroller_tvplay);
        setTvPlayEnable(false);
    }

    /** Shows or hides the screen-cast entry. */
    public void setTvPlayEnable(boolean enable) {
        if (vTvPlay != null) {
            vTvPlay.setVisibility(enable ? VISIBLE : GONE);
        }
    }
}
