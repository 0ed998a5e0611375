package com.garrora.recording.camera;

import android.view.SurfaceView;
import android.view.TextureView;

import com.garrora.recording.view.AspectRatio;

/**
 * What TalFaceRecordingManager opens: where to preview (a SurfaceView, a TextureView, or no view
 * at all), the camera (0 front, 1 back), whether face stickers are tracked, and the wanted preview
 * size and ratio.
 */
public class CameraFaceRequest {
    private final SurfaceView surfaceView;
    private final TextureView textureView;
    private final int facing;
    private boolean facesticker;
    private final boolean noPreView;
    private final AspectRatio previewRatio;
    private final int targetWidth;
    private final int targetHeight;

    private CameraFaceRequest(Builder builder) {
        surfaceView = builder.surfaceView;
        textureView = builder.textureView;
        facing = builder.facing;
        facesticker = builder.facesticker;
        noPreView = builder.noPreView;
        previewRatio = builder.previewRatio;
        targetWidth = builder.targetWidth;
        targetHeight = builder.targetHeight;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public int getFacing() {
        return facing;
    }

    public boolean isFacesticker() {
        return facesticker;
    }

    /** Whether face stickers are tracked; read when the camera is opened. */
    public void setFacesticker(boolean facesticker) {
        this.facesticker = facesticker;
    }

    public boolean isNoPreView() {
        return noPreView;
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
        private SurfaceView surfaceView;
        private TextureView textureView;
        private int facing;
        private boolean facesticker;
        private boolean noPreView;
        private AspectRatio previewRatio;
        private int targetWidth;
        private int targetHeight;

        public Builder setSurfaceView(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
            return this;
        }

        public Builder setTextureView(TextureView textureView) {
            this.textureView = textureView;
            return this;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setFaceSticker(boolean facesticker) {
            this.facesticker = facesticker;
            return this;
        }

        public Builder setNoPreView(boolean noPreView) {
            this.noPreView = noPreView;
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

        public CameraFaceRequest build() {
            return new CameraFaceRequest(this);
        }
    }
}
