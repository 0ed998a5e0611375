package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseArray;

import java.util.HashMap;

/**
 * 直播间的短音效：包一层 SoundPool。play 先加载音效（raw 资源或本地文件），加载完成后按任务的音量和是否循环播放，
 * 记下播放流以便 stop/pause；release 释放整个 SoundPool。
 */
public class LiveSoundPool {

    private static final int MAX_STREAMS = 5;

    private final SoundPool soundPool;
    /** 加载中的音效 id → 任务，加载完成时开始播放 */
    private final SparseArray<SoundPlayTask> loadingTasks = new SparseArray<>();
    /** 每个音效（raw 资源 id 或文件路径）最近一次加载的音效 id，再次加载同一音效时卸载上一次的 */
    private final HashMap<Object, Integer> lastSoundIds = new HashMap<>();

    private LiveSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).setAudioAttributes(attributes).build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                SoundPlayTask task;
                synchronized (loadingTasks) {
                    task = loadingTasks.get(sampleId);
                    loadingTasks.remove(sampleId);
                }
                if (task != null && status == 0) {
                    task.streamId = pool.play(sampleId, task.volume, task.volume, 1, task.looping ? -1 : 0, 1f);
                }
            }
        });
    }

    public static LiveSoundPool createSoundPool() {
        return new LiveSoundPool();
    }

    /** 加载并播放一个音效任务。 */
    public static void play(Context context, LiveSoundPool liveSoundPool, SoundPlayTask task) {
        int soundId;
        if (task.path != null) {
            soundId = liveSoundPool.soundPool.load(task.path, 1);
        } else {
            soundId = liveSoundPool.soundPool.load(context, task.resId, 1);
        }
        task.soundId = soundId;
        Integer lastSoundId;
        synchronized (liveSoundPool.loadingTasks) {
            liveSoundPool.loadingTasks.put(soundId, task);
            lastSoundId = liveSoundPool.lastSoundIds.put(task.path != null ? task.path : task.resId, soundId);
            // 仍在加载的不卸载，否则那次播放会丢
            if (lastSoundId != null && liveSoundPool.loadingTasks.get(lastSoundId) != null) {
                lastSoundId = null;
            }
        }
        // 已在播放的声音不受卸载影响，照常播完
        if (lastSoundId != null) {
            liveSoundPool.soundPool.unload(lastSoundId);
        }
    }

    public void stop(SoundPlayTask task) {
        if (task == null) {
            return;
        }
        synchronized (loadingTasks) {
            loadingTasks.remove(task.soundId);
        }
        if (task.streamId != 0) {
            soundPool.stop(task.streamId);
            task.streamId = 0;
        }
        if (task.soundId != 0) {
            soundPool.unload(task.soundId);
            task.soundId = 0;
        }
    }

    public void pause(SoundPlayTask task) {
        if (task != null && task.streamId != 0) {
            soundPool.pause(task.streamId);
        }
    }

    public void release() {
        synchronized (loadingTasks) {
            loadingTasks.clear();
        }
        soundPool.release();
    }

    /**
     * 一个要播放的音效：raw 资源 id 或本地文件路径，音量（0~1），是否循环。
     */
    public static class SoundPlayTask {
        private final int resId;
        private final String path;
        private final float volume;
        private final boolean looping;
        private int soundId;
        private int streamId;

        public SoundPlayTask(int resId, float volume, boolean looping) {
            this.resId = resId;
            this.path = null;
            this.volume = volume;
            this.looping = looping;
        }

        public SoundPlayTask(String path, float volume, boolean looping) {
            this.resId = 0;
            this.path = path;
            this.volume = volume;
            this.looping = looping;
        }
    }
}
