/*
 * Creates the texture-backed camera preview, inserts it into a container, and adjusts its display
 * matrix when the view's size differs from the camera preview size. obtain must run first to add
 * the view; setTransform acts only on previews that are TextureViews.
 */
package com.garrora.ssw.lib.search.take.camera.view;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;
import android.view.ViewGroup;

import com.socks.library.KLog;
import com.garrora.ssw.lib.search.take.camera.utils.CameraParamUtil;

public class CameraPreviewFactory {

	/**
	 * 静态工厂方法 构建camera1
	 */
	public static ICameraPreview obtain(Context context, ViewGroup viewGroup) {
		KLog.d(".....");
		TextureCameraPreview previewView = new TextureCameraPreview(context);
		// Index 0 places the preview beneath every child already in the container, so controls
		// added earlier are drawn over it; MATCH_PARENT makes it fill the container.
		viewGroup.addView(previewView, 0,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		return previewView;
	}

	/**
	 * 调整预览矩阵
	 */
	public static void setTransform(ICameraPreview iCameraPreview, final int previewWidth, final int previewHeight) {
		if (iCameraPreview instanceof TextureView) {
			int currentWidth = iCameraPreview.getWidth();
			int currentHeight = iCameraPreview.getHeight();
			KLog.d(currentHeight + "..." + currentWidth + ".." + previewWidth + "..." + previewHeight);
			// When the view already matches the preview size, no matrix is computed and the
			// current transform is left as it is.
			if (currentWidth != previewWidth || currentHeight != previewHeight) {
				Matrix matrix = CameraParamUtil.calculateSurfaceHolderTransform(currentWidth, currentHeight, previewHeight, previewWidth);
				iCameraPreview.setTransform(matrix);
			}
		}
	}
}
