/*
 * Shows the camera preview in a GL surface view, drawing through CameraRender and opening the
 * camera through CameraInterface once the render's SurfaceTexture exists. At construction it picks
 * the front camera if one is found, otherwise the back one. Display rotation changes and surface
 * size changes both call previewAngle, which resets the render's preview size and rotation angle.
 * Switching camera goes through a screenshot: switchCamera asks the render for one, and its
 * callback forwards the bitmap, toggles the camera id and reapplies the angle.
 */
package com.garrora.screencast.opengl;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.WindowManager;

import com.garrora.screencast.opengl.utils.CameraUtils;
import com.garrora.screencast.opengl.utils.OrientationHelper;

public class CameraPreviewView extends ZGLSurfaceView {

	private static final String TAG = "CameraPreviewView";
	private CameraRender mCameraRender;
	private CameraInterface mCameraInterface;
	private OrientationHelper mOrientationHelper;
	private SurfaceTexture mSurfaceTexture;
	/**
	 * -1 marks that no camera of that facing was found, which initCamera tests for the front
	 * index.
	 */
	private int iFrontCameraIndex = -1;
	private int iBackCameraIndex = -1;
	private int mCameraId;
	private CameraPreviewViewCallback mCallback;
	private CameraScreenshotCallback mCameraScreenshotCallback;

	public CameraPreviewView(Context context) {
		this(context, null);
	}

	public CameraPreviewView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CameraPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initCamera();
		initOrientationListener();
		mCameraRender = new CameraRender(context);
		mCameraInterface = new CameraInterface();
		setRender(mCameraRender);
		mCameraRender.setSurfaceCreateListener(new CameraRender.OnSurfaceCreateListener() {
			@Override
			public void onSurfaceCreate(SurfaceTexture st) {
				// The camera opens with the preview size held when the surface is created, so
				// setPreviewWidth and setPreviewHeight must be called before then to reach the
				// camera.
				mCameraInterface.initCamera(st, mPreviewWidth, mPreviewHeight);
				mSurfaceTexture = st;
				st.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
					@Override
					public void onFrameAvailable(SurfaceTexture surfaceTexture) {

					}
				});
				if (mCallback != null) {
					mCallback.onStartPreview(st);
				}
			}

