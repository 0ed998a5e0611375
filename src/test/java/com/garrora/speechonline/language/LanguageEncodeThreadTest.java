package com.garrora.speechonline.language;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The recognition recorder's encode thread: what reaches the PCM file beside the MP3 when the recording stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageEncodeThreadTest {

    @Test
    public void stopWritesTheQueuedLastChunkWithOnlyTheSamplesRead() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Map<String, String> params = new HashMap<>();
        params.put("audio_path", new File(dir, "rec.mp3").getPath());
        CountDownLatch complete = new CountDownLatch(1);
        LanguageEncodeThread encodeThread = new LanguageEncodeThread(params, new SpeechHttpRecognitionCallback() {
            @Override
            public void encodeComplete() {
                complete.countDown();
            }

            @Override
            public void fileToBase64Complete(String base64String) {
            }
        }, 4);
        encodeThread.start();
        try {
            // a last read that filled two of the buffer's four samples
            encodeThread.addTask(new short[]{1, 2, 3, 4}, 2, true);
            encodeThread.sendStopMessage();
            assertTrue(complete.await(5, TimeUnit.SECONDS));
        } finally {
            encodeThread.release();
            encodeThread.join(5000);
        }

        assertArrayEquals(new byte[]{1, 0, 2, 0}, Files.readAllBytes(new File(dir, "rec.pcm").toPath()));
    }
}
