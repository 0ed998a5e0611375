/*
 * Turns camera frames into rotated, mirrored and cropped GL draw calls and keeps the texture
 * coordinates in step with the camera and the device's physical orientation. init builds the
 * vertex buffers and a small chain of filters, stores the application context and starts an
 * orientation listener. Each frame, drawFrame renders the OES camera texture into a framebuffer
 * through the orientation-adjusted texture coordinates, and drawDisplay draws a texture to the
 * screen with center-crop coordinates. Orientation changes, camera switches and manual rotation
 * steps all go through updateTextureBuffer, which asks getOrientation for the angle and rewrites
 * the shared coordinate buffer under orientationLock.
 */
package com.cyranor.camera.render;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.cyranor.camera.camera.CameraParam;
import com.cyranor.camera.log.CameraLog;
import com.cyranor.camera.utils.Camera2Utils;
import com.cyranor.camera.utils.TextureRotationUtil;
import com.cyranor.filter.glfilter.base.GLImageFilter;
import com.cyranor.filter.glfilter.base.GLImageOESInputFilter;
import com.cyranor.filter.glfilter.utils.OpenGLUtils;
import com.cyranor.filter.glfilter.utils.TextureRotationUtils;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.framework.utils.FrameCrashReport;
import com.evrirex.lib.unifylog.UnifyLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.HashMap;

/**
 * OpenGLES 渲染管理器
 */
public final class RenderManager {

    /**
     * Physical direction last chosen by the orientation listener; these values are stored in
     * mDirection.
     */
    protected static final int DIRECTION_UP = 0;
    protected static final int DIRECTION_LEFT = 1;
    protected static final int DIRECTION_RIGHT = 2;
    protected static final int DIRECTION_DOWN = 3;

    /***纹理渲染顺序***/
    private static final int FILTER_POSITION_INPUT = 0;
    /**
     * Keys into mFilterArrays, which also give the drawing order; initFilters fills slots 0, 4, 5
     * and 8, and NUM_FILTERS bounds every loop over the array.
     */
    private static final int FILTER_POSITION_SHADOW = 4;
    private static final int FILTER_POSITION_BEAUTY = 5;
    private static final int FILTER_POSITION_EDGEBLUR = 8;
    private static final int NUM_FILTERS = 10;

    private String TAG ="RenderManager";
    // 上下文
    private Context mContext;

    // 顶点坐标、显示的顶点坐标
    private FloatBuffer mVertexBuffer;
    private FloatBuffer mDisplayVertexBuffer;
    // 顶点纹理坐标、显示的顶点纹理坐标
    private FloatBuffer mTextureBuffer;
    /**
     * Rotated and mirrored texture coordinates for the camera input pass. adjustTextureBuffer
     * rewrites it in place and drawFrame reads it, both while holding orientationLock.
     */
    private FloatBuffer mTextureBufferOrientation;
    private FloatBuffer mDisplayTextureBuffer;

    // 纹理的长宽
    private int mTextureWidth;
    private int mTextureHeight;
    // 屏幕视图的长宽
    private int mViewWidth;
    private int mViewHeight;
    // 旋转档位，0~3
    private int rotate;
    // 滤镜链条
    private SparseArray<GLImageFilter> mFilterArrays = new SparseArray<>();
    // 图片拉伸变换
    private ScaleType mScaleType = ScaleType.CENTER_CROP;
    // 设备角度变换监听器
    private OrientationEventListener mOrientationEventListener;
    /**
     * Keeps a draw from reading the orientation buffer while it is being cleared and refilled.
     */
    private final Object orientationLock = new Object();
    private String mCameraId; 
    private CameraParam mCameraParam;
    /**
     * Starts as a Configuration constant; the listener then replaces it with whichever value its
     * branch sets, and updateTextureBuffer compares it against
     * SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
     */
    private int requestedOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Becomes true after the first listener callback, so getOrientation stops feeding its own
     * computed angle into the listener.
     */
    private boolean reqorientation= false;
    protected int mDirection = DIRECTION_UP;
    /**
     * -12 is not a real angle, so the first getOrientation call always differs from these and
     * sends one report.
     */
    private int lastorientation = -12;
    private int lastsensor = -12;
    // 当前摄像头，1 为后置
    int mFacing = 0;

