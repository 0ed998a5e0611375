/*
 * Wraps an app-supplied CameraDevice.StateCallback, logging each device event and then forwarding
 * it to the wrapped callback. On open, it uses reflection to swap the device's private
 * capture-callback SparseArray for a logging subclass that keeps a second copy of every entry. It
 * also walks the device's private remote-device chain to a callback Handler and, two seconds
 * later, hooks that Handler through LooperHook so exceptions in its messages are logged and
 * reported. onError writes a unified-log event and reapplies the Handler hook. Reflection failures
 * are caught and logged, so the event forwarding still goes ahead.
 */
package com.cyranor.camera.camera;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.cyranor.camera.log.CameraLog;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.FrameCrashReport;
import com.evrirex.lib.framework.utils.LooperHook;
import com.evrirex.lib.unifylog.UnifyLog;

import java.lang.reflect.Field;
import java.util.HashMap;

public class CameraDeviceStateCallback  extends CameraDevice.StateCallback{
    String TAG = "CameraDeviceState";

    /**
     * The wrapped callback may be null; every forwarding method checks it before calling, so a
     * null delegate only drops the forwarding.
     */
    CameraDeviceStateCallback(CameraDevice.StateCallback callback) {
        this.callback = callback;
    }

    CameraDevice.StateCallback callback;

    @Override
    public void onOpened(CameraDevice camera) {
        CameraLog.log(TAG,"onOpened:camera="+camera+",lp="+Looper.myLooper());
        if(callback != null){
            callback.onOpened(camera);
        }
        // Both hooks run after the delegate's onOpened returns, so anything the delegate does
        // synchronously on open still sees the device's original map.
        hookGetRequest(camera);
        hookGetSurface(camera);
    }

