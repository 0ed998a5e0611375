/*
 * Runs local face and landmark detection through a single shared engine and forwards each result
 * to a registered listener. The order is: register a listener, call initLocalEngine, which needs
 * prior authorization and model paths and starts the engine on a worker thread, then feed frames
 * to faceDetection or faceLandmarkDetection. Both frame methods go through detectionHandle, which
 * runs inference, delivers the float array, and may queue an upload of the frame through
 * RequestScheduler. Readiness lives in a volatile flag shared between the init thread and the
 * callers. faceRelease frees the engine and shuts the scheduler down.
 */
package com.garrora.facedetecion.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.ailab.TalFaceLog;
import com.garrora.detfacebeautylandmark.BeautyFaceLandmarkClient;
import com.garrora.facedetecion.config.ErrorMessages;
import com.garrora.facedetecion.upload.RequestScheduler;
import com.garrora.facedetecion.entity.TalFaceDataBean;
import com.garrora.facedetecion.entity.TalFaceDetBean;
import com.garrora.facedetecion.entity.TalFaceParams;
import com.garrora.facedetecion.entity.TalFaceType;
import com.garrora.facedetecion.entity.TalMirror;
import com.garrora.facedetecion.entity.TalPixelFormat;
import com.garrora.facedetecion.entity.TalRotate;
import com.garrora.facedetecion.interfaces.TalFaceInitCallback;
import com.garrora.facedetecion.interfaces.TalFaceListener;
import com.garrora.facedetecion.upload.UploadTask;
import com.garrora.facedetecion.config.SdkConfig;
import com.garrora.facedetecion.util.FileUtils2;

/**
 * 人脸核心检测功能
 */

public class TalFaceClient {

    private static final String TAG = "TalFaceClient";
    /**
     * Created once in init and reused after that; it is only usable once engine.init has returned
     * 1000 on the worker thread.
     */
    private BeautyFaceLandmarkClient engine;

    private TalFaceListener faceListener;

    /**
     * Volatile because the caller's thread writes it while the init worker thread reads it.
     */
    private volatile TalFaceInitCallback initCallback;

    private Context context;

    /**
     * Written by the init worker thread and by faceRelease, and read on every frame, so volatile
     * keeps those threads in step.
     */
    private volatile boolean localReady;

    private void callBackError(int errorCode) {
        callBackError(errorCode, "");
    }

    /**
     * With an empty message the text comes from ErrorMessages for the code, so callBackError(4006)
     * sends that table's entry for 4006. When no listener is registered the error is only logged.
     */
    private void callBackError(int errorCode, String errorMessage) {
        TalFaceLog.d(TAG, "callBackError code:" + errorCode + " msg:" + errorMessage);
        String msg = TextUtils.isEmpty(errorMessage) ? ErrorMessages.getMessage(errorCode) : "";
        if (faceListener != null) {
            faceListener.onFaceError(errorCode, msg);
        }
    }


    /**
     * Reports to the init callback passed in, not to the frame listener; the caller must pass a
     * non-null callback.
     */
    private void callBackFail(int code, String msg, TalFaceInitCallback initCallback) {
        TalFaceLog.d(TAG, msg);
        initCallback.onFail(code, msg);
    }


