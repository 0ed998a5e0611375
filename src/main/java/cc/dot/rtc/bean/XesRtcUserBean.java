/*
 * A plain mutable per-user holder: volume starts at 1.0, and both mute flags and userId keep Java
 * defaults.
 */
package cc.dot.rtc.bean;

public class XesRtcUserBean {
    public double volume = 1.0;
    public boolean isMuteVideo;
    public boolean isMuteAudio;
    public String userId;
}
