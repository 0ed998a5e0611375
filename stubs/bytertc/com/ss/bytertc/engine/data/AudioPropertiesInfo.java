// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.AudioPropertiesInfo): volume of one stream in a report.
package com.ss.bytertc.engine.data;

public class AudioPropertiesInfo {
    public int linearVolume;
    public int vad;
}
