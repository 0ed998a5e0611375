package com.garrora.speechonline.recognizer2;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

/** The microphone reader: how a recording that is stopped tells its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordBaseManagerTest {

    @Test
    public void stopTellsTheEndEvenWhenTheLastReadBringsNoData() throws Exception {
        // the microphone has nothing buffered when the recording is stopped
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return 0;
            }
        });
        final CountDownLatch end = new CountDownLatch(1);
        RecordBaseManager manager = new RecordBaseManager(null) {
            @Override
            protected void onAudioFrame(short[] framsBuffer, int readLenth, boolean isEof) {
            }

            @Override
            protected void onAudioStart() {
            }

            @Override
            protected void onAudioEnd() {
                end.countDown();
            }
        };
        try {
            assertTrue(manager.startRecord());
            manager.stopRecord();
            assertTrue(end.await(5, TimeUnit.SECONDS));
        } finally {
            manager.releaseAudioRecord();
            ShadowAudioRecord.clearSource();
        }
    }
}
