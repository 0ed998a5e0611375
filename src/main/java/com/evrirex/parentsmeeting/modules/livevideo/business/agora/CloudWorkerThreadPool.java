package com.evrirex.parentsmeeting.modules.livevideo.business.agora;

import android.content.Context;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One RTC room of the live interactions (video call, video chat, collective speech): it builds the
 * {@link RTCEngine} from the room token on its own worker thread and runs the room's engine work there
 * in order (create, join, leave, destroy). Engine events reach {@link #eventHandler()}.
 */
public class CloudWorkerThreadPool {
    public interface OnEngineCreate {
        /** The engine (null when the token can't be used) and the path of its log file. */
        void onEngineCreate(RTCEngine rtcEngine, String logFilePath);
    }

    public interface OnJoinChannel {
        /** The engine's join result: 0 joined, negative failed. */
        void onJoinChannel(int channel);
    }

    private final Context mContext;
    private final String mToken;
    private final MyEngineEventHandler mEventHandler;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "CloudWorkerThreadPool");
            thread.setDaemon(true);
            return thread;
        }
    });
    private volatile RTCEngine mRtcEngine;
    private OnEngineCreate mOnEngineCreate;
    private boolean enableLocalVideo;
    private boolean enableLocalAudio;
    private String mLogFilePath;

    public CloudWorkerThreadPool(Context context, String token) {
        mContext = context;
        mToken = token;
        mEventHandler = new MyEngineEventHandler(context);
    }

    public MyEngineEventHandler eventHandler() {
        return mEventHandler;
    }

    public RTCEngine getRtcEngine() {
        return mRtcEngine;
    }

    public void setOnEngineCreate(OnEngineCreate onEngineCreate) {
        mOnEngineCreate = onEngineCreate;
    }

    /** Whether the camera is captured once the engine exists. */
    public void setEnableLocalVideo(boolean enable) {
        enableLocalVideo = enable;
    }

    /** Whether the microphone is captured once the engine exists. */
    public void setEnableLocalAudio(boolean enable) {
        enableLocalAudio = enable;
    }

    /** Builds the engine (if not yet built) and reports it to the creation listener on the main thread. */
    public void start() {
        execute(new Runnable() {
            @Override
            public void run() {
                createEngine();
                final RTCEngine engine = mRtcEngine;
                final String logFilePath = mLogFilePath;
                LiveMainHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnEngineCreate != null) {
                            mOnEngineCreate.onEngineCreate(engine, logFilePath);
                        }
                    }
                });
            }
        });
    }

    private void createEngine() {
        if (mRtcEngine != null) {
            return;
        }
        RTCEngine engine = new RTCEngine(mContext, mEventHandler.rtcEngineEventListener);
        if (engine.initWithToken(mToken) != 0) {
            return;
        }
        File dir = new File(mContext.getCacheDir(), "rtclog");
        if (dir.exists() || dir.mkdirs()) {
            mLogFilePath = new File(dir, System.currentTimeMillis() + ".txt").getPath();
            engine.setRtcEngineLog(mLogFilePath, RTCEngine.RTCEngineLogLevel.RTCENGINE_LOG_FILTER_INFO);
        }
        engine.enableLocalVideo(enableLocalVideo);
        engine.enableLocalAudio(enableLocalAudio);
        mRtcEngine = engine;
    }

    /** Sets the client role once the engine exists (1: broadcaster, else audience). The older engine's video
     *  profile has no preset in this engine, which keeps its own encoder settings. */
    public void configEngine(final int clientRole, int videoProfile) {
        execute(new Runnable() {
            @Override
            public void run() {
                RTCEngine engine = mRtcEngine;
                if (engine != null) {
                    engine.setRole(clientRole == 1 ? RTCEngine.RTCRole.RTCRoleBroadcaster : RTCEngine.RTCRole.RTCRoleAudience);
                }
            }
        });
    }

    /** Joins the room after the work queued before it (the engine's creation); the result comes on the main thread. */
    public void joinChannel(final OnJoinChannel onJoinChannel) {
        execute(new Runnable() {
            @Override
            public void run() {
                RTCEngine engine = mRtcEngine;
                final int ret = engine == null ? -1 : engine.joinRoom();
                if (onJoinChannel != null) {
                    LiveMainHandler.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onJoinChannel.onJoinChannel(ret);
                        }
                    });
                }
            }
        });
    }

    public void leaveChannel() {
        execute(new Runnable() {
            @Override
            public void run() {
                RTCEngine engine = mRtcEngine;
                if (engine != null) {
                    engine.leaveRoom();
                }
            }
        });
    }

    /** Starts the last-mile network probe (building the engine first if needed); results go to the listener. */
    public void enableLastmileTest(MyEngineEventHandler.OnLastmileQuality onLastmileQuality) {
        mEventHandler.setOnLastmileQuality(onLastmileQuality);
        execute(new Runnable() {
            @Override
            public void run() {
                createEngine();
                RTCEngine engine = mRtcEngine;
                if (engine != null) {
                    engine.enableLastmileProbeTest();
                }
            }
        });
    }

    /** Stops the probe; the probe listener then gets onQuit on the main thread. */
    public void disableLastmileTest() {
        final MyEngineEventHandler.OnLastmileQuality listener = mEventHandler.getOnLastmileQuality();
        mEventHandler.setOnLastmileQuality(null);
        execute(new Runnable() {
            @Override
            public void run() {
                RTCEngine engine = mRtcEngine;
                if (engine != null) {
                    engine.disableLastmileProbeTest();
                }
                if (listener != null) {
                    LiveMainHandler.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQuit();
                        }
                    });
                }
            }
        });
    }

    /** Destroys the engine and ends the worker thread; nothing runs on it afterwards. */
    public void exit() {
        execute(new Runnable() {
            @Override
            public void run() {
                RTCEngine engine = mRtcEngine;
                mRtcEngine = null;
                if (engine != null) {
                    engine.destory();
                }
            }
        });
        mExecutor.shutdown();
    }

    private void execute(Runnable runnable) {
        if (!mExecutor.isShutdown()) {
            mExecutor.execute(runnable);
        }
    }
}
