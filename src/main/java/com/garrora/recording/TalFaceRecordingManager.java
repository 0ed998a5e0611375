/*
 * Runs a camera preview through a GL renderer with face tracking, and offers photo capture,
 * sticker changes and video recording from one process-wide instance. A caller first stores a
 * CameraFaceRequest with requestCamera. openCamera then builds the FaceCameraRenderer and the
 * camera controller if they are missing, sends camera frames through FacePreviewCallback into the
 * renderer, and attaches the request's SurfaceView or TextureView so that surface lifecycle events
 * drive the renderer's output. Frames that the renderer reads back go out to every registered
 * VideoReceiveListener. closeCamera drops only the controller, while destory tears down the
 * renderer and clears the singleton.
 */
package com.garrora.recording;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.lifecycle.LifecycleOwner;

import com.cyranor.camera.camera.CameraCreate;
import com.cyranor.camera.camera.CameraXController;
import com.cyranor.camera.camera.ICameraController;
import com.cyranor.camera.camera.OnSurfaceTextureListener;
import com.cyranor.camera.listener.OnCaptureListener;
import com.cyranor.camera.render.GLVideoReader;
import com.cyranor.camera.render.OrientationIntercept;
import com.cyranor.filter.glfilter.stickers.bean.ShangTangSticker;
import com.garrora.recording.camera.CameraFaceRequest;
import com.garrora.recording.camera.FacePreviewCallback;
import com.garrora.recording.data.ITextureDataListener;
import com.garrora.recording.display.FaceCameraRenderer;
import com.garrora.recording.display.FacePreviewPresenter;
import com.garrora.recording.list.STLicenseWait;
import com.garrora.recording.list.StickerBitmap;
import com.garrora.recording.video.SharedVideoRecorder;
import com.evrirex.lib.log.XesLog;

import java.util.ArrayList;

/**
 * Implements CameraDataListener so a SharedVideoRecorder created here can get the context and
 * register texture listeners on the renderer; it is also passed to the renderer as its
 * FacePreviewPresenter.
 */
public class TalFaceRecordingManager implements SharedVideoRecorder.CameraDataListener, FacePreviewPresenter {


    /**
     * Created once in openCamera and reused when the camera is reopened; most setters below do
     * nothing while it is null, so they take effect only after openCamera.
     */
    private FaceCameraRenderer mCameraRenderer;


    private Context mContext;
    /**
     * Null until openCamera and again after closeCamera; while it is null, the preview size
     * getters fall back to the request's target size.
     */
    private ICameraController mCameraController;

    private CameraFaceRequest request;
    private FacePreviewCallback groupPreviewCallback;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile TalFaceRecordingManager sInstance;

    private CameraCreate cameraCreate;

    /**
     * True between the creation and destruction callbacks of whichever preview surface is
     * attached.
     */
    private boolean surfaceAvailable;

    private String TAG = "TalFaceRecordingManager";

    private TalFaceRecordingManager(Context context) {
        this.mContext = context;
    }

