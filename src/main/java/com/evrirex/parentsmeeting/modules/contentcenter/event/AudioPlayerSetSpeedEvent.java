/*
 * Event carrying one playback speed multiplier as a public float.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.event;

public class AudioPlayerSetSpeedEvent {

    public AudioPlayerSetSpeedEvent(float speed) {
        this.speed = speed;
    }

    // 音频倍速
    public float speed;
}