    /**
     * deType is 1 from faceDetection and 2 from faceLandmarkDetection. The enum arguments are
     * reduced to their int values for the engine call.
     */
    private void detectionHandle(byte[] data, int width, int height, TalPixelFormat pixelFormat,
                                 TalRotate inRotateAngle,
                                 TalRotate outRotateAngle,
                                 TalMirror talMirror, int deType) {
        int pixelCode = pixelFormat.getValue();
        int iRotate = inRotateAngle.getValue();
        int oRotate = outRotateAngle.getValue();
        int iFlip = talMirror.getValue();

        // 4006：本地引擎未初始化
        if (!isLocalReady()) {
            callBackError(4006);
            // Returns before touching the engine, so frames sent before init succeeds or after
            // release only produce this error.
            return;
        }

        float[] result = null;
        // TalFaceType.isFaceType decides between face boxes and landmarks; every other value falls
        // through to landmark inference.
        if (TalFaceType.isFaceType(deType)) {
            result = engine.inferFace(data, width, height, pixelCode, iRotate, oRotate, iFlip);

        } else {
            result = engine.inferLandmark(data, width, height, pixelCode, iRotate, oRotate, iFlip);
        }

        if (faceListener != null) {
            // The engine's array is passed through unchanged; its layout is whatever the engine
            // returns for the chosen mode.
            faceListener.onFaceResults(result);
        }

        // Only frames the scheduler admits for this context are uploaded. The image directory is
        // cleared first, then a bean with the frame geometry, raw data and result is queued as an
        // UploadTask.
        if (RequestScheduler.getInstance().allowRequest(context)) {
            FileUtils2.deletePath(FileUtils2.getImageDir());
            TalFaceDataBean faceDataBean = new TalFaceDataBean();
            TalFaceDetBean faceDetBean = new TalFaceDetBean();
            faceDetBean.width = width;
            faceDetBean.height = height;
            faceDetBean.pixelFormat = pixelCode;
            faceDetBean.inRotateAngle = iRotate;
            faceDetBean.outRotateAngle = oRotate;
            faceDetBean.outFlipType = iFlip;
            faceDataBean.faceDetBean = faceDetBean;
            // The bean holds the caller's frame array itself, not a copy.
            faceDataBean.data = data;
            faceDataBean.result = result;
            UploadTask uploadTask = new UploadTask(context, faceDataBean);
            RequestScheduler.getInstance().execute2(uploadTask);
        }

    }


    private TalFaceClient() {
    }

    public static TalFaceClient getInstance() {
        return TalFaceClientInner.instance;
    }

    private static class TalFaceClientInner {
        private static TalFaceClient instance = new TalFaceClient();
    }

    private void init(Context context) {
        TalFaceLog.d(TAG, "init() 20210201");
        // Keeps the application context rather than the one passed in, so the singleton holds no
        // reference to a shorter-lived context.
        this.context = context.getApplicationContext();
        ErrorMessages.initMessages();

        if (engine == null)
            engine = new BeautyFaceLandmarkClient();

        // The cache dir is set only when external storage reports a cache directory; otherwise
        // FileUtils2 keeps any earlier value.
        if (this.context.getExternalCacheDir() != null)
            FileUtils2.setCacheDir(this.context.getExternalCacheDir().getAbsolutePath());
    }


