/*
 * Polls an IjkMediaPlayer for its TCP speed every 500 ms while a player is attached, and passes
 * the formatted speed to a listener. setMediaPlayer starts or stops the polling. The main-looper
 * handler calls updateInfo, which reads the speed, logs every second reading, notifies the
 * listener and schedules the next tick. The player field is read and written under one lock.
 */
package com.garrora.publish.video.player.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garrora.publish.framework.logger.BookLogger;

import java.lang.ref.WeakReference;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class BookInfoViewHolder {

    private static final String TAG = "BookInfoViewHolder";
    private static final int MSG_UPDATE_HUD = 1;
    /**
     * Bound to the main looper, so updateInfo runs on the main thread when driven by its messages.
     */
    private Handler mHandler = new MyHandler(this);
    private IjkMediaPlayer mMediaPlayer;
    private Object mSync = new Object();

    private int mCount = 0;
    private InfoViewHolderListen mInfoViewHolderListen;

    public void setInfoViewHolderListen(InfoViewHolderListen mInfoViewHolderListen) {
        this.mInfoViewHolderListen = mInfoViewHolderListen;
    }

    public BookInfoViewHolder() {

    }

    public void updateInfo() {
        synchronized (mSync) {
            if (mMediaPlayer == null)
                return;
            long size = 0;
            try {
                // If reading the speed throws, size stays 0 and the listener still gets "0 B/s".
                size = mMediaPlayer.getTcpSpeed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String speed = String.format(Locale.US, "%s", formatedSpeed(size, 1000));
            logSpeed(speed);
            if (mInfoViewHolderListen != null) {
                mInfoViewHolderListen.onPlayingInfo(speed);
            }
            // Removing before sending keeps at most one pending tick, so repeated calls don't
            // stack extra polls.
            mHandler.removeMessages(MSG_UPDATE_HUD);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
        }
    }

    private void logSpeed(String speed) {
        mCount++;
        // At one tick per 500 ms, logging on even counts prints about once a second; the count
        // wraps at 200, which is even, so that rhythm is kept.
        if (mCount % 2 == 0) {
            BookLogger.d(TAG,"speed = " + speed);
        }
        if (mCount == 200) {
            mCount = 0;
        }
    }

    private static String formatedSpeed(long bytes, long elapsed_milli) {
        if (elapsed_milli <= 0)
            return "0 B/s";
        if (bytes <= 0)
            return "0 B/s";
        // Called with 1000 ms, so bytes is used directly as bytes per second with decimal units;
        // 1,500,000 gives "1.50 MB/s", 2,500 gives "2.5 KB/s" and 999 gives "999 B/s".
        float bytes_per_sec = ((float) bytes) * 1000.f / elapsed_milli;
        if (bytes_per_sec >= 1000 * 1000)
            return String.format(Locale.US, "%.2f MB/s", bytes_per_sec / 1000 / 1000);
        else if (bytes_per_sec >= 1000)
            return String.format(Locale.US, "%.1f KB/s", bytes_per_sec / 1000);
        else
            return String.format(Locale.US, "%d B/s", (long) bytes_per_sec);
    }

    public void setMediaPlayer(IjkMediaPlayer player) {
        synchronized (mSync) {
            mMediaPlayer = player;
            if (mMediaPlayer != null) {
                mHandler.removeMessages(MSG_UPDATE_HUD);
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
            } else {
                // A null player cancels the pending tick, which ends the polling loop.
                mHandler.removeMessages(MSG_UPDATE_HUD);
            }
        }
    }

    private static class MyHandler extends Handler {
        private WeakReference<BookInfoViewHolder> weakReference;

        public MyHandler(BookInfoViewHolder holder) {
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(holder);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null == weakReference) {
                return;
            }
            // The holder is held weakly, so once it has been collected a pending message is
            // dropped and polling stops.
            BookInfoViewHolder holder = weakReference.get();
            if (null == holder) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_HUD:
                    holder.updateInfo();
                    break;
            }
        }
    }


    public interface InfoViewHolderListen {

        void onPlayingInfo(String speed);
    }
}
