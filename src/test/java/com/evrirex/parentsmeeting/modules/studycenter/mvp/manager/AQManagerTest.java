package com.evrirex.parentsmeeting.modules.studycenter.mvp.manager;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Playing the prompt sound when no player can be built skips the sound instead of crashing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AQManagerTest {

    @Test
    public void playAudioWithoutPlayerDoesNotThrow() {
        AQManager manager = AQManager.getInstance();
        try {
            manager.playAudio();
        } finally {
            manager.release();
        }
    }
}
