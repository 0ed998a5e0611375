package com.evrirex.parentsmeeting.modules.livevideo.util;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Plays short sounds of raw resources, each known by its resource id. A sound is loaded on its
 * first play and starts as soon as it is loaded.
 */
public class SoundPoolHelper {
    private final Context context;
    private final SoundPool soundPool;
    /** resource id to loaded sound id */
    private final SparseIntArray soundIds = new SparseIntArray();
    /** resource id to the stream playing it */
    private final SparseIntArray streamIds = new SparseIntArray();
    /** sound id to the play waiting for its load: volume and loop */
    private final SparseArray<float[]> pendingPlays = new SparseArray<>();
    private final SparseIntArray pendingRes = new SparseIntArray();

    public SoundPoolHelper(Context context, int maxStreams, int streamType) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        soundPool = new SoundPool(maxStreams, streamType, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                float[] play = pendingPlays.get(sampleId);
                if (play == null) {
                    return;
                }
                pendingPlays.remove(sampleId);
                int resId = pendingRes.get(sampleId);
                pendingRes.delete(sampleId);
                if (status == 0) {
                    start(resId, sampleId, play[0], play[1] != 0);
                }
            }
        });
    }

    private void start(int resId, int soundId, float volume, boolean loop) {
        int streamId = soundPool.play(soundId, volume, volume, 1, loop ? -1 : 0, 1f);
        streamIds.put(resId, streamId);
    }

    public void playMusic(int resId, float volume, boolean loop) {
        int soundId = soundIds.get(resId, 0);
        if (soundId != 0 && pendingPlays.get(soundId) == null) {
            start(resId, soundId, volume, loop);
            return;
        }
        if (soundId == 0) {
            soundId = soundPool.load(context, resId, 1);
            soundIds.put(resId, soundId);
        }
        pendingPlays.put(soundId, new float[]{volume, loop ? 1 : 0});
        pendingRes.put(soundId, resId);
    }

    public void pauseMusic(int resId) {
        int streamId = streamIds.get(resId, 0);
        if (streamId != 0) {
            soundPool.pause(streamId);
        }
    }

    public void stopMusic(int resId) {
        int streamId = streamIds.get(resId, 0);
        if (streamId != 0) {
            soundPool.stop(streamId);
            streamIds.delete(resId);
        }
        int soundId = soundIds.get(resId, 0);
        if (soundId != 0) {
            pendingPlays.remove(soundId);
            pendingRes.delete(soundId);
        }
    }

    public void setVolume(int resId, float volume) {
        int streamId = streamIds.get(resId, 0);
        if (streamId != 0) {
            soundPool.setVolume(streamId, volume, volume);
        }
    }

    public void release() {
        soundPool.release();
        soundIds.clear();
        streamIds.clear();
        pendingPlays.clear();
        pendingRes.clear();
    }
}
