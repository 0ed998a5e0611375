/*
 * Maps a playback speed to the drawable resource for its speed button, in three icon sets: a
 * default set, a horizontal set and a third set. Each lookup compares the rate with == against
 * 0.5, 0.75, 1.0, 1.25 and 1.5. Any other rate gets the 1.0 icon of that set.
 */
package com.garrora.publish.video.exo.utils;

import com.garrora.publish.video.exo.R;

public class BKSpeedModeUtil {
    private BKSpeedModeUtil(){

    }
    /**
     * Each of these rates is exactly representable as a float, so a rate built as 0.5f or 1.25f
     * matches with ==. A nearby value such as 1.2499f matches nothing and falls back to the 1.0
     * icon.
     */
    public static final  float SPEED_TOGGLE_MODE_50 = 0.5f;
    public static final  float SPEED_TOGGLE_MODE_75 = 0.75f;
    public static final  float SPEED_TOGGLE_MODE_100 = 1.0f;
    public static final  float SPEED_TOGGLE_MODE_125 = 1.25f;
    public static final  float SPEED_TOGGLE_MODE_150 = 1.5f;
    /**
     * The lookups below have no branch for this constant, so a rate of 2.0f also gets the 1.0
     * icon.
     */
    public static final  float SPEED_TOGGLE_MODE_200 = 2.0f;


    /**
     * Example: 0.75f fails the first test, hits the second and returns exo_audio_icon_speed_75.
     * Every path overwrites the initial value, so the else branch alone decides the fallback.
     */
    public static int getSpeedDrawableId(float speedRate) {
        int drawable = R.drawable.exo_audio_icon_speed_100;
        if (speedRate == SPEED_TOGGLE_MODE_50) {
            drawable = R.drawable.exo_audio_icon_speed_50;
        } else if (speedRate == SPEED_TOGGLE_MODE_75) {
            drawable = R.drawable.exo_audio_icon_speed_75;
        } else if (speedRate == SPEED_TOGGLE_MODE_100) {
            drawable = R.drawable.exo_audio_icon_speed_100;
        } else if (speedRate == SPEED_TOGGLE_MODE_125) {
            drawable = R.drawable.exo_audio_icon_speed_125;
        } else if (speedRate == SPEED_TOGGLE_MODE_150) {
            drawable = R.drawable.exo_audio_icon_speed_150;
        } else {
            //不支持的倍速模式
            drawable = R.drawable.exo_audio_icon_speed_100;
        }
        return drawable;
    }

    /**
     * Uses the same branch order as getSpeedDrawableId but returns the _horizontal variant of each
     * icon, with the same 1.0 fallback.
     */
    public static int getSpeedHorizontalDrawableId(float speedRate) {
        int drawable = R.drawable.exo_audio_icon_speed_100_horizontal;
        if (speedRate == SPEED_TOGGLE_MODE_50) {
            drawable = R.drawable.exo_audio_icon_speed_50_horizontal;
        } else if (speedRate == SPEED_TOGGLE_MODE_75) {
            drawable = R.drawable.exo_audio_icon_speed_75_horizontal;
        } else if (speedRate == SPEED_TOGGLE_MODE_100) {
            drawable = R.drawable.exo_audio_icon_speed_100_horizontal;
        } else if (speedRate == SPEED_TOGGLE_MODE_125) {
            drawable = R.drawable.exo_audio_icon_speed_125_horizontal;
        } else if (speedRate == SPEED_TOGGLE_MODE_150) {
            drawable = R.drawable.exo_audio_icon_speed_150_horizontal;
        } else {
            //不支持的倍速模式
            drawable = R.drawable.exo_audio_icon_speed_100_horizontal;
        }
        return drawable;
    }

    /**
     * Applies the same five comparisons to the third icon set. Any rate outside them, 2.0f
     * included, gets that set's 1.0 icon.
     */
    public static int getSpeedDisneyDrawableId(float speedRate){
        int drawable = R.drawable.disney_audio_speed_1;
        if (speedRate == SPEED_TOGGLE_MODE_50) {
            drawable = R.drawable.disney_audio_speed_0_5_time;
        } else if (speedRate == SPEED_TOGGLE_MODE_75) {
            drawable = R.drawable.disney_audio_speed_0_75;
        } else if (speedRate == SPEED_TOGGLE_MODE_100) {
            drawable = R.drawable.disney_audio_speed_1;
        } else if (speedRate == SPEED_TOGGLE_MODE_125) {
            drawable = R.drawable.disney_audio_speed_1_25;
        } else if (speedRate == SPEED_TOGGLE_MODE_150) {
            drawable = R.drawable.disney_audio_speed_1_5;
        } else {
            //不支持的倍速模式
            drawable = R.drawable.disney_audio_speed_1;
        }
        return drawable;
    }
}