    /**
     * Follows the private fields mRemoteDevice, then mRemoteDevice, then mCameraCallbacks, then
     * mHandler. A null at any step stops quietly. A missing field throws NoSuchFieldException,
     * which is caught below and logged at debug level.
     */
    private void hookGetSurface(CameraDevice camera) {
        try {
            Field field = camera.getClass().getDeclaredField("mRemoteDevice");
            field.setAccessible(true);
            Object remoteDeviceWrapper = field.get(camera);
            android.util.Log.d(TAG, "hookGetSurface:mRemoteDevice1=" + remoteDeviceWrapper);
            if(remoteDeviceWrapper != null){
                Field field2 = remoteDeviceWrapper.getClass().getDeclaredField("mRemoteDevice");
                field2.setAccessible(true);
                Object mRemoteDevice = field2.get(remoteDeviceWrapper);
                android.util.Log.d(TAG, "hookGetSurface:mRemoteDevice2=" + mRemoteDevice);
                if(mRemoteDevice != null){
                    Field field3 = mRemoteDevice.getClass().getDeclaredField("mCameraCallbacks");
                    field3.setAccessible(true);
                    Object mCameraCallbacks = field3.get(mRemoteDevice);
                    android.util.Log.d(TAG, "hookGetSurface:mCameraCallbacks=" + mCameraCallbacks);
                    if(mCameraCallbacks != null){
                        Field field4 = mCameraCallbacks.getClass().getDeclaredField("mHandler");
                        field4.setAccessible(true);
                        // The Handler is read from the field inside the delayed task, 2000 ms
                        // later on the main handler, not at hook time. So a Handler assigned
                        // during that delay is the one that gets hooked.
                        AppMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Handler handler = (Handler) field4.get(mCameraCallbacks);
                                    android.util.Log.d(TAG, "hookGetSurface:mHandler=" + handler);
                                    if(handler != null){
                                        LooperHook.hookCall(handler, new LooperHook.OnHookError(){
                                            @Override
                                            public boolean handleError(Message msg, Exception ex, Handler.Callback cb) {
                                                // The exception from a hooked message is logged and
                                                // sent to FrameCrashReport before false is returned
                                                // to LooperHook.
                                                android.util.Log.e(TAG, "handleError:msg=" + msg, ex);
                                                FrameCrashReport.postCatchedException(ex);
                                                return false;
                                            }
                                        },false);
                                    }
                                } catch (Exception e) {
                                    // Failures inside the delayed task are only printed, because
                                    // nothing outside the task could handle them.
                                    e.printStackTrace();
                                }
                            }
                        },2000);
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.d(TAG, "hookGetSurface", e);
        }
    }

    /**
     * Replaces the device's mCaptureCallbackMap with a subclass that logs its changes, keeping
     * every value ever stored.
     */
    private void hookGetRequest(CameraDevice camera) {
        try {
            Field field = camera.getClass().getDeclaredField("mCaptureCallbackMap");
            field.setAccessible(true);
            SparseArray sparseArray = (SparseArray) field.get(camera);
            // Entries are only ever added to this shadow copy, never removed. So get falls back to
            // it for removed keys: after put(5, cb) and remove(5), get(5) still returns cb.
            SparseArray savedSparseArray = new SparseArray();
            android.util.Log.d(TAG, "getCamera:sparseArrayPre=" + sparseArray);
            SparseArray subSparseArray = new SparseArray() {
                boolean post = false;
                @Override
                public void put(int key, Object value) {
                    android.util.Log.d(TAG, "put:key=" + key + ",value=" + value + ",lp=" + Looper.myLooper());
                    super.put(key, value);
                    savedSparseArray.put(key, value);
                }

                // Only the first get call is logged; later lookups return without logging.
                boolean first = true;

                @Override
                public Object get(int key) {
                    Object value = super.get(key);
                    if (first) {
                        first = false;
                        android.util.Log.d(TAG, "get:key=" + key + ",value=" + value + ",lp=" + Looper.myLooper());
                    }
                    if (value == null) {
                        value = savedSparseArray.get(key);
                    }
                    return value;
                }

                @Override
                public void remove(int key) {
                    // A remove on an empty map is logged as an error with a fresh Exception, so
                    // the stack trace shows the caller. The removal still goes through.
                    if (size() == 0) {
                        android.util.Log.e(TAG, "remove:key=" + key, new Exception());
                    } else {
                        android.util.Log.d(TAG, "remove:key=" + key);
                    }
                    super.remove(key);
                }

                @Override
                public void removeAt(int index) {
                    if (size() == 0) {
                        android.util.Log.e(TAG, "removeAt:index=" + index, new Exception());
                    } else {
                        android.util.Log.d(TAG, "removeAt:index=" + index);
                    }
                    super.removeAt(index);
                }

                @Override
                public void removeAtRange(int index, int size) {
                    android.util.Log.d(TAG, "removeAtRange:index=" + index + ",size=" + size);
                    super.removeAtRange(index, size);
                }
            };
            // Existing entries are copied through the overridden put, so they land in both the new
            // map and the shadow copy.
            if (sparseArray != null) {
                for (int i = 0; i < sparseArray.size(); i++) {
                    int key = sparseArray.keyAt(i);
                    subSparseArray.put(key, sparseArray.get(key));
                }
            }
            // From here on, the device's own reads and writes of this field go through the
            // overrides above.
            field.set(camera, subSparseArray);
        } catch (Exception e) {
            android.util.Log.e(TAG, "onOpened", e);
        }
    }

    @Override
    public void onClosed(CameraDevice camera) {
        // Unlike the other events, onClosed calls the superclass first, then logs and forwards.
        super.onClosed(camera);
        CameraLog.log(TAG,"onClosed:camera="+camera);
        if(callback != null){
            callback.onClosed(camera);
        }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        CameraLog.log(TAG,"onDisconnected:camera="+camera);
        if(callback != null){
            callback.onDisconnected(camera);
        }
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        // The error is logged both to FrameCrashReport and CameraLog, each line including the
        // current looper.
        FrameCrashReport.d(TAG,"onError:camera="+camera+",error="+error+",lp="+Looper.myLooper());
        CameraLog.log(TAG,"onError:camera="+camera+",error="+error+",lp="+Looper.myLooper());
        HashMap<String, String> logParams = new HashMap<>();
        logParams.put("eventid", CameraLog.APP_CAMERA_EVENT);
        logParams.put("logtype", "camera_error");
        // The integer error code is stored as a string in the event's parameter map.
        logParams.put("error", error + "");
        UnifyLog.writeLiveBusLog(-1, logParams, "1001829", true);
        // The Handler hook is reapplied before the delegate hears of the error.
        hookGetSurface(camera);
        if(callback != null){
            callback.onError(camera,error);
        }
    }
}
