/*
 * A TextureView used as the camera preview that registers itself as its own
 * SurfaceTextureListener. It forwards surface creation, resize and destruction to a single
 * IPreviewListener and ignores per-frame updates.
 */
package com.garrora.ssw.lib.search.take.camera.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.garrora.ssw.lib.search.take.camera.listener.IPreviewListener;

/**
 * Camera1 预览的TextureView
 */

public class TextureCameraPreview extends TextureView implements ICameraPreview, TextureView.SurfaceTextureListener {

	private IPreviewListener previewListener;

	public TextureCameraPreview(Context context) {
		this(context, null);
	}

	public TextureCameraPreview(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextureCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Events can arrive as soon as the surface exists, so setListener must be called before
		// that point, because every callback uses the field without a null check.
		setSurfaceTextureListener(this);
	}

	@Override
	public void setListener(IPreviewListener previewListener) {
		this.previewListener = previewListener;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		// The width and height from the callback are not forwarded; the listener receives only the
		// SurfaceTexture.
		previewListener.onSurfaceSizeCreate(surface);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		previewListener.onSurfaceSizeChanged(surface);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		previewListener.onSurfaceDestroyed(surface);
		// Returning false tells TextureView not to release the SurfaceTexture itself, which leaves
		// its release to the code holding it.
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}
}
