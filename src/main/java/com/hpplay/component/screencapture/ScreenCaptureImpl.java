/*
 * Implements the screen-capture interface as a thin front over a ScreenController, to which most
 * setters and getters forward after a null check. init reads notification and rotation options
 * from the payload and passes the payload on to the controller. startCapture then either starts
 * the controller directly for external video, or starts and binds ScreenCaptureService, whose
 * connection callback hands the held capture Intent and notification settings to the service.
 * stopCapture releases the service, stops the controller, unbinds and drops the controller, so
 * null-checked forwarding calls do nothing until init builds a new one.
 */
package com.hpplay.component.screencapture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.display.VirtualDisplay;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import com.hpplay.component.common.ParamsMap;
import com.hpplay.component.common.screencupture.IScreenCapture;
import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

public class ScreenCaptureImpl extends IScreenCapture {
    private static String TAG = "ScreenCaptureImpl";

    private Context mContext;
    /**
     * Created eagerly, so on the first init the rebuild branch is skipped and the listener reaches
     * this controller only through setFrameCallbackListener. It becomes null after stopCapture.
     */
    private ScreenController mController = new ScreenController();
    /**
     * Set only by ScreenServiceConnection once the bound service answers, and cleared on release
     * or disconnect.
     */
    private ScreenCaptureService mCastService;
    /**
     * Kept here so init can reattach it to a controller rebuilt after stopCapture.
     */
    private IScreenCaptureCallbackListener mCallbackListener;
    private ScreenServiceConnection serviceConn;
    /**
     * True only between onServiceConnected and either stopCapture or onServiceDisconnected;
     * stopCapture does nothing while it is false.
     */
    private boolean isBind;
    /**
     * Decides whether the service gets a foreground start on Android O and later, and is also sent
     * to the service as the notification_channel extra.
     */
    private boolean isUseDefaultNotification = false;
    /**
     * Notification, channel and pid are opaque payload values handed to the service on connect and
     * reset by stopCapture.
     */
    private Object mNotification;
    private Object mChannel;
    private int mPid;
    /**
     * Passed to the service's startCapture along with the capture Intent; defaults to true when
     * the payload has no rotation_monitor entry.
     */
    private boolean rotationMonitor = true;

