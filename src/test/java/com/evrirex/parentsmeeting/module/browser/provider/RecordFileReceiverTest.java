package com.evrirex.parentsmeeting.module.browser.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The page's recording file: all the sound the recorder handed over before its stop is in the file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordFileReceiverTest {

    @Test
    public void soundStillQueuedAtTheStopIsWritten() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record.pcm");
        RecordFileReceiver receiver = new RecordFileReceiver(RecordFileReceiver.TYPE_PCM, file.getPath());
        // the writing thread is held until after the stop, so the chunks are still queued when it comes
        CountDownLatch stopped = new CountDownLatch(1);
        receiver.multiThreadHandler.getOtherHandler().post(() -> {
            try {
                stopped.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        receiver.onStart();
        receiver.onReceivePCMData(new byte[]{1, 2});
        receiver.onReceivePCMData(new byte[]{3});
        receiver.onStop();
        stopped.countDown();
        CountDownLatch written = new CountDownLatch(1);
        receiver.multiThreadHandler.getOtherHandler().post(written::countDown);
        assertTrue(written.await(30, TimeUnit.SECONDS));
        receiver.release();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
    }
}
