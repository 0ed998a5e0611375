/*
 * Maps a raw volume reading onto 0 to 1 with two piecewise-linear curves. Readings under 40 are
 * raised to 40 first, and results are clamped to 0 to 1.
 */
package com.garrora.publish.monkeybook.assess;

public class AiVolume {
    /**
     * 音量归一化, 结果限制在 0-1 之间
     */
    public static double calculateVolume(double volume) {
        // Example: 40 becomes 0.5, then (0.5-0.4)*0.5+0.1 = 0.15; 70 becomes 0.8, then
        // (0.8-0.6)*2.5+0.5 = 1.0.
        volume = (volume<40) ? 40 : volume;
        volume = (volume+10)/100;

        if (volume>0.6) {
            volume = (volume - 0.6)*2.5+0.5;
        } else {
            volume = (volume - 0.4)*0.5+0.1;
        }
        volume = volume>0 ? volume: 0;
        volume = volume > 1 ? 1: volume;
        return volume;
    }

    public static double calculateHighVolume(double volume) {
        volume = (volume<40) ? 40 : volume;
        volume = volume/100;

        if (volume>0.6) {
            volume = (volume - 0.6)*2.5+0.3;
        } else {
            volume = (volume - 0.4)*0.5+0.1;
        }
        volume = volume>0 ? volume: 0;
        volume = volume > 1 ? 1: volume;
        return volume;
    }
}