    /**
     * @param context 上下文
     */
    @Override
    public void init(Context context, ParamsMap payload) {
        // Read without a type check; the object is only passed on to the service.
        mNotification = payload.get("notification");
        // Notification channels exist from Android O, so below that mChannel keeps its previous
        // value, which is null on a fresh instance or after stopCapture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (payload.get("notification_channel") != null) {
                mChannel = payload.get("notification_channel");
            }
        }
        // Each option goes through toString and then a parse, so a value of any type works if its
        // text parses. parseInt throws NumberFormatException on non-integer text, while
        // parseBoolean yields false for anything other than "true", ignoring case.
        mPid = Integer.parseInt(payload.getParam("notification_pid", 0).toString());
        isUseDefaultNotification = Boolean.parseBoolean(payload.getParam("use_default_notification", false).toString());
        rotationMonitor = Boolean.parseBoolean(payload.getParam("rotation_monitor", true).toString());
        this.mContext = context;
        // Rebuilds the controller dropped by stopCapture and reattaches the last listener, since
        // the new controller would otherwise have none.
        if (mController == null) {
            mController = new ScreenController();
            mController.setFrameCallbackListener(mCallbackListener);
        }
        // The full payload is also handed to the controller, which reads its own options from it.
        mController.init(context, payload);
    }

    @Override
    public void setFrameInterval(int frameInterval) {
        if (mController != null) {
            mController.setFrameInterval(frameInterval);
        }
    }

    @Override
    public void setResolution(int width, int height, boolean isSource) {
        if (mController != null) {
            mController.setResolution(width, height, isSource);
        }
    }

    @Override
    public void setBitRate(int i) {
        if (mController != null) {
            mController.setBitRate(i);
        }
    }

    @Override
    public void setAudioSwitch(int mixerCount, int mixTime, boolean isMicOn, boolean isInnerOn) {
        if (mController != null) {
            mController.setAudioSwitch(mixerCount, mixTime, isMicOn, isInnerOn);
        }
    }

    @Override
    public void setFrameRate(int i) {
        if (mController != null) {
            mController.setFrameRate(i);
        }
    }

    @Override
    public void screenShot(String path, int captureType) {
        if (mController != null) {
            mController.screenShot(path, captureType);
        }
    }

    @Override
    public void setExpansionScreenInfo(Activity join, View view) {
        if (mController != null) {
            mController.setExpansionScreenInfo(join, view);
        }
    }

    @Override
    public void switchExpansionScreen(boolean imageReuse) {
        if (mController != null) {
            mController.switchExpansionScreen(imageReuse);
        }
    }

    /**
     * 更新全屏标志
     *
     * @param enable true 全屏 false 非全屏
     */
    @Override
    public void setFullScreenMode(boolean enable) {
        if (mController != null) {
            mController.setFullScreenMode(enable);
        }
    }

    /**
     * 更新镜像模式标志
     *
     * @param value 镜像模式
     */
    @Override
    public void setMirrorMode(String value) {
        if (mController != null) {
            mController.setMirrorMode(value);
        }
    }

    /**
     * 录屏模式
     *
     * @param path 录屏文件路径
     */
    @Override
    public void screenRecord(String path) {
        if (mController != null) {
            mController.screenRecord(path);
        }
    }

    @Override
    public void setFrameCallbackListener(IScreenCaptureCallbackListener listener) {
        // Stored even when the controller is gone, so a later init can restore it.
        mCallbackListener = listener;
        if (mController != null) {
            mController.setFrameCallbackListener(listener);
        }
    }

    /**
     * 编码器暂停
     *
     * @param wology 是否让编码器睡眠
     */
    @Override
    public void pauseEncoder(boolean wology) {
        if (mController != null) {
            mController.pauseEncoder(wology);
        }
    }

    /**
     * 是否支持该编码类型
     */
    @Override
    public boolean isSupportEncodeType(String codecMine) {
        // Reports false when there is no controller to ask.
        boolean support = false;
        if (mController != null)
            support = mController.isSupportEncodeType(codecMine);

        return support;
    }

    @Override
    public void setVideoEncodeType(String videoType) {
        // Null or empty type strings are ignored, leaving the controller's current type.
        if (!TextUtils.isEmpty(videoType)) {
            if (mController != null)
                mController.setVideoEncodeType(videoType);
        }
    }

    @Override
    public void setCaptureSource(int type) {
        if (mController != null) {
            // Zero and negative values are dropped; for example, setCaptureSource(0) leaves the
            // previous source in place.
            if (type > 0) {
                mController.setCaptureSource(type);
            }
        }
    }

    @Override
    public void setDisplayDpi(int value) {
        if (mController != null) {
            // Only positive DPI values are forwarded.
            if (value > 0) {
                mController.setDisplayDpi(value);
            }
        }
    }

    @Override
    public void setSampleRate(int sampleRate) {
        if (mController != null)
            mController.setSampleRate(sampleRate);
    }

    @Override
    public void setChannelMode(int value) {
        if (mController != null)
            mController.setChannelMode(value);
    }

    @Override
    public void setEncodeFormat(int value) {
        if (mController != null)
            mController.setEncodeFormat(value);
    }

    /**
     * 编码器解除睡眠
     */
    @Override
    public void resumeEncoder() {
        if (mController != null)
            mController.resumeEncoder();
    }

    /**
     * 重置编码器
     */
    @Override
    public void resetEncoder() {
        if (mController != null) {
            mController.resetEncoder();
        }
    }

    @Override
    public void resize(int degress) {
        if (mController != null) {
            mController.resize(degress);
        }
    }

    @Override
    public void resize() {
        if (mController != null) {
            mController.resize();
        }
    }

    @Override
    public void updatePCMData(int type, int totalSize, int rate, byte[] pcmData, int byteIndex, int bytesRead) {
        if (mController != null) {
            mController.updatePCMData(type, totalSize, rate, pcmData, byteIndex, bytesRead);
        }
    }

    @Override
    public void updateVideoData(byte[] videoData, int length, int time) {
        if (mController != null) {
            mController.updateVideoData(videoData, length, time);
        }
    }

    @Override
    public boolean startCapture(Intent data) {
        // When the controller reports external video, the service and projection Intent are
        // skipped and the controller starts at once with a null Intent.
        if (mController.isExternalVideo()) {
            return mController.startCapture(null);
        }
        // The projection result Intent is not sent to the service here; the connection holds it
        // and delivers it in onServiceConnected.
        Intent intent = new Intent(mContext, ScreenCaptureService.class);
        serviceConn = new ScreenServiceConnection(data);
        // This extra carries the boolean default-notification flag, not the channel object.
        intent.putExtra("notification_channel", isUseDefaultNotification);
        // A foreground start is used only on Android O and later with the default notification;
        // otherwise a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isUseDefaultNotification) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
        // Binding is asynchronous, so capture actually begins in onServiceConnected, and the true
        // returned here means only that the start was requested.
        mContext.bindService(intent, serviceConn, Context.BIND_AUTO_CREATE);
        return true;
    }

    @Override
    public boolean stopCapture() {
        // Nothing is released unless the service connection has reported connected.
        if (!isBind) {
            return false;
        }
        // The service is released before the controller is stopped and before unbinding.
        if (mCastService != null) {
            mCastService.release();
            mCastService = null;
        }
        if (mController != null) {
            mController.stopCapture();
        }
        try {
            // If unbindService throws, the exception is logged and isBind and the notification
            // fields keep their values, but the controller is still dropped below.
            if (isBind) {
                mContext.unbindService(serviceConn);
            }
            isBind = false;
            mNotification = null;
            mChannel = null;
            mPid = 0;
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        // Dropping the controller turns every null-checked forwarding call into a no-op and makes
        // the getters return 0 or null until init creates a new one.
        mController = null;
        return true;
    }

    @Override
    public int getFps() {
        if (mController != null) {
            return mController.getFps();
        }
        return 0;
    }

    @Override
    public int getBitrate() {
        if (mController != null) {
            return mController.getBitrate();
        }
        return 0;
    }

    @Override
    public String getMirrorMode() {
        if (mController != null) {
            return mController.getMirrorMode();
        }
        return null;
    }

    @Override
    public String getResolution() {
        if (mController != null) {
            return mController.getResolution();
        }
        return null;
    }

    @Override
    public boolean isRunning() {
        if (mController == null) {
            return false;
        }
        return mController.isRunning();
    }

    @Override
    public void setMirrorType(int type) {
        if (mController != null) {
            mController.setMirrorType(type);
        }
    }

    @Override
    public void requestKeyFrame() {
        if (mController != null) {
            mController.requestKeyFrame();
        }
    }

    @Override
    public void setSecondMirrorView(View playView) {
        if (mController != null) {
            mController.setSecondMirrorView(playView);
        }
    }

    @Override
    public void setWatermarkInfo(Bitmap bitmap, Rect rect, float widthPercent, float heightPercent, int position) {
        if (mController != null) {
            mController.setWatermarkInfo(bitmap, rect, widthPercent, heightPercent, position);
        }
    }

    @Override
    public void watermarkInvisible() {
        if (mController != null) {
            mController.watermarkInvisible();
        }
    }

    @Override
    public void watermarkVisible() {
        if (mController != null) {
            mController.watermarkVisible();
        }
    }

    @Override
    public void disPlayReuse(boolean reuse) {
        if (mController != null) {
            mController.disPlayReuse(reuse);
        }
    }

    @Override
    public void hideMirrorScreen(Bitmap bitmap, Bitmap blurBitmap) {
        if (mController != null) {
            mController.hideMirrorScreen(bitmap, blurBitmap);
        }
    }

    @Override
    public void showMirrorScreen() {
        if (mController != null) {
            mController.showMirrorScreen();
        }
    }

    @Override
    public void setRotation(int value, boolean smooth) {
        if (mController != null) {
            mController.setRotation(value, smooth);
        }
    }

    @Override
    public VirtualDisplay getVirtualDisplay() {
        if (mController != null) {
            return mController.getVirtualDisplay();
        }
        return null;
    }

    @Override
    public void setRenderMode(int mode) {
        if (mController != null) {
            mController.setRenderMode(mode);
        }
    }

    /**
     * Starts the controller with the given Intent; returns false once stopCapture has dropped the
     * controller.
     */
    public boolean serviceStart(Intent intent) {
        if (mController == null) {
            return false;
        }
        return mController.startCapture(intent);
    }

    /**
     * Carries the capture Intent from startCapture to the moment the service connects. Each
     * startCapture creates a new instance, and stopCapture unbinds the latest one.
     */
    private class ScreenServiceConnection implements ServiceConnection {
        private Intent intent;

        public ScreenServiceConnection(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            CLog.i(TAG, "--------- screen capture ServiceConnected");
            // The cast assumes a local binding to ScreenCaptureService in this process; a binder
            // from another process would throw ClassCastException.
            ScreenCaptureService.ServiceBinder serviceBinder = (ScreenCaptureService.ServiceBinder) iBinder;
            mCastService = serviceBinder.getService();
            if (mCastService != null) {
                // Notification settings reach the service before capture starts on it.
                mCastService.setNotification(mNotification, mChannel, mPid);
                mCastService.startCapture(intent, rotationMonitor);
            }
            // Marked bound even if getService returned null, so stopCapture will still stop the
            // controller and unbind.
            isBind = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            CLog.i(TAG, "---------screen capture  onServiceDisconnected");
            // After a disconnect the service reference and bound flag are cleared, so a later
            // stopCapture returns false early.
            mCastService = null;
            isBind = false;
        }
    }
}
