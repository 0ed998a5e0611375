package com.evrirex.parentsmeeting.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.download.DownloadService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Waits for the app's background work (HTTP to the stand-in server) to post back, and finds views by their text. */
public final class Ui {

    private Ui() {
    }

    /** Opens screens on the application the hot-fix stand-in handed over to, as the framework does (see StartApp). */
    public static void useHandedOverApplication() {
        Application current = ActivityThread.currentApplication();
        if (current != null) {
            RuntimeEnvironment.application = current;
        }
        // Robolectric connects a bound service with no binder; the app's download client (a process-wide singleton
        // that start-up work of any test may bind) gets a messenger that takes its requests, as the service's would
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
    }

    /**
     * Runs the main looper until the condition holds, 10 s of clock at most; the app's background work (the stand-in
     * server's answers) gets at least 10 s of real time, for a slower machine. Returns the condition.
     */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int round = 0; round < 200 && !done.getAsBoolean(); round++) {
            if (round < 40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** Runs the main looper over 10 s of clock (the app's delayed work), for a check that something does not happen. */
    public static void settle() throws InterruptedException {
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    /** The shown text view whose text contains the given text, or null. */
    public static TextView text(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list row by row until a row shows the text; returns that text view, or null. */
    public static TextView scrollTo(RecyclerView list, String text) {
        for (int row = 1; text(list, text) == null && list.getAdapter() != null && row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return text(list, text);
    }

    /** Clicks the text's nearest clickable view (the row it sits in). */
    public static void click(View root, String text) {
        View target = text(root, text);
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }
}
