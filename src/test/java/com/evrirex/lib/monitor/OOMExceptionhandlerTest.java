package com.evrirex.lib.monitor;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OOMExceptionhandlerTest {

    /** The main thread has no handler of its own: a crash goes on to the earlier default handler, once. */
    @Test
    public void crashReachesEarlierDefaultHandler() {
        Thread main = Looper.getMainLooper().getThread();
        Thread.UncaughtExceptionHandler oldDefault = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> seen = new ArrayList<>();
        try {
            main.setUncaughtExceptionHandler(null);
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
            OOMExceptionhandler.init();
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(main, crash);
            assertEquals(Collections.singletonList(crash), seen);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(oldDefault);
            main.setUncaughtExceptionHandler(null);
        }
    }
}
