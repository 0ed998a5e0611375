package com.evrirex.unitybridge.util;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays short raw sounds through a SoundPool. A sound is loaded on its first play and started as
 * soon as the load completes; later plays reuse the loaded sound.
 */
public class SoundHelper {

    private final Context mContext;
    private final SoundPool mSoundPool;
    /** raw resource id -> SoundPool sound id */
    private final SparseIntArray mSoundIds = new SparseIntArray();
    /** SoundPool sound id -> stream id of its last play */
    private final SparseIntArray mStreamIds = new SparseIntArray();
    /** sounds whose load has not finished yet: sound id -> loop (1) or once (0), and their volume */
    private final SparseIntArray mPendingLoop = new SparseIntArray();
    private final android.util.SparseArray<Float> mPendingVolume = new android.util.SparseArray<>();

    /**
     * @param maxStreams how many sounds may play at once
     * @param streamType the audio stream, e.g. AudioManager.STREAM_MUSIC (3)
     */
    public SoundHelper(Context context, int maxStreams, int streamType) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mSoundPool = new SoundPool(maxStreams, streamType, 0);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                int index = mPendingLoop.indexOfKey(sampleId);
                if (index < 0) {
                    return;
                }
                boolean loop = mPendingLoop.valueAt(index) == 1;
                Float volume = mPendingVolume.get(sampleId);
                mPendingLoop.removeAt(index);
                mPendingVolume.remove(sampleId);
                if (status == 0) {
                    play(sampleId, volume == null ? 1f : volume, loop);
                }
            }
        });
    }

    public void playMusic(int resId, float volume, boolean loop) {
        int soundId = mSoundIds.get(resId, -1);
        if (soundId == -1) {
            soundId = mSoundPool.load(mContext, resId, 1);
            mSoundIds.put(resId, soundId);
            mPendingLoop.put(soundId, loop ? 1 : 0);
            mPendingVolume.put(soundId, volume);
        } else if (mPendingLoop.indexOfKey(soundId) >= 0) {
            mPendingLoop.put(soundId, loop ? 1 : 0);
            mPendingVolume.put(soundId, volume);
        } else {
            play(soundId, volume, loop);
        }
    }

    public void release() {
        mSoundIds.clear();
        mStreamIds.clear();
        mPendingLoop.clear();
        mPendingVolume.clear();
        mSoundPool.release();
    }

    private void play(int soundId, float volume, boolean loop) {
        int streamId = mSoundPool.play(soundId, volume, volume, 1, loop ? -1 : 0, 1f);
        mStreamIds.put(soundId, streamId);
    }
}
