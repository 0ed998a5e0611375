package cc.dot.rtclive.utils;

import android.os.Looper;

/**
 * Lets a thread wait, for a bounded time, until a task it posted to the main thread sets
 * {@link #hasFinished}.
 */
public class SyncObject {

    public volatile boolean hasFinished;

    public static boolean isInMainThreaad() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Waits until the object is finished or the time runs out, checking every few milliseconds.
     * Returns whether it finished.
     */
    public static boolean wait(SyncObject syncObject, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!syncObject.hasFinished) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try {
                Thread.sleep(Math.min(5L, left));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return syncObject.hasFinished;
    }
}