    /**
     * Only the shared CameraParam is fetched here; nothing can be drawn until init has run.
     */
    public RenderManager() {
        mCameraParam = CameraParam.getInstance();
    }

    /**
     * 初始化渲染器数据
     * @param context
     */
    public void init(Context context) {
        // Buffers and filters come first, and mContext is assigned before addOrientation because
        // the listener and getOrientation need it.
        initBuffers();
        initFilters(context);
        mContext = context.getApplicationContext();
        Log.d(TAG, "init");
        addOrientation();
    }

    /**
     * Disables the listener but keeps the object, so a later init re-enables the same listener.
     */
    public void release() {
        releaseBuffers();
        releaseFilters();
        Log.d(TAG, "release");
        if(mOrientationEventListener != null){
            mOrientationEventListener.disable();
        }
        mContext = null;
    }


    /**
     * Walks all NUM_FILTERS keys; empty slots, such as 4 and 5, return null and are skipped.
     */
    private void releaseFilters() {
        for (int i = 0; i < NUM_FILTERS; i++) {
            if (mFilterArrays.get(i) != null) {
                mFilterArrays.get(i).release();
            }
        }
        mFilterArrays.clear();
    }

    private void releaseBuffers() {
        if (mVertexBuffer != null) {
            mVertexBuffer.clear();
            mVertexBuffer = null;
        }
        if (mTextureBuffer != null) {
            mTextureBuffer.clear();
            mTextureBuffer = null;
        }
        if (mDisplayVertexBuffer != null) {
            mDisplayVertexBuffer.clear();
            mDisplayVertexBuffer = null;
        }
        if (mDisplayTextureBuffer != null) {
            mDisplayTextureBuffer.clear();
            mDisplayTextureBuffer = null;
        }
    }

