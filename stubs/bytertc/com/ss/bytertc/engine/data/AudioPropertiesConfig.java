// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.AudioPropertiesConfig): volume report settings.
package com.ss.bytertc.engine.data;

public class AudioPropertiesConfig {
    public int interval;
    public boolean enableVad;

    public AudioPropertiesConfig(int interval) {
        this.interval = interval;
    }
}
