/*
 * Opens and closes the user's camera during playback by following RtcCutVideo start and stop
 * events for uid 0. The constructor registers userCallBack on the main handler and replays the
 * first event already known, so a stream that started earlier still opens the camera. Each onStart
 * for uid 0 records its hash code and opens the camera only once. Each onStop removes that hash
 * code and closes the camera after the last one is gone. destory unregisters the callback from the
 * singleton.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import com.cyranor.camera.render.GLVideoReader;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.data.GroupClassUserRtcStatus;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.module.videoplayer.media.RtcCutVideo;
import com.evrirex.parentsmeeting.module.videoplayer.media.UserCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoEvent;

import java.util.ArrayList;

public class LivePlayBackCameraCall implements CameraCall {

    private String TAG = "LivePlayCameraCall";

    private DLLoggerToDebug dlLoggerToDebug;


    private ILiveRoomProvider roomProvider;

    private LiveUserCamera liveUserCamera;
    private LiveBackVideoReceiveListener liveBackVideoReceiveListener;

    public LivePlayBackCameraCall(ILiveRoomProvider roomProvider, BaseLivePluginDriver pluginDriver, LiveUserCamera liveUserCamera) {
        this.roomProvider = roomProvider;
        dlLoggerToDebug = new DLLoggerToDebug(roomProvider.getDLLogger(), TAG);
        this.liveUserCamera = liveUserCamera;
        // Posted to the main handler, so registration and the replay happen after construction
        // returns, not during it.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                RtcCutVideo.getInstance().addCall(userCallBack);
                // Only the first event in the returned list is replayed, as if onStart had fired
                // for it.
                ArrayList<VideoEvent> eventArrayList = RtcCutVideo.getInstance().getVideoEvents(0);
                if (!eventArrayList.isEmpty()) {
                    VideoEvent videoEvent = eventArrayList.get(0);
                    userCallBack.onStart(videoEvent.getUid(), videoEvent.getStatus(), videoEvent.getHashCode());
                }
            }
        });
    }

    @Override
    public GLVideoReader.VideoReceiveListener createVideoReceiveListener() {
        // Each call creates a new listener; only the latest one is kept in the field.
        liveBackVideoReceiveListener = new LiveBackVideoReceiveListener();
        return liveBackVideoReceiveListener;
    }

    @Override
    public boolean canOpen() {
        // The camera may open only while "0" is recorded in users, meaning a uid-0 stream has
        // started and not fully stopped.
        return users.size() > 0;
    }

    /**
     * users holds "0" while any uid-0 hash is tracked; userHashCode keeps every started hash as a
     * string, duplicates included.
     */
    ArrayList<String> users = new ArrayList<>();
    ArrayList<String> userHashCode = new ArrayList<>();
    UserCallBack userCallBack = new UserCallBack() {
        @Override
        public void onStart(long uid, int nstatus, long hashCode) {
            dlLoggerToDebug.d("onStart:uid=" + uid + ",statue=" + nstatus);
            if (uid == 0) {
                userHashCode.add("" + hashCode);
                // Only the first start opens the camera; later starts just add their hash. An open
                // failure is reported and does not stop the callback.
                if (!users.contains("0")) {
                    users.add("0");
                    try {
                        liveUserCamera.openCamera();
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            }
        }

        @Override
        public void onStop(long uid, long hashCode) {
            dlLoggerToDebug.d("onStop:uid=" + uid + ",hashCode=" + hashCode);
            if (uid == 0) {
                // remove drops one matching hash, and an unknown hash changes nothing. For
                // example, start A, start B, stop A keeps the camera open, and stop B closes it.
                userHashCode.remove("" + hashCode);
                if (userHashCode.isEmpty()) {
                    users.remove("0");
                    if (users.isEmpty()) {
                        liveUserCamera.closeCamera();
                    }
                }
            }
        }

        @Override
        public void onWindow(long uid, int nwinw, int nwinh, int vidw, int vidh) {

        }
    };

    @Override
    public void onMessage(String ircTypeKey, String message) {

    }

    @Override
    public void onCameraOpen() {

    }

    @Override
    public UserRTCStatus getUserRTCStatus(long uid) {
        // Status is looked up by uid as a GroupClassUserRtcStatus under this class's key.
        return roomProvider.getUserStatus("LivePlayBackCameraCall", uid, GroupClassUserRtcStatus.class);
    }

    @Override
    public void changeMode(boolean needInitTeamRtc) {
    }

    @Override
    public void destory() {
        // Unregistering stops further start and stop events; the camera itself is not closed here.
        RtcCutVideo.getInstance().removeCall(userCallBack);

    }
}
