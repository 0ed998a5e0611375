/*
 * Abstracts the camera preview surface: a listener receives surface lifecycle events, the width
 * and height drive CameraPreviewFactory.setTransform, and getSurfaceTexture exposes the texture.
 */
package com.garrora.ssw.lib.search.take.camera.view;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;

import com.garrora.ssw.lib.search.take.camera.listener.IPreviewListener;

public interface ICameraPreview {

	void setListener(IPreviewListener previewListener);

	int getWidth();

	int getHeight();

	/**
	 * 必须是texture
	 * 强制转换申明
	 */
	SurfaceTexture getSurfaceTexture();

	/**
	 * 旋转预览矩阵
	 *
	 * @param transformMatrix
	 */
	void setTransform(Matrix transformMatrix);
}
