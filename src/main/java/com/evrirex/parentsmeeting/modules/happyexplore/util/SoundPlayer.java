/*
 * Plays raw sound resources through one SoundPool that the constructor builds with up to 16
 * streams and media/music audio settings, using the older stream-type constructor before Lollipop.
 * Callers must call load for a resource id before play. load stores the pool's sound id per
 * resource id, and play looks it up, pauses whatever is sounding and starts the sound looping,
 * keeping its stream id so stop can end it. As a lifecycle observer it pauses on stop, resumes on
 * resume and releases the pool on destroy. After onDestroy the pool is null, so no other method
 * may be called.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内，播放资源
 */
public class SoundPlayer implements LifecycleObserver {
    /**
     * Maps each raw resource id to the sound id that SoundPool.load returned for it.
     */
    private Map<Integer, Integer> mSoundPathMap = new HashMap<>();
    /**
     * Maps each raw resource id to the stream id of its most recent play.
     */
    private Map<Integer, Integer> mStreamIdMap = new HashMap<>();
    private SoundPool mSoundPool;
    private Activity activity;

    public SoundPlayer(Activity activity) {
        this.activity = activity;
        createSoundPoolIfInNeeded();
    }

    /**
     * 创建SoundPool
     */
    private void createSoundPoolIfInNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(16)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            mSoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
        }
    }

    public void load(int resId) {
        // The last argument is the load priority. Loading the same resource again replaces its
        // stored sound id.
        int soundId = mSoundPool.load(activity, resId, 1);
        mSoundPathMap.put(resId, soundId);
    }

    //播放设置的资源
    public void play(int id) {
        int soundId = mSoundPathMap.get(id);
        // A stored sound id of 0 is treated as nothing to play.
        if (soundId == 0) {
            return;
        }
        // autoPause pauses every active stream, so the new sound is heard alone.
        mSoundPool.autoPause();
        // A loop value of -1 repeats forever at full left and right volume and normal rate. A
        // replay of the same id overwrites its stream id, so stop reaches only the latest stream.
        mStreamIdMap.put(id, mSoundPool.play(soundId, 1, 1, 1, -1, 1));
    }

    public void playSequentially() {

    }

    // 停止播放指定id
    public void stop(int id) {
        Integer streamId = mStreamIdMap.get(id);
        if (streamId != null) {
            mSoundPool.stop(streamId);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // autoResume restarts every stream paused by autoPause, including any that play paused
        // when another sound started.
        mSoundPool.autoResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        mSoundPool.autoPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mSoundPool != null) {
            mSoundPool.autoPause();
            mSoundPool.release();
            // Nulling the pool makes a second onDestroy do nothing.
            mSoundPool = null;
        }
    }
}
