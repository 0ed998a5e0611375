// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): DeviceInfo, where playback happens (always this device here).
package com.google.android.exoplayer2;

public final class DeviceInfo {
    public static final int PLAYBACK_TYPE_LOCAL = 0;
    public static final DeviceInfo UNKNOWN = new DeviceInfo(PLAYBACK_TYPE_LOCAL, 0, 0);
    public final int playbackType;
    public final int minVolume;
    public final int maxVolume;

    public DeviceInfo(int playbackType, int minVolume, int maxVolume) {
        this.playbackType = playbackType;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
    }
}
