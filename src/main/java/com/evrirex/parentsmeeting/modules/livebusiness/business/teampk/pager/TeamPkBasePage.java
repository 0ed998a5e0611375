/*
 * Base class for team PK pagers that owns one SoundPoolHelper and maps named play and stop methods
 * to fixed indexes in TeamPKConstants.SOUND_RES_ARRAY. Pausing mutes every sound by setting its
 * volume to 0 rather than stopping it. Resuming restores volumes: war_bg gets 0.3 and the others
 * 0.6, or every sound gets 1.0 in PK-answer mode. Playback started while isBackgroundState is set
 * begins at volume 0 and stays silent until a resume. isTeamPk reports whether a big-live primary
 * school class allows team PK.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.pager;

import android.content.Context;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.constant.TeamPKConstants;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.SoundPoolHelper;

/**
 * 战队PK页面基类，管理PK音效
 */

public abstract class TeamPkBasePage<T> extends BasePager<T> {

    //PK音效
    public static float SOUND_VOLUME_BG = 0.3f;
    /**
     * These are volume levels in the 0 to 1 range: 0.3 for background tracks, 0.6 for foreground
     * effects and 1.0 for PK-answer mode.
     */
    public static float SOUND_VOLUME_FRONT = 0.6f;
    public static float SOUND_VOLUME_NORMAL = 1.0f;

    public boolean isBackgroundState = false;
    public int[] soundResArray = TeamPKConstants.SOUND_RES_ARRAY;
    public SoundPoolHelper soundPoolHelper = new SoundPoolHelper(mContext, 2, 3);

    public TeamPkBasePage(Context mContext) {
        super(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        isBackgroundState = true;
        pauseMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        isBackgroundState = false;
        resumeMusic();
    }

    /**
     * Setting the volume to 0 instead of stopping keeps looping tracks running, so
     * resumeNormalMusic can bring them back.
     */
    public void pauseMusic() {
        logger.e("======>pauseMusic called");
        if (soundPoolHelper != null) {
            for (int i = 0; i < soundResArray.length; i++) {
                soundPoolHelper.setVolume(soundResArray[i], 0);
            }
        }
    }

    public void resumeMusic() {
        logger.e("======>resumeMusic called");
        resumeNormalMusic(false);
    }

    /**
     * For example, with isPkAnswer false war_bg gets 0.3 and every other sound gets 0.6; with true
     * every sound gets 1.0. resumeMusic always passes false.
     */
    public void resumeNormalMusic(boolean isPkAnswer) {
        logger.e("======>resumeNormalMusic called");
        if (soundPoolHelper != null) {
            for (int i = 0; i < soundResArray.length; i++) {
                int soundRes = soundResArray[i];
                float volume = SOUND_VOLUME_FRONT;
                if (isPkAnswer) {
                    volume = SOUND_VOLUME_NORMAL;
                } else if (soundRes == R.raw.war_bg) {
                    volume = SOUND_VOLUME_BG;
                }
                soundPoolHelper.setVolume(soundRes, volume);
            }
        }
    }

    /**
     * Callers pass a sound resource id taken from soundResArray, not an array index.
     */
    public void stopMusic(int musicIndex) {
        if (soundPoolHelper != null) {
            soundPoolHelper.stopMusic(musicIndex);
        }
    }

    public void releaseSoundRes() {
        if (soundPoolHelper != null) {
            soundPoolHelper.release();
        }
    }

    /**
     * Index 0 loops at background volume.
     */
    public void playWarBgMusic() {
        playMusic(0, false, true);
    }

    public void playCheeringMusic() {
        playMusic(2);
    }

    /**
     * Index 3 loops at foreground volume.
     */
    public void playInputEffectMusic() {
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
        playMusic(8, false, false);
    }

    public void playOpenBoxMusic() {
        playMusic(9);
    }

    private void playMusic(int index) {
        playMusic(index, true, false);
    }

    /**
     * For example, a background track in the foreground plays at 0.3, a front effect at 0.6, and
     * any sound while backgrounded plays at 0. index must lie inside soundResArray.
     */
    private void playMusic(int index, boolean isFrontMusic, boolean isCirculate) {
        float backMusicVolume = SOUND_VOLUME_FRONT;
        if (!isFrontMusic) {
            backMusicVolume = SOUND_VOLUME_BG;
        }
        float volume = isBackgroundState ? 0 : backMusicVolume;
        soundPoolHelper.playMusic(soundResArray[index], volume, isCirculate);
    }

    public void stopWelcomeMusic() {
        stopMusic(soundResArray[4]);
    }

    public void stopWarBgMusic() {
        stopMusic(soundResArray[0]);
    }

    public void stopPkAnswerResultBgMusic() {
        stopMusic(soundResArray[8]);
    }

    /**
     * True only when info is not null, the class is a big-live primary school class and the allow
     * flag equals "1".
     */
    public boolean isTeamPk(LiveGetInfo info) {
        return info != null && info.isBigLivePrimarySchool() && "1".equals(info.getIsAllowTeamPk());
    }
}
