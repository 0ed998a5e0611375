// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.LocalAudioPropertiesInfo): local volume report item.
package com.ss.bytertc.engine.data;

public class LocalAudioPropertiesInfo {
    public StreamIndex streamIndex;
    public AudioPropertiesInfo audioPropertiesInfo = new AudioPropertiesInfo();
}
