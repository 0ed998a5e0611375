package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The preview plays once both its surface and a file are there, showing whole seconds and a percent bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreviewVideoControllerTest {

    @Test
    public void playsAfterSurfaceAndPathAndShowsProgress() {
        String path = "/sdcard/preview.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(120000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewVideoController controller = new PreviewVideoController(activity);
        activity.setContentView(controller);
        TextView total = controller.findViewById(R.id.tv_livevideo_super_speaker_video_bottom_total_time);
        TextView current = controller.findViewById(R.id.tv_livevideo_super_speaker_video_bottom_time);
        SeekBar seekBar = controller.findViewById(R.id.review_seekbar);

        controller.startPlayVideo(path, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", total.getText().toString());

        SurfaceView surface = controller.findViewById(R.id.vv_super_speaker_course_video_video);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30600));
        assertEquals("02:00", total.getText().toString());
        assertEquals("00:30", current.getText().toString());
        assertEquals(25, seekBar.getProgress());
    }
}
