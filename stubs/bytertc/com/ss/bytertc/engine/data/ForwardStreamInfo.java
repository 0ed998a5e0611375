// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.ForwardStreamInfo): target room of a forward.
package com.ss.bytertc.engine.data;

public class ForwardStreamInfo {
    public String roomId;
    public String token;

    public ForwardStreamInfo(String roomId, String token) {
        this.roomId = roomId;
        this.token = token;
    }
}
