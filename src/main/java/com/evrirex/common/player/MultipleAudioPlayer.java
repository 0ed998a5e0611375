/*
 * Plays one audio clip at a time, from a raw resource id or a Uri, with an optional replay after a
 * delay. Both `play` entry points first check for the RECORD_AUDIO permission; if it is missing,
 * they request it through XesPermission and show a toast when it is denied. Uri playback builds
 * its player on a worker thread. Each call takes a new token under the object lock, and a worker
 * whose token is no longer current gives up, so only the newest request keeps a player;
 * `onDestroy` bumps the token to cancel pending work. Repeating works by posting a Runnable on a
 * main-looper Handler after each completion, and `setViewOnPause`, `stop` and `onStop` gate that
 * Runnable through the `isViewOnPause` and `stopped` flags.
 */
package com.evrirex.common.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;

public class MultipleAudioPlayer {
    private MediaPlayer mediaPlayer;
    /**
     * Read only by the Uri path when it builds a player; set by the three-argument `play`.
     */
    private boolean repeat = false;
    private MediaPlayer.OnCompletionListener onCompleteListener;
    private Context context;
    private Handler handler;
    private boolean isViewOnPause = false;
    /**
     * Snapshot taken when the view pauses; on resume it decides between resuming the paused clip
     * and posting a replay.
     */
    private boolean isPlaying;
    /**
     * Milliseconds between the end of a clip and its replay; `setViewOnPause` waits half of it
     * after the view resumes.
     */
    private int delayTime;
    private int afterResId;
    /**
     * Volatile because the worker thread clears it while the main-thread Runnable reads it.
     */
    private volatile boolean stopped;
    /**
     * Guarded by this object's lock; a Uri play and `onDestroy` each increment it, which
     * invalidates every earlier worker.
     */
    private int playToken;

    /**
     * Restarts the current clip from the beginning. It is posted after each completion when
     * repeating. It is skipped while the view is paused or after a stop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if ((mediaPlayer != null) && !isViewOnPause && !stopped) {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            }
        }
    };

    public MultipleAudioPlayer(Context context) {
        this.context = context;
        // The Handler is bound to the main looper, so the replay Runnable always runs on the main
        // thread, whichever thread posts it.
        handler = new Handler(context.getMainLooper());
    }

    /**
     * Resource playback keeps the current `repeat` and `delayTime` values, and it starts
     * synchronously once the permission is held.
     */
    public MultipleAudioPlayer play(final int resId) {
        if (XesPermission.hasSelfPermission(context, "android.permission.RECORD_AUDIO")) {
            startPlay(resId);
        } else {
            XesPermission.checkPermission(context, new PermissionCallback() {
                @Override
                public void onGuarantee(String permission, int position) {
                    startPlay(resId);
                }

                @Override
                public void onDeny(String permission, int position) {
                    XesToastUtils.showToast("请检查声音权限！");
                }

                @Override
                public void onFinish() {

                }
            }, new int[]{202});
        }
        return this;
    }

    public MultipleAudioPlayer play(final Uri uri) {
        // Passes `false` and `0`, so this overload also clears a repeat set by an earlier call.
        return play(uri, false, 0);
    }

    public MultipleAudioPlayer play(final Uri uri, boolean repeat, int delayTime) {
        // These are stored before the permission check because the worker reads them only when it
        // builds the player; a later call made before that point replaces them.
        this.repeat = repeat;
        this.delayTime = delayTime;
        if (XesPermission.hasSelfPermission(context, "android.permission.RECORD_AUDIO")) {
            startPlay(uri);
        } else {
            XesPermission.checkPermission(context, new PermissionCallback() {
                @Override
                public void onGuarantee(String permission, int position) {
                    startPlay(uri);
                }

                @Override
                public void onDeny(String permission, int position) {
                    XesToastUtils.showToast("请检查声音权限！");
                }

                @Override
                public void onFinish() {

                }
            }, new int[]{202});

        }
        return this;
    }

