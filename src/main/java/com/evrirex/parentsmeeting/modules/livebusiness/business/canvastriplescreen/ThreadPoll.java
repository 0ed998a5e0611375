package com.evrirex.parentsmeeting.modules.livebusiness.business.canvastriplescreen;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One named worker thread: while polling it calls the update listener every interval (ms), and it
 * runs the tasks handed to it in order on the same thread.
 */
public class ThreadPoll {
    private final HandlerThread thread;
    private final Handler handler;
    private final long interval;
    private volatile boolean polling;
    private UpdateListener updateListener;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!polling) {
                return;
            }
            if (updateListener != null) {
                updateListener.onUpdate();
            }
            handler.postDelayed(this, interval);
        }
    };

    public ThreadPoll(String name, long interval) {
        this.interval = interval;
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void startPoll() {
        if (!polling) {
            polling = true;
            handler.post(poll);
        }
    }

    public void pausePoll() {
        polling = false;
        handler.removeCallbacks(poll);
    }

    public void run(Runnable task) {
        handler.post(task);
    }

    /** Stops polling and drops the tasks still queued: none runs after this. */
    public void destroy() {
        pausePoll();
        thread.quit();
    }

    public interface UpdateListener {
        void onUpdate();
    }
}
