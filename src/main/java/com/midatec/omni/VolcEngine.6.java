package com.midatec.omni;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import com.midatec.omni.log.LOGMediaType;
import com.midatec.omni.log.LogReport;
import com.midatec.omni.logger.Logger;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.PauseResumeControlMediaType;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VolcEngine extends BaseRtcEngine {
    //==========================字段==========================
    private static volatile VolcEngine INSTANCE = null;
    /**
     * These static fields are shared by every instance, and destory clears them for all of them.
     * The Ex pair is a second engine and room that mirror local publish changes.
     */
    private static volatile RTCVideo mRTCVideo = null;
    private static volatile RTCRoom mRTCRoom = null;
    private static volatile RTCVideo mRTCVideoEx = null;
    private static volatile RTCRoom mRTCRoomEx = null;
    private static LogReport mLogReport;
    private static String mRoomid;
    private static long mUserid;
    private static long mScreenStreamUid;
    private static List<RTCEngine.IRtcEngineEventListener> mListenerList;
    protected static RTCEngine.RtcEngineEventObserver mObserver;
    /**
     * Holds uid to render mode (1 or 2); a uid with no entry falls back to 1.
     */
    static Map<Long, Integer> mRemoteRenderModeMap;
    private static Map<Long, View> mRemoteViewMap;
    private static Map<String, Boolean> mFirstRemoteVideoFrameMap;
    private static Map<String, String> mFirstRemoteVideoFrameUid2RoomIdMap;
    private View mLocalRenderView;
    private boolean mCameraDisconnect = false;
    private boolean mPublishVideo = true;
    private boolean mPublishAudio = true;
    /**
     * Starts at 1, the same value setLocalRenderMode uses for hidden.
     */
    int mLocalRenderMode = 1;
    private int mPublishAudioState = 1;
    private int mPublishVideoState = 1;
    /**
     * A concurrent map, so it can be touched from more than one thread; destory empties it.
     */
    private ConcurrentHashMap<Long, Long> mSetSnapshotViewTasks = new ConcurrentHashMap<>();
    private boolean mEnableDumpVideo = false;
    private boolean ismEnableDumpAudio = false;
    private AppLifecycleObserver mAppLifecycleObserver;
    private FileOutputStream mFos;
    private FileOutputStream mFosProcessed;
    private FileOutputStream mFosAudio;
    private FileOutputStream mFosAudioProcessed;

    //==========================方法==========================
    @Override
    public void destory() {
        if (mAppLifecycleObserver != null) {
            mAppLifecycleObserver.clean();
        }
        // The event handler is detached before leaveRoom and destroy, so the torn-down room
        // delivers no callbacks into this object.
        if (mRTCRoomEx != null) {
            mRTCRoomEx.setRTCRoomEventHandler(null);
            mRTCRoomEx.leaveRoom();
            mRTCRoomEx.destroy();
            mRTCRoomEx = null;
            Logger.i("VolcEngine mRTCRoomEx  destroy()");
        }
        // The static call releases the primary engine and the multi-instance call releases the
        // secondary one. Both references are nulled after this, so every later method guarded by
        // an engine null check does nothing.
        RTCVideo.destroyRTCVideo();
        RTCVideo.destroyRTCVideoMulti(mRTCVideoEx);
        mRTCVideo = null;
        mRTCVideoEx = null;
        INSTANCE = null;
        mListenerList.clear();
        clearAllChannels();
        mFirstRemoteVideoFrameUid2RoomIdMap.clear();
        mFirstRemoteVideoFrameMap.clear();
        mSetSnapshotViewTasks.clear();

        // Each pair of dump streams is closed only when its dump flag is set.
        if (mEnableDumpVideo) {
            closeFile(mFos);
            closeFile(mFosProcessed);
        }

        if (ismEnableDumpAudio) {
            closeFile(mFosAudio);
            closeFile(mFosAudioProcessed);
        }
        Logger.i("VolcEngine destory engine -> RTCVideo.destroyRTCVideo");
    }

    @Override
    public String getSdkVersion() {
        Logger.i("VolcEngine getSdkVersion -> RTCVideo.getSdkVersion");
        return RTCVideo.getSDKVersion();
    }

    private void startVideoCapture() {
        if (mRTCVideo != null) {
            mRTCVideo.startVideoCapture();
            // The disconnect flag is reset on both start and stop.
            mCameraDisconnect = false;
        }
    }

    private void stopVideoCapture() {
        if (mRTCVideo != null) {
            mRTCVideo.stopVideoCapture();
            mCameraDisconnect = false;
        }
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        Logger.i("VolcEngine enableLocalVideo  enable:" + enable + (enable ? " -> RTCVideo.startVideoCapture" : " -> RTCVideo.stopVideoCapture"));
        // The engine is checked here and again in the helpers, so a null engine only logs.
        if (mRTCVideo != null) {
            if (enable) {
                startVideoCapture();
            } else {
                stopVideoCapture();
            }
        }
    }

    @Override
    public void enableLocalAudio(boolean enable) {
        Logger.i("VolcEngine enableLocalAudio enable:" + enable + (enable ? " -> RTCVideo.startAudioCapture" : "-> RTCVideo.stopAudioCapture"));
        if (mRTCVideo != null) {
            if (enable) {
                mRTCVideo.startAudioCapture();
            } else {
                mRTCVideo.stopAudioCapture();
            }
        }
    }

    @Override
    public int muteLocalVideo(boolean mute) {
        // The intent is recorded even when no room exists yet. Only the primary room triggers
        // reports and observer callbacks.
        mPublishVideo = !mute;
        if (mRTCRoom != null) {
            if (mute) {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
                if (mObserver != null) {
                    mObserver.onPublishVideoStateChanged(mPublishVideoState, 1);
                    Logger.i("VolcEngine call mObserver.onPublishVideoStateChanged  oldState:" + mPublishVideoState
                            + ", newState:1");
                    // The observer gets the previous state first, and the field is updated after
                    // the callback. The field only advances when an observer is present, so
                    // without one it keeps its last value.
                    mPublishVideoState = 1;
                }
            } else {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
                if (mObserver != null) {
                    mObserver.onPublishVideoStateChanged(mPublishVideoState, 3);
                    Logger.i("VolcEngine call mObserver.onPublishVideoStateChanged  oldState:" + mPublishVideoState
                            + ", newState:3");
                    mPublishVideoState = 3;
                }
            }
            reportVideoPublished(!mute);
            if (mLogReport != null) {
                if (mute) {
                    mLogReport.addImportantEvents("3", "5", null, -1L);
                } else {
                    mLogReport.addImportantEvents("3", "7", null, -1L);
                }
            }
        }
        // The secondary room follows the same publish or unpublish step but gets no report and no
        // observer callback. The method returns 0 whatever happened.
        if (mRTCRoomEx != null) {
            if (mute) {
                mRTCRoomEx.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            } else {
                mRTCRoomEx.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            }
        }
        Logger.i("VolcEngine muteLocalVideo enable:" + mute + (mute ? " -> RTCRoom.unpublishStream" : " -> mRTCRoom.publishStream"));
        return 0;
    }

    @Override
    public int muteLocalAudio(boolean mute) {
        // The intent is recorded even when no room exists yet. Audio follows the same pattern as
        // muteLocalVideo, but the publish report is sent before the observer callback.
        mPublishAudio = !mute;
        if (mRTCRoom != null) {
            if (mute) {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
                reportAudioPublished(false);
                if (mLogReport != null) {
                    mLogReport.LogStopPublish(mUserid, LOGMediaType.LOG_MEDIA_AUDIO.value);
                }
                if (mObserver != null) {
                    mObserver.onPublishAudioStateChanged(mPublishAudioState, 1);
                    Logger.i("VolcEngine call mObserver.onPublishAudioStateChanged  oldState:" + mPublishAudioState
                            + ", newState:1");
                    // The state is updated only after the observer has seen the old value.
                    mPublishAudioState = 1;
                }
            } else {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
                reportAudioPublished(true);
                if (mObserver != null) {
                    mObserver.onPublishAudioStateChanged(mPublishAudioState, 3);
                    Logger.i("VolcEngine call mObserver.onPublishAudioStateChanged  oldState:" + mPublishAudioState
                            + ", newState:3");
                    mPublishAudioState = 3;
                }
            }
            if (mLogReport != null) {
                if (mute) {
                    mLogReport.addImportantEvents("3", "6", null, -1L);
                } else {
                    mLogReport.addImportantEvents("3", "8", null, -1L);
                }
            }
        }
        if (mRTCRoomEx != null) {
            if (mute) {
                mRTCRoomEx.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            } else {
                mRTCRoomEx.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            }
        }
        Logger.i("VolcEngine muteLocalAudio enable:" + mute + (mute ? " -> RTCRoom.unpublishStream" : " -> RTCRoom.publishStream"));
        return 0;
    }

    public void reportVideoPublished(boolean published) {
        if (mLogReport == null) {
            return;
        }
        if (published) {
            mLogReport.LogStartPublish(LOGMediaType.LOG_MEDIA_VIDEO.value);
            mLogReport.setVideoPublished(true);
        } else {
            mLogReport.LogStopPublish(mUserid, LOGMediaType.LOG_MEDIA_VIDEO.value);
            mLogReport.setVideoPublished(false);
        }
    }

    public void reportAudioPublished(boolean published) {
        if (mLogReport == null) {
            return;
        }
        if (published) {
            mLogReport.LogStartPublish(LOGMediaType.LOG_MEDIA_AUDIO.value);
            mLogReport.setAudioPublished(true);
        } else {
            mLogReport.LogStopPublish(mUserid, LOGMediaType.LOG_MEDIA_AUDIO.value);
            mLogReport.setAudioPublished(false);
        }
    }

    @Override
    public void muteRemoteVideo(long uid, boolean mute) {
        if (mRTCRoom != null) {
            if (mute) {
                // The SDK takes user ids as strings, so uid 1001 becomes "1001".
                mRTCRoom.unsubscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            } else {
                mRTCRoom.subscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            }
        }
        // Reporting runs even when there is no room, so the report can record a change that never
        // reached the SDK.
        if (mLogReport != null) {
            if (mute) {
                mLogReport.LogStopPlay(uid, LOGMediaType.LOG_MEDIA_VIDEO.value);
                mLogReport.addImportantEvents("3", "9", null, uid);
            } else {
                mLogReport.LogStaticRemoteVideoIn(uid, 0);
                mLogReport.addImportantEvents("3", "11", null, uid);
            }
        }
        Logger.i("VolcEngine muteRemoteVideo mute = " + mute + ", uid:" + uid);
    }

    @Override
    public void muteRemoteAudio(long uid, boolean mute) {
        if (mRTCRoom != null) {
            if (mute) {
                mRTCRoom.unsubscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            } else {
                mRTCRoom.subscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            }
        }
        if (mLogReport != null) {
            if (mute) {
                mLogReport.LogStopPlay(uid, LOGMediaType.LOG_MEDIA_AUDIO.value);
                mLogReport.addImportantEvents("3", "10", null, uid);
            } else {
                mLogReport.LogStaticRemoteAudioIn(uid, 0);
                mLogReport.addImportantEvents("3", "12", null, uid);
            }
        }
        Logger.i("VolcEngine muteRemoteAudio mute = " + mute + ", uid:" + uid);
    }

    @Override
    public void muteAllRemoteVideo(boolean mute) {
        // This pauses or resumes every subscribed stream of the primary room only; the secondary
        // room is not touched.
        if (mRTCRoom != null) {
            if (mute) {
                mRTCRoom.pauseAllSubscribedStream(PauseResumeControlMediaType.VIDEO);
            } else {
                mRTCRoom.resumeAllSubscribedStream(PauseResumeControlMediaType.VIDEO);
            }
        }
        if (mLogReport != null) {
            if (mute) {
                mLogReport.addImportantEvents("3", "1", null, -1L);
            } else {
                mLogReport.addImportantEvents("3", "3", null, -1L);
            }
        }
        Logger.i("VolcEngine muteAllRemoteVideo mute = " + mute + (mute ? " -> RTCRoom.pauseAllSubscribedStream" : " -> RTCRoom.resumeAllSubscribedStream"));
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        if (mRTCRoom != null) {
            if (mute) {
                mRTCRoom.pauseAllSubscribedStream(PauseResumeControlMediaType.AUDIO);
            } else {
                mRTCRoom.resumeAllSubscribedStream(PauseResumeControlMediaType.AUDIO);
            }
        }
        if (mLogReport != null) {
            if (mute) {
                mLogReport.addImportantEvents("3", "2", null, -1L);
            } else {
                mLogReport.addImportantEvents("3", "4", null, -1L);
            }
        }
        Logger.i("VolcEngine muteAllRemoteAudio mute = " + mute);
    }


    @Override
    public int setActivityState(int flag) {
        // The base class is always told first. -2 is returned only when no engine exists, and then
        // no report is sent.
        super.setActivityState(flag);
        if (mRTCVideo == null) {
            return -2;
        }
        if (mLogReport != null) {
            mLogReport.appStateChanged(flag);
        }
        return 0;
    }

    @Override
    public int setupLocalVideo(View renderView) {
        // Stays -1 when no engine exists; otherwise the engine's result is returned.
        int result = -1;
        if (mRTCVideo != null) {
            VideoCanvas videoCanvas;
            // TextureView is checked before SurfaceView. Any other view type returns -1 and leaves
            // mLocalRenderView unchanged.
            if (renderView instanceof TextureView) {
                videoCanvas = new VideoCanvas((TextureView) renderView, mLocalRenderMode);
            } else if (renderView instanceof SurfaceView) {
                videoCanvas = new VideoCanvas((SurfaceView) renderView, mLocalRenderMode);
            } else {
                String errMessage = "setupLocalVideo local view is not SurfaceView!";
                Logger.e(errMessage);
                return -1;
            }

            // The view is stored before the engine call, so it is kept even if setLocalVideoCanvas
            // fails.
            mLocalRenderView = renderView;
            result = mRTCVideo.setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, videoCanvas);
            Logger.i("VolcEngine setupLocalVideo with view: " + renderView + ", uid: " + mUserid + ", ret = " + result);
        }
        return result;
    }

    @Override
    public int setupLocalVideo(TextureView renderView) {
        int result = -1;
        if (mRTCVideo != null) {
            VideoCanvas videoCanvas = new VideoCanvas(renderView, mLocalRenderMode);
            mLocalRenderView = renderView;
            result = mRTCVideo.setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, videoCanvas);
            Logger.i("VolcEngine setupLocalVideo with TextureView: " + renderView + ", uid: " + mUserid + ", ret = " + result);
        }
        return result;
    }

    @Override
    public void setLocalRenderMode(RTCEngine.RTCVideoRenderMode mode) {
        // 1 = hidden (default), 2 = fit
        int targetMode = 1;
        // Only Fit maps to 2. Hidden and any other value map to 1.
        if (mode != RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeHidden) {
            if (mode == RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeFit) {
                targetMode = 2;
            }
        }
        if (mRTCVideo != null) {
            mRTCVideo.updateLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, targetMode, 0);
        }
        Logger.i("VolcEngine setLocalRenderMode  mode:" + mode.getValue() + " -> RTCVideo.updateLocalVideoCanvas with targetMode:" + targetMode);
        // Stored after the engine update and even without an engine, so the next setupLocalVideo
        // builds its canvas with this mode.
        mLocalRenderMode = targetMode;
    }

    @Override
    public void setupRemoteVideo(View renderView, long uid) {
        Logger.i("VolcEngine setupRemoteVideo uid = " + uid + " -> RTCVideo.setRemoteVideoCanvas");
        if (mRTCVideo != null) {
            VideoCanvas videoCanvas = new VideoCanvas();
            // A mode stored earlier by setRemoteRenderMode wins; otherwise 1 is used. For example,
            // after setRemoteRenderMode(42, Fit) the map holds 2, and a later
            // setupRemoteVideo(view, 42) renders with mode 2.
            if (mRemoteRenderModeMap.containsKey(uid)) {
                videoCanvas.renderMode = mRemoteRenderModeMap.get(uid);
            } else {
                videoCanvas.renderMode = 1;
            }
            videoCanvas.renderView = renderView;
            // The screen-share uid gets the screen stream index and every other uid gets the main
            // one. The key uses mRoomid, so this variant only targets streams in that room.
            StreamIndex streamIndex = (uid == mScreenStreamUid) ? StreamIndex.STREAM_INDEX_SCREEN : StreamIndex.STREAM_INDEX_MAIN;
            RemoteStreamKey streamKey = new RemoteStreamKey(mRoomid, String.valueOf(uid), streamIndex);
            mRTCVideo.setRemoteVideoCanvas(streamKey, videoCanvas);
            // The view is remembered only when an engine exists.
            mRemoteViewMap.put(uid, renderView);
        }
    }

    @Override
    public void setupRemoteVideo(View renderView, long uid, String channelId) {
        Logger.i("VolcEngine setupRemoteVideo with channelId uid = " + uid + ", channelId:" + channelId + " -> RTCVideo.setRemoteVideoCanvas");
        if (mRTCVideo != null) {
            VideoCanvas videoCanvas = new VideoCanvas();
            if (mRemoteRenderModeMap.containsKey(uid)) {
                videoCanvas.renderMode = mRemoteRenderModeMap.get(uid);
            } else {
                videoCanvas.renderMode = 1;
            }
            videoCanvas.renderView = renderView;
            StreamIndex streamIndex = (uid == mScreenStreamUid) ? StreamIndex.STREAM_INDEX_SCREEN : StreamIndex.STREAM_INDEX_MAIN;
            // The key uses the given channelId, but the view map is keyed by uid alone. Views set
            // up for the same uid in two channels replace each other in the map.
            RemoteStreamKey streamKey = new RemoteStreamKey(channelId, String.valueOf(uid), streamIndex);
            mRTCVideo.setRemoteVideoCanvas(streamKey, videoCanvas);
            mRemoteViewMap.put(uid, renderView);
        }
    }

    @Override
    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode) {
        int targetMode = 1;
        if (mode != RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeHidden) {
            if (mode == RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeFit) {
                targetMode = 2;
            }
        }
        if (mRTCVideo != null) {
            // The key always uses mRoomid and the main stream index, even for the screen-share
            // uid.
            RemoteStreamKey streamKey = new RemoteStreamKey(mRoomid, String.valueOf(uid), StreamIndex.STREAM_INDEX_MAIN);
            mRTCVideo.updateRemoteStreamVideoCanvas(streamKey, targetMode, 0);
        }
        // The mode is stored even without an engine, so a later setupRemoteVideo for this uid
        // picks it up.
        mRemoteRenderModeMap.put(uid, targetMode);
        Logger.i("VolcEngine setRemoteRenderMode  mode:" + mode.getValue() + ", uid:" + uid + " -> RTCVideo.updateRemoteStreamVideoCanvas targetMode:" + targetMode);
    }

    @Override
    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode, int qualityIndex) {
        int targetMode = 1;
        if (mode != RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeHidden) {
            if (mode == RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeFit) {
                targetMode = 2;
            }
        }
        if (mRTCVideo != null) {
            RemoteStreamKey streamKey = new RemoteStreamKey(mRoomid, String.valueOf(uid), StreamIndex.STREAM_INDEX_MAIN);
            mRTCVideo.updateRemoteStreamVideoCanvas(streamKey, targetMode, 0);
        }
        // Same mapping and storage as the two-argument overload; qualityIndex takes no part in the
        // result.
        mRemoteRenderModeMap.put(uid, targetMode);
        Logger.i("VolcEngine setRemoteRenderMode  mode:" + mode.getValue() + ", uid:" + uid + " -> RTCVideo.updateRemoteStreamVideoCanvas targetMode:" + targetMode);
    }

}
