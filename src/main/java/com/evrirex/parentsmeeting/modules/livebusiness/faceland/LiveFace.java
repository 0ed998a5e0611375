/*
 * Runs face-landmark detection on camera frames captured by the RTC engine and hands the landmarks
 * to registered FaceDetect callbacks. initRtcRoom registers the capture listener and creates a
 * one-thread executor. Each captured frame is converted from I420 to ARGB in the capture callback,
 * then built into a Bitmap, rotated and passed to detectFace on the executor. detectFace lazily
 * starts the FaceLandManager and reports results only after its init has succeeded, optionally
 * saving the frame as a JPEG for each callback. detectFace, removeFaceDetect and the init retry
 * all lock the LiveFace instance, so the teardown that follows removing the last FaceDetect cannot
 * interleave with a detection in progress.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.faceland;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;

import com.midatec.omni.RTCEngine;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.base.live.rtc.IRtcBridgeProvider;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LiveFace {
    private static LiveFace mInstance;
    private String TAG = LiveFace.class.getSimpleName();

    private LiveFace() {
    }

    /**
     * Lazily creates the single shared instance; the second null check inside the class lock stops
     * two threads that both passed the first check from each creating one.
     */
    public static LiveFace getInstance() {
        if (mInstance == null) {
            synchronized (LiveFace.class) {
                if (mInstance == null) {
                    mInstance = new LiveFace();
                }
            }
        }
        return mInstance;
    }

    private boolean videoProcess;
    private ThreadPoolExecutor poolExecutor;


    public void initRtcRoom(IRtcBridgeProvider rtcBridge, ILiveLogger mDLLogger) {
        // Calls while processing is active are ignored. After the last FaceDetect is removed,
        // videoProcess is false again, so a later call builds a fresh executor, resets the retry
        // counter and registers the listener again.
        if (videoProcess) {
            return;
        }
        times = 0;
        loggerToDebug = new DLLoggerToDebug(mDLLogger, TAG);
        videoProcess = true;
        // One worker with an unbounded queue handles frames one at a time in arrival order and
        // does not reject tasks while running; allowCoreThreadTimeOut lets that worker exit after
        // 10 seconds without tasks.
        poolExecutor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new FaceThreadFactory(), new FaceRejectedExecutionHandler());
        poolExecutor.allowCoreThreadTimeOut(true);
        rtcBridge.addMediaVideoProcessListener(listener);
    }


    static class FaceThreadFactory implements ThreadFactory {
        static final String PREFIX = "livesound-";

        @Override
        public Thread newThread(final Runnable r) {
            // The thread name is the livesound-Pool- prefix followed by the runnable's toString.
            return new Thread(r, PREFIX + "Pool-" + r) {
                @Override
                public synchronized void start() {
                    super.start();
                }
            };
        }
    }

    /**
     * Does nothing, so any task the executor rejects, as after shutdown, is dropped without error.
     */
    static class FaceRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

        }
    }

    /**
     * A registered detector receives results only while its showDetect() returns true; adding one
     * does not start processing, which needs initRtcRoom.
     */
    public void addFaceDetect(FaceDetect faceDetect) {
        synchronized (faceDetects) {
            faceDetects.add(faceDetect);
        }
    }

    /**
     * Removing the last detector tears everything down: processing stops, and the landmark manager
     * is released and nulled so a later session re-inits it. intSuccess is cleared so no detection
     * runs before a new init succeeds, and shutdownNow discards frames still queued.
     */
    public synchronized void removeFaceDetect(FaceDetect faceDetect) {
        boolean empty;
        synchronized (faceDetects) {
            faceDetects.remove(faceDetect);
            empty = faceDetects.isEmpty();
        }
        if (empty) {
            videoProcess = false;
            if (faceLandManager != null) {
                faceLandManager.release();
                faceLandManager = null;
            }
            intSuccess = false;
            if (poolExecutor != null) {
                poolExecutor.shutdownNow();
                poolExecutor = null;
            }
        }
    }

    /**
     * Set by the init success callback and cleared on teardown; while it is false, detectFace
     * produces no results.
     */
    private boolean intSuccess = false;
    /**
     * Guarded by its own lock because the capture callback reads it outside the LiveFace monitor.
     */
    private ArrayList<FaceDetect> faceDetects = new ArrayList<>();

    /**
     * Directory for saved frame snapshots, fixed when the singleton is created.
     */
    private String savePathDir = ContextManager.getApplication().getExternalCacheDir() +
            "/" + "websaveimg" + "/headshot" + "/";

    private FaceLandManager faceLandManager;

    private synchronized void detectFace(Bitmap bitmap, ArrayList<FaceDetect> faceDetectsTemp) {
        if (!videoProcess) {
            return;
        }
        // The first frame after a teardown fetches the manager and starts its init in IMAGE mode.
        // Frames that arrive before onSuccess are converted but dropped below.
        if (faceLandManager == null) {
            faceLandManager = FaceLandManager.getInstance();
            final FaceLandManager.Listener listener = new FaceLandManager.Listener() {
                @Override
                public void onSuccess(int type) {
                    intSuccess = true;
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    // retry initialisation a few times, 10 seconds apart
                    final FaceLandManager.Listener self = this;
                    // Allows up to four retries per initRtcRoom session, since only initRtcRoom
                    // resets times. Each retry waits 10000 ms on the main handler, then runs on
                    // the executor under the LiveFace lock and rechecks videoProcess and the
                    // manager, because a teardown may have happened during the wait. Passing self
                    // routes a further failure back here.
                    if (videoProcess) {
                        if (times < 4) {
                            times++;
                            AppMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (poolExecutor != null) {
                                        poolExecutor.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                synchronized (LiveFace.this) {
                                                    if (videoProcess) {
                                                        try {
                                                            if (faceLandManager != null) {
                                                                faceLandManager.init(RunningMode.IMAGE, 1, self);
                                                            }
                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }, 10000);
                        }
                    }
                }
            };
            faceLandManager.init(RunningMode.IMAGE, 1, listener);
        }
        // Without a successful init, nothing is reported for this frame.
        if (intSuccess) {
            FaceLandmarkerResult result = null;
            if (faceLandManager != null) {
                result = faceLandManager.detectFace(bitmap);
            }
            if (result != null) {
                List<List<NormalizedLandmark>> list = result.faceLandmarks();
                // Callbacks fire for every frame with a non-null landmark list, even if the list
                // holds no faces.
                if (list != null) {
                    long t = 0;
                    for (int i = 0; i < faceDetectsTemp.size(); i++) {
                        boolean saveImage = faceDetectsTemp.get(i).isSaveImage();
                        String filepath = "";
                        if (saveImage) {
                            // Each frame takes one timestamp, so its snapshots share it and differ
                            // by detector index; for example, t=5000 with two saving detectors
                            // gives 5000_0.jpg and 5000_1.jpg.
                            if (t <= 0) {
                                t = SystemClock.elapsedRealtime();
                            }
                            String newPath = savePathDir + t + "_" + i + ".jpg";
                            boolean save = XesImageUtils.save(bitmap, newPath, Bitmap.CompressFormat.JPEG);
                            // If saving fails, the detector still gets its landmarks, with an
                            // empty path.
                            if (save) {
                                filepath = newPath;
                            }
                            faceDetectsTemp.get(i).onResult(list, filepath);
                        } else {
                            faceDetectsTemp.get(i).onResult(list, filepath);
                        }
                    }


                }
            }

        }

    }

    private int[] reusableRgba;
    private DLLoggerToDebug loggerToDebug;
    private int times = 0;

    private RTCEngine.IRTCMediaVideoProcess listener = new RTCEngine.IRTCMediaVideoProcess() {
        @Override
        public void didCapturedVideoData(RTCEngine.RTCVideoData videoData) {
            // Snapshot of the detectors that want this frame, taken under the list lock so the
            // task can iterate it while detectors are added or removed; with none, the frame is
            // not converted at all.
            ArrayList<FaceDetect> faceDetectsTemp = new ArrayList<>();
            synchronized (faceDetects) {
                for (int i = 0; i < faceDetects.size(); i++) {
                    if (faceDetects.get(i).showDetect()) {
                        faceDetectsTemp.add(faceDetects.get(i));
                    }
                }
            }
            if (faceDetectsTemp.isEmpty()) {
                return;
            }
            final int width = videoData.width;
            final int height = videoData.height;
            // The pixel buffer is grown only when a frame is larger than any seen so far, so
            // same-size frames need no new conversion buffer; each task gets its own pixel copy.
            if (reusableRgba == null || reusableRgba.length < width * height) {
                reusableRgba = new int[width * height];
            }
            final int rotation = videoData.rotation;

            // Copying exactly width*height ints drops any tail left in a buffer sized for an
            // earlier, larger frame. Conversion happens here in the capture callback; only bitmap
            // building and detection go to the executor.
            final int[] rgba = Arrays.copyOf(yuvI420toARGB(videoData.data, width, height, reusableRgba), width * height);//ARGB_8888
            // After teardown the executor is null and the converted frame is discarded.
            if (poolExecutor != null) {
                poolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = Bitmap.createBitmap(rgba, width, height, Bitmap.Config.ARGB_8888);
                        if (bitmap != null) {
                            if (rotation != 0) {
                                // rotation is applied in degrees, and rotateBitmap already
                                // recycles the source when it returns a different bitmap.
                                Bitmap rotateBitmap = rotateBitmap(bitmap, rotation);
                                if (rotateBitmap != bitmap) {
                                    bitmap.recycle();
                                    bitmap = rotateBitmap;
                                }
                            }

                            detectFace(bitmap, faceDetectsTemp);


                            // detectFace has finished any saving before this point, so the frame
                            // bitmap can be freed; the call is skipped if it is already recycled.
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    }
                });
            }

        }

        @Override
        public void didRenderVideoData(long uid, RTCEngine.RTCVideoData videoData) {

        }
    };

    // Converts an I420 frame to ARGB pixels
    public static int[] yuvI420toARGB(byte[] yuv, int width, int height, int[] rgb) {
        // Expects a full Y plane of width*height bytes followed by U and V planes of a quarter
        // that size each. The passed array is filled if it is large enough; otherwise a new one is
        // returned.
        int rgb_len = width * height;
        if (rgb == null || rgb.length < rgb_len) {
            rgb = new int[rgb_len];
        }
        int size = width * height;
        for (int i = 0; i < size; i++) {
            int YIndex = i;

            int halfWidth = width / 2;

            // Each chroma sample covers a 2x2 pixel block. For width 4, height 2 and i=5 (row 1,
            // column 1), the chroma index is 0*2+0=0, so U is read at 8 and V at 8+2=10.
            int yIdx = i / width / 2;
            yIdx = yIdx * halfWidth + i % width / 2;
            int UIndex = size + yIdx;

            int UOffset = size / 4;

            int VIndex = UOffset + UIndex;

            int y = yuv[YIndex] & 0xff;
            int u = yuv[UIndex] & 0xff;
            int v = yuv[VIndex] & 0xff;

            // Chroma values are centred at 128, results outside 0..255 are clamped below, and each
            // pixel is packed with full alpha in the ARGB_8888 int layout.
            int b = (int) ((y + (u - 128) * 1.8556));
            int g = (int) ((y - ((v - 128) * 0.4681 + (u - 128) * 0.1872)));
            int r = (int) ((y + (v - 128) * 1.5748));

            r = (r > 255) ? 255 : r < 0 ? 0 : r;
            g = (g > 255) ? 255 : g < 0 ? 0 : g;
            b = (b > 255) ? 255 : b < 0 ? 0 : b;

            rgb[i] = 0xff000000 | ((r << 16) & 0xff0000) | ((g << 8) & 0xff00) | (b & 0xff);
        }
        return rgb;
    }

    /**
     * Returns the rotated copy and recycles origin, unless createBitmap handed back origin itself,
     * in which case origin is returned intact; width and height swap for 90-degree turns.
     */
    public static Bitmap rotateBitmap(Bitmap origin, float alpha) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    /**
     * Copies source to dest with a single channel transfer, truncating dest first; a null or
     * missing source does nothing. Exceptions are printed and reported rather than thrown, and all
     * four handles go to closeIO in finally.
     */
    public void copyFileUsingNIO(File source, File dest) {
        FileInputStream inputStream = null;
        FileChannel inChannel = null;
        FileOutputStream outputStream = null;
        FileChannel outChannel = null;

        try {
            if (source != null && source.exists()) {
                inputStream = new FileInputStream(source);
                inChannel = inputStream.getChannel();
                outputStream = new FileOutputStream(dest);
                outChannel = outputStream.getChannel();
                outChannel.transferFrom(inChannel, 0, inChannel.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
            XrsCrashReport.postCatchedException(e);
        } finally {
            CloseUtils.closeIO(outChannel, outputStream, inChannel, inputStream);
        }

    }

}
