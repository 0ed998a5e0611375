// Stand-in for Google ML Kit (com.google.mlkit.vision): how the scanner may ask the camera to zoom.
package com.google.mlkit.vision.barcode;

public class ZoomSuggestionOptions {
    /** Asked to zoom to a level; returns whether the camera did. */
    public interface ZoomCallback {
        boolean setZoom(float zoomLevel);
    }

    private final ZoomCallback zoomCallback;

    private ZoomSuggestionOptions(ZoomCallback zoomCallback) {
        this.zoomCallback = zoomCallback;
    }

    public static class Builder {
        private final ZoomCallback zoomCallback;

        public Builder(ZoomCallback zoomCallback) {
            this.zoomCallback = zoomCallback;
        }

        public ZoomSuggestionOptions build() {
            return new ZoomSuggestionOptions(zoomCallback);
        }
    }
}
