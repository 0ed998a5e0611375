/*
 * Keeps per-uid RTC status in RTCControler current from engine callbacks, exposed through
 * rtcEngineEventListener. Join, offline, mute, first-frame and video-state events set the joined,
 * audio-prepared and video-prepared flags on the UserRTCStatus that RTCControler returns for each
 * uid. The local-join and first-remote-video events also create a renderer SurfaceView and store
 * it in RTCControler's video cache, which the offline event clears. Connection, quality, stats,
 * volume and audio-mute events do nothing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.listener;

import android.content.Context;
import android.view.SurfaceView;

import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.UserRTCStatus;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.AgoraUtils;

import java.util.Locale;

public class Group3v3RTCUserStatusObserver  {

    private LogToFile logToFile;
    private Context mContext;

    public Group3v3RTCUserStatusObserver(Context mContext) {
        this.mContext = mContext;
        logToFile = new LogToFile("Group3v3RTCUserStatusObserver");
    }

    /**
     * Looks the status up through the application context rather than mContext. Every callback
     * below reads and writes status through this lookup.
     */
    public UserRTCStatus getUserRTCStatus(long uid) {
        return RTCControler.getInstance(ContextManager.getApplication()).getUserRTCStatus(uid);
    }

    public final RTCEngine.IRtcEngineEventListener rtcEngineEventListener =
            new RTCEngine.IRtcEngineEventListener() {

                @Override
                public void remoteUserJoinWitnUid(long uid) {
                    getUserRTCStatus(uid).setJoined(true);
                }

                @Override
                public void connectionChangedToState(RTCConnectionStateType state, String reason) {
                }

                @Override
                public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY rtc_lastmile_quality) {

                }

                @Override
                public void didOfflineOfUid(long uid) {
                    // Leaving clears both flags and drops the uid's cached renderer view from
                    // RTCControler.
                    getUserRTCStatus(uid).setJoined(false);
                    getUserRTCStatus(uid).setVideoPrepared(false);
                    RTCControler.getInstance(mContext).removeVideoCache(uid);
                }

                @Override
                public void didVideoMuted(long uid, boolean muted) {
                    // Only muting changes the flag, and unmuting leaves it as it was. Within this
                    // class it becomes true again only through onRemoteVideoStateChanged or the
                    // local join.
                    if (muted) {
                        getUserRTCStatus(uid).setVideoPrepared(false);
                    }
                }

                @Override
                public void didOccurError(RTCEngine.RTCEngineErrorCode rtcEngineErrorCode) {
                    if (logToFile != null && rtcEngineErrorCode != null) {
                        logToFile.d("Group3v3RTCUserStatusObserver didOccurError" + rtcEngineErrorCode.getValue());
                    }
                }

                @Override
                public void reportRtcStats(RTCEngine.ReportRtcStats stats) {

                }

                @Override
                public void localUserJoindWithUid(long uid) {
                    // The local user counts as joined and video-ready as soon as it joins. A
                    // renderer view is made and cached under its own uid. setZOrderOnTop and
                    // setZOrderMediaOverlay place that surface above the window's own content.
                    getUserRTCStatus(uid).setJoined(true);
                    getUserRTCStatus(uid).setVideoPrepared(true);
                    RTCEngine rtcEngine = RTCControler.getInstance(mContext).getRTCEngine();
                    SurfaceView mLocalSurfaceView = rtcEngine.createRendererView();
                    if (mLocalSurfaceView != null) {
                        mLocalSurfaceView.setZOrderOnTop(true);
                        mLocalSurfaceView.setZOrderMediaOverlay(true);
                        RTCControler.getInstance(mContext).addVideoCache(uid, mLocalSurfaceView);
                    }
                }

                @Override
                public void remotefirstAudioRecvWithUid(long uid) {
                    getUserRTCStatus(uid).setAudioPrepared(true);
                }

                @Override
                public void remotefirstVideoRecvWithUid(long uid) {
                    // If either the engine or the view is missing, the event is only logged and
                    // the uid gets no cached view.
                    RTCEngine rtcEngine = RTCControler.getInstance(mContext).getRTCEngine();
                    if (rtcEngine != null) {
                        SurfaceView mRemoteSurfaceView = rtcEngine.createRendererView();
                        if (mRemoteSurfaceView != null) {
                            mRemoteSurfaceView.setZOrderOnTop(true);
                            mRemoteSurfaceView.setZOrderMediaOverlay(true);

                            // Binds this uid's stream to the new view before it goes into
                            // RTCControler's cache.
                            rtcEngine.setupRemoteVideo(mRemoteSurfaceView, uid);
                            RTCControler.getInstance(mContext).addVideoCache(uid, mRemoteSurfaceView);
                        } else {
                            logToFile.d("Group3v3RTCUserStatusObserver rtc createRendererView fail");
                        }
                    } else {
                        logToFile.d("Group3v3RTCUserStatusObserver remotefirstVideoRecvWithUid: rtcEngine empty");
                    }
                }

                @Override
                public void reportAudioVolumeOfSpeaker(long uid, int volume) {

                }

                @Override
                public void didAudioMuted(long uid, boolean muted) { }

                @Override
                public void onRemoteVideoStateChanged(long uid, int state) {
                    if (logToFile != null) {
                        logToFile.d(String.format(Locale.getDefault(),
                                "Group3v3RTCUserStatusObserver onRemoteVideoStateChanged, uid[%s], state[%d]", String.valueOf(uid), state));
                    }
                    // Unlike didVideoMuted, this sets the flag both ways, following whatever
                    // AgoraUtils.isPlay reports for the state code.
                    boolean isPlay = AgoraUtils.isPlay(state);
                    getUserRTCStatus(uid).setVideoPrepared(isPlay);
                }
            };
}
