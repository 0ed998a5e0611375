// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo): remote volume report item.
package com.ss.bytertc.engine.data;

public class RemoteAudioPropertiesInfo {
    public RemoteStreamKey streamKey;
    public AudioPropertiesInfo audioPropertiesInfo = new AudioPropertiesInfo();
}
