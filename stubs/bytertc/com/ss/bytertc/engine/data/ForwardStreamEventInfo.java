// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.ForwardStreamEventInfo): event of a cross-room forward.
package com.ss.bytertc.engine.data;

public class ForwardStreamEventInfo {
    public String roomId;
    public ForwardStreamEvent event;

    public enum ForwardStreamEvent {
        FORWARD_STREAM_EVENT_DISCONNECTED,
        FORWARD_STREAM_EVENT_CONNECTED,
        FORWARD_STREAM_EVENT_INTERRUPT,
        FORWARD_STREAM_EVENT_DST_ROOM_UPDATED
    }
}
