/*
 * A VideoView that fills all the space its parent offers and starts playback as soon as the media
 * is prepared. On the first URI it is given, it uses reflection to put its own listener in place
 * of VideoView's internal prepared listener. That wrapper starts the player and then calls the
 * listener it replaced. On SDK levels above KITKAT and below M, the wrapper also takes the
 * MediaPlayer's private event handler and passes it to LooperHook.hookCall before starting.
 * Failures are logged and sent to the crash report without reaching the caller. Start, pause and
 * suspend are recorded through XrsCrashReport.
 */
package com.evrirex.parentsmeeting.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.framework.utils.LooperHook;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.lang.reflect.Field;
import java.util.Map;

public class CustomVideoView extends VideoView {

    private static String TAG = "CustomVideoView";
    private static Logger logger = LoggerFactory.getLogger(CustomVideoView.TAG);

    /**
     * Whether the prepared listener of VideoView has already been wrapped
     */
    private boolean setPreparedListener = false;

    /**
     * Set once reflection or the handler hook has failed, so later prepares skip the hook and do
     * not fail again.
     */
    private boolean setFieldFail = false;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the sizes from both measure specs as they are, ignoring the video's aspect ratio.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * Set by the one-argument setVideoURI before it calls into the superclass. The wrapper reads
     * it when the player is prepared.
     */
    boolean isos5 = false;

    @Override
    public void setVideoURI(Uri uri) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            isos5 = true;
        }
        // The superclass passes this on to the two-argument overload below, so the flag is already
        // set when the listener is wrapped.
        super.setVideoURI(uri);
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        logger.d("setVideoURI:Thread=" + Thread.currentThread());
        // Wraps the listener only once per view, so later calls do not wrap the wrapper again.
        if (!setPreparedListener) {
            setPreparedListener = true;
            try {
                // Wrap VideoView's own prepared listener so the player's event handler can be hooked first
                Field f = VideoView.class.getDeclaredField("mPreparedListener");
                f.setAccessible(true);
                // Keeps the listener in place at the first call. Replacing that field later
                // through other code would undo the wrap.
                final MediaPlayer.OnPreparedListener mPreparedListener = (MediaPlayer.OnPreparedListener) f.get(this);
                f.set(this, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        XrsCrashReport.d(CustomVideoView.TAG, "onPrepared:mp=" + mp);
                        if (isos5 && !setFieldFail) {
                            try {
                                Field field = MediaPlayer.class.getDeclaredField("mEventHandler");
                                field.setAccessible(true);
                                Handler mEventHandler = (Handler) field.get(mp);
                                // A false result is treated like an exception. The hook is then
                                // skipped for every later prepare of this view.
                                boolean looper = LooperHook.hookCall(mEventHandler, false);
                                XrsCrashReport.d(CustomVideoView.TAG, "onPrepared:looper=" + looper);
                                if (!looper) {
                                    setFieldFail = true;
                                }
                            } catch (Exception e) {
                                setFieldFail = true;
                                logger.e("onPrepared_1", e);
                                CrashReport.postCatchedException(new Exception(TAG, e));
                            }
                        }
                        try {
                            // Starts playback before the original listener runs. An exception from
                            // either call is caught and reported, so prepare still completes.
                            mp.start();
                            mPreparedListener.onPrepared(mp);
                        } catch (Exception e) {
                            logger.e("onPrepared_2", e);
                            CrashReport.postCatchedException(new Exception(TAG, e));
                        }
                    }
                });
            } catch (Exception e) {
                logger.e("setVideoURI", e);
                CrashReport.postCatchedException(new Exception(TAG, e));
            }
        }
        super.setVideoURI(uri, headers);
    }

    @Override
    public void start() {
        super.start();
        XrsCrashReport.d(CustomVideoView.TAG, "start");
    }

    @Override
    public void pause() {
        super.pause();
        XrsCrashReport.d(CustomVideoView.TAG, "pause");
    }

    @Override
    public void suspend() {
        super.suspend();
        XrsCrashReport.d(CustomVideoView.TAG, "suspend");
    }
}
