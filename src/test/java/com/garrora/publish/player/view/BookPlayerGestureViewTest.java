package com.garrora.publish.player.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player's gesture overlay: the volume can be set from code before the user touches it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookPlayerGestureViewTest {

    @Test
    public void setStreamVolumeWorksBeforeAnyTouch() {
        Application app = RuntimeEnvironment.getApplication();
        BookPlayerGestureView view = new BookPlayerGestureView(app);

        view.setStreamVolume(3);

        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