    /**
     * Releases first, so calling this again replaces every buffer with the default cube and
     * texture coordinates.
     */
    private void initBuffers() {
        releaseBuffers();
        mDisplayVertexBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.CubeVertices);
        mDisplayTextureBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.TextureVertices);
        mVertexBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.CubeVertices);
        mTextureBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.TextureVertices);
        mTextureBufferOrientation = OpenGLUtils.createFloatBuffer(TextureRotationUtils.TextureVertices);
        FrameCrashReport.d(TAG,"initBuffers:c="+mDisplayVertexBuffer.capacity()+",l="+mDisplayVertexBuffer.limit()+",p="+mDisplayVertexBuffer.position());

    }

    /**
     * 初始化滤镜
     * @param context
     */
    private void initFilters(Context context) {
        // Slots 4 and 5 are placeholders holding null. The input slot takes the shared OES filter,
        // and the last slot takes a plain filter that also draws to the screen.
        releaseFilters();
        mFilterArrays.put(FILTER_POSITION_INPUT, GLImageOESInputFilter.getInstance(context));
        mFilterArrays.put(FILTER_POSITION_SHADOW, null);
        mFilterArrays.put(FILTER_POSITION_BEAUTY, null);
        mFilterArrays.put(FILTER_POSITION_EDGEBLUR, new GLImageFilter(context));
    }

    private void addOrientation(){
        if (mOrientationEventListener == null) {
            // Maps the sensor angle to a direction, and recomputes texture coordinates only when
            // requestedOrientation actually changes.
            mOrientationEventListener = new OrientationEventListener(mContext) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (orientationIntercept != null){
                        orientation = orientationIntercept.onOrientationChanged(orientation);
                    }
                    // Kept so the code can tell whether this callback changed the requested
                    // orientation.
                    int orgorientation = requestedOrientation;
                    // Bands of 0–30 and 330–360 mean upright, 230–310 means landscape and 50–130
                    // means reverse landscape. Angles in the gaps and -1 leave the state
                    // unchanged, so small wobbles at a boundary cause no switch. For example, 270
                    // sets DIRECTION_RIGHT and SCREEN_ORIENTATION_LANDSCAPE.
                    if ((orientation >= 0 && orientation <= 30) || (orientation <= 360 && orientation >= 330)) {
                        if (mIsLand == true){
                            mDirection = DIRECTION_UP;
                            requestedOrientation = Configuration.ORIENTATION_PORTRAIT;
                            mIsLand = false;
                        }
                    } else if (orientation >= 230 && orientation <= 310) {
                        if (mDirection != DIRECTION_RIGHT) {
                            mDirection = DIRECTION_RIGHT;
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            mIsLand = true;
                        }
                    } else if (orientation >= 50 && orientation <= 130) {
                        if (mDirection != DIRECTION_LEFT) {
                            mDirection = DIRECTION_LEFT;
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            mIsLand = true;
                        }
                    }
                    // Set before the nested updateTextureBuffer call, so the getOrientation it
                    // triggers does not call back into this listener.
                    reqorientation = true;
                    if (orgorientation!=requestedOrientation){
                        CameraLog.log(TAG, "onOrientationChanged:ori=" + orgorientation + "," + requestedOrientation);
                        updateTextureBuffer("onOrientationChanged");
                    }
                }
            };
        }
        // Some devices lack an orientation sensor; the texture buffer is still computed once below
        // from the display rotation.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }

        updateTextureBuffer("addOrientation");
    }


    /**
     * Returns the same buffer object that adjustTextureBuffer rewrites in place.
     */
    public FloatBuffer getTextureBuffer() {
        return mTextureBufferOrientation;
    }

    /**
     * 更新textrue buffer
     */
    private void updateTextureBuffer(String from) {
        boolean flipHorizontal;
        boolean flipVertical;

        // This local shadows the field of the same name. It is true when getOrientation returns 90
        // or 270.
        boolean mIsLand = checkLandscape();
        int o = getRequestedOrientation();
        if (mIsLand) {
            // Landscape with the front camera mirrors horizontally only in reverse landscape;
            // otherwise it mirrors vertically whenever isFlipVertical holds.
            if (mFacing == 0) {
                flipHorizontal = false;
                if (o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
                    flipHorizontal = true;
                }
                flipVertical = false;
                if (o!= ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
                    flipVertical = isFlipVertical();
                }
            } else {
                // Landscape with the back camera mirrors horizontally unless in reverse landscape,
                // where it applies no mirroring at all.
                flipHorizontal = true;
                if (o== ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
                    flipHorizontal = false;
                    flipVertical = false;
                }else {
                    flipVertical = isFlipVertical();
                }
            }

        } else {
            // Portrait mirrors horizontally for the front camera only.
            flipHorizontal = isFlipHorizontal();
            flipVertical = isFlipVertical();
        }

        Log.d(TAG, "updateTextureBuffer:h > "+flipHorizontal);
        Log.d(TAG, "updateTextureBuffer:v > "+flipVertical);
        Log.d(TAG, "updateTextureBuffer:getOrientation > "+getOrientation()+",o="+o);
        Log.d(TAG, "updateTextureBuffer:mIsLand > "+mIsLand);


        // Calls getOrientation once more; each call reads camera characteristics and the top
        // activity afresh.
        adjustTextureBuffer(getOrientation(), mIsLand, flipHorizontal, flipVertical,from);
    }

    private String deviceName;
    public int getOrientation() {
        try {
            // Lazily picks the front camera the first time; -1 is returned if no id can be found.
            if (mCameraId == null) {
                setupCamera();
            }
            if (mCameraId == null) {
                return -1;
            }

            Log.d(TAG, "getOrientation:mCameraId=" + mCameraId);
            CameraCharacteristics characteristics = ((CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE))
                    .getCameraCharacteristics(mCameraId);

            // 获得设备方向
            int rotation = -1;
            int orientation = -1;
            // Keeps 270 when there is no top activity, and in that case skips the 360 subtraction
            // below.
            int deviceOrientation = 270;
            Activity top = ActivityUtils.getTopActivity();
            if (top != null && top.getWindowManager() != null) {
                orientation = top.getResources().getConfiguration().orientation;

                // 旋转方向 0, 90, 180, 270
                rotation = top.getWindowManager().getDefaultDisplay().getRotation();
                switch (rotation) {
                    case Surface.ROTATION_0:
                        deviceOrientation = 0;
                        break;
                    case Surface.ROTATION_90:
                        deviceOrientation = 90;
                        break;
                    case Surface.ROTATION_180:
                        deviceOrientation = 180;
                        break;
                    default:
                        deviceOrientation = 270;
                        break;
                }

                if (orientationIntercept != null) {
                    deviceOrientation = orientationIntercept.onRotation(deviceOrientation);
                }

                // Turns display rotation into the value the texture code expects. For example,
                // ROTATION_90 gives 90 and then 270, and ROTATION_0 gives 360 rather than 0, so
                // isFlipVertical and checkLandscape treat it as upright.
                deviceOrientation = 360 - deviceOrientation;
                if (deviceName == null) {
                    deviceName = DeviceInfo.getDeviceName();
                }
            }

            // 获得摄像头方向
            int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

            // Until the listener has fired, the computed angle is pushed into it, so
            // requestedOrientation is set even before any sensor event.
            if (!reqorientation) {
                CameraLog.log(TAG, "getOrientation:rotation2=" + rotation + ",o=" + deviceOrientation + ",orientation=" + orientation + ",sensor=" + sensorOrientation);
                mOrientationEventListener.onOrientationChanged(deviceOrientation);
            }
            //上报测试看一下系统返回
            try {
                // The legacy camera API reads camera 0 only for the report; any failure here is
                // caught and still lets the angle be returned.
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(0, info);
                int camerainfo = info.orientation;
                // Sends a report only when the pair of camera orientation and sensor orientation
                // changes, so repeated calls skip it.
                if (lastorientation == camerainfo && lastsensor == sensorOrientation) {
                    return (deviceOrientation);
                }
                lastorientation = camerainfo;
                lastsensor = sensorOrientation;

                // For example, camera orientation 270 with device value 270 gives (270 - 270 +
                // 360) % 360 = 0.
                int result = (info.orientation - deviceOrientation + 360) % 360;
                HashMap<String, String> map = new HashMap<>();
                map.put("eventid", CameraLog.APP_CAMERA_EVENT);
                map.put("logtype", "camera_orientation");
                map.put("cameraorientation", "" + camerainfo);
                map.put("resorientation", "" + orientation);
                map.put("orientation", "" + deviceOrientation);
                map.put("sensor", "" + sensorOrientation);
                map.put("result", "" + result);
                map.put("activity", "" + top);
                UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
                CameraLog.log(TAG, "getOrientation:o1=" + camerainfo + ",o2=" + deviceOrientation + ",res=" + orientation + ",sensor=" + sensorOrientation + ",result=" + result + ",a=" + top);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reported result value is for logging only; callers get the device-derived angle.
            return deviceOrientation;
        } catch (CameraAccessException e) {
            e.printStackTrace();
            CameraLog.log(TAG, "getOrientation:e1=" + e);
        }catch (Exception e) {
            CameraLog.log(TAG, "getOrientation:e2=" + e);
            e.printStackTrace();
            FrameCrashReport.postCatchedException(e);
        }
        // Reached on any exception; callers then see neither 90 nor 270, so portrait handling
        // applies.
        return -1;
    }


    public String setupCamera() {
        return setupCamera(0);
    }

    public String setupCamera(int camera) {
        try {
            Log.d(TAG, "setupCamera: " + camera);
            // 1 selects the back camera and any other value selects the front; mFacing records the
            // value as passed.
            if (camera == 1) {
                mCameraId = Camera2Utils.getBackCameraId(mContext);
            } else {
                mCameraId = Camera2Utils.getFrontCameraId(mContext);
            }
            mFacing = camera;
            CameraLog.log(TAG, "setupCamera:camera=" + camera);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            CameraLog.log(TAG, "setupCamera:e1=" + e);
        }catch (Exception e) {
            CameraLog.log(TAG, "setupCamera:e2=" + e);
            e.printStackTrace();
            FrameCrashReport.postCatchedException(e);
        }
        // Texture coordinates are recomputed only when a camera id was found.
        if (mCameraId != null) {
            updateTextureBuffer("setupCamera");
        }
        return mCameraId   ;
    }

    public boolean isFlipHorizontal() {
        // Front camera (mFacing 0) is mirrored horizontally.
        return mFacing == 0 ;
    }

    public boolean isFlipVertical() {
        int o = getOrientation();
        // True for the two sideways angles; 0, 180, 360 and the -1 error value return false.
        return o==90 || o==270;
    }
    private boolean mIsLand;
    boolean isLandscape;
    public boolean checkLandscape() {
        int o = getOrientation();
        // Also caches the answer in isLandscape.
        isLandscape = o==90 || o==270;
        return isLandscape;
    }

    public int getRequestedOrientation() {
        return requestedOrientation;
    }



    /**
     * 摄像头旋转方向
     * @param o 视频帧相对正上方的逆时针夹角
     * @param flipHorizontal 水平镜像
     * @param flipVertical 垂直镜像
     */
    public   void adjustTextureBuffer(int o, boolean mIsLand,boolean flipHorizontal, boolean flipVertical, String type) {
        float[] textureCords;
        // Rotation step 0 follows the device angle. Any other step fixes the angle regardless of
        // how the device is held.
        if (rotate == 0) {
            if (mIsLand) {
               textureCords = TextureRotationUtil.getRotationLand(o, flipHorizontal,flipVertical);
            } else {
                textureCords = TextureRotationUtil.getRotation(o, flipHorizontal,flipVertical);
            }

        } else {
            // Steps 1, 2 and 3 map to 270, 0 and 90; any other nonzero value falls back to 180.
            int r = 180;
            if (rotate == 1) {
                r = 270;
            } else if (rotate == 2) {
                r = 0;
            } else if (rotate == 3) {
                r = 90;
            }

            textureCords = TextureRotationUtil.getVideoRotation(r, flipHorizontal,flipVertical);

        }
        Log.d(TAG, "adjustTextureBuffer:o="+o+",h="+flipHorizontal+",v="+flipVertical+" texturePos: " + Arrays.toString(textureCords));
        // Clearing and refilling happen together under the lock that drawFrame also takes, so a
        // draw sees either the old coordinates or the new ones.
        synchronized (orientationLock) {
            if (mTextureBufferOrientation == null) {
                // Allocated here only if it was never created, at 4 bytes per float in native byte
                // order, as GL requires.
                mTextureBufferOrientation = ByteBuffer.allocateDirect(textureCords.length * 4)
                        .order(ByteOrder.nativeOrder()).asFloatBuffer();
            }
            FrameCrashReport.d(TAG,"updateTextureBuffer:method="+type+",t="+Thread.currentThread()+",l="+mTextureBufferOrientation.limit()+",p="+mTextureBufferOrientation.position()+
                    ",l="+textureCords.length);
            mTextureBufferOrientation.clear();
            mTextureBufferOrientation.put(textureCords).position(0);
        }
    }

    public synchronized void changeEdgeBlurFilter(boolean isEdgeBlur) {
        // Only the false case acts. It swaps the last filter for a fresh one sized with the
        // current texture and view sizes; true does nothing.
        if (!isEdgeBlur) {
            mFilterArrays.get(FILTER_POSITION_EDGEBLUR).release();
            GLImageFilter filter = new GLImageFilter(mContext);
            filter.onInputSizeChanged(mTextureWidth, mTextureHeight);
            filter.onDisplaySizeChanged(mViewWidth, mViewHeight);
            mFilterArrays.put(FILTER_POSITION_EDGEBLUR, filter);
        }
    }

    /**
     * 渲染指定的纹理
     * @param textureId
     */
    public void drawDisplay(int textureId) {
        // Needs init to have run, since slot 8 is dereferenced without a check. It uses the
        // display buffers set by adjustCoordinateSize.
        mFilterArrays.get(FILTER_POSITION_EDGEBLUR).drawFrame(textureId, mDisplayVertexBuffer,
                mDisplayTextureBuffer);
    }

    /**
     * 绘制渲染获取的纹理
     * @param textureId
     * @param cameramatrix
     * @return
     */
    public int drawFrame(int textureId, float[] cameramatrix) {
        int result = textureId;
        // Without both filters the input texture id is returned unchanged, and nothing is drawn.
        if (mFilterArrays.get(FILTER_POSITION_INPUT) != null
                && mFilterArrays.get(FILTER_POSITION_EDGEBLUR) != null) {
            // 设置纹理变换矩阵
            if (mFilterArrays.get(FILTER_POSITION_INPUT) instanceof GLImageOESInputFilter) {
                ((GLImageOESInputFilter) mFilterArrays.get(FILTER_POSITION_INPUT)).
                        setTextureTransformMatrix(cameramatrix);
            }


            // 绘制OES纹理
            synchronized (orientationLock) {
                // The input filter renders into its own framebuffer and returns that texture's id
                // for later passes.
                result = mFilterArrays.get(FILTER_POSITION_INPUT)
                        .drawFrameBuffer(textureId, mVertexBuffer, mTextureBufferOrientation);
            }

        }
        return result;
    }

    /**
     * 设置纹理大小
     * @param width
     * @param height
     */
    public void setTextureSize(int width, int height) {
        mTextureWidth = width;
        mTextureHeight = height;
        // Coordinates and filter sizes are updated only once both sizes are known, so
        // setTextureSize and setDisplaySize may be called in either order.
        if (mViewWidth != 0 && mViewHeight != 0) {
            adjustCoordinateSize();
            onFilterChanged();
        }
    }

    public int getTextureWidth() {
        return mTextureWidth;
    }

    public int getTextureHeight() {
        return mTextureHeight;
    }

    /**
     * 设置显示大小
     * @param width
     * @param height
     */
    public void setDisplaySize(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        // Same guard as setTextureSize, for whichever size arrives second.
        if (mTextureWidth != 0 && mTextureHeight != 0) {
            adjustCoordinateSize();
            onFilterChanged();
        }
    }

    /**
     * 输入或者显示尺寸变化时需要通知
     */
    private void onFilterChanged() {
        for (int i = 0; i < NUM_FILTERS; i++) {
            if (mFilterArrays.get(i) != null) {
                mFilterArrays.get(i).onInputSizeChanged(mTextureWidth, mTextureHeight);
                // Slots before the edge-blur slot render offscreen and need framebuffers at
                // texture size; the last filter draws to the display.
                if (i < FILTER_POSITION_EDGEBLUR) {
                    mFilterArrays.get(i).initFrameBuffer(mTextureWidth, mTextureHeight);
                }
                mFilterArrays.get(i).onDisplaySizeChanged(mViewWidth, mViewHeight);
            }
        }
    }

    /**
     * 调整纹理坐标
     */
    private void adjustCoordinateSize() {
        float[] textures = TextureRotationUtils.TextureVertices_flipx;
        float[] cube = TextureRotationUtils.CubeVertices;
        float[] textureVertices = null;
        float[] vertexVertices = null;
        // 基础缩放比例
        float ratio1 = (float) mViewWidth / mTextureWidth;
        float ratio2 = (float) mViewHeight / mTextureHeight;
        float ratioMax = Math.max(ratio1, ratio2);
        // 获取放大后的最大尺寸
        int imageWidthNew = Math.round(mTextureWidth * ratioMax);
        int imageHeightNew = Math.round(mTextureHeight * ratioMax);
        // 而后计算缩放度
        float ratioWidth = imageWidthNew / (float) mViewWidth;
        float ratioHeight = imageHeightNew / (float) mViewHeight;


        // Shrinks the quad instead of cropping. mScaleType starts as CENTER_CROP.
        if (mScaleType == ScaleType.CENTER_INSIDE) {
            vertexVertices = new float[] {
                    cube[0] / ratioHeight, cube[1] / ratioWidth,
                    cube[2] / ratioHeight, cube[3] / ratioWidth,
                    cube[4] / ratioHeight, cube[5] / ratioWidth,
                    cube[6] / ratioHeight, cube[7] / ratioWidth,
            };
        } else if (mScaleType == ScaleType.CENTER_CROP) {
            // For the example above, distVertical = (1 - 0.5625) / 2 = 0.21875, so vertical
            // coordinates run from 0.21875 to 0.78125, cropping the top and bottom equally.
            float distHorizontal = (1 - 1 / ratioWidth) / 2;
            float distVertical = (1 - 1 / ratioHeight) / 2;
            textureVertices = new float[] {
                    addDistance(textures[0], distHorizontal), addDistance(textures[1], distVertical),
                    addDistance(textures[2], distHorizontal), addDistance(textures[3], distVertical),
                    addDistance(textures[4], distHorizontal), addDistance(textures[5], distVertical),
                    addDistance(textures[6], distHorizontal), addDistance(textures[7], distVertical),
            };
        }

        vertexVertices = vertexVertices == null ? cube : vertexVertices;
        textureVertices = textureVertices == null ? textures : textureVertices;
        // A buffer too small for the new array is dropped; initBuffers then recreates all buffers
        // before they are refilled.
        if (mDisplayVertexBuffer != null && vertexVertices.length > mDisplayVertexBuffer.remaining()) {
            mDisplayVertexBuffer.clear();
            mDisplayVertexBuffer = null;
        }
        if (mDisplayTextureBuffer != null && textureVertices.length > mDisplayTextureBuffer.remaining()) {
            mDisplayTextureBuffer.clear();
            mDisplayTextureBuffer = null;
        }
        if (mDisplayVertexBuffer == null || mDisplayTextureBuffer == null) {
            initBuffers();
        }

        mDisplayVertexBuffer.clear();
        mDisplayVertexBuffer.put(vertexVertices).position(0);
        mDisplayTextureBuffer.clear();
        mDisplayTextureBuffer.put(textureVertices).position(0);
    }

    private float addDistance(float coordinate, float distance) {
        // Expects texture coordinates of exactly 0 or 1. A 0 moves inward to distance, and
        // anything else becomes 1 - distance.
        return coordinate == 0.0f ? distance : 1 - distance;
    }

    /**
     * 切换到下一个旋转档位
     * @return 旋转档位，0~3
     */
    public int cameraRotate() {
        // Cycles 0, 1, 2, 3 and back to 0.
        rotate = (rotate + 1) % 4;
        // Before init or after release, the step is only stored, and the next adjustTextureBuffer
        // uses it.
        if (mContext == null) {
            return rotate;
        }
        updateTextureBuffer("cameraRoute:rotate="+rotate);
        return rotate;
    }

    public int getRotate() {
        return rotate;
    }

    public void setCameraRotate(int rotate) {
        // Accepts any value; values other than 0–3 use the 180 fallback in adjustTextureBuffer.
        this.rotate = rotate;
        if (mContext == null) {
            return;
        }
        updateTextureBuffer("setCameraRoute:rotate="+rotate);
    }

    private OrientationIntercept orientationIntercept;
    /**
     * The intercept can rewrite both the sensor angle in the listener and the display rotation in
     * getOrientation before they are used.
     */
    public void setOrientationIntercept(OrientationIntercept orientationIntercept) {
        this.orientationIntercept = orientationIntercept;
    }
}
