package com.garrora.recording.camera;

import android.opengl.GLSurfaceView;

import com.garrora.recording.view.AspectRatio;

/**
 * What TalRecordingManager opens: the view to preview on, the camera (0 front, 1 back) and the
 * wanted preview size and ratio.
 */
public class CameraRequest {
    private final GLSurfaceView surfaceView;
    private final int facing;
    private final AspectRatio previewRatio;
    private final int targetWidth;
    private final int targetHeight;

    private CameraRequest(Builder builder) {
        surfaceView = builder.surfaceView;
        facing = builder.facing;
        previewRatio = builder.previewRatio;
        targetWidth = builder.targetWidth;
        targetHeight = builder.targetHeight;
    }

    public GLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public int getFacing() {
        return facing;
    }

    public AspectRatio getPreviewRatio() {
        return previewRatio;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public static class Builder {
        private GLSurfaceView surfaceView;
        private int facing;
        private AspectRatio previewRatio;
        private int targetWidth;
        private int targetHeight;

        public Builder setSurfaceView(GLSurfaceView surfaceView) {
            this.surfaceView = surfaceView;
            return this;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setPreviewRatio(AspectRatio previewRatio) {
            this.previewRatio = previewRatio;
            return this;
        }

        public Builder setTargetWidth(int targetWidth) {
            this.targetWidth = targetWidth;
            return this;
        }

        public Builder setTargetHeight(int targetHeight) {
            this.targetHeight = targetHeight;
            return this;
        }

        public CameraRequest build() {
            return new CameraRequest(this);
        }
    }
}
