/*
 * Wraps the android.hardware.Camera API. It opens the front or back camera, sets display
 * orientation from window rotation and picks a preview size for given view dimensions. It also
 * runs preview, autofocus, flash and focus or metering areas. Most calls do nothing without an
 * open camera, and many catch and print exceptions instead of throwing. isPreview and isFocusing
 * keep the preview from being started or stopped twice and cancel a running focus before a new
 * one. The order of use is openCamera, setWinRotation and setPreviewSize, setDialpayHolder,
 * startPreview, invokeFocus, then stopPreview and stopCamera.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {
	/**
	 * Sorts sizes of the target's orientation first, then by area from largest down. Ties on area
	 * go to the aspect ratio nearer the target. It is used on sizes smaller than the target, so
	 * the first is the largest of them. Example: for a 640x480 target, 352x288 (101376) comes
	 * before 320x240 (76800).
	 */
	static class DescOrder implements Comparator<Size> {
		private int width;
		private int height;

		public DescOrder(int width, int height) {
			super();
			this.width = width;
			this.height = height;
		}

		@Override
		public int compare(Size lhs, Size rhs) {
			if ((lhs.width < lhs.height) == (rhs.width < rhs.height)) {
				int l = lhs.width * lhs.height;
				int r = rhs.width * rhs.height;
				if (l == r) {
					float dw = (float) width / height;
					if (Math.abs(dw - (float) lhs.width / lhs.height) > Math.abs(dw - (float) rhs.width / rhs.height)) {
						return 1;
					}
				} else if (l <= r) {
					return 1;
				}
			} else if ((lhs.width < lhs.height) != (width < height)) {
				return 1;
			}
			return -1;
		}

	}

	private Camera cameraOpen;
	private CameraInfo cameraInfo;
	private boolean isPreview;
	private boolean isFocusing;
	private boolean flashTorch;
	private float viewAspect;

	/**
	 * Returns 0 without a camera or when reading parameters fails; 0 means metering areas are not
	 * supported.
	 */
	protected int getMaxNumMeteringAreas() {
		int tops = 0;
		try {
			if (cameraOpen != null) {
				tops = cameraOpen.getParameters().getMaxNumMeteringAreas();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tops;
	}

	protected int getMaxNumFocusAreas() {
		int tops = 0;
		try {
			if (cameraOpen != null) {
				tops = cameraOpen.getParameters().getMaxNumFocusAreas();
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return tops;
	}

	/**
	 * Null before openCamera or after stopCamera.
	 */
	protected Size getPreviewSize() {
		Size size = null;
		try {
			if (cameraOpen != null) {
				size = cameraOpen.getParameters().getPreviewSize();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * The sensor mounting angle from CameraInfo, or 0 before openCamera.
	 */
	protected int cameraOrientation() {
		int orientation = 0;
		if (cameraInfo != null) {
			orientation = cameraInfo.orientation;
		}
		return orientation;
	}
	
	/**
	 * Reads, changes and writes back the full Parameters; a rejected area list is only printed.
	 */
	protected void setFocusAreas(List<Area> focusAreas) {
		try{
			if (cameraOpen != null) {
				Parameters parameters = cameraOpen.getParameters();
				parameters.setFocusAreas(focusAreas);
				cameraOpen.setParameters(parameters);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void setMeteringAreas(List<Area> meteringAreas) {
		try{
			if (cameraOpen != null) {
				Parameters parameters = cameraOpen.getParameters();
				parameters.setMeteringAreas(meteringAreas);
				cameraOpen.setParameters(parameters);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected boolean openFailure() {
		return cameraOpen == null;
	}

	protected int getCameraRotate() {
		return cameraInfo != null ? cameraInfo.orientation : 0;
	}

	protected float getSizeAspect() {
		return viewAspect;
	}

	/**
	 * Takes the first camera with the requested facing; if none matches, findCameraId stays 0 and
	 * camera 0 is opened. On failure stopCamera leaves cameraOpen null, which openFailure reports.
	 */
	protected void openCamera(boolean front) {
		int cameraNum = Camera.getNumberOfCameras();
		cameraInfo = new CameraInfo();
		int findCameraId = 0;
		for (int i = 0; i < cameraNum; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == (front ? CameraInfo.CAMERA_FACING_FRONT : CameraInfo.CAMERA_FACING_BACK)) {
				findCameraId = i;
				break;
			}
		}
		try {
			cameraOpen = Camera.open(findCameraId);
			Camera.Parameters parameters = cameraOpen.getParameters();
			cameraOpen.setParameters(parameters);
		} catch (Exception e) {
			stopCamera();
		}
		isFocusing = false;
		isPreview = false;
	}

	protected void stopCamera() {
		isFocusing = false;
		isPreview = false;
		flashTorch = false;
		if (cameraOpen == null) {
			return;
		}
		try {
			cameraOpen.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		cameraOpen = null;
	}

	/**
	 * Turns the window rotation into degrees and combines it with the sensor angle. Example: a
	 * back camera at 90 with ROTATION_0 gives (90 - 0 + 360) % 360 = 90. A front camera at 270
	 * with ROTATION_90 gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
	 */
	protected void setWinRotation(int wr) {
		if (cameraOpen == null) {
			return;
		}
		int degrees = 0;
		switch (wr) {
			case Surface.ROTATION_0: // This is display orientation
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}

		int result;
		if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
			result = (cameraInfo.orientation + degrees) % 360;
			// The front preview is mirrored, so the angle is turned the other way.
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			result = (cameraInfo.orientation - degrees + 360) % 360;
		}
		cameraOpen.setDisplayOrientation(result);
	}

	/**
	 * Camera sizes are given in sensor terms, so at a sensor angle of 90 or 270 the view's width
	 * and height are swapped. A 720x1280 view then becomes a 1280x720 target. An exact match wins.
	 * Otherwise the smallest covering size is taken, then the largest smaller size, then the
	 * picture size.
	 */
	protected void setPreviewSize(int wdith, int height) {
		if (cameraOpen == null) {
			return;
		}
		Parameters parameters = cameraOpen.getParameters();
		int screenOrientation = cameraInfo.orientation % 180;// 0未旋转
		int width = screenOrientation == 0 ? wdith : height;
		height = screenOrientation == 0 ? height : wdith;
		List<Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
		Size best = null;
		List<Size> sizes = new ArrayList<Camera.Size>();
		List<Size> ssizes = new ArrayList<Camera.Size>();
		for (Size size : supportedPreviewSizes) {
			if ((size.width >= width) && (size.height >= height)) {
				sizes.add(size);
			} else {
				ssizes.add(size);
			}
			if ((size.width == width) && (size.height == height)) {
				best = size;
			}
		}
		if ((best == null) && (sizes.size() > 0)) {
			Collections.sort(sizes, new SizeOrder(width, height));
			best = sizes.get(0);
		}
		if ((best == null) && (ssizes.size() > 0)) {
			Collections.sort(ssizes, new DescOrder(width, height));
			best = ssizes.get(0);
		}
		if (best == null) {
			best = parameters.getPictureSize();
		}
		if (best != null) {
			parameters.setPreviewSize(best.width, best.height);
			cameraOpen.setParameters(parameters);
		}
		// viewAspect is given back in view terms; at sensor angle 90 with best 1280x720 it is 720
		// / 1280 = 0.5625.
		if (screenOrientation == 0) {
			viewAspect = (float) best.width / best.height;
		} else {
			viewAspect = (float) best.height / best.width;
		}
	}

	/**
	 * Sorts the way DescOrder does, but by area from smallest up, so on sizes covering the target
	 * the first is the smallest that covers. Example: for a 640x480 target, 800x600 comes before
	 * 1280x720.
	 */
	static class SizeOrder implements Comparator<Size> {
		private int width;
		private int height;

		public SizeOrder(int width, int height) {
			super();
			this.width = width;
			this.height = height;
		}

		@Override
		public int compare(Size lhs, Size rhs) {
			if ((lhs.width < lhs.height) == (rhs.width < rhs.height)) {
				int l = lhs.width * lhs.height;
				int r = rhs.width * rhs.height;
				if (l == r) {
					float dw = (float) width / height;
					if (Math.abs(dw - (float) lhs.width / lhs.height) > Math.abs(dw - (float) rhs.width / rhs.height)) {
						return 1;
					}
				} else if (l > r) {
					return 1;
				}
			} else if ((lhs.width < lhs.height) != (width < height)) {
				return 1;
			}
			return -1;
		}

	}

	/**
	 * Without an open camera the call fails inside the try and is only printed.
	 */
	protected void setDialpayHolder(SurfaceHolder holder) {
		try {
			cameraOpen.setPreviewDisplay(holder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * flashTorch also becomes true after setFlashModeOn, so this reports any flash mode except
	 * off.
	 */
	protected boolean isFlashModeTorch() {
		return flashTorch;
	}

	protected void setFlashModeTorch() {
		if (cameraOpen != null) {
			Parameters parameters = cameraOpen.getParameters();
			parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
			cameraOpen.setParameters(parameters);
			flashTorch = true;
		}
	}

	protected void setFlashModeOn() {
		if (cameraOpen != null) {
			Parameters parameters = cameraOpen.getParameters();
			parameters.setFlashMode(Parameters.FLASH_MODE_ON);
			cameraOpen.setParameters(parameters);
			flashTorch = true;
		}
	}

	protected void setFlashModeOff() {
		if (cameraOpen != null) {
			Parameters parameters = cameraOpen.getParameters();
			parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
			cameraOpen.setParameters(parameters);
			flashTorch = false;
		}
	}

	/**
	 * The callback is installed before starting so frames reach it from the first one. isPreview
	 * is set only when both calls succeed.
	 */
	protected void startPreview(PreviewCallback previewCallback) {
		if ((cameraOpen != null) && !isPreview) {
			try {
				cameraOpen.setPreviewCallback(previewCallback);
				cameraOpen.startPreview();
				isPreview = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clears the callback before stopping, so no frame arrives after this returns.
	 */
	protected void stopPreview() {
		if ((cameraOpen != null) && isPreview) {
			try {
				cameraOpen.setPreviewCallback(null);
				cameraOpen.stopPreview();
				isPreview = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A running focus is cancelled before a new one starts. Autofocus is started only while
	 * previewing. isFocusing stays true until unlockFocus, stopCamera or openCamera clears it.
	 */
	protected void invokeFocus(AutoFocusCallback autoFocusCallback) {
		if ((cameraOpen != null) && isFocusing) {
			try {
				cameraOpen.cancelAutoFocus();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if ((cameraOpen != null) && isPreview) {
			try {
				cameraOpen.autoFocus(autoFocusCallback);
				isFocusing = true;
			} catch (Exception e) {
				isFocusing = false;
			}
		}
	}

	protected void unlockFocus() {
		isFocusing = false;
	}

	protected boolean isFocusing() {
		return isFocusing;
	}
}