    /**
     * Only the context passed on the first call is kept; later calls ignore their argument until
     * destory clears the instance.
     */
    public static TalFaceRecordingManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TalFaceRecordingManager.class) {
                if (sInstance == null) {
                    sInstance = new TalFaceRecordingManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Has an effect only when set before the controller is created in openCamera; if the factory
     * returns null, a CameraXController is used instead.
     */
    public void setCameraCreate(CameraCreate cameraCreate) {
        this.cameraCreate = cameraCreate;
    }

    /**
     * Reads the request's dimensions, so requestCamera must be called first. Every call opens the
     * camera and re-attaches the surface listeners, but the renderer and controller are set up
     * only when they are absent.
     */
    public boolean openCamera(LifecycleOwner owner) {

        if (mCameraRenderer == null) {
            mCameraRenderer = new FaceCameraRenderer(this);
            mCameraRenderer.initRenderer();
            mCameraRenderer.setVideoReceiveListener(videoReceiveListener);
        }
        if (mCameraController == null) {
            if (cameraCreate != null) {
                mCameraController = cameraCreate.createCamera();
            }
            if (mCameraController == null) {
                mCameraController = new CameraXController(mContext, owner);
            }

            // The preview size comes from the request only here, when the controller is created; a
            // new request has no effect on it until closeCamera drops the controller.
            mCameraController.setPreviewWidth(request.getTargetWidth());
            mCameraController.setPreviewHeight(request.getTargetHeight());
            groupPreviewCallback = new FacePreviewCallback(mContext);
            groupPreviewCallback.setmCameraRenderer(mCameraRenderer);
            mCameraController.setPreviewCallback(groupPreviewCallback);
            // Once the controller has prepared its SurfaceTexture, the renderer binds it as its
            // input texture.
            mCameraController.setOnSurfaceTextureListener(new OnSurfaceTextureListener() {
                @Override
                public void onSurfaceTexturePrepared(SurfaceTexture surfaceTexture) {
                    mCameraRenderer.bindInputSurfaceTexture(surfaceTexture);
                }
            });

            // Sets the starting face-tracking state from the request; openFacesticker can change
            // it later.
            groupPreviewCallback.setTrackFace(request.isFacesticker());
        }
        // Runs before the camera opens, so the renderer's texture size is set from the
        // controller's orientation and preview size before the first frame.
        calculateImageSize();
        mCameraController.openCamera();
        SurfaceView surfaceView = request.getSurfaceView();
        if (surfaceView != null) {
            // Removing the callback before adding it keeps repeated openCamera calls from
            // registering the same callback twice and getting duplicate surface events.
            surfaceView.getHolder().removeCallback(callback);
            surfaceView.getHolder().addCallback(callback);
        }

        TextureView view = request.getTextureView();
        if (view != null) {
            view.setSurfaceTextureListener(mSurfaceTextureListener);
        }

        // Without a preview view, the renderer gets an offscreen surface sized to the request's
        // target, so rendering and readback still run.
        if (request.isNoPreView()) {
            int width = request.getTargetWidth();
            int height = request.getTargetHeight();
            mCameraRenderer.onSurfaceCreatedOff();
            mCameraRenderer.onSurfaceChanged(width, height);
        }
        return true;
    }

    private void calculateImageSize() {
        int width, height;
        // Swaps the sides for sideways sensors: a 1280x720 preview with orientation 90 gives a
        // 720x1280 texture, while orientation 0 keeps 1280x720.
        if (mCameraController.getOrientation() == 90 || mCameraController.getOrientation() == 270) {
            width = mCameraController.getPreviewHeight();
            height = mCameraController.getPreviewWidth();
        } else {
            width = mCameraController.getPreviewWidth();
            height = mCameraController.getPreviewHeight();
        }
        mCameraRenderer.setTextureSize(width, height);
    }

    private ArrayList<GLVideoReader.VideoReceiveListener> listeners = new ArrayList<>();

    public void addVideoReceiveListener(GLVideoReader.VideoReceiveListener listener) {
        listeners.add(listener);
    }

    public void removeVideoReceiveListener(GLVideoReader.VideoReceiveListener listener) {
        listeners.remove(listener);
    }

    /**
     * Bridges the renderer's single listener slot to the list above, forwarding each RGBA or YUV
     * frame to every listener in the order they were added.
     */
    GLVideoReader.VideoReceiveListener videoReceiveListener = new GLVideoReader.VideoReceiveListener() {
        @Override
        public void onImageReceive(byte[] buffer, int saveFrameWidth, int saveFrameHeight) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onImageReceive(buffer, saveFrameWidth, saveFrameHeight);
            }
        }

        @Override
        public void onImageReceiveYuv(byte[] buffer, int width, int height) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onImageReceiveYuv(buffer, width, height);
            }
        }
    };


    /**
     * 外部传入bitmap集合
     */
    public void setStickerBitmap(StickerBitmap bitmap) {
        if (mCameraRenderer != null) {
            mCameraRenderer.setStickerBitmap(bitmap);
        }
    }

    public void setStLicenseWait(STLicenseWait wait) {
        if (mCameraRenderer != null) {
            mCameraRenderer.setStLicenseWait(wait);
        }
    }

    public void setOrientationIntercept(OrientationIntercept orientationIntercept) {
        if (mCameraRenderer != null) {
            mCameraRenderer.setOrientationIntercept(orientationIntercept);
        }
    }


    public void openFacesticker(boolean isfacesticker) {

        if (groupPreviewCallback != null) {
            groupPreviewCallback.setTrackFace(isfacesticker);
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (mCameraController != null) {
            mCameraController.switchCamera();
            // The controller switches first, so isFront already reports the new facing when the
            // renderer updates its mirroring and rotation.
            mCameraRenderer.switchCamera(mCameraController.isFront());
        }
    }

    /**
     * 获取预览方向
     */
    public int cameraRotate() {
        // Returns 0 until openCamera has created the renderer.
        int rotate = 0;
        if (mCameraRenderer != null) {
            rotate = mCameraRenderer.cameraRotate();
        }
        return rotate;
    }

    public void setCameraRotate(int rotate) {
        if (mCameraRenderer != null) {
            mCameraRenderer.setCameraRotate(rotate);
        }
    }


    /**
     * 拍摄
     */
    public void takePicture(OnCaptureListener onCaptureListener) {
        if (mCameraRenderer != null) {
            mCameraRenderer.takePicture(onCaptureListener);
        }
    }


    /**
     * Only stores the request and always returns true; it replaces any earlier request and is read
     * by the next openCamera.
     */
    public synchronized boolean requestCamera(CameraFaceRequest request) {
        this.request = request;
        return true;
    }


    /**
     * Keeps the renderer, so a later openCamera creates only a new controller from the current
     * request.
     */
    public void closeCamera() {
        if (mCameraController != null) {
            mCameraController.closeCamera();
            mCameraController = null;
        }
    }

    public synchronized void changeResource(ShangTangSticker info) {
        if (mCameraRenderer != null) {
            mCameraRenderer.changeResource(info);
        }
    }

    /**
     * Before openCamera or after closeCamera, reports the request's target size instead of the
     * camera's.
     */
    public int getPreviewWidth() {
        if (mCameraController == null) {
            return request.getTargetWidth();
        }
        return mCameraController.getPreviewWidth();
    }

    public int getPreviewHeight() {
        if (mCameraController == null) {
            return request.getTargetHeight();
        }
        return mCameraController.getPreviewHeight();
    }


    /**
     * 视频录制
     */
    public SharedVideoRecorder createSharedVideoRecorder(SharedVideoRecorder.IOnVideoRecorderCompleteListener listener) {
        // Reads the size from the controller, so the camera must be open. Passing this lets the
        // recorder register its texture listener with the renderer.
        return new SharedVideoRecorder(mContext,
                mCameraController.getPreviewWidth(), mCameraController.getPreviewHeight(), listener, this);
    }


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onBindSharedContext(EGLContext eglContext) {

    }

    @Override
    public void onRecordFrameAvailable(int textureId, long timestamp) {

    }

    @Override
    public void addCameraDataListener(ITextureDataListener dataListener) {
        // A listener added before openCamera has created the renderer is dropped, not queued.
        if (mCameraRenderer != null) {
            mCameraRenderer.addDataListener(dataListener);
        }
    }

    @Override
    public void removeCameraDataListener(ITextureDataListener dataListener) {
        if (mCameraRenderer != null) {
            mCameraRenderer.removeDataListener(dataListener);
        }
    }

    public void onSurfaceCreatedOff() {
        if (mCameraRenderer != null) {
            mCameraRenderer.onSurfaceCreatedOff();
        }
    }

    public void onSurfaceChanged(int width, int height) {
        if (mCameraRenderer != null) {
            mCameraRenderer.onSurfaceChanged(width, height);
        }
    }

    /**
     * Clears the frame listener before tearing down so no frames are forwarded during teardown.
     * The controller is left alone, so closeCamera must be called on its own; clearing sInstance
     * makes the next getInstance build a new manager.
     */
    public void destory() {
        if (mCameraRenderer != null) {
            mCameraRenderer.setVideoReceiveListener(null);
            mCameraRenderer.destory();
            mCameraRenderer.destroyRenderer();
        }
        request = null;
        sInstance = null;
    }

    /**
     * For a SurfaceView, the renderer draws onto the holder's Surface; sizes arrive only through
     * surfaceChanged.
     */
    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mCameraRenderer.onSurfaceCreated(holder.getSurface());
            XesLog.d(TAG, "surfaceCreated");
            surfaceAvailable = true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mCameraRenderer.onSurfaceChanged(width, height);
            XesLog.d(TAG, "surfaceChanged:width=" + width + ",height=" + height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mCameraRenderer.onSurfaceDestroyed();
            XesLog.d(TAG, "surfaceDestroyed");
            surfaceAvailable = false;
        }
    };


    private TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // A TextureView gives its size when it becomes available, so the size is applied right
            // away instead of waiting for a size-change callback.
            mCameraRenderer.onSurfaceCreated(surfaceTexture);
            mCameraRenderer.onSurfaceChanged(width, height);
            XesLog.dt(TAG, "onSurfaceTextureAvailable:width=" + width + ",height=" + height);
            surfaceAvailable = true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            mCameraRenderer.onSurfaceChanged(width, height);
            XesLog.dt(TAG, "onSurfaceTextureSizeChanged:width=" + width + ",height=" + height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

            mCameraRenderer.onSurfaceDestroyed();
            surfaceAvailable = false;
            XesLog.dt(TAG, "onSurfaceTextureDestroyed: ");
            // Returning true tells the TextureView to release the SurfaceTexture itself once the
            // renderer has stopped drawing to it.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };


}
