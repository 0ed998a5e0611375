package cc.dot.rtc;

import android.content.Context;

import org.webrtc.CapturerObserver;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

/**
 * The capturer WebRTC sees for an external video source: it captures nothing itself, and
 * {@link RTCExternalCapturer} hands the frames it is given to the observer kept here.
 */
public class RTCInternalCapturer implements VideoCapturer {

    protected SurfaceTextureHelper surfaceTextureHelper;
    protected Context applicationContext;
    protected CapturerObserver capturerObserver;
    private boolean started;

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver) {
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.applicationContext = applicationContext;
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        started = true;
        if (capturerObserver != null) {
            capturerObserver.onCapturerStarted(true);
        }
    }

    @Override
    public void stopCapture() throws InterruptedException {
        if (started && capturerObserver != null) {
            capturerObserver.onCapturerStopped();
        }
        started = false;
    }

    @Override
    public void dispose() {
        started = false;
        capturerObserver = null;
        surfaceTextureHelper = null;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }
}
