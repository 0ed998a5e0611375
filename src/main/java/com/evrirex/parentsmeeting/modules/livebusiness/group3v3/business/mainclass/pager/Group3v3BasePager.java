/*
 * Abstract pager base for the 3v3 screens that tracks whether it is in the background, setting the
 * flag in onPause and clearing it in onResume. Each named play method passes a sound index and
 * flags for immediate play and looping to a private playMusic. That method picks the front volume
 * for immediate sounds, the background volume otherwise, and derives whether to play from the
 * background flag. The stop methods look up entries in soundResArray at the same indices.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.pager;

import android.content.Context;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.constant.TeamPKConstants;
import com.evrirex.parentsmeeting.modules.livevideo.util.SoundPoolHelper;

public abstract class Group3v3BasePager<T> extends BasePager<T> {

    public boolean isBackgroundState = false;//当前是否处于后台状态

    /**
     * Immediate sounds get 0.6 and non-immediate ones get 0.3.
     */
    public static float SOUND_VOLUME_FRONT = 0.6f;
    public static float SOUND_VOLUME_BG = 0.3f;
    public static float SOUND_VOLUME_NORMAL = 1.0f;

    public int[] soundResArray = TeamPKConstants.SOUND_RES_ARRAY;//背景音乐资源文件数组
    /**
     * Field initializers run after super(context) returns, so this reads mContext as the base
     * constructor left it.
     */
    public SoundPoolHelper soundPoolHelper = new SoundPoolHelper(mContext, 2, 3);//小组pk背景音乐播放工具类

    public Group3v3BasePager(Context context) {
        super(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        isBackgroundState = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isBackgroundState = false;
    }

    public void pauseMusic() {
        logger.e("======>pauseMusic called");
        if (soundPoolHelper == null) {
            return;
        }
    }

    public void resumeMusic() {
        logger.e("======>resumeMusic called");
    }

    public void resumeNormalMusic(boolean isResume) {
        logger.e("======>resumeNormalMusic called");
        if (soundPoolHelper == null) {
            return;
        }
    }

    public void stopMusic(int soundSource) {
        if (soundPoolHelper == null) {
            return;
        }
    }

    public void releaseSoundRes() {
        if (soundPoolHelper == null) {
            return;
        }
    }

    /**
     * Index 0 is passed as not immediate and looping, so it takes the background volume of 0.3.
     */
    public void playWarBgMusic() {
        playMusic(0, false, true);
    }

    public void playCheeringMusic() {
        playMusic(2);
    }

    public void playInputEffectMusic() {
        // Immediate and looping, so it plays at the front volume of 0.6.
        playMusic(3, true, true);
    }

    public void playWelcomeMusic() {
        playMusic(4);
    }


    public void playWinMusic() {
        playMusic(6);
    }

    public void playLoseMusic() {
        playMusic(7);
    }

    public void playPkAnswerBgMusic() {
        // Not immediate and not looping, so it takes the background volume.
        playMusic(8, false, false);
    }

    public void playOpenBoxMusic() {
        playMusic(9);
    }

    /**
     * The one-argument form means immediate and not looping, which puts these sounds at
     * SOUND_VOLUME_FRONT.
     */
    private void playMusic(int soundType) {
        playMusic(soundType, true, false);
    }

    private void playMusic(int soundType, boolean playNow, boolean isLoop) {
        float volume;
        if (playNow) {
            volume = SOUND_VOLUME_FRONT;
        } else {
            volume = SOUND_VOLUME_BG;
        }
        // This is false between onPause and the next onResume.
        boolean isPlay = !isBackgroundState;
    }

    public void stopWelcomeMusic() {
        // The stop methods index soundResArray at 4, 0 and 8, so the array must have at least nine
        // entries.
        stopMusic(soundResArray[4]);
    }

    public void stopWarBgMusic() {
        stopMusic(soundResArray[0]);
    }

    public void stopPkAnswerResultBgMusic() {
        stopMusic(soundResArray[8]);
    }
}
