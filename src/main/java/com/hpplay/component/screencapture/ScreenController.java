/*
 * Drives screen mirroring: it works out an encode size from EncodeConfig, builds a MediaEncoder2
 * with an encode task, and routes the screen into it through a VirtualDisplay. The display either
 * feeds a CaptureRenderer, whose onStart callback creates the display on the renderer's surface,
 * or draws straight into the encoder's input surface. Every reconfiguration (resize, rotation,
 * expansion switch, resume, projection stop) goes through resetEncoder, which posts a message to a
 * main-looper handler. The handler stops the encoder task, rebuilds the codec and capture path,
 * and uses the captureCreating and rebuildDisplay flags to drop overlapping resets and reuse the
 * display. Audio encoders are picked by sample mode. In external-video mode all of this is skipped
 * and supplied data goes to a VideoSource2 instead.
 */
package com.hpplay.component.screencapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.hpplay.component.common.ParamsMap;
import com.hpplay.component.common.screencupture.IScreenCapture;
import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.display.ExpansionDisplayListener;
import com.hpplay.component.screencapture.render.CaptureRenderer;
import com.hpplay.component.screencapture.encode.AsyncCodecCallback;
import com.hpplay.component.screencapture.encode.AudioEncoder;
import com.hpplay.component.screencapture.encode.EncodeConfig;
import com.hpplay.component.screencapture.encode.EncodeTask2;
import com.hpplay.component.screencapture.encode.MediaEncoder2;
import com.hpplay.component.screencapture.encode.MicAudioEncoder;
import com.hpplay.component.screencapture.encode.PcmAudioEncoder;
import com.hpplay.component.screencapture.encode.ReleaseCallback;
import com.hpplay.component.screencapture.encode.RgbFrameProcessor;
import com.hpplay.component.screencapture.encode.SyncEncodeThread;
import com.hpplay.component.screencapture.encode.VideoSource2;
import com.hpplay.component.screencapture.view.SecondMirrorView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ScreenController extends IScreenCapture {
    private static final String TAG = "ScreenController";
    /**
     * Message codes handled by ScreenHandler, which matches them as the literals 100 to 103 rather
     * than through these names.
     */
    public static final int MSG_STOP_OR_ERROR = 100;
    public static final int MSG_RESET_ENCODER = 101;
    public static final int MSG_SET_BITRATE = 102;
    public static final int MSG_SEND_RESOLUTION = 103;
    /**
     * Delay before limitBitrate restores the original bitrate; limitBitrate uses the literal
     * 4000L.
     */
    public static final int BITRATE_DELAY_MS = 4000;
    /**
     * Cap applied by limitBitrate during a reset in mirror type 2; limitBitrate uses the literal
     * value.
     */
    public static final int MAX_BITRATE = 1500000;
    /**
     * Info code sent with the "w*h" string from sendResolutionInfo; the code is written there as
     * the literal 10.
     */
    public static final int RESOLUTION_INFO_CODE = 10;
    /**
     * Delay between creating the display and reporting the resolution; createCaptureDisplay uses
     * the literal 1000L.
     */
    public static final int START_CHECK_DELAY_MS = 1000;
    /**
     * Default name for the virtual display when none was given in init; createCaptureDisplay
     * repeats the literal.
     */
    private static final String DISPLAY_THREAD_NAME = "ScreenCastThread-display";
    /**
     * The default size is replaced by updateResolution before any codec or display is built.
     */
    private int width = 1920;
    private int height = 1080;
    /**
     * Last requested bitrate, used when the codec and renderer are built; limitBitrate may lower
     * it for a while during a reset.
     */
    private int bitrate = 9437184;
    /**
     * Replaced by the value that mediaEncoder.configure returns, so it holds the rate actually
     * configured.
     */
    private int frameRate = 60;
    private int frameInterval = 5;
    public boolean lockScreen = false;
    /**
     * True while a handler-driven reset is in progress. It lets createCaptureDisplay reuse the
     * existing display, keeps onStart from firing again and makes stopEncoderTask signal end of
     * stream.
     */
    private final AtomicBoolean rebuildDisplay = new AtomicBoolean();
    private MediaEncoder2 mediaEncoder;
    /**
     * Never reassigned in this class, so checkCaptureType always takes the renderer path unless
     * that changes.
     */
    private boolean surfaceEncode = true;
    /**
     * Passed as the flags argument to createVirtualDisplay; set to 2 for an expansion screen and 1
     * when leaving one, and a value of 2 also blocks display reuse.
     */
    private int captureSource = 1;
    /**
     * Zero means unset; createCaptureDisplay then falls back to the default display's densityDpi.
     */
    private int displayDpi = 0;
    private MediaProjection mediaProjection;
    private final DisplayMetrics displayMetrics = new DisplayMetrics();
    private String encodeType = "video/avc";
    private EncodeTask2 encodeTask;
    private VirtualDisplay virtualDisplay;
    private CaptureRenderer captureRenderer;
    private boolean expansionScreen;
    private ProjectionCallback projectionCallback;
    private Context context;
    private Intent projectionIntent;
    private AudioEncoder audioEncoder;
    private IScreenCaptureCallbackListener callbackListener;
    private SurfaceTexture surfaceTexture;
    private VideoSource2 surfaceInput;
    private boolean externalVideo = false;
    private boolean fullScreen = false;
    private String mirrorMode = "game";
    /**
     * Set once a display has been created; cleared by stopCapture, by the renderer's onExit and by
     * ProjectionCallback when it stops retrying.
     */
    private boolean running = false;
    private Bitmap watermarkBitmap;
    private Rect watermarkRect;
    private float watermarkX;
    private float watermarkY;
    private int watermarkType = 0;
    private SecondMirrorView secondMirrorView;
    private boolean submixAuth;
    private int audioMode;
    private int audioFormat;
    private boolean audioSubmix;
    private Bitmap portraitBitmap;
    private Bitmap landscapeBitmap;
    private Handler handler;
    private ExpansionDisplayListener screenCastDisplayListener;
    private boolean watermarkVisible = false;
    /**
     * Orientation captured at pause or hide time; resume and show compare it with the current
     * orientation to choose between a full reset and a simple unpause or unhide.
     */
    private boolean lastEncodeMode;
    /**
     * Counts failed attempts inside startAudioEncoder so a failure is retried only once.
     */
    private int audioRetryCount;
    /**
     * Rotation held back while an expansion screen is active with picture adjust on, restored when
     * the expansion screen ends.
     */
    private int savedRotation;
    private String displayName;
    private int rotation = 0;
    /**
     * 1 means automatic sizing from screen resolution; 2 asks getResizeResolution for its true
     * variant and any other value for the false variant.
     */
    private int resizeMode = 1;
    /**
     * Set when the handler starts a reset and cleared when the display is created, when codec init
     * fails or when capture stops; reset messages arriving while it is set are dropped.
     */
    private final AtomicBoolean captureCreating = new AtomicBoolean(false);
    private boolean pictureAdjust;
    private int renderMode = 0;
    private boolean optBitrate = false;
    private boolean displayReuse = true;
    /**
     * Set by stopCapture and cleared by startCapture; while set, startAudioEncoder builds or
     * starts no encoder.
     */
    private boolean stopping = false;
    /**
     * Automatic resets triggered by ProjectionCallback.onStop; zeroed in startCapture and capped
     * at 3 per session.
     */
    public int restartCount;
    public DisplayManager displayManager;

    @Override
    public void init(Context context, ParamsMap params) {
        // The handler is created first because resets, bitrate restores and resolution reports are
        // all posted to it.
        this.handler = new ScreenController.ScreenHandler(this);
        this.externalVideo = Boolean.parseBoolean(params.getParam("is_external_video", false).toString());
        this.rotation = params.getIntParam("rotation");
        this.displayName = params.getStringParam("displayName");
        this.optBitrate = params.getBooleanParam("optBitrate");
        this.pictureAdjust = params.getBooleanParam("picture_adjust");
        this.context = context;
        // In external-video mode no window or display services are fetched, so displayManager and
        // the display listener stay null.
        if (!this.externalVideo) {
            this.submixAuth = Boolean.parseBoolean(params.getParam("is_submix_auth", false).toString());
            this.screenCastDisplayListener = new ExpansionDisplayListener(this);
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            this.displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            // Default display metrics supply the DPI fallback for the virtual display.
            windowManager.getDefaultDisplay().getMetrics(this.displayMetrics);
            EncodeConfig.init();
        }
    }

    @Override
    public void setFrameInterval(int interval) {
        this.frameInterval = interval;
    }

    @Override
    public void setResolution(int w, int h, boolean encode) {
        // Only a change from the current custom resolution is stored; nothing is reset here, so
        // the new size takes effect on the next updateResolution.
        if (EncodeConfig.getCustomResolution()[0] != w || EncodeConfig.getCustomResolution()[1] != h) {
            EncodeConfig.setResolution(w, h, encode);
            CLog.i("ScreenController", "setResolution width : " + w + "   height ： " + h);
        }

    }

    public boolean isExternalVideo() {
        return this.externalVideo;
    }

    @Override
    public void resize(int size) {
        this.resizeMode = size;
        CLog.i("ScreenController", "resize  " + this.resizeMode + " mRotation  " + this.rotation + "  " + this.expansionScreen + " isFullScreen " + this.fullScreen + "  mLockScreen :  " + this.lockScreen);
        // Three cases trigger a reset: a rotation is set outside expansion; a normal visible,
        // unlocked, unpaused mirror; or a non-automatic resize mode. The second case needs a
        // renderer.
        if ((this.rotation > 0 || this.savedRotation > 0) && !this.expansionScreen) {
            // Restores any held-back rotation and remaps it to the current orientation before the
            // rebuild.
            this.handlePictureAdjust(false);
            this.resetEncoder();
        } else if (!this.fullScreen && !this.expansionScreen && this.captureRenderer != null && !this.captureRenderer.isMirrorHidden() && !this.lockScreen && !this.captureRenderer.isPaused()) {
            CLog.i("ScreenController", "resize  w and h " + this.width + " " + this.height);
            this.resetEncoder();
        } else if (size != 1) {
            CLog.i("ScreenController", " custom control resize ");
            this.resetEncoder();
        }

    }

    @Override
    public void resize() {
        CLog.i("ScreenController", "auto resize  " + this.resizeMode);
        // Only automatic mode re-evaluates on its own; a custom mode keeps its size until
        // resize(int) is called.
        if (this.resizeMode == 1) {
            this.resize(this.resizeMode);
        }

    }

    @Override
    public void setBitRate(int bitRate) {
        CLog.i("ScreenController", "setBitRate " + bitRate);
        // The new value is pushed to the live encoder and renderer only when it differs from the
        // stored one. The stored value is updated regardless, so the next codec init uses it.
        if (this.handler != null && this.mediaEncoder != null && this.bitrate != bitRate) {
            this.mediaEncoder.setBitRate(bitRate);
        }

        if (this.captureRenderer != null && this.bitrate != bitRate) {
            this.captureRenderer.setBitRate(bitRate);
        }

        this.bitrate = bitRate;
    }

    @Override
    public void setAudioSwitch(int sampleMode, int encodeFormat, boolean auditAudio, boolean restart) {
        this.audioFormat = encodeFormat;
        this.audioSubmix = auditAudio;
        // startAudioEncoder compares targetMode with the old audioMode, so audioMode is assigned
        // only after the call; audioFormat is assigned first so the format check sees the new
        // value.
        if (restart) {
            this.startAudioEncoder(sampleMode);
        }

        this.audioMode = sampleMode;
    }

    @Override
    public void setFrameRate(int frameRate) {
        // Stored for the next codec configure and forwarded at once to a live renderer.
        this.frameRate = frameRate;
        if (this.captureRenderer != null) {
            this.captureRenderer.setFrameRate(frameRate);
        }

    }

    @Override
    public void screenShot(String saveDir, int displayTag) {
        // Without a renderer the request is dropped and the listener gets no result.
        if (this.captureRenderer != null) {
            this.captureRenderer.screenShot(saveDir, displayTag, this.callbackListener);
        }

    }

    @Override
    public void setExpansionScreenInfo(Activity activity, View view) {
        CLog.i("ScreenController", "setExpansionScreenInfo " + (activity == null));

        try {
            // The listener is un-stopped before it receives new info, in case an earlier switch or
            // stop marked it stopped.
            if (this.screenCastDisplayListener != null) {
                this.screenCastDisplayListener.setStopped(false);
            }

            if (this.screenCastDisplayListener != null) {
                this.screenCastDisplayListener.setExpansionScreenInfo(activity, view);
            }

            // Expansion mode starts only when both the activity and the view are given; otherwise
            // expansion ends and the display listener is unregistered.
            if (activity != null && view != null) {
                this.captureSource = 2;
                this.expansionScreen = true;
                if (this.displayManager != null && this.screenCastDisplayListener != null) {
                    this.displayManager.registerDisplayListener(this.screenCastDisplayListener, (Handler)null);
                }
            } else {
                try {
                    this.expansionScreen = false;
                    if (this.displayManager != null) {
                        this.displayManager.unregisterDisplayListener(this.screenCastDisplayListener);
                    }
                } catch (Exception e) {
                    CLog.w("ScreenController", e);
                }
            }
        } catch (Exception e) {
            CLog.w("ScreenController", e);
        }

    }

    private void handlePictureAdjust(boolean expansion) {
        // Nothing changes unless picture adjust is on. Entering expansion holds the rotation back
        // and zeroes it; leaving restores it only when a positive value was held back.
        if (this.pictureAdjust) {
            if (expansion) {
                this.savedRotation = this.rotation;
                this.rotation = 0;
            } else if (this.savedRotation > 0) {
                this.rotation = this.savedRotation;
            }

            CLog.i("ScreenController", "++++++++++++pictureAdjustHandle++++++++++++++++");
            // The rotation is normalised to the orientation. With a landscape encode, 180 becomes
            // 90; with a portrait encode, 90 or 270 becomes 180, so portrait 270 ends up as 180.
            // savedRotation is not cleared after a restore.
            if (EncodeConfig.isLandscape() && this.rotation == 180) {
                this.rotation = 90;
                CLog.i("ScreenController", "++++++++++++ mRotation = 90;++++++++++++++++");
            } else if (!EncodeConfig.isLandscape() && (this.rotation == 90 || this.rotation == 270)) {
                CLog.i("ScreenController", "++++++++++++   mRotation = 180;++++++++++++++++");
                this.rotation = 180;
            }
        }

    }

    @Override
    public void switchExpansionScreen(boolean expansion) {
        CLog.i("ScreenController", "switchExpansionScreen " + expansion + " hash code " + this.hashCode());
        this.handlePictureAdjust(expansion);
        // Only a change from expansion to no expansion selects source 1 and reports onStop(1);
        // every other call selects source 2.
        if (this.expansionScreen && !expansion) {
            this.captureSource = 1;
            this.callbackListener.onStop(1);
        } else {
            this.captureSource = 2;
        }

        this.expansionScreen = expansion;
        // Leaving expansion stops, resets and releases the display listener before any rebuild.
        if (!this.expansionScreen && this.screenCastDisplayListener != null) {
            this.screenCastDisplayListener.setStopped(true);
            this.screenCastDisplayListener.reset();
            this.screenCastDisplayListener.release();
        }

        // Reconfiguration is only needed while capture is running; otherwise the new state is used
        // at the next start.
        if (this.isRunning()) {
            CLog.i("ScreenController", "switchExpansionScreen resetEncoder " + this.hashCode());
            this.resetEncoder();
        }

    }

    @Override
    public void setFullScreenMode(boolean fullScreenMode) {
        this.fullScreen = fullScreenMode;
    }

    @Override
    public void setMirrorMode(String mode) {
        this.mirrorMode = mode;
        if (this.captureRenderer != null) {
            this.captureRenderer.setMirrorMode(mode);
        }

    }

    @Override
    public void setFrameCallbackListener(IScreenCaptureCallbackListener listener) {
        this.callbackListener = listener;
        if (this.surfaceInput != null) {
            this.surfaceInput.setCallbackListener(listener);
        }

    }

    @Override
    public void pauseEncoder(boolean pause) {
        // Records the orientation so resumeEncoder can tell whether it changed while paused.
        this.lastEncodeMode = EncodeConfig.isLandscape();
        // Audio is paused only when pause is true, but the video side below is paused whatever the
        // argument.
        if (this.audioEncoder != null && pause) {
            this.audioEncoder.pause();
        }

        CLog.i("ScreenController", "---- pauseEncoder----");
        // On the renderer path only drawing is paused; without a renderer the encode task itself
        // is paused.
        if (this.captureRenderer != null) {
            this.captureRenderer.setPaused(true);
        } else if (this.encodeTask != null) {
            this.encodeTask.pause();
        }

    }

    @Override
    public void resumeEncoder() {
        CLog.i("ScreenController", "---- resumeEncoder----");
        if (this.audioEncoder != null) {
            this.audioEncoder.resume();
        }

        // The resolution is recomputed first. If the orientation flipped while paused, the encoder
        // is rebuilt for the new size; a renderer is simply unpaused; with no renderer there is
        // nothing to unpause, so it also rebuilds.
        this.updateResolution();
        if (EncodeConfig.isLandscape() != this.lastEncodeMode) {
            this.resetEncoder();
        } else if (this.captureRenderer != null) {
            this.captureRenderer.setPaused(false);
        } else {
            this.resetEncoder();
        }

    }

    @Override
    public boolean isSupportEncodeType(String type) {
        return MediaEncoder2.isSupportEncodeType(type);
    }

    @Override
    public void setVideoEncodeType(String type) {
        this.encodeType = type;
    }

    @Override
    public void resetEncoder() {
        CLog.i("ScreenController", "---- resetEncoder----");
        // The bitrate is capped before the reset message so the rebuilt codec is configured with
        // the lower value.
        this.limitBitrate();
        if (this.expansionScreen && this.screenCastDisplayListener != null) {
            CLog.i("ScreenController", "---- screenCastDisplayListener release ----");
            this.screenCastDisplayListener.release();
        }

        if (this.handler != null) {
            // The rebuild runs later on the main looper, so this method returns before the encoder
            // is rebuilt.
            this.handler.sendEmptyMessage(101);
        }

    }

    @Override
    public void updatePCMData(int volume, int sampleRate, int encode, byte[] data, int offset, int size) {
        // PCM data is dropped when no audio encoder exists; only the PCM mode (1) encoder is built
        // to consume it.
        if (this.audioEncoder != null) {
            this.audioEncoder.updatePCMData(volume, sampleRate, encode, data, offset, size);
        }

    }

    @Override
    public void updateVideoData(byte[] data, int offset, int size) {
        if (this.surfaceInput != null) {
            this.surfaceInput.updateVideoData(data, offset, size);
        }

    }

    @Override
    public boolean startCapture(Intent data) {
        // A new session starts with a fresh restart budget and clears the stopping flag left by
        // stopCapture.
        this.restartCount = 0;
        this.stopping = false;
        this.projectionIntent = data;
        // External video replaces any previous VideoSource2 and forces full-screen mode; no codec,
        // display or projection is set up.
        if (this.externalVideo) {
            if (this.surfaceInput != null) {
                this.surfaceInput.release();
            }

            this.fullScreen = true;
            this.surfaceInput = new VideoSource2();
            this.surfaceInput.setCallbackListener(this.callbackListener);
            this.surfaceInput.start();
        } else {
            // A null intent is only logged; createCaptureDisplay then creates the display through
            // DisplayManager instead of MediaProjection.
            if (data == null) {
                CLog.w("ScreenController", "mMediaProjection is null");
            }

            // The resolution must be settled before initCodec, because configure uses width and
            // height.
            this.updateResolution();
            if (!this.initCodec()) {
                CLog.w("ScreenController", "initCodec failed");
                return false;
            }

            // Display creation may happen later from the renderer's onStart callback, so a true
            // result does not mean frames are already flowing.
            this.checkCaptureType();
        }

        return true;
    }

    void releaseAudioEncoder() {
        if (this.audioEncoder != null) {
            this.audioEncoder.release();
            this.audioEncoder = null;
        }

    }

    public synchronized void startAudioEncoder(int targetMode) {
        try {
            // A new encoder is built only when none exists, the format changed or the mode
            // changed, and capture is not stopping. For example, moving from mode 2 to 3 builds a
            // new MicAudioEncoder that receives the projection.
            if ((this.audioEncoder == null || this.audioEncoder.getAudioFormat() != this.audioFormat || targetMode != this.audioMode) && !this.stopping) {
                this.releaseAudioEncoder();
                // Mode 1 uses pushed PCM data, modes 2 and 3 use the microphone encoder and 4 uses
                // it with an extra mode argument; any other mode returns with the old encoder
                // released and none left.
                switch (targetMode) {
                    case 1:
                        this.audioEncoder = new PcmAudioEncoder();
                        break;
                    case 2:
                    case 3:
                        this.audioEncoder = new MicAudioEncoder(this.context, this.submixAuth, this.audioSubmix);
                        break;
                    case 4:
                        this.audioEncoder = new MicAudioEncoder(this.context, this.submixAuth, this.audioSubmix, 4);
                        break;
                    default:
                        return;
                }

                this.audioEncoder.setCallbackListener(this.callbackListener);
                this.audioEncoder.setAudioFormat(this.audioFormat);
                // Only mode 3 hands the media projection to the microphone encoder; other modes
                // pass null.
                if (this.audioEncoder instanceof MicAudioEncoder) {
                    ((MicAudioEncoder)this.audioEncoder).setMediaProjection(targetMode == 3 ? this.mediaProjection : null);
                }

                // stopping is checked again because stopCapture is not synchronized and may have
                // started since the first check; the new encoder's resources are then released
                // instead of started.
                if (!this.stopping) {
                    this.audioEncoder.start();
                } else {
                    this.audioEncoder.releaseResources();
                    CLog.w("ScreenController", "startAudioEncoder ignore and release");
                }

                this.audioRetryCount = 0;
            } else {
                CLog.w("ScreenController", "startAudioEncoder ignore");
            }
        } catch (Exception e) {
            // On failure the encoder is dropped and the call is retried once: the first failure
            // sets the count to 1 and retries, and a second failure sets it to 2 and gives up. The
            // count returns to 0 only after a build succeeds.
            ++this.audioRetryCount;
            this.audioEncoder = null;
            if (this.audioRetryCount < 2) {
                this.startAudioEncoder(targetMode);
            }
        }

    }

    private Surface createSurface() {
        // Any previous texture is released first, because each renderer start in YUV I420 mode
        // builds a new one.
        this.releaseSurfaceTexture();
        // 0x8D65 is GL_TEXTURE_EXTERNAL_OES
        this.surfaceTexture = new SurfaceTexture(0x8D65);
        // The buffer is sized to the encode resolution so the renderer's output matches what is
        // reported.
        this.surfaceTexture.setDefaultBufferSize(this.width, this.height);
        Surface surface = new Surface(this.surfaceTexture);
        CLog.i("ScreenController", "++++++++++++++++++++++++++++++++" + surface.isValid());
        return surface;
    }

    private void releaseSurfaceTexture() {
        try {
            if (this.surfaceTexture != null) {
                try {
                    // Detach is in its own try so release still runs when detaching throws.
                    this.surfaceTexture.detachFromGLContext();
                } catch (Exception e) {
                    CLog.w("ScreenController", e);
                }
                this.surfaceTexture.release();
            }
        } catch (Exception e) {
            CLog.w("ScreenController", e);
        }

    }

    @Override
    public boolean stopCapture() {
        try {
            // Clearing this first means a reset started after a later startCapture is not dropped
            // as "creating".
            this.captureCreating.set(false);


            CLog.w("ScreenController", "stopCapture");
            // In external-video mode only the video source is released; display, encoder and
            // projection were never created.
            if (this.externalVideo) {
                if (this.surfaceInput != null) {
                    this.surfaceInput.release();
                }

                return true;
            }
            // stopping blocks audio restarts that may still arrive from a display callback or
            // setAudioSwitch.
            this.stopping = true;
            this.running = false;
            if (this.callbackListener != null) {
                this.callbackListener.onStop(this.expansionScreen ? 1 : 0);
            }

            // The display is released first, so it stops drawing into the surfaces that are torn
            // down next.
            if (this.virtualDisplay != null) {
                this.virtualDisplay.release();
                this.virtualDisplay = null;
            }

            // A null callback is passed so nothing is rebuilt after the encoder and renderer are
            // released.
            this.stopEncoderTask((ReleaseCallback)null);
            this.encodeTask = null;
            this.stopRenderer((ReleaseCallback)null);
            if (this.audioEncoder != null) {
                this.audioEncoder.release();
                this.audioEncoder = null;
            }

            this.stopProjection();
            this.releaseSurfaceTexture();
            this.screenCastDisplayListener.setStopped(true);
            this.displayManager.unregisterDisplayListener(this.screenCastDisplayListener);
            if (this.screenCastDisplayListener != null) {
                this.screenCastDisplayListener.release();
            }
            this.secondMirrorView = null;
            // The bitmaps given through hideMirrorScreen and setWatermarkInfo are recycled here,
            // so callers must not reuse them after stopping.
            if (this.landscapeBitmap != null) {
                this.landscapeBitmap.recycle();
                this.landscapeBitmap = null;
            }

            if (this.portraitBitmap != null) {
                this.portraitBitmap.recycle();
                this.portraitBitmap = null;
            }

            if (this.watermarkBitmap != null) {
                this.watermarkBitmap.recycle();
                this.watermarkBitmap = null;
            }
            return true;
        } catch (Exception e) {
            CLog.w("ScreenController", e);
            return false;
        }
    }

    @Override
    public int getFps() {
        return this.frameRate;
    }

    @Override
    public int getBitrate() {
        // A live renderer reports its own bitrate; otherwise the stored value is returned.
        return this.captureRenderer != null ? this.captureRenderer.getBitrate() : this.bitrate;
    }

    @Override
    public String getMirrorMode() {
        return this.mirrorMode;
    }

    @Override
    public String getResolution() {
        // Formatted as width, "*", height, for example "1920*1080"; the same string is sent with
        // info code 10.
        return this.width + "*" + this.height;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void setMirrorType(int type) {
        EncodeConfig.setMirrorType(type);
    }

    private boolean initCodec() {
        CLog.i("ScreenController", "initCodec start");

        try {
            // In YUV I420 mode no MediaEncoder2 is built; the renderer writes into its own
            // SurfaceTexture and delivers frames through the listener.
            if (this.isYuvI420Mode()) {
                return true;
            }

            // A fresh encoder is built on every call; during a reset the previous task has already
            // been stopped through stopEncoderTask.
            this.mediaEncoder = new MediaEncoder2();
            this.mediaEncoder.setOptBitrate(this.optBitrate);
            // The RGB type skips codec configuration and the encode task; frames go through the
            // RgbFrameProcessor attached below.
            if (!TextUtils.equals(this.encodeType, "RGB")) {
                // On API 23 and above the codec runs in asynchronous callback mode; older devices
                // use a thread that drives the codec synchronously.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.encodeTask = new AsyncCodecCallback(this.callbackListener, this.mediaEncoder, this.handler);
                    this.frameRate = this.mediaEncoder.configure(this.width, this.height, this.bitrate, this.frameRate, this.frameInterval, this.encodeType, this.surfaceEncode, (MediaCodec.Callback)this.encodeTask);
                } else {
                    this.frameRate = this.mediaEncoder.configure(this.width, this.height, this.bitrate, this.frameRate, this.frameInterval, this.encodeType, this.surfaceEncode, (MediaCodec.Callback)null);
                    CLog.i("ScreenController", "++++++++++++++++++ " + (this.handler == null));
                    this.encodeTask = new SyncEncodeThread(this.callbackListener, this.mediaEncoder, this.handler);
                    this.encodeTask.start();
                }
            }

            CLog.i("ScreenController", "encode w and h " + this.width + " " + this.height);

            if (TextUtils.equals(this.encodeType, "RGB")) {
                RgbFrameProcessor processor = new RgbFrameProcessor(this.width, this.height, this.callbackListener);
                this.mediaEncoder.setRgbFrameProcessor(processor);
            }

            CLog.i("ScreenController", "initCodec end");
            return true;
        } catch (Exception e) {
            CLog.w("ScreenController", e);
            this.sendErrorInfo(120105113, CLog.getExceptionStr(e));
            return false;
        }
    }

    @Override
    public void requestKeyFrame() {
        // Exceptions are swallowed so a key-frame request cannot break a caller during an encoder
        // rebuild.
        try {
            if (this.mediaEncoder != null) {
                this.mediaEncoder.requestKeyFrame();
            }
        } catch (Exception e) {
            CLog.w("ScreenController", e);
        }

    }

    @Override
    public void setSecondMirrorView(View view) {
        // The view must be a SecondMirrorView, or the cast throws; it is applied again by
        // refreshSecondMirrorView after each renderer start.
        this.secondMirrorView = (SecondMirrorView)view;
        if (this.secondMirrorView != null && this.captureRenderer != null) {
            this.captureRenderer.setSecondMirrorView(this.secondMirrorView);
        }

    }

    @Override
    public void setWatermarkInfo(Bitmap bitmap, Rect rect, float l, float t, int type) {
        // The values are only stored; they reach a renderer when startRenderer next runs, not the
        // renderer already running.
        this.watermarkBitmap = bitmap;
        this.watermarkRect = rect;
        this.watermarkX = l;
        this.watermarkY = t;
        this.watermarkType = type;
    }

    @Override
    public void watermarkInvisible() {
        this.watermarkVisible = false;
        if (this.captureRenderer != null) {
            this.captureRenderer.hideWatermark();
        }

    }

    @Override
    public void watermarkVisible() {
        this.watermarkVisible = true;
        if (this.captureRenderer != null) {
            this.captureRenderer.showWatermark();
        }

    }

    @Override
    public void screenRecord(String filePath) {
    }

    @Override
    public void disPlayReuse(boolean reuse) {
        this.displayReuse = reuse;
    }

    @Override
    public void hideMirrorScreen(Bitmap landscapeBitmap, Bitmap portraitBitmap) {
        this.landscapeBitmap = landscapeBitmap;
        this.portraitBitmap = portraitBitmap;
        // Records the orientation so showMirrorScreen can tell whether it changed while hidden.
        this.lastEncodeMode = EncodeConfig.isLandscape();
        if (this.captureRenderer != null) {
            // The landscape bitmap is chosen only when width exceeds height; a square size gets
            // the portrait one.
            Bitmap bitmap = this.width > this.height ? landscapeBitmap : portraitBitmap;
            this.captureRenderer.hideMirrorScreen(bitmap);
        }

    }

    @Override
    public void showMirrorScreen() {
        if (this.captureRenderer != null) {
            this.updateResolution();
            // If the orientation changed while hidden, a reset builds a new renderer at the new
            // size instead of unhiding the old one.
            if (EncodeConfig.isLandscape() != this.lastEncodeMode) {
                this.resetEncoder();
            } else {
                this.captureRenderer.showMirrorScreen();
            }

        }

    }

    @Override
    public void setRotation(int rotation, boolean pictureAdjust) {
        this.rotation = rotation;
        this.pictureAdjust = pictureAdjust;
        // The new rotation is remapped to the orientation at once. Forcing full screen also means
        // resize's visible-mirror case no longer applies.
        this.handlePictureAdjust(false);
        this.fullScreen = true;
        if (this.running) {
            this.resetEncoder();
        }

    }

    @Override
    public VirtualDisplay getVirtualDisplay() {
        return this.virtualDisplay;
    }

    @Override
    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    private void stopEncoderTask(ReleaseCallback callback) {
        CLog.i("ScreenController", "stopEncoder");
        // During a rebuild the task is told that the stream has ended before it is stopped.
        if (this.rebuildDisplay.get()) {
            if (this.encodeTask != null) {
                this.encodeTask.signalEndOfStream();
            }
        }

        if (this.encodeTask != null) {
            this.encodeTask.stop(callback);
        } else if (callback != null) {
            callback.onReleased();
        }

        CLog.i("ScreenController", " Surface stopTask ");
    }

    private void stopProjection() {
        CLog.i("ScreenController", " ----->> stopProjection ");
        // The projection is torn down only when a callback was registered, which happens only on
        // the MediaProjection branch of createCaptureDisplay.
        if (this.mediaProjection != null && this.projectionCallback != null) {
            this.mediaProjection.unregisterCallback(this.projectionCallback);
            this.mediaProjection.stop();
            // Clears the projection's mContext field by reflection so the stopped projection no
            // longer refers to the context.
            this.clearContextField(this.mediaProjection);
            this.mediaProjection = null;
        }
    }

    public void checkCaptureType() {
        CLog.i("ScreenController", " ----->> start check capture type... ");
        // EncodeConfig is told about the expansion state before the renderer or display is
        // rebuilt.
        EncodeConfig.setExpansionScreen(this.expansionScreen);
        if (this.surfaceEncode) {
            if (this.audioEncoder != null) {
                this.audioEncoder.setCallbackListener(this.callbackListener);
            }

            // An existing renderer is released asynchronously, and the new one is started only
            // from its release callback, after the old renderer's EGL side reports released.
            if (this.captureRenderer != null) {
                this.stopRenderer(new ReleaseCallback() {
                    @Override
                    public void onReleased() {
                        CLog.i("ScreenController", " ----->> egl released ...  ");
                        ScreenController.this.startRenderer();
                    }
                });
            } else {
                this.startRenderer();
            }
        } else {
            // Without a renderer the virtual display draws straight into the encoder's input
            // surface.
            this.createCaptureDisplay(this.mediaEncoder.inputSurface);
        }

    }

    private synchronized void startRenderer() {
        // YUV I420 mode renders into a texture-backed surface made here; other modes render into
        // the encoder's input surface.
        Surface surface = this.isYuvI420Mode() ? this.createSurface() : this.mediaEncoder.inputSurface;
        this.captureRenderer = new CaptureRenderer(this.width, this.height, this.rotation, this.renderMode, this.pictureAdjust, surface, this.frameDrawListener);
        this.captureRenderer.setEncodeType(this.encodeType);
        this.captureRenderer.setFrameRate(this.frameRate);
        this.captureRenderer.setBitRate(this.bitrate);
        // A watermark is applied only when both the bitmap and its rect have been set.
        if (this.watermarkBitmap != null && this.watermarkRect != null) {
            this.captureRenderer.setWatermarkInfo(this.watermarkBitmap, this.watermarkRect, this.watermarkX, this.watermarkY, this.watermarkType);
        }

        if (this.watermarkVisible) {
            this.captureRenderer.showWatermark();
        } else {
            this.captureRenderer.hideWatermark();
        }

        // Only in YUV I420 mode does the renderer deliver frames to the listener itself; otherwise
        // the encode task does.
        if (this.isYuvI420Mode()) {
            this.captureRenderer.setCallbackListener(this.callbackListener);
        }

        // Once the renderer has its surface, frameDrawListener.onStart creates the virtual display
        // on it.
        this.captureRenderer.start();
    }

    private boolean isYuvI420Mode() {
        return this.encodeType.endsWith("yuv_i420");
    }

    public synchronized void stopRenderer(ReleaseCallback callback) {
        if (this.captureRenderer != null) {
            // The field is cleared at once, while the release itself finishes later through the
            // callback.
            this.captureRenderer.release(callback);
            this.captureRenderer = null;
        }

    }

    @Override
    public void setCaptureSource(int type) {
        this.captureSource = type;
    }

    @Override
    public void setDisplayDpi(int dpi) {
        this.displayDpi = dpi;
    }

    @Override
    public void setSampleRate(int sampleRate) {
        if (this.audioEncoder != null) {
            this.audioEncoder.setSampleRate(sampleRate);
        }

    }

    @Override
    public void setChannelMode(int format) {
        if (this.audioEncoder != null) {
            this.audioEncoder.setChannelMode(format);
        }

    }

    @Override
    public void setEncodeFormat(int encodeFormat) {
        if (this.audioEncoder != null) {
            this.audioEncoder.setEncodeFormat(encodeFormat);
        }

    }

    private void createMediaProjection() {
        CLog.i("ScreenController", "geneMediaProjection");
        // A projection is built only when a permission intent exists and none is held yet.
        if (this.projectionIntent != null && this.mediaProjection == null) {
            this.stopProjection();
            // -1 is passed as the result code, the value of Activity.RESULT_OK.
            this.mediaProjection = ((MediaProjectionManager)this.context.getSystemService("media_projection")).getMediaProjection(-1, this.projectionIntent);
        }

    }

    public void createCaptureDisplay(Surface surface) {
        try {
            CLog.i("ScreenController", "create Capture Display");
            VirtualDisplayCallback displayCallback = new VirtualDisplayCallback(this);
            if (this.expansionScreen) {
                CLog.i("ScreenController", "++++++++++create expansion screen capture +++++++++++ ");
            }

            // An unset DPI falls back to the default display's density.
            if (this.displayDpi == 0) {
                this.displayDpi = this.displayMetrics.densityDpi;
            }

            // The display is reused only during a rebuild, when one exists, reuse is allowed and
            // the source is not the expansion one (2). It is pointed at the new surface and
            // resized, with no new projection and no onStart.
            if (this.rebuildDisplay.get() && this.virtualDisplay != null && this.displayReuse && this.captureSource != 2) {
                CLog.i("ScreenController", " reuse display ...");
                this.virtualDisplay.setSurface(surface);
                this.virtualDisplay.resize(this.width, this.height, this.displayDpi);
            } else {
                // Otherwise the old display is released and a new one is created.
                if (this.virtualDisplay != null) {
                    this.virtualDisplay.release();
                }

                this.createMediaProjection();
                CLog.i("ScreenController", "mWidth: " + this.width + " mHeight: " + this.height + " mDpi: " + this.displayMetrics.densityDpi + " mSourceFlag " + this.captureSource);
                if (TextUtils.isEmpty(this.displayName)) {
                    this.displayName = "ScreenCastThread-display";
                }

                // Without an intent the display comes from DisplayManager with captureSource as
                // flags; with one it comes from the projection, and the projection callback is
                // unregistered and registered again so only one is attached.
                if (this.projectionIntent == null) {
                    this.virtualDisplay = this.displayManager.createVirtualDisplay(this.displayName, this.width, this.height, this.displayDpi, surface, this.captureSource, displayCallback, this.handler);
                } else {
                    this.virtualDisplay = this.mediaProjection.createVirtualDisplay(this.displayName, this.width, this.height, this.displayDpi, this.captureSource, surface, displayCallback, this.handler);
                    if (this.projectionCallback != null) {
                        this.mediaProjection.unregisterCallback(this.projectionCallback);
                    }
                    this.projectionCallback = new ProjectionCallback(this);
                    this.mediaProjection.registerCallback(this.projectionCallback, this.handler);
                }

                displayCallback.setVirtualDisplay(this.virtualDisplay);
                // onStart is reported only for the first display of a session, not for rebuilds.
                if (this.callbackListener != null && !this.rebuildDisplay.get()) {
                    CLog.i("ScreenController", " call on start ...");
                    this.callbackListener.onStart(this.expansionScreen ? 1 : 0);
                }
            }

            // Audio starts or switches here once video is in place; if mode and format are
            // unchanged the call does nothing.
            this.startAudioEncoder(this.audioMode);
            // Clearing both flags ends the reset, so the next reset message is accepted.
            this.rebuildDisplay.set(false);
            this.captureCreating.set(false);
            this.running = true;
            // The resolution is reported to the listener one second later through
            // MSG_SEND_RESOLUTION.
            this.handler.sendEmptyMessageDelayed(103, 1000L);
        } catch (Exception e) {
            CLog.w("ScreenController", e);
            this.sendErrorInfo(120105113, CLog.getExceptionStr(e));
        }

    }

    private void updateResolution() {
        // Automatic mode uses the screen resolution, or the false resize variant for an expansion
        // screen; mode 2 uses the true resize variant and any other mode the false one. So
        // resizeMode 3 always gets getResizeResolution(false, encodeType).
        int[] size = this.resizeMode == 1 ? (this.expansionScreen ? EncodeConfig.getResizeResolution(false, this.encodeType) : EncodeConfig.getScreenResolution(this.fullScreen, false, this.encodeType)) : EncodeConfig.getResizeResolution(this.resizeMode == 2, this.encodeType);
        this.width = size[0];
        this.height = size[1];
    }

    protected synchronized void refreshSecondMirrorView() {
        try {
            // Posted to the main looper after the display is created, so the second mirror view is
            // attached to the new renderer.
            if (this.secondMirrorView != null && this.captureRenderer != null) {
                this.captureRenderer.setSecondMirrorView(this.secondMirrorView);
            }
        } catch (Exception e) {
            CLog.w("ScreenController", e);
        }

    }

    /**
     * Receives renderer lifecycle events. onStart creates the display on the renderer's input
     * surface, then queues a second-mirror refresh; onExit marks capture as not running.
     */
    private final CaptureRenderer.RenderCallback frameDrawListener = new CaptureRenderer.RenderCallback() {
        @Override
        public void onStart(Surface surface) {
            CLog.i("ScreenController", "FrameDrawTask onStart");
            ScreenController.this.createCaptureDisplay(surface);
            ScreenController.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    ScreenController.this.refreshSecondMirrorView();
                }
            });
        }

        @Override
        public void onExit() {
            CLog.i("ScreenController", "=== encoder exit === isRunning = false");
            ScreenController.this.running = false;
        }
    };

    private void sendErrorInfo(int code, String extra) {
        if (this.callbackListener != null) {
            // The listener receives the code both as the info code and inside a JSON body with
            // errCode and errMsg.
            JSONObject json = new JSONObject();

            try {
                json.put("errCode", code);
                json.put("errMsg", extra);
            } catch (Exception e) {
                CLog.w("ScreenController", e);
            }

            this.callbackListener.onInfo(code, json.toString());
        }

    }

    private void sendResolutionInfo() {
        if (this.callbackListener != null) {
            this.callbackListener.onInfo(10, this.getResolution());
        }

    }

    // Caps the bitrate for a while and restores the original value after a delay
    private void limitBitrate() {
        // Only mirror type 2 with a bitrate above 1,500,000 is capped. For example, 4,000,000
        // drops to 1,500,000 now, and 4000 ms later MSG_SET_BITRATE calls setBitRate(4000000),
        // which pushes it to the encoder and renderer because it differs.
        if (EncodeConfig.getMirrorType() == 2 && this.bitrate > 1500000) {
            int originalBitrate = this.bitrate;
            this.bitrate = 1500000;
            if (this.handler != null) {
                // A second reset within the window sees 1,500,000, fails the check and leaves the
                // pending restore in place, so only the first cap schedules a restore.
                this.handler.removeMessages(102);
                // The message is obtained without a target; sendMessageDelayed makes this handler
                // its target.
                this.handler.sendMessageDelayed(Message.obtain((Handler)null, 102, originalBitrate, 0), 4000L);
            }
        }

    }

    // Clears the mContext field of the given object so it no longer holds the context
    public void clearContextField(Object object) {
        try {
            // Only fields declared on the object's runtime class are scanned, not inherited ones;
            // the first field named mContext is set to null, and every scanned name is logged.
            Class cls = object.getClass();
            Field[] fields = cls.getDeclaredFields();
            Field filed = null;

            for(int i = 0; i < fields.length; ++i) {
                Field filed1 = fields[i];
                CLog.i("ScreenController", "name==" + filed1.getName());
                if (filed1.getName().equals("mContext")) {
                    filed = filed1;
                    break;
                }
            }

            if (filed != null) {
                CLog.i("ScreenController", "set contextField to null");
                filed.setAccessible(true);
                filed.set(object, null);
            }
        } catch (Exception e) {
            CLog.w("ScreenController", e);
        }

    }

    /**
     * Runs on the main looper and holds the controller weakly, so pending messages do not keep it
     * alive; messages arriving after it is collected are ignored.
     */
    static class ScreenHandler extends Handler {
        WeakReference<ScreenController> controllerRef;

        public ScreenHandler(ScreenController controller) {
            super(Looper.getMainLooper());
            this.controllerRef = new WeakReference(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.controllerRef.get() == null) {
                return;
            }
            try {
                switch (msg.what) {
                    case 100:
                        // arg1 of -1 marks an error whose text is in obj; any other value is
                        // reported as a normal stop with onStop(0).
                        if (msg.arg1 == -1) {
                            this.controllerRef.get().sendErrorInfo(120105112, msg.obj.toString());
                        } else if (this.controllerRef.get().callbackListener != null) {
                            this.controllerRef.get().callbackListener.onStop(0);
                        }
                        break;
                    case 101:
                        // A reset that arrives while one is in progress is dropped rather than
                        // queued.
                        if (this.controllerRef.get().captureCreating.get()) {
                            CLog.i("ScreenController", " ----->> capture is creating ");
                        } else {
                            this.controllerRef.get().captureCreating.set(true);
                            // rebuildDisplay makes the coming display setup reuse the display,
                            // skip onStart and send end of stream to the old task.
                            this.controllerRef.get().rebuildDisplay.set(true);
                            this.controllerRef.get().updateResolution();
                            // YUV I420 mode has no codec to rebuild, so it goes straight to
                            // restarting the renderer.
                            if (this.controllerRef.get().isYuvI420Mode()) {
                                this.controllerRef.get().checkCaptureType();
                                return;
                            }

                            // The codec is rebuilt only after the old task reports released. If
                            // init fails, both flags are cleared so a later reset can run.
                            this.controllerRef.get().stopEncoderTask(new ReleaseCallback() {
                                @Override
                                public void onReleased() {
                                    boolean init = ScreenHandler.this.controllerRef.get().initCodec();
                                    CLog.i("ScreenController", "encoder release onCompletion " + init);
                                    if (init) {
                                        ScreenHandler.this.controllerRef.get().checkCaptureType();
                                    } else {
                                        ScreenHandler.this.controllerRef.get().rebuildDisplay.set(false);
                                        ScreenHandler.this.controllerRef.get().captureCreating.set(false);
                                        CLog.i("ScreenController", "MSG_RESET_ENCODER error ");
                                    }

                                }
                            });
                        }
                        break;
                    case 102:
                        // Restores the bitrate saved by limitBitrate.
                        this.controllerRef.get().setBitRate(msg.arg1);
                        break;
                    case 103:
                        this.controllerRef.get().sendResolutionInfo();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                CLog.w("ScreenController", e);
            }

        }
    }

    /**
     * When the projection stops while capture is running, it triggers up to 3 resets per session;
     * after that, or when not running, it marks capture as stopped.
     */
    private static class ProjectionCallback extends MediaProjection.Callback {
        private final WeakReference<ScreenController> controllerRef;

        public ProjectionCallback(ScreenController controller) {
            this.controllerRef = new WeakReference(controller);
        }

        @Override
        public void onStop() {
            try {
                CLog.i("ScreenController", " MediaProjectionCallback onStop");
                if (this.controllerRef.get() != null && this.controllerRef.get().isRunning() && this.controllerRef.get().restartCount < 3) {
                    CLog.i("ScreenController", "MediaProjectionCallback onStop restart encoder");
                    this.controllerRef.get().restartCount++;
                    this.controllerRef.get().resetEncoder();
                } else {
                    CLog.i("ScreenController", "isRunning = false");
                    this.controllerRef.get().running = false;
                }
            } catch (Exception e) {
                CLog.w("ScreenController", e);
            }

        }
    }
}
