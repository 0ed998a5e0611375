// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.SubscribeConfig): what a subscription covers.
package com.ss.bytertc.engine;

public class SubscribeConfig {
    public boolean isScreen;
    public boolean subVideo;
    public boolean subAudio;
}
