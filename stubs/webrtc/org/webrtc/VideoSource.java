// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.VideoSource: frames given to its capturer
// observer go, adapted to the requested output format, to the tracks made from it.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource {
    private final boolean isScreencast;
    private final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private boolean capturerRunning;
    private int targetWidth;
    private int targetHeight;
    private int targetFps;
    private long lastFrameNs = -1;
    private boolean disposed;

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            capturerRunning = success;
        }

        @Override
        public void onCapturerStopped() {
            capturerRunning = false;
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            if (disposed || dropForFps(frame)) {
                return;
            }
            for (VideoTrack track : tracks) {
                track.deliverFrame(frame);
            }
        }
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    void addTrack(VideoTrack track) {
        tracks.add(track);
    }

    boolean isScreencast() {
        return isScreencast;
    }

    boolean isCapturerRunning() {
        return capturerRunning;
    }

    public void adaptOutputFormat(int width, int height, int fps) {
        targetWidth = width;
        targetHeight = height;
        targetFps = fps;
    }

    int targetWidth() {
        return targetWidth;
    }

    int targetHeight() {
        return targetHeight;
    }

    private boolean dropForFps(VideoFrame frame) {
        if (targetFps <= 0) {
            return false;
        }
        long now = frame.getTimestampNs();
        if (lastFrameNs >= 0 && now - lastFrameNs < 1_000_000_000L / targetFps) {
            return true;
        }
        lastFrameNs = now;
        return false;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void dispose() {
        disposed = true;
        tracks.clear();
    }
}
