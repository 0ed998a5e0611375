/*
 * Recognizes hand gestures in camera frames and reports each one as a small integer code: 1
 * pointing finger, 2 scissor/peace, 3 OK, 4 thumbs-up, 5 palm (detectPicture only), 6 fist, and 0
 * for nothing from the SenseTime path. init chooses one of two engines: a MediaPipe live-stream
 * recognizer loaded from downloaded native libraries and a task file, or, after a license check, a
 * SenseTime human-action detector built on a pool thread. Frames reach MediaPipe through
 * onPreviewFrameARGB or detectPictureQuality and come back later through the helper callback to
 * the stored ResultListener. Without MediaPipe, detectPicture and detectPictureQuality run
 * SenseTime synchronously. release tears down both engines and the buffers.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.gesturerecog;

import android.text.TextUtils;

import com.midatec.omni.RTCEngine;
import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.vision.core.BaseVisionTaskApi;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.gesturerecognizer.GestureRecognizerResult;
import com.softsugar.stmobile.STMobileHumanActionNative;
import com.softsugar.stmobile.model.STHumanAction;
import com.garrora.ai.util.ImageUtilJNI;
import com.garrora.recording.utils.STLicenseUtils;
import com.evrirex.base.live.rtc.IRtcBridgeProvider;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide singleton; every field is shared by the init, frame and release calls, which may
 * run on different threads.
 */
public class GestureRecogManager {

    public static final String TAG = "GestureRecogManager";

    public static final int FMT_YUV420 = 1;
    public static final int FMT_NV21 = 3;
    public static final int FMT_BGR888 = 5;

    /**
     * Bit masks tested against the first hand's action word; the order of the if-chains below
     * decides which code wins when several bits are set.
     */
    public static final long ST_HAND_ACTION_TYPE_FINGER_INDEX = 0x100000;
    public static final long ST_HAND_ACTION_TYPE_SCISSOR = 0x400;
    public static final long ST_HAND_ACTION_TYPE_OK = 0x200;
    public static final long ST_HAND_ACTION_TYPE_GOOD = 0x800;
    public static final long ST_HAND_ACTION_TYPE_PALM = 0x1000;
    public static final long ST_HAND_ACTION_TYPE_FIST = 0x200000;

    private IRtcBridgeProvider mRtcBridgeProvider;
    private RTCEngine.IRTCMediaVideoProcess mMediaVideoProcess;
    private static GestureRecogManager instance = null;
    private STMobileHumanActionNative mSTMobileHumanActionNative;
    private GestureRecognizerHelper gestureRecognizerHelper;
    /**
     * Guards replacement and clearing of gestureRecognizerHelper against frame submission, and
     * guards bgrByteArray, so a frame is never handed to a helper that is being torn down.
     */
    private final Object gestureLock = new Object();
    private int initStatus;

    private boolean isRecogonizing;

    /**
     * Static and never set back to true here, so once init or onError turns it off, every later
     * init in the process goes straight to SenseTime.
     */
    public static boolean useMediapipe = true;

    public static final String MEDIAPIPE_TIMES = "mediapipe_times";
    /**
     * Counts frames submitted to MediaPipe; it is only read by the result log.
     */
    private int times;

    /**
     * buf is used by the I420 path, src by the RGBA path and bgrByteArray holds converted pixels;
     * each is reused and only reallocated when a frame needs more than its current size.
     */
    private ByteBuffer buf;
    private ByteBuffer src;
    private byte[] bgrByteArray;
    /**
     * Set once RGBA frames arrive, after which detectPictureQuality stops converting and
     * submitting its own frames, so MediaPipe is not fed twice per frame.
     */
    private boolean useARGB = false;
    private long startTime;
    /**
     * Last SenseTime result, kept only so that detectPictureQuality logs when the result changes.
     */
    private int lastRes;
    private static String eventid = "mediapipe_gesture_event_v1";

    private GestureRecogManager() {
    }

