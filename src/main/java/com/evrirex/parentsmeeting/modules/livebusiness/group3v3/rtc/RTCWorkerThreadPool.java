package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc;

import android.content.Context;
import android.view.SurfaceView;

import com.midatec.omni.RTCEngine;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.CloudEngineEventHandler;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Creates the room's {@link RTCEngine} from a token on its own worker thread and runs engine work there.
 * Engine events go to {@link #eventHandler()}, which hands them to every listener added to it.
 */
public class RTCWorkerThreadPool {
    public interface OnEngineCreate {
        void onEngineCreate(RTCEngine rtcEngine, String token);
    }

    private final Context mContext;
    private final String mToken;
    private final CloudEngineEventHandler mEventHandler;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RTCWorkerThreadPool");
            thread.setDaemon(true);
            return thread;
        }
    });
    private volatile RTCEngine mRtcEngine;
    private OnEngineCreate mOnEngineCreate;

    public RTCWorkerThreadPool(Context context, String token) {
        mContext = context;
        mToken = token;
        mEventHandler = new CloudEngineEventHandler(context);
    }

    public CloudEngineEventHandler eventHandler() {
        return mEventHandler;
    }

    public void setOnEngineCreate(OnEngineCreate onEngineCreate) {
        mOnEngineCreate = onEngineCreate;
    }

    public RTCEngine getRtcEngine() {
        return mRtcEngine;
    }

    /** Builds the engine from the token; the creation callback gets null when the token can't be used. */
    public void start() {
        execute(new Runnable() {
            @Override
            public void run() {
                RTCEngine engine = new RTCEngine(mContext, mEventHandler.rtcEngineEventListener);
                if (engine.initWithToken(mToken) == 0) {
                    mRtcEngine = engine;
                }
                final RTCEngine created = mRtcEngine;
                LiveMainHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnEngineCreate != null) {
                            mOnEngineCreate.onEngineCreate(created, mToken);
                        }
                    }
                });
            }
        });
    }

    public void execute(Runnable runnable) {
        if (!mExecutor.isShutdown()) {
            mExecutor.execute(runnable);
        }
    }

    /** Starts (or stops) the local camera preview in the given view. */
    public void preview(boolean start, SurfaceView view) {
        RTCEngine engine = mRtcEngine;
        if (engine == null) {
            return;
        }
        if (start) {
            engine.setupLocalVideo(view);
            engine.startPreview();
        } else {
            engine.stopPreview();
        }
    }

    /** Turns the local microphone capture on or off. */
    public void enableRecord(boolean enable) {
        RTCEngine engine = mRtcEngine;
        if (engine != null) {
            engine.enableLocalAudio(enable);
        }
    }

    /** Subscribes to (or drops) the audio and video of every remote user. */
    public void enableAllStream(boolean enable) {
        RTCEngine engine = mRtcEngine;
        if (engine != null) {
            engine.muteAllRemoteAudio(!enable);
            engine.muteAllRemoteVideo(!enable);
        }
    }

    /** Mutes (or unmutes) the local audio and video stream sent to the room. */
    public void muteLocal(boolean mute) {
        RTCEngine engine = mRtcEngine;
        if (engine != null) {
            engine.muteLocalAudio(mute);
            engine.muteLocalVideo(mute);
        }
    }
}
