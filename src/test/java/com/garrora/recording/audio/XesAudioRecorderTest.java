package com.garrora.recording.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

/** The shared recording engine when the microphone hands back fewer bytes than asked: the listener is told how many. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XesAudioRecorderTest {

    @Test
    public void shortReadsReportTheBytesRead() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                return 100;
            }
        });
        CopyOnWriteArrayList<Integer> lengths = new CopyOnWriteArrayList<>();
        XesAudioRecorder recorder = new XesAudioRecorder(new IXesAudioRecorderListener() {
            @Override
            public void onDataReady(byte[] buff, int bytesRead) {
                lengths.add(bytesRead);
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        try {
            recorder.start(new XesAudioRecorderConfig());
            long end = System.currentTimeMillis() + 5000;
            while (lengths.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertTrue(!lengths.isEmpty());
            assertEquals(100, (int) lengths.get(0));
        } finally {
            recorder.stop();
            recorder.release();
            ShadowAudioRecord.clearSource();
        }
    }
}
