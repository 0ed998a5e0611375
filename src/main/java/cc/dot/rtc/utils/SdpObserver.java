/*
 * No-op adapter for WebRTC's SdpObserver: successes are ignored, and both failure callbacks log
 * the error string, with set failures also going to Logger.
 */
package cc.dot.rtc.utils;

import android.util.Log;

import cc.dot.rtc.logger.Logger;

import org.webrtc.SessionDescription;

public class SdpObserver implements org.webrtc.SdpObserver {
    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {

    }

    @Override
    public void onSetSuccess() {

    }

    @Override
    public void onCreateFailure(String s) {
        Log.e("SDPObserver", s);
    }

    @Override
    public void onSetFailure(String s) {
        Log.e("SDPObserver", s);
        Logger.i("onSetFailure------------:" + s);
    }
}
