/*
 * Implements both video frame callbacks with empty bodies, so a subclass can override just the one
 * it uses.
 */
package com.evrirex.base.live.rtc.listener;

import com.midatec.omni.RTCEngine;

public class RTCMediaVideoProcessAdapter implements RTCEngine.IRTCMediaVideoProcess {
    @Override
    public void didRenderVideoData(long streamId, RTCEngine.RTCVideoData videoFrame) {

    }

    @Override
    public void didCapturedVideoData(RTCEngine.RTCVideoData videoFrame) {

    }
}
