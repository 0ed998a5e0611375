/*
 * Plays one sound resource at a time through a lazily built, shared SoundPool limited to one
 * stream. play loads the resource and records its sound id and loop count in static fields; the
 * shared load listener starts playback once loading completes, reading those fields rather than
 * the listener's sampleId. stop halts and unloads the current sound only when a sound id is set,
 * and release frees the pool so the next play builds a new one.
 */
package com.garrora.publish.monkeybook.utils;

import android.content.Context;
import android.media.SoundPool;

public class SoundPoolUtils {
    private static int currentCache = 1;
    private static SoundPool soundPool;
    private static int curSoundId;
    private static int curStreamId;
    private static int curLoop;
    private static SoundPool.OnLoadCompleteListener onLoadCompleteListener;

    private static SoundPool getSoundPool() {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(currentCache).build();
        }
        return soundPool;
    }


    public static void play(Context context, int res, final int number) {
        if (onLoadCompleteListener == null) {
            onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // The loop count goes straight to SoundPool: 0 plays once and -1 repeats until
                    // stopped.
                    curStreamId = soundPool.play(curSoundId, 1, 1, 1, curLoop, 1f);
                }
            };
        }
        curLoop = number;
        getSoundPool().setOnLoadCompleteListener(onLoadCompleteListener);
        // 声音id
        curSoundId = getSoundPool().load(context, res, 1);

    }

    public static void stop() {
        // 停止播放声音
        if (curSoundId != 0) {
            soundPool.stop(curStreamId);
            soundPool.unload(curSoundId);
            curSoundId = 0;
        }
    }

    public static void release() {
        // 判断是否已经初始化，如果有，则置为null,释放资源

        curSoundId = 0;
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

    }
}