    /**
     * Returns at once; engine.init and the callback both run on a new thread, so onSuccess or
     * onFail arrives off the caller's thread.
     */
    private void initLocalEngineSys(TalFaceParams faceParams) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = engine.init(faceParams.faceModelPath,
                        faceParams.facePointModelPath,
                        faceParams.faceThreadNum,
                        faceParams.landmarkThreadNum);
                // Reading the volatile field once into a local means a concurrent
                // unRegisterFaceListener cannot null it between the check and the call.
                TalFaceInitCallback callback = initCallback;
                if (callback != null) {
                    // 1000：初始化成功
                    if (code == 1000) {
                        setLocalStatus(true);
                        callback.onSuccess();

                    } else {
                        setLocalStatus(false);
                        Log.d(TAG, "init local engine failed :" + code);
                        callback.onFail(code, "init local engine failed ");
                    }
                }
            }
        }).start();

    }

    private boolean isLocalReady() {
        return localReady;
    }

    private void setLocalStatus(boolean ready) {
        localReady = ready;
    }


    /**
     * Needs a completed initLocalEngine; before that, each frame only raises 4006 on the listener.
     */
    public void faceDetection(byte[] data, int width, int height, TalPixelFormat pixelFormat,
                              TalRotate inRotateAngle,
                              TalRotate outRotateAngle,
                              TalMirror talMirror) {
        detectionHandle(data, width, height, pixelFormat, inRotateAngle, outRotateAngle, talMirror, 1);
    }

    public void faceLandmarkDetection(byte[] data, int width, int height, TalPixelFormat pixelFormat,
                                      TalRotate inRotateAngle,
                                      TalRotate outRotateAngle,
                                      TalMirror talMirror) {
        detectionHandle(data, width, height, pixelFormat, inRotateAngle, outRotateAngle, talMirror, 2);
    }

    /**
     * The engine is freed only when it is ready and file upload is off. The scheduler is shut down
     * in every case.
     */
    public void faceRelease() {
        TalFaceLog.d(TAG, "faceRelease():");
        if (isLocalReady()) {
            if (engine != null && !SdkConfig.isFileUploadEnabled()) {
                Log.d(TAG, "face free");
                engine.release();
                setLocalStatus(false);
            }
        }
        RequestScheduler.getInstance().shutdown();
    }

    /**
     * init always runs first, and the callback is stored before any check, so a later asynchronous
     * result reaches this callback. Checks run in this order: authorization (1100), then params,
     * face model path and point model path (1120 each). refluxFrequency becomes the scheduler's
     * interval before the engine starts.
     */
    public void initLocalEngine(Context context, TalFaceParams faceParams, TalFaceInitCallback initCallback) {
        TalFaceLog.d(TAG, "initLocalEngine:");
        init(context);
        this.initCallback = initCallback;
        if (!SdkConfig.isDataUploadEnabled()) {
            callBackFail(1100, "no authorization", initCallback);
            return;
        }
        if (faceParams == null) {
            callBackFail(1120, "createLocalEngine faceParams empty", initCallback);
            return;
        }
        if (TextUtils.isEmpty(faceParams.faceModelPath)) {
            callBackFail(1120, "createLocalEngine faceModePath empty", initCallback);
            return;
        }
        if (TextUtils.isEmpty(faceParams.facePointModelPath)) {
            callBackFail(1120, "createLocalEngine pointModePath empty", initCallback);
            return;
        }
        RequestScheduler.getInstance().setIntervalSeconds(faceParams.refluxFrequency);
        initLocalEngineSys(faceParams);
    }


    public void setFaceListener(TalFaceListener callback) {
        TalFaceLog.d(TAG, "setFaceListener:");
        faceListener = callback;
        // Registering a listener also stamps the scheduler's request time.
        RequestScheduler.getInstance().markRequestTime();
    }

    /**
     * Returns 4006 and reports it when the engine is not ready; otherwise it returns the engine's
     * code. It falls back to 1000 only if the engine is null.
     */
    public int setFaceThreshold(float threshold) {
        TalFaceLog.d(TAG, "setFaceThreshold threshold:" + threshold);
        if (!isLocalReady()) {
            callBackError(4006);
            return 4006;
        }
        if (engine != null) {
            return engine.setFaceThreshold(threshold);
        }
        return 1000;
    }

    /**
     * Same readiness rule and return codes as setFaceThreshold.
     */
    public int setLandmarkThreshold(float threshold) {
        TalFaceLog.d(TAG, "setLandmarkThreshold threshold:" + threshold);
        if (!isLocalReady()) {
            callBackError(4006);
            return 4006;
        }
        if (engine != null) {
            return engine.setLandmarkThreshold(threshold);
        }

        return 1000;
    }

    /**
     * Same readiness rule and return codes as setFaceThreshold; isOpen goes to the engine as an
     * int flag.
     */
    public int setSmoothLandmark(int isOpen) {
        TalFaceLog.d(TAG, "setSmoothLandmark smoothFlag:" + isOpen);
        if (!isLocalReady()) {
            callBackError(4006);
            return 4006;
        }
        if (engine != null) {
            return engine.setSmoothLandmark(isOpen);
        }
        return 1000;
    }

    public void unRegisterFaceListener() {
        TalFaceLog.i(TAG, "unRegisterAssessListener()");
        // Clearing initCallback means an init still running on the worker thread finds null and
        // reports nothing.
        faceListener = null;
        initCallback = null;
    }

}
