// Stand-in for the camera capturer of the WebRTC SDK (modified fork), made by Camera1Enumerator and
// Camera2Enumerator. It keeps its device, observer and format, but there is no capture engine here:
// starting reports a camera error and a failed start, as the real one does when the camera cannot open.
package org.webrtc;

import android.content.Context;

class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private final CameraEventsHandler eventsHandler;
    private String cameraName;
    private SurfaceTextureHelper surfaceTextureHelper;
    private Context applicationContext;
    private CapturerObserver capturerObserver;
    private int width;
    private int height;
    private int framerate;
    private boolean disposed;

    CameraCapturer(String cameraName, CameraEventsHandler eventsHandler, CameraEnumerator enumerator) {
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
        this.enumerator = enumerator;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver) {
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.applicationContext = applicationContext;
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        checkNotDisposed();
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
            eventsHandler.onCameraError("Failed to open camera " + cameraName + ": no capture engine available");
        }
        if (capturerObserver != null) {
            capturerObserver.onCapturerStarted(false);
        }
    }

    @Override
    public void stopCapture() throws InterruptedException {
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        String[] names = enumerator.getDeviceNames();
        if (names.length < 2) {
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchError("No camera to switch to.");
            }
            return;
        }
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(cameraName)) {
                index = i;
                break;
            }
        }
        cameraName = names[(index + 1) % names.length];
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        capturerObserver = null;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("capturer is disposed.");
        }
    }
}
