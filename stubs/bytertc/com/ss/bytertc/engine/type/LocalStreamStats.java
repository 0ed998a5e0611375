// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.type.LocalStreamStats): local stream statistics.
package com.ss.bytertc.engine.type;

public class LocalStreamStats {
    public LocalAudioStats audioStats = new LocalAudioStats();
    public LocalVideoStats videoStats = new LocalVideoStats();
}
