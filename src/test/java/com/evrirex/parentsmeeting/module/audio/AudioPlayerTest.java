package com.evrirex.parentsmeeting.module.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Playing one track after another keeps a single progress tick going. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioPlayerTest {

    @Test
    public void secondTrackKeepsOneProgressTick() {
        Application context = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/a.mp3"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/b.mp3"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        shadowOf(Looper.getMainLooper()).idle();

        AudioPlayer.audioPlayerControl("/sdcard/a.mp3", context, 1000, new Listening(), false, 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        AudioPlayer.audioPlayerControl("/sdcard/b.mp3", context, 1000, new Listening(), false, 0, false);
        shadowOf(Looper.getMainLooper()).idle();

        Handler handler = ReflectionHelpers.getStaticField(AudioPlayer.class, "mHandler");
        int ticks = 0;
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            if (m.getTarget() == handler) {
                ticks++;
            }
        }
        AudioPlayer.releaseAudioPlayer(context);
        handler.removeMessages(0);
        assertEquals(1, ticks);
    }

    private static class Listening extends AudioPlayerListening {
        @Override
        public void prepared(int duration) {
        }

        @Override
        public void playComplete(int playCompleteType) {
        }

        @Override
        public void currentDuration(int position, int duration) {
        }
    }
}
