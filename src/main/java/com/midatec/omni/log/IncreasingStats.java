package com.midatec.omni.log;

/**
 * Running counts of the frames handed to the app since the process started.
 */
public class IncreasingStats {
    /** Video frames passed to the video process listener. */
    public static long VideoOutputCount = 0;
    /** Audio frames passed to the audio process listener. */
    public static long AudioOutputCount = 0;
}
