package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.bll;

import android.text.TextUtils;

import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.RoomData;
import com.evrirex.base.live.framework.live.entity.GroupHonorGroups3v3;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.rtc.core.BaseRtcBusinessBll;
import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.view.AbsStudentView;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.listener.IStateListener;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.pager.GroupClassRTCPager;

/**
 * The business part of a group (RTC) class plugin: it fetches the room's RTC token, joins the
 * plugin's RTC room and keeps its student tiles (the pager, if the plugin shows one) up to date
 * with the students' state.
 */
public abstract class GroupClassFrameBll<T extends UserRTCStatus, V extends AbsStudentView<T>> extends BaseRtcBusinessBll<T> {
    protected final BaseLivePluginDriver mDriver;
    protected final int myStuId;
    /** the room's mode ("in-class", ...) */
    protected String mode;
    protected boolean isActive;
    protected boolean mAudioInteractOpen;
    protected GroupClassRTCPager mPager;

    public GroupClassFrameBll(ILiveRoomProvider roomProvider, BaseLivePluginDriver driver, String rtcBusinessTag,
                              LiveHttpAction liveHttpAction, String initModuleJsonStr) {
        super(driver, rtcBusinessTag, initModuleJsonStr, roomProvider);
        mDriver = driver;
        if (liveHttpAction != null) {
            mLiveHttpManager = liveHttpAction;
        }
        myStuId = XesConvertUtils.tryParseInt(mDataStorage.getUserInfo().getId(), 0);
        RoomData roomData = mDataStorage.getRoomData();
        mode = roomData == null ? null : roomData.getMode();
        initEvent();
        mPager = createPager();
        getRtcTokenLazy(mGroupClassShareData.getPkId());
    }

    /** Registers for the room events the plugin follows. */
    protected void initEvent() {
    }

    /** The student tiles the plugin shows, or null when it shows none. */
    protected abstract GroupClassRTCPager createPager();

    @Override
    protected void onGetRtcTokenSuccess() {
        if (!destroy) {
            joinChannel();
        }
    }

    @Override
    protected void getRtcTokenOnError() {
        loggerToDebug.d("getRtcTokenOnError:rtcBusinessTag=" + rtcBusinessTag);
    }

    @Override
    protected void onRtcRoomCreate(IRtcRoom rtcRoom) {
        loggerToDebug.d("onRtcRoomCreate:rtcBusinessTag=" + rtcBusinessTag);
    }

    @Override
    protected void onJoinRtcRoom(int uid) {
        updateView();
    }

    /** The RTC state of a student of the room, or null. */
    protected T getUserRtcStatus(long stuId) {
        return mLiveRoomProvider.getRtcBridge().getUserStatus("", stuId, getInstanceOfT());
    }

    /** Fluent mode: the room shows no remote video, to keep the class smooth on a weak device or network. */
    protected boolean isFluentMode() {
        RoomData roomData = mDataStorage.getRoomData();
        return roomData != null && roomData.isFluentMode();
    }

    /** A tap on a student's tile. */
    public void showRtcItemPopupWindow(T userStatus, AbsStudentView absStudentView, boolean isOnlineStudent, boolean isMyGroup) {
        if (absStudentView != null) {
            absStudentView.setChoose(!absStudentView.isChoose());
        }
    }

    /** The students already in the room when the student joined it. */
    protected void localJoinSync(long[] uid) {
        updateView();
    }

    protected void remoteUserJoinSync(long uid) {
        updateView();
    }

    @Override
    protected void remoteUserJoinWitnUidRtc(long uid) {
        remoteUserJoinSync(uid);
    }

    @Override
    public void localUserJoindWithUidRtc(long uid) {
        localJoinSync(new long[]{uid});
    }

    @Override
    public void didOfflineOfUidRtc(long uid) {
        updateView();
    }

    /** A student's camera state is known. */
    public void initVideoState(long uid) {
        updateView();
    }

    /** A student's microphone state is known. */
    public void initAudioState(long uid) {
        updateView();
    }

    /** The teacher mutes (true) or unmutes every student. */
    public void muteAllMode(boolean muteAllMode) {
        if (mRtcRoom != null) {
            mRtcRoom.enableAudioCapture(!muteAllMode && mAudioInteractOpen);
        }
    }

    public void setActive(boolean active) {
        isActive = active;
        if (mRtcRoom != null) {
            mRtcRoom.setActive(active);
        }
    }

    public boolean isActive() {
        return isActive;
    }

    /** The teacher opens or closes talking in the channel. */
    public void setAudioInteract(String channelId, boolean audioInteract) {
        setAudioInteract(channelId, audioInteract, true);
    }

    public void setAudioInteract(String channelId, boolean audioInteract, boolean capture) {
        mAudioInteractOpen = audioInteract;
        if (mRtcRoom != null && capture) {
            mRtcRoom.enableAudioCapture(audioInteract);
        }
    }

    /** Redraws the student tiles from the students' state. */
    public void updateView() {
        if (mPager != null) {
            mPager.updateView();
        }
    }

    public void updateView(IStateListener listener) {
        updateView();
        if (listener != null) {
            listener.onStateUpdated();
        }
    }

    /** The groups' honour (their golds and energy) arrived. */
    public void onGetGroupHonourSuccess(GroupHonorGroups3v3 groupsInfo) {
        updateView();
    }

    protected void onGetGroupHonourError() {
        loggerToDebug.d("onGetGroupHonourError");
    }

    /** The teacher's message gave students energy. */
    protected void onUpdateEneryByIrc(PluginEventData stars) {
        updateView();
    }

    /** An irc message of the plugin's types. */
    public void onMessage(String target, String message) {
        if (TextUtils.equals(target, "mode")) {
            RoomData roomData = mDataStorage.getRoomData();
            if (roomData != null) {
                onModeChange(roomData.getMode());
            }
        }
    }

    public void onModeChange(String mode) {
        this.mode = mode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPager != null) {
            mPager.onDestroy();
        }
    }
}
