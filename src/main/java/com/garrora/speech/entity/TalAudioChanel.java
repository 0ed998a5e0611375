package com.garrora.speech.entity;

/**
 * 录音声道
 */
public enum TalAudioChanel {
    CHANEL_SINGLE,
    CHANEL_DOUBLE
}
