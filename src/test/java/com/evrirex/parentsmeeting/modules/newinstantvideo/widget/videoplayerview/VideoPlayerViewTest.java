package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Turning auto-play off before the url is set keeps the video from starting once prepared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerViewTest {

    @Test
    public void autoPlayOffKeepsPreparedVideoFromStarting() {
        String url = "http://example.com/video.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoPlayerView view = new VideoPlayerView(RuntimeEnvironment.getApplication());
        try {
            view.setAutoPlay(false).setVideoUrl(url);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(VideoPlayerView.STATE_PREPARED, view.getPlayState());
        } finally {
            view.release();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