    public static GestureRecogManager getInstance() {
        if (instance == null) {
            synchronized (GestureRecogManager.class) {
                if (instance == null) {
                    instance = new GestureRecogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Picks the ABI folder from SDKInfo.APK_TYPE (1 gives arm64-v8a, anything else armeabi-v7a).
     * Both .so files must exist before either is loaded. Success also needs the vision task API's
     * library flag and the gesture_recognizer.task file. Any Throwable from loading, such as a
     * link error, yields false.
     */
    private boolean checkMediapipe() {
        File resourceDir = new File(DownloadFiler.getResourceDir("mediapipe"));
        String abi = "armeabi-v7a";
        if (SDKInfo.APK_TYPE == 1) {
            abi = "arm64-v8a";
        }
        File opencvfile = new File(resourceDir, abi + "/libopencv_java3.so");
        File mediapipe = new File(resourceDir, abi + "/libmediapipe_tasks_vision_jni.so");
        XesLog.dt(TAG, "checkMediapipe:opencvfile=" + opencvfile.getPath() + ",exists=" + opencvfile.exists());
        if (opencvfile.exists() && mediapipe.exists()) {
            try {
                System.load(opencvfile.getAbsolutePath());
                System.load(mediapipe.getAbsolutePath());
                boolean loadLibrary = BaseVisionTaskApi.loadLibrary;
                XesLog.dt(TAG, "checkMediapipe:loadLibrary=" + loadLibrary);
                if (loadLibrary) {
                    File file = new File(resourceDir, "gesture_recognizer.task");
                    return file.exists();
                }
            } catch (Throwable e) {
                XesLog.dt(TAG, "checkMediapipe:loaderror", e);
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Uses mediapipe on every n-th call, n taken from the remote "useMediapipe" config (0 = never).
     */
    private boolean isUseThisTime() {
        String useMediapipe = PzcenterBll.getInstance().getConfigure("useMediapipe");
        int times = XesConvertUtils.tryParseInt(useMediapipe, 0);
        // Example with config "3": stored counters 1, 2, 3 give 1%3, 2%3, 3%3, so only the third
        // call returns true. The counter is advanced on every call, even when times is 0.
        int timesdb = ShareDataManager.getInstance().getInt(MEDIAPIPE_TIMES, 1, 1);
        ShareDataManager.getInstance().put(MEDIAPIPE_TIMES, timesdb + 1, 1);
        boolean useThisTime;
        if (times == 0) {
            useThisTime = false;
        } else {
            useThisTime = timesdb % times == 0;
        }
        XesLog.dt(TAG, "isUseThisTime:useMediapipe=" + useMediapipe + ",times=" + timesdb + ",useThisTime=" + useThisTime);
        return useThisTime;
    }

    public void init(Listener listener) {
        // Because of the short-circuit, the counter is only consulted and advanced while
        // useMediapipe is still true.
        if (useMediapipe && isUseThisTime()) {
            boolean check = checkMediapipe();
            XesLog.dt(TAG, "init:check=" + check);
            if (check) {
                File resourceDir = new File(DownloadFiler.getResourceDir("mediapipe"));
                File file = new File(resourceDir, "gesture_recognizer.task");
                // The helper is built once. A repeated init while it exists returns without any
                // callback to the new listener.
                if (gestureRecognizerHelper == null) {
                    gestureRecognizerHelper = new GestureRecognizerHelper(
                            ContextManager.getContext(),
                            RunningMode.LIVE_STREAM,
                            GestureRecognizerHelper.DEFAULT_HAND_DETECTION_CONFIDENCE,
                            GestureRecognizerHelper.DEFAULT_HAND_TRACKING_CONFIDENCE,
                            GestureRecognizerHelper.DEFAULT_HAND_PRESENCE_CONFIDENCE,
                            0,
                            file.getPath(),
                            new GestureRecognizerHelper.GestureRecognizerListener() {
                                // Holds the previous top category so that the log line is written
                                // only when the category changes.
                                String lastcategoryName;

                                @Override
                                public void onError(final String error, final int errorCode) {
                                    XesLog.dt(TAG, "onError:error=" + error + ",errorCode=" + errorCode);
                                    synchronized (gestureLock) {
                                        if (gestureRecognizerHelper != null) {
                                            gestureRecognizerHelper.clearGestureRecognizer();
                                            gestureRecognizerHelper = null;
                                        }
                                    }
                                    useMediapipe = false;
                                    init(listener);
                                    HashMap<String, String> mediapipeInfo = new HashMap<>();
                                    mediapipeInfo.put("eventid", eventid);
                                    mediapipeInfo.put("logtype", "onError");
                                    mediapipeInfo.put("error", "" + error);
                                    mediapipeInfo.put("errorCode", "" + errorCode);
                                    UnifyLog.writeLiveBusLog(-1, mediapipeInfo, "1001829", true);
                                }

                                @Override
                                public void onSuccess(int type) {
                                    XesLog.dt(TAG, "onSuccess:type=" + type);
                                    if (listener != null) {
                                        listener.onSuccess(1);
                                    }
                                    HashMap<String, String> mediapipeInfo = new HashMap<>();
                                    mediapipeInfo.put("eventid", eventid);
                                    mediapipeInfo.put("logtype", "onSuccess");
                                    UnifyLog.writeLiveBusLog(-1, mediapipeInfo, "1001829", true);
                                }

                                @Override
                                public void onResults(GestureRecognizerHelper.ResultBundle resultBundle) {
                                    int gesture = 0;
                                    if (resultBundle.results.size() > 0) {
                                        List<GestureRecognizerResult> results = resultBundle.results;
                                        GestureRecognizerResult gestureRecognizerResult = results.get(0);
                                        List<List<Category>> gestures = gestureRecognizerResult.gestures();
                                        if (gestures.size() > 0) {
                                            List<Category> gesture0 = gestures.get(0);
                                            if (gesture0.size() > 0) {
                                                Category category0 = gesture0.get(0);
                                                String categoryName = category0.categoryName();
                                                float score = category0.score();
                                                if (!TextUtils.equals(categoryName, lastcategoryName)) {
                                                    XesLog.dt(TAG, "onResults:times=" + times + ",category=" + categoryName
                                                            + ",score=" + score);
                                                }
                                                lastcategoryName = categoryName;
                                                if (categoryName == null) {
                                                    return;
                                                }
                                                // Maps to the same codes as the SenseTime path.
                                                // There is no palm case here, so code 5 never comes
                                                // from MediaPipe.
                                                switch (categoryName) {
                                                    case "train_val_like": {
                                                        //点赞
                                                        gesture = 4;
                                                        break;
                                                    }
                                                    case "train_val_ok": {
                                                        //ok手势
                                                        gesture = 3;
                                                        break;
                                                    }
                                                    case "train_val_one": {
                                                        //指手势
                                                        gesture = 1;
                                                        break;
                                                    }
                                                    case "train_val_peace": {
                                                        //剪刀手
                                                        gesture = 2;
                                                        break;
                                                    }
                                                    case "train_val_fist": {
                                                        //拳头
                                                        gesture = 6;
                                                        break;
                                                    }
                                                    default:
                                                        return;
                                                }
                                                if (resultListener != null) {
                                                    resultListener.onResult(gesture);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                }
                // In MediaPipe mode SenseTime is never created, so detectPicture must not be
                // called.
                return;
            }
            // Reached when the libraries or task file fail the check; MediaPipe stays off for the
            // rest of the process and setup falls through to SenseTime.
            useMediapipe = false;
        }
        StringBuilder licenseMsg = new StringBuilder();
        int licenseCode = STLicenseUtils.checkLicense(ContextManager.getContext(), licenseMsg, "GestureRecogManager");
        // A license code of 0 means the check passed. Any other code goes to onFail below.
        if (licenseCode == 0) {
            // Model loading runs on a pool thread, so the listener is called on that worker.
            // mSTMobileHumanActionNative is only assigned there, so detection must wait for
            // onSuccess(0).
            ThreadPoolExecutorUtil.getLightThreadPoolExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    mSTMobileHumanActionNative = new STMobileHumanActionNative();
                    mSTMobileHumanActionNative.createInstance(null, 131072);
                    String humanModelPath = DownloadFiler.getResourceDir("ststicker") + "M_SenseME_Face_Video_Template_p_4.0.0.model";
                    // The face model's return value is ignored. Only the hand model's addSubModel
                    // result decides between onSuccess(0) and onFail(ret, ...).
                    mSTMobileHumanActionNative.addSubModel(humanModelPath);

                    String modelPath;
                    modelPath = DownloadFiler.getResourceDir("ststicker") + "/M_SenseME_Hand_p_7.2.0.model";

                    int ret = mSTMobileHumanActionNative.addSubModel(modelPath);
                    if (ret == 0) {
                        listener.onSuccess(0);
                    } else {
                        listener.onFail(ret, "初始化失败");
                    }
                }
            });
        } else {
            // A license failure is reported with code 0, which the caller cannot tell apart by
            // code from a model failure that returned 0.
            listener.onFail(0, "鉴权失败");
        }
    }

    /**
     * Takes RGBA frames (4 bytes per pixel) for MediaPipe only; with SenseTime active it does
     * nothing. Results arrive asynchronously through onResults.
     */
    public void onPreviewFrameARGB(final byte[] data, final int width, final int height, final int rotate) {
        if (useMediapipe && gestureRecognizerHelper != null) {
            useARGB = true;
            if (src == null || src.capacity() < width * height * 4) {
                // The direct buffer is sized from the frame, width*height*4 bytes (640x480
                // gives 1228800), and is reused by resetting its position until a larger frame arrives.
                src = ByteBuffer.allocateDirect(width * height * 4);
            } else {
                src.clear().position(0);
            }
            // put advances the position by data.length and throws BufferOverflowException if data
            // is longer than the buffer's remaining capacity.
            src.put(data);
            times++;
            // The null check is repeated inside the lock because onError or release may clear the
            // helper after the outer check.
            synchronized (gestureLock) {
                if (gestureRecognizerHelper != null) {
                    gestureRecognizerHelper.recognizeLiveStream(src, width, height, 1, rotate);
                }
            }
        }
    }

    /**
     * Synchronous SenseTime detection that returns the code directly; 0 means no hand or no
     * recognized action. Example: an action word of 0x200|0x800 (OK and GOOD) matches OK first and
     * returns 3. It depends on init having created the SenseTime instance.
     */
    public int detectPicture(final byte[] data, int format, int rotate, int width, int height) {
        int recogResult = 0;
        // hand detection flags for the SenseTime detector
        mSTMobileHumanActionNative.nativeHumanActionDetectPtr(data, format, 3153408L, rotate / 90, width, height);
        STHumanAction nativeHumanAction = mSTMobileHumanActionNative.getNativeHumanAction();
        if (nativeHumanAction != null && nativeHumanAction.getHandCount() > 0) {
            STHumanAction.STHandInfo[] handInfos = nativeHumanAction.getHandInfos();
            // Only the first hand's actions are considered; other hands are ignored.
            long handAction = handInfos[0].getHandAction();
            if (0 < (handAction & ST_HAND_ACTION_TYPE_FINGER_INDEX)) {
                recogResult = 1;
            } else if (0 < (handAction & ST_HAND_ACTION_TYPE_SCISSOR)) {
                recogResult = 2;
            } else if (0 < (handAction & ST_HAND_ACTION_TYPE_OK)) {
                recogResult = 3;
            } else if (0 < (handAction & ST_HAND_ACTION_TYPE_GOOD)) {
                recogResult = 4;
            } else if (0 < (handAction & ST_HAND_ACTION_TYPE_PALM)) {
                recogResult = 5;
            } else if (0 < (handAction & ST_HAND_ACTION_TYPE_FIST)) {
                recogResult = 6;
            }
            XesLog.it(TAG, "recogResult:" + recogResult);
        } else {
            XesLog.it(TAG, "recogResult:no hand");
        }
        return recogResult;
    }

    /**
     * Set only by the MediaPipe branch of detectPictureQuality and read by onResults. The
     * SenseTime branch uses the method parameter of the same name instead.
     */
    private ResultListener resultListener;

    /**
     * In MediaPipe mode it converts I420 frames to RGBA, submits them and returns at once; the
     * gesture arrives later through onResults. Otherwise it runs SenseTime and calls the listener
     * synchronously with every result, including 0.
     */
    public void detectPictureQuality(final byte[] data, int format, int rotate, int width, int height, ResultListener resultListener) {
        int recogResult = 0;
        if (useMediapipe && gestureRecognizerHelper != null) {
            this.resultListener = resultListener;
            // When RGBA frames are already flowing, only the listener is stored, so MediaPipe
            // results still reach this caller.
            if (!useARGB) {
                synchronized (gestureLock) {
                    // Sized at 4 bytes per pixel, so 640x480 needs 1228800 bytes. I420 input for
                    // the same frame is 640*480*3/2 = 460800 bytes.
                    if (bgrByteArray == null || bgrByteArray.length < width * height * 4) {
                        bgrByteArray = new byte[width * height * 4];
                    }
                    ImageUtilJNI.I420ToRgba(33558592, data, bgrByteArray, width, height);
                    if (buf == null || buf.capacity() < width * height * 4) {
                        buf = ByteBuffer.allocateDirect(width * height * 4);
                    } else {
                        buf.clear().position(0);
                    }
                    buf.put(bgrByteArray);
                    times++;
                    if (gestureRecognizerHelper != null) {
                        gestureRecognizerHelper.recognizeLiveStream(buf, width, height, 1, rotate);
                    }
                }
            }
            // No synchronous result in MediaPipe mode; the return value path and the listener call
            // below are skipped.
            return;
        }
        // Unlike detectPicture there is no palm check, so a palm yields 0 here.
        mSTMobileHumanActionNative.nativeHumanActionDetectPtr(data, format, 3149312L, rotate / 90, width, height);
        STHumanAction nativeHumanAction = mSTMobileHumanActionNative.getNativeHumanAction();
        if (nativeHumanAction != null && nativeHumanAction.getHandCount() > 0) {
            STHumanAction.STHandInfo[] handInfos = nativeHumanAction.getHandInfos();
            long handAction = handInfos[0].getHandAction();
            if (0 < (handAction & ST_HAND_ACTION_TYPE_FINGER_INDEX)) {
                recogResult = 1;
            } else if (0 < (handAction & ST_HAND_ACTION_TYPE_SCISSOR)) {
                recogResult = 2;
            } else if (0 < (handAction & ST_HAND_ACTION_TYPE_OK)) {
                recogResult = 3;
            } else if (0 < (handAction & ST_HAND_ACTION_TYPE_GOOD)) {
                recogResult = 4;
            } else if (0 < (handAction & ST_HAND_ACTION_TYPE_FIST)) {
                recogResult = 6;
            }
        }
        // Logs only on change. Example: results 0, 0, 3, 3, 0 log twice, once for 3 and once for
        // the return to no hand, since lastRes starts at 0.
        if (lastRes != recogResult) {
            if (recogResult > 0) {
                XesLog.it(TAG, "recogResult:" + recogResult);
            } else {
                XesLog.it(TAG, "recogResult:no hand");
            }
        }
        lastRes = recogResult;
        if (resultListener != null) {
            resultListener.onResult(recogResult);
        }
    }

    /**
     * Destroys the SenseTime instance, unhooks any registered RTC video listener and clears the
     * helper under the lock. useMediapipe is left unchanged, so a later init keeps the fallback
     * choice made earlier in the process.
     */
    public void release() {
        initStatus = 0;
        isRecogonizing = false;
        if (mSTMobileHumanActionNative != null) {
            mSTMobileHumanActionNative.destroyInstance();
        }
        if (mRtcBridgeProvider != null) {
            mRtcBridgeProvider.removeMediaVideoProcessListener(mMediaVideoProcess);
            mRtcBridgeProvider = null;
        }
        synchronized (gestureLock) {
            if (gestureRecognizerHelper != null) {
                gestureRecognizerHelper.clearGestureRecognizer();
                gestureRecognizerHelper = null;
            }
            bgrByteArray = null;
        }
        useARGB = false;
        if (buf != null) {
            buf.clear();
            buf = null;
        }
    }

    /**
     * recogtype is 1 when MediaPipe is ready and 0 when SenseTime is ready. onFail carries the
     * hand model's addSubModel code, or 0 after a failed license check.
     */
    public interface Listener {
        void onSuccess(int recogtype);

        void onFail(int code, String msg);
    }

    /**
     * res is one of the gesture codes 1 to 6, or 0 (SenseTime path only) when nothing was
     * recognized.
     */
    public interface ResultListener {
        void onResult(int res);
    }

}
