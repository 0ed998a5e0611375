/*
 * Connects the student's camera capture to an RTC room in group-class mode. In class mode the
 * constructor, or a later changeMode(true), creates a TeamRtcServer, joins its room and installs a
 * renderer-view provider. The join callbacks store the room and uid, register the local-video
 * enable and mute callbacks, and ask LiveUserCamera to open the camera. The camera side then asks
 * canOpen, creates the frame receive listener and calls onCameraOpen. destory removes the
 * callbacks, tears down the team server and render helper, and clears the renderer provider.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import androidx.lifecycle.Observer;

import com.cyranor.camera.render.GLVideoReader;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.base.live.rtc.core.room.LocalVideoStatus;
import com.evrirex.base.live.rtc.core.room.MuteLocalVideoStatus;
import com.evrirex.base.live.rtc.core.room.ObtainSurfaceView;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.data.GroupClassUserRtcStatus;
import com.evrirex.base.live.rtc.server.TeamRtcServer;
import com.evrirex.base.live.rtc.server.interfaces.ViewModelListener;
import com.evrirex.base.live.rtc.server.interfaces.ViewType;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.writerlog.XesWriterLog;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.debate.team.GroupClassProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.primaryclass.bll.StudentRender;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.UserSurfaceView;

public class LivePlayCameraCall implements CameraCall {
    private IRtcRoom mRtcRoom;
    private LiveVideoReceiveListener liveVideoReceiveListener;
    private ILiveRoomProvider roomProvider;
    private BaseLivePluginDriver driver;
    private DLLoggerToDebug dlLoggerToDebug;
    private LiveUserCamera liveUserCamera;
    private String TAG = "LivePlayCameraCall";
    /**
     * 是否追加本地视频
     */
    private boolean addLocalVideo = false;
    /**
     * 是否允许本地视频
     */
    private boolean enableLocalVideo = true;
    /**
     * 是否禁止本地视频
     */
    private boolean muteLocalVideo = true;
    /**
     * 是否使用自定义视频输入
     */
    private boolean enableExternalVideo = false;
    /**
     * Set only by onJoinRtcRoom; the team join callback always passes false, so on that path
     * canOpen depends only on enableLocalVideo.
     */
    private boolean videoAlways;
    private DivideGroupEvent divideGroupEvent;
    /**
     * Stays 0 until localUserJoindWithUid runs or onJoinRtcRoom falls back to stuid; canOpen
     * returns false while it is 0.
     */
    private long uid;
    private Context context;
    private long stuid;

    private TeamRtcServer mTeamServer;

    /**
     * Set by both join callbacks so DivideGroupEvent does not ask the team server to join again;
     * the local variable of the same name in canOpen is separate.
     */
    private boolean isJoined = false;

    /**
     * True only when the "990" module config has isEnableIdentifyResult equal to "1"; it controls
     * remote renderer views and the StudentRender helper.
     */
    private boolean enableCover = false;
    private StudentRender studentRender;

    private ViewModelListener viewModelListener = new ViewModelListener() {
        @Override
        public void rtcRoomCreate(IRtcRoom rtcRoom) {

        }

        @Override
        public void rtcRoomJoinOnSuccess(IRtcRoom rtcRoom, int code) {
            isJoined = true;
            // Passes false for videoAlways, so canOpen always falls back to the local-video flag
            // after a team join.
            onJoinRtcRoom(rtcRoom, false);
            XesLog.d("jiabintest", "init teamServer, rtcRoomJoinOnSuccess");
            if(studentRender!=null){
                // mRtcRoom is the room that onJoinRtcRoom has just stored on the line above.
                studentRender.onJoinRtcRoom(mRtcRoom, false, false);
            }
        }

        @Override
        public void localUserJoinedWithUid(long uid) {
            isJoined = true;
            localUserJoindWithUid(uid);
            XesLog.d("jiabintest", "init teamServer, localUserJoinedWithUid");
        }

        @Override
        public void speakVolume(long uid, int volume) {

        }

        @Override
        public void invalidate(ViewType viewType, long uid) {

        }
    };

    /**
     * Acts only on "getDivideGroupOnSuccess", where it joins the team room if neither join
     * callback has fired yet; every other operation is ignored.
     */
    private class DivideGroupEvent implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            String operation = pluginEventData.getOperation();
            XesLog.d("jiabintest", "liveplaycameracall : " + operation);
            switch (operation) {
                case "getDivideGroupOnSuccess":
                    XesWriterLog.d("jiabintest", "getGroupHonorOnSuccess in LivePlayCameraCall");
                    if(!isJoined){
                        mTeamServer.joinRoom(false);
                    }
                    break;
                case "getGroupHonorOnError":
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The local student's uid gets the surface keyed by 0L, and other uids get their own surface
     * only when enableCover is on; otherwise null is returned.
     */
    IRtcRoom.OnObtainRendererView obtainRendererView = new IRtcRoom.OnObtainRendererView() {
        @Override
        public ObtainSurfaceView obtainRendererView(long uid) {
            if (uid == stuid) {
                SurfaceView surfaceView = UserSurfaceView.getUserSurfaceView(context, 0L);
                return new ObtainSurfaceView(surfaceView, false);
            } else if (enableCover) {
                SurfaceView surfaceView = UserSurfaceView.getUserSurfaceView(context, uid);
                return new ObtainSurfaceView(surfaceView, false);
            }

            return null;
        }
    };

    public LivePlayCameraCall(ILiveRoomProvider roomProvider, BaseLivePluginDriver driver, LiveUserCamera liveUserCamera) {
        this.roomProvider = roomProvider;
        this.driver = driver;
        dlLoggerToDebug = new DLLoggerToDebug(roomProvider.getDLLogger(), TAG);
        this.liveUserCamera = liveUserCamera;
        context = (Context) roomProvider.getWeakRefContext().get();
        // The account id is parsed to a number with 0 passed as the default, and it is compared
        // with room uids in obtainRendererView.
        stuid = XesConvertUtils.tryParseInt(roomProvider.getDataStorage().getUserInfo().getId(), 0);

        // Outside class mode no team server is created, so no join callback fires and canOpen
        // stays false.
        if (LiveBussUtil.isInClassMode(roomProvider)) {
            /*team*/
            GroupClassProvider provider = new GroupClassProvider(driver,
                    roomProvider.getModule(String.valueOf(getModuleId())), roomProvider);
            // The server tag becomes "SMALL_MANY_STAGE_group_camera", and the group provider reads
            // the config of module "801".
            mTeamServer = new TeamRtcServer(getRTCTag() + "_group_camera",
                    getRTCTag(), provider, roomProvider, driver);
            mTeamServer.addVMListener(viewModelListener);
            mTeamServer.joinRoom(false);
            XesLog.d("jiabintest", "init teamServer");
            initRenderer();
        }
    }

    private void initRenderer() {
        // When the module is null, enableCover keeps its previous value instead of being reset.
        String module = roomProvider.getModule("990");
        if(module!=null){
            enableCover = "1".equals(LivePluginConfigUtil.getStringValue(module, "isEnableIdentifyResult"));
        }
        if(enableCover){
            studentRender = new StudentRender();
            studentRender.init(roomProvider, module, 11);
        }
        Log.d(TAG,"initRenderer:enable="+enableCover);
        // Installed whether or not cover is enabled, so the local student's view is always
        // supplied.
        roomProvider.getRtcBridge().setObtainRendererView(obtainRendererView);
    }

    /**
     * Registers the observer only once, then posts a "getGroupHonor" request on the "divide_group"
     * channel.
     */
    private void requestGroupInfo() {
        if(divideGroupEvent==null){
            divideGroupEvent = new DivideGroupEvent();
            PluginEventBus.register(driver, "divide_group", divideGroupEvent, false);
        }
        PluginEventBus.onEvent("divide_group",
                PluginEventData.obtainData(getClass(), "getGroupHonor"));
    }

    @Override
    public GLVideoReader.VideoReceiveListener createVideoReceiveListener() {
        // A new listener replaces any earlier one on every call; if the room is not yet joined,
        // onJoinRtcRoom hands it the room later.
        liveVideoReceiveListener = new LiveVideoReceiveListener(roomProvider.getRtcBridge());
        if (mRtcRoom != null) {
            liveVideoReceiveListener.setmRtcRoom(mRtcRoom);
        }
        return liveVideoReceiveListener;
    }

    @Override
    public boolean canOpen() {
        // Both the room and a non-zero uid are needed before the camera may open.
        boolean isJoined = mRtcRoom != null && uid != 0;
        if (!isJoined) {
            return false;
        }
        // Remains -1 when no status exists, so with videoAlways set a missing status counts as
        // video allowed (-1 != 0).
        int videoState = -1;
        UserRTCStatus status = roomProvider.getRtcBridge().getUserStatus("",
                stuid, GroupClassUserRtcStatus.class);
        if (status != null) {
            videoState = status.getUserVideoState();
        }
        dlLoggerToDebug.d("openCamera:videoAlways=" + videoAlways + ",videoState=" + videoState
                + ",local=" + enableLocalVideo + ",thread=" + Thread.currentThread());
        // Example: videoAlways=true, videoState=0, enableLocalVideo=false gives false; with
        // videoState=1 it gives true.
        return (videoAlways && videoState != 0) || enableLocalVideo;
    }

    @Override
    public UserRTCStatus getUserRTCStatus(long uid) {
        return this.roomProvider.getRtcBridge().getUserStatus("", uid, GroupClassUserRtcStatus.class);
    }

    /**
     * Its string form, "801", is the key for the module config passed to GroupClassProvider.
     */
    public int getModuleId() {
        return 801;
    }

    public String getRTCTag() {
        return "SMALL_MANY_STAGE";
    }

    @Override
    public void onCameraOpen() {
        // Does nothing before a room is joined.
        if (mRtcRoom != null) {
            mRtcRoom.enableVideoNetStream(uid,true);
            mRtcRoom.enableExternalVideo(true);
        }
    }

    /**
     * Stores the room before opening the camera, so canOpen can see it; uid falls back to stuid
     * when no uid callback has arrived yet.
     */
    public void onJoinRtcRoom(IRtcRoom mRtcRoom, boolean videoAlways) {
        this.mRtcRoom = mRtcRoom;
        this.videoAlways = videoAlways;
        if (mRtcRoom != null) {
            // Covers the case where createVideoReceiveListener ran before the join.
            if (liveVideoReceiveListener != null) {
                liveVideoReceiveListener.setmRtcRoom(mRtcRoom);
            }
            addLocalVideo = true;
            mRtcRoom.addLocalVideoStatus(localVideoStatus);
            mRtcRoom.addMuteLocalVideoStatus(localMuteLocalStatus);
        }
        if (uid == 0) {
            uid = stuid;
        }
        liveUserCamera.openCamera();
    }

    /**
     * Logs only on a change, and opens or closes the camera only when its state differs from the
     * requested one, so repeated calls are harmless.
     */
    LocalVideoStatus localVideoStatus = new LocalVideoStatus() {
        @Override
        public void enableLocalVideo(boolean enable) {
            if (enableLocalVideo != enable) {
                dlLoggerToDebug.d("enableLocalVideo:enable=" + enable);
            }
            enableLocalVideo = enable;
            if (enable) {
                if (!liveUserCamera.isOpenCamera()) {
                    liveUserCamera.openCamera();
                }
            } else {
                if (liveUserCamera.isOpenCamera()) {
                    liveUserCamera.closeCamera();
                }
            }
        }
    };
    /**
     * The mute flag is kept here and forwarded to the current receive listener, if one exists.
     */
    MuteLocalVideoStatus localMuteLocalStatus = new MuteLocalVideoStatus() {
        @Override
        public void muteLocalVideo(boolean mute) {
            if (muteLocalVideo != mute) {
                dlLoggerToDebug.d("muteLocalVideo:mute=" + mute);
            }
            muteLocalVideo = mute;
            if (liveVideoReceiveListener != null) {
                liveVideoReceiveListener.setMuteLocalVideo(mute);
            }
        }
    };

    /**
     * Can run before onJoinRtcRoom; canOpen stays false until mRtcRoom is also set.
     */
    public void localUserJoindWithUid(long uid) {
        this.uid = uid;
        dlLoggerToDebug.d("localUserJoindWithUid:uid=" + uid + ",rtc=" + mRtcRoom);
        liveUserCamera.openCamera();
    }

    @Override
    public void destory() {
        // Unregisters the same callback objects that onJoinRtcRoom added and turns external video
        // input off.
        if (mRtcRoom != null) {
            mRtcRoom.removeLocalVideoStatus(localVideoStatus);
            mRtcRoom.removeMuteLocalVideoStatus(localMuteLocalStatus);
            mRtcRoom.enableExternalVideo(false);
        }
        if (mTeamServer != null) {
            mTeamServer.destroy();
            mTeamServer = null;
        }
        if(studentRender!=null){
            studentRender.onDestroy();
            studentRender = null;
        }
        // Clears the provider installed by initRenderer so the bridge no longer calls back into
        // this object.
        roomProvider.getRtcBridge().setObtainRendererView(null);

    }

    /**
     * 切换模式，是否初始化组件
     * @param needInitTeamRtc
     */
    @Override
    public void changeMode(boolean needInitTeamRtc) {
        // The null check stops a second team server from being created when this is called again.
        if (needInitTeamRtc && mTeamServer == null) {
            GroupClassProvider provider = new GroupClassProvider(driver,
                    roomProvider.getModule(String.valueOf(getModuleId())), roomProvider);
            mTeamServer = new TeamRtcServer(getRTCTag() + "_group_camera",
                    getRTCTag(), provider, roomProvider, driver);
            mTeamServer.addVMListener(viewModelListener);
            mTeamServer.joinRoom(false);
            XesLog.d("jiabintest", "init teamServer");
            initRenderer();
        }
    }

    @Override
    public void onMessage(String msgType, String sourceNick) {
        // Messages are passed on only when cover rendering is enabled, because studentRender
        // exists only then.
        if(studentRender!=null){
            this.studentRender.onMessage(msgType, sourceNick);
        }
    }

}
