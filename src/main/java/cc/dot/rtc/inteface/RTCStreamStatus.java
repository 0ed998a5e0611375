/*
 * Stream lifecycle states, from new through publishing or subscribing to closed.
 */
package cc.dot.rtc.inteface;

public enum RTCStreamStatus {
    XRTCStreamStatusNew,
    XRTCStreamStatusPublishing,
    XRTCStreamStatusPublished,
    XRTCStreamStatusSubscribing,
    XRTCStreamStatusSubscribed,
    XRTCStreamStatusClosed,
}
