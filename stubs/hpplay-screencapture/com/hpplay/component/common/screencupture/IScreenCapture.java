// Stand-in for the lelink screen-capture component type (com.hpplay.component.common.screencupture.IScreenCapture).
package com.hpplay.component.common.screencupture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.display.VirtualDisplay;
import android.view.View;

import com.hpplay.component.common.ParamsMap;

public abstract class IScreenCapture {

    public abstract void init(Context context, ParamsMap params);

    public abstract void setFrameInterval(int frameInterval);

    public abstract void setResolution(int width, int height, boolean encode);

    public abstract void setBitRate(int bitRate);

    public abstract void setAudioSwitch(int sampleMode, int encodeFormat, boolean auditAudio, boolean restart);

    public abstract void setFrameRate(int frameRate);

    public abstract void screenShot(String path, int displayTag);

    public abstract void setExpansionScreenInfo(Activity activity, View view);

    public abstract void switchExpansionScreen(boolean expansion);

    public abstract void setFullScreenMode(boolean fullScreenMode);

    public abstract void setMirrorMode(String mode);

    public abstract void screenRecord(String filePath);

    public abstract void setFrameCallbackListener(IScreenCaptureCallbackListener listener);

    public abstract void pauseEncoder(boolean pause);

    public abstract boolean isSupportEncodeType(String type);

    public abstract void setVideoEncodeType(String type);

    public abstract void setCaptureSource(int type);

    public abstract void setDisplayDpi(int dpi);

    public abstract void setSampleRate(int sampleRate);

    public abstract void setChannelMode(int mode);

    public abstract void setEncodeFormat(int encodeFormat);

    public abstract void resumeEncoder();

    public abstract void resetEncoder();

    public abstract void resize(int mode);

    public abstract void resize();

    public abstract void updatePCMData(int volume, int sampleRate, int encode, byte[] data, int offset, int size);

    public abstract void updateVideoData(byte[] data, int offset, int size);

    public abstract boolean startCapture(Intent data);

    public abstract boolean stopCapture();

    public abstract int getFps();

    public abstract int getBitrate();

    public abstract String getMirrorMode();

    public abstract String getResolution();

    public abstract boolean isRunning();

    public abstract void setMirrorType(int type);

    public abstract void requestKeyFrame();

    public abstract void setSecondMirrorView(View view);

    public abstract void setWatermarkInfo(Bitmap bitmap, Rect rect, float widthPercent, float heightPercent, int position);

    public abstract void watermarkInvisible();

    public abstract void watermarkVisible();

    public abstract void disPlayReuse(boolean reuse);

    public abstract void hideMirrorScreen(Bitmap landscapeBitmap, Bitmap portraitBitmap);

    public abstract void showMirrorScreen();

    public abstract void setRotation(int rotation, boolean pictureAdjust);

    public abstract VirtualDisplay getVirtualDisplay();

    public abstract void setRenderMode(int mode);
}
