/*
 * A muted, stripped-down video player for the home screen. It starts silent, always plays from
 * position 0, and leaves the controller, cover, back, next and layout hooks of UIHandlerVideoView
 * empty.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.parentsmeeting.module.play.ui.widget.UIHandlerVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;

public class HomeVideoView extends UIHandlerVideoView {
    public HomeVideoView(Context context) {
        super(context);
        init();
    }

    public HomeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mIsMute = true;
        leftVolume = 0;
        rightVolume = 0;

        disable(true);
    }

    @Override
    protected void setControllerFileName() {

    }

    @Override
    protected void createCover() {
    }

    @Override
    protected long getStartPosition() {
        return 0;
    }

    @Override
    protected void loadVPlayerPrefs() {
        // Player settings are applied only once the player is initialised. The buffer is 512 KiB,
        // and the quality level depends on how much memory AppUtils reports as available.
        if (isInitialized()) {
            // Buffer size
            int bufferSize = 512 * 1024;
            vPlayer.setBuffer(bufferSize);

            // Video quality
            long availMemeory = AppUtils.getAvailMemory(activity);
            if (availMemeory > 500 * 1024 * 1024) {
                vPlayer.setVideoQuality(0);
            } else {
                vPlayer.setVideoQuality(-16);
            }

            // The static homeNoVolume flag on HomeFragment forces silence here, even if the
            // volumes were changed after init.
            if (HomeFragment.homeNoVolume) {
                leftVolume = 0;
                rightVolume = 0;
            }

            // De-interlacing
            vPlayer.setDeinterlace(false);

            // Volume
            vPlayer.setVolume(leftVolume, rightVolume);

            if ((videoView != null) && (isInitialized())) {
                setVideoLayout();
            }
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void next() {

    }

    @Override
    public void setVideoLayout() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the superclass teardown, the inherited mute flag and both volumes are set back to
        // unmuted and full volume.
        mIsMute = false;
        leftVolume = 1;
        rightVolume = 1;
    }
}
