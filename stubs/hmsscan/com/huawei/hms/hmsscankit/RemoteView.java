// Stand-in for the HMS scan kit's camera scan view: keeps its settings, its lifecycle state and
// the result callback. No camera preview runs here, so nothing is ever scanned.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final int format;
    private boolean continuouslyScan;
    private boolean scanning;
    private boolean resumed;
    private OnResultCallback onResultCallback;

    private RemoteView(Builder builder) {
        super(builder.activity);
        this.boundingBox = builder.boundingBox;
        this.format = builder.format;
        this.continuouslyScan = builder.continuouslyScan;
    }

    public static class Builder {
        private Activity activity;
        private Rect boundingBox;
        private int format;
        private boolean continuouslyScan = true;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            this.format = format;
            for (int f : moreFormats) {
                this.format |= f;
            }
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(this);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.onResultCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        scanning = true;
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        resumed = false;
    }

    public void onDestroy() {
        scanning = false;
        onResultCallback = null;
    }

    public void resumeContinuouslyScan() {
        continuouslyScan = true;
    }

    public void pauseContinuouslyScan() {
        continuouslyScan = false;
    }
}