    private void startPlay(final Uri uri) {
        final int token;
        synchronized (this) {
            // The token is taken before the thread starts. For example, two quick calls get tokens
            // 1 and 2; worker 1 then sees `playToken` equal to 2 and returns at the first check or
            // releases its player at the second.
            token = ++playToken;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null Uri has still consumed a token, so it cancels any pending earlier request
                // but leaves the current player playing.
                if (uri == null) {
                    return;
                }
                synchronized (MultipleAudioPlayer.this) {
                    if (token != playToken) {
                        return;
                    }
                    // Drops any replay of the old clip still queued on the Handler before that
                    // player is released.
                    handler.removeCallbacks(runnable);
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
                // create returns null when the Uri cannot be prepared. In that case nothing plays
                // and the old player is already gone. It runs outside the lock, so onDestroy does
                // not wait for it; a player created for a superseded play is released.
                MediaPlayer player = MediaPlayer.create(context, uri);
                synchronized (MultipleAudioPlayer.this) {
                    if (token != playToken) {
                        if (player != null) {
                            player.release();
                        }
                        return;
                    }
                    // If the player could not be created, `mediaPlayer` stays null and nothing
                    // plays.
                    mediaPlayer = player;
                    stopped = false;
                    // Only repeating players get a completion listener here; it queues the
                    // Runnable, which seeks to 0 and starts again after `delayTime`.
                    if (repeat && mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                handler.postDelayed(runnable, delayTime);
                            }
                        });
                    }
                    if (mediaPlayer != null) {
                        // Looping is off because the replay is driven by the completion listener,
                        // which lets a delay sit between plays.
                        mediaPlayer.setLooping(false);
                        mediaPlayer.start();
                    }
                }
            }
        }).start();
    }

    /**
     * On pause, the method remembers whether the clip was playing, pauses it and cancels any
     * queued replay. On resume, it either continues the clip or posts a replay even for
     * non-repeating clips; for example, with `delayTime` 2000 the clip restarts 1000 ms after the
     * view resumes unless `stop` was called.
     */
    public void setViewOnPause(boolean viewOnPause) {
        isViewOnPause = viewOnPause;
        if (viewOnPause){
            isPlaying = isPlaying();
            if (isPlaying){
                pausePlay();
            }
            // Removing the callback as well as checking `isViewOnPause` keeps a replay queued just
            // before the pause from firing while the view is hidden.
            handler.removeCallbacks(runnable);
        } else {
            if (isPlaying){
                resumePlay();
            } else {
                handler.postDelayed(runnable, delayTime/2);
            }
        }
    }

    public void pausePlay() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void resumePlay() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Runs on the caller's thread without the lock or token used by the Uri path; an id of 0 or
     * less is ignored.
     */
    private void startPlay(int resId) {
        if (resId <= 0) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // `MediaPlayer.create` returns null on failure, in which case nothing starts.
        mediaPlayer = MediaPlayer.create(context, resId);
        stopped = false;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }

    }

    /**
     * Passing -1 leaves the previously stored id unchanged.
     */
    public void after(int resId) {
        if (resId != -1) {
            this.afterResId = resId;
        }
    }

    /**
     * The listener is attached only to the player that is current at this call; on a repeating Uri
     * player it replaces the replay listener.
     */
    public void setOnCompleteListener(MediaPlayer.OnCompletionListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(onCompleteListener);
        }
    }

    /**
     * Setting `stopped` makes any queued replay do nothing; the player is stopped but kept.
     */
    public void stop() {
        stopped = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * If `stop` throws `IllegalStateException`, the reference is dropped, so later calls behave as
     * if there is no player.
     */
    public void onStop() {
        stopped = true;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Synchronized with the worker's locked sections; incrementing the token makes a worker still
     * inside `create` release its new player instead of installing it.
     */
    public synchronized void onDestroy() {
        playToken++;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        // Null-safe, so this returns `false` before the first play and after `onDestroy`.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
}
