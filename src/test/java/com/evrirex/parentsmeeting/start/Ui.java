package com.evrirex.parentsmeeting.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.download.DownloadService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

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
        // the course download module's service runs in its own process (`:download`), which the test's one process
        // doesn't hold: its bind is refused, and the module keeps its calls for a bind (a test of the download binds it)
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(DOWNLOAD_SERVICE_ACTION);
        // the device's memory card has room (1 GB free, as in the start)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
    }

    /**
     * Runs the main looper until the condition holds, 10 s of clock at most; gives up when WAIT_MS of real time have
     * gone by, for the app's background work (the stand-in server's answers) may be slow on a loaded machine. Before
     * the clock moves on, the background work comes to rest, for REST_MS of real time at most over the wait, as a
     * thread of the app may wait on the main looper itself (as on a device, where the stand-in server's answers come
     * well before the screens' timers), so that what it posts runs in the same order on a loaded machine; the
     * condition is looked at only then, not while the work it waits for is half done. Returns the condition.
     */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + WAIT_MS * 1_000_000;
        long restLeft = REST_MS;
        for (int round = 0; ; round++) {
            restLeft -= rest(Math.min(restLeft, Math.max(0, (end - System.nanoTime()) / 1_000_000)));
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.nanoTime() - end >= 0) {
                return false;
            }
            if (round < 40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(50);
        }
    }

    /** Runs the main looper over 10 s of clock (the app's delayed work), for a check that something does not happen. */
    public static void settle() throws InterruptedException {
        long restLeft = REST_MS;
        for (int round = 0; round < 40; round++) {
            restLeft -= rest(restLeft);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    /** Real time that one wait or settle gives the app's background work to come to rest, over all its rounds. */
    static final long REST_MS = 10_000;

    /** Real time after which a wait gives up. */
    static final long WAIT_MS = 60_000;

    /** The action of the course download module's bind of its service (`DownLoadInstance.bindService`). */
    public static final String DOWNLOAD_SERVICE_ACTION = "com.evrirex.parentsmeeting.downm3u8";

    /**
     * Waits until none of the app's threads is at work, at most the given milliseconds of real time; returns the
     * milliseconds waited. At work: a thread started in this test's sandbox that runs code, waits for a lock, or has
     * an HTTP call in flight (OkHttp names its thread after the call while it runs); threads waiting for a task, a
     * message, a timer or a socket's data are at rest.
     */
    static long rest(long maxMillis) throws InterruptedException {
        long start = System.nanoTime();
        while (!atWork().isEmpty() && System.nanoTime() - start < maxMillis * 1_000_000) {
            Thread.sleep(10);
        }
        return (System.nanoTime() - start) / 1_000_000;
    }

    /** The app's threads at work (see rest), each with where it is. */
    static List<String> atWork() {
        ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
        List<String> working = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            StackTraceElement[] stack = entry.getValue();
            if (thread == Thread.currentThread() || thread.getContextClassLoader() != sandbox) {
                continue;
            }
            if (thread.getName().startsWith("OkHttp http") || thread.getState() == Thread.State.BLOCKED
                    || thread.getState() == Thread.State.RUNNABLE && stack.length > 0 && !waits(stack[0])) {
                working.add(thread.getName() + (stack.length > 0 ? " at " + stack[0] : ""));
            }
        }
        return working;
    }

    /**
     * Whether a thread's top frame waits: for a socket (its peer's data or a connection), or, as its state is read
     * apart from its stack, in a sleep, a park or a monitor's wait it has just entered.
     */
    private static boolean waits(StackTraceElement top) {
        String name = top.getMethodName();
        return top.isNativeMethod() && (top.getClassName().equals("sun.nio.ch.Net") && name.equals("poll")
                || top.getClassName().equals("sun.nio.ch.SocketDispatcher") && name.equals("read0")
                || top.getClassName().equals("sun.nio.ch.EPoll") || name.contains("accept")
                || name.equals("sleep") || name.equals("park") || name.equals("wait") || name.equals("wait0"));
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