			@Override
			public void onSurfaceSizeChange(SurfaceTexture st, int width, int height) {
				previewAngle(getContext());
				if (mCallback != null) {
					mCallback.onSizeChange();
				}
			}
		});
		mCameraRender.setCameraScreenshotCallback(new CameraScreenshotCallback() {
			@Override
			public void onScreenshotBitmap(Bitmap bmp) {
				if (mCameraScreenshotCallback != null) {
					mCameraScreenshotCallback.onScreenshotBitmap(bmp);
				}
				// Toggles between the two indices: the front id switches to the back one, and any
				// other id switches to the front one.
				if (mCameraId == iFrontCameraIndex) {
					mCameraId = iBackCameraIndex;
				}else{
					mCameraId = iFrontCameraIndex;
				}
				// The id is updated before previewAngle runs because getChangeAngle compares
				// mCameraId with the two indices.
				mCameraRender.setCameraId(mCameraId);
				mCameraInterface.changeCamera(mCameraId);
				previewAngle(getContext());
			}
		});
	}

	private void initCamera() {
		Pair<Integer, Integer> cameraInfoFacing = CameraUtils.getCameraInfoFacing();
		iFrontCameraIndex = cameraInfoFacing.first;
		iBackCameraIndex = cameraInfoFacing.second;
		if (iFrontCameraIndex != -1) {
			mCameraId = iFrontCameraIndex;
		} else {
			mCameraId = iBackCameraIndex;
		}
	}

	private void initOrientationListener() {
		mOrientationHelper = new OrientationHelper(getContext());
		mOrientationHelper.setRotationListener(new OrientationHelper.RotationListener() {
			@Override
			public void onRotationChanged(int rotation) {
				previewAngle(getContext());
				if (mCallback != null) {
					mCallback.onSizeChange();
				}
			}
		});
		mOrientationHelper.onStart();
	}

	public void startPreview() {
		mCameraRender.setCameraId(mCameraId);
		mCameraInterface.startPreview(mCameraId);
	}

	public void stopPreview() {
		mCameraInterface.stopPreview();
	}

	/**
	 * The switch does not happen here; it happens in the screenshot callback after the render
	 * delivers the bitmap.
	 */
	public void switchCamera() {
		mCameraRender.setCameraScreenshot();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		onDestroy();
	}

	/**
	 * Called from onDetachedFromWindow and also callable directly; it stops the rotation listener
	 * and the camera preview.
	 */
	public void onDestroy() {
		if (mOrientationHelper != null) {
			mOrientationHelper.onDestroy();
		}
		if (mCameraInterface != null) {
			mCameraInterface.stopPreview();
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public CameraRender getRender() {
		return mCameraRender;
	}

	/**
	 * The landscape flag is checked before the pad flag. Landscape front gives 180 at ROTATION_90
	 * and 0 otherwise, and landscape back gives the reverse. Pad gives 180 for front and 0 for
	 * back, and the default gives 270 for front and 90 for back. An id that matches neither index
	 * gives 0.
	 */
	private int getChangeAngle(int rotation) {
		if (isLandscape) {
			if (mCameraId == iFrontCameraIndex) {
				return (rotation == Surface.ROTATION_90 ? 180 : 0);
			} else if (mCameraId == iBackCameraIndex) {
				return (rotation == Surface.ROTATION_90 ? 0 : 180);
			}
		} else if (isAdaptPad) {
			if (mCameraId == iFrontCameraIndex) {
				return 180;
			} else if (mCameraId == iBackCameraIndex) {
				return 0;
			}
		} else {
			if (mCameraId == iFrontCameraIndex) {
				return 270;
			} else if (mCameraId == iBackCameraIndex) {
				return 90;
			}
		}
		return 0;
	}

	/**
	 * Reads the current display rotation, resets the render matrix, then sets the preview size and
	 * the angle chosen by getChangeAngle.
	 */
	public void previewAngle(Context context) {
		int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		mCameraRender.resetMatrix();
		// With 480x270 the "Port" pair is 480x270 and the "Landscape" pair is 270x480. ROTATION_0
		// and ROTATION_180 use the "Landscape" pair, while ROTATION_90 and ROTATION_270 use the
		// "Port" pair.
		int previewWidthPort = Math.max(mPreviewWidth, mPreviewHeight);
		int previewHeightPort = Math.min(mPreviewWidth, mPreviewHeight);
		int previewWidthLandscape = Math.min(mPreviewWidth, mPreviewHeight);
		int previewHeightLandscape = Math.max(mPreviewWidth, mPreviewHeight);
		int changeAngle = getChangeAngle(rotation);
		switch (rotation) {
			case Surface.ROTATION_0:
				Log.d(TAG, "Surface.ROTATION_0");
				mCameraRender.previewSize(previewWidthLandscape, previewHeightLandscape);
				mCameraRender.setAngle(changeAngle, 0, 0, 1);
				break;
			case Surface.ROTATION_90:
				mCameraRender.previewSize(previewWidthPort, previewHeightPort);
				mCameraRender.setAngle(changeAngle, 0, 0, 1);
				Log.d(TAG, "Surface.ROTATION_90");
				break;
			case Surface.ROTATION_180:
				mCameraRender.previewSize(previewWidthLandscape, previewHeightLandscape);
				mCameraRender.setAngle(changeAngle, 0, 0, 1);
				Log.d(TAG, "Surface.ROTATION_180");
				break;
			case Surface.ROTATION_270:
				mCameraRender.previewSize(previewWidthPort, previewHeightPort);
				mCameraRender.setAngle(changeAngle, 0, 0, 1);
				Log.d(TAG, "Surface.ROTATION_270");
				break;
			default:
				break;
		}
	}

	/**
	 * Both flags are read only by getChangeAngle, so changing them takes effect on the next
	 * previewAngle call.
	 */
	private boolean isLandscape;
	private boolean isAdaptPad;
	private int mPreviewWidth = 480;
	private int mPreviewHeight = 270;

	/**
	 * Returns 0 only when there is no render to ask for its FBO texture.
	 */
	public int getTextureId() {
		if (mCameraRender != null) {
			return mCameraRender.getFboTextureId();
		}
		return 0;
	}

	public void setPreviewWidth(int width) {
		this.mPreviewWidth = width;
	}

	public void setPreviewHeight(int height) {
		this.mPreviewHeight = height;
	}

	public void setLandscape(boolean landscape) {
		isLandscape = landscape;
	}

	public void setAdaptPad(boolean adaptPad) {
		isAdaptPad = adaptPad;
	}

	private SurfaceTexture getSurfaceTexture() {
		return mSurfaceTexture;
	}

	/**
	 * Holds a single callback, so a second call replaces the first.
	 */
	public void addCallback(CameraPreviewViewCallback callback) {
		this.mCallback = callback;
	}

	public void setCameraScreenshotCallback(CameraScreenshotCallback callback) {
		this.mCameraScreenshotCallback = callback;
	}

	public interface CameraPreviewViewCallback {

		void onStartPreview(SurfaceTexture st);

		void onSizeChange();
	}

	public interface CameraScreenshotCallback {
		void onScreenshotBitmap(Bitmap bmp);
	}
}
