/*
 * Abstract contract for an RTC room service that takes a ViewModelListener and a BaseStrategy,
 * joins the main room or a target room, controls roles, relays, volume, silence detection and
 * per-user audio and video, and handles command states singly, in lists or by saving them. The
 * only concrete logic is the per-user status lookup, which is synchronized and goes through the
 * live-room provider's RTC bridge under the business tag.
 */
package com.evrirex.base.live.rtc.server.interfaces;

import android.content.Context;
import android.view.SurfaceView;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.rtc.constants.RtcCommand;
import com.evrirex.base.live.rtc.data.GroupClassUserRtcStatus;
import com.evrirex.base.live.rtc.listener.SilenceListener;
import com.evrirex.base.live.rtc.server.bean.IRtcCommandState;
import com.evrirex.base.live.rtc.strategy.BaseStrategy;

import java.util.HashMap;
import java.util.List;

public abstract class RtcServer {
    /**
     * Group-class layout identifiers shared with subclasses; nothing in this class reads them.
     */
    protected static final String GROUPCLASS_1V6 = "1v6_main_class";
    protected static final String GROUPCLASS_3V3 = "3v3_main_class";
    /**
     * Business key passed to the bridge in getUserRtcStatus; nothing here assigns it, so a
     * subclass must.
     */
    protected String rtcBusinessTag;
    /**
     * Must be non-null before getUserRtcStatus runs, because that method dereferences it and its
     * RTC bridge without a check.
     */
    protected ILiveRoomProvider mLiveRoomProvider;

    public abstract void addVMListener(ViewModelListener listener);

    public abstract void setupStrategy(Context context, BaseStrategy strategy);

    public abstract void joinRoom(boolean introNotify);

    /**
     * userStatusHashMap maps user ids to their GroupClassUserRtcStatus, and groupProvider is the
     * IGroupProvider that goes with the target room.
     */
    public abstract void joinTargetRoom(String roomId, String token,IGroupProvider groupProvider, HashMap<Long, GroupClassUserRtcStatus> userStatusHashMap);
    public abstract void destroyTargetRoom();

    public abstract void destroy();

    public abstract void setRole(RTCEngine.RTCRole role);

    public abstract void enablePushOnly(long uid, boolean isOnlySender);

    public abstract void destroyRtcRoom();

    public abstract void unRegisterMediaRelay();

    @Deprecated
    public abstract void enableVideoNetStream(long uid, boolean enable, boolean pushToVendor);

    @Deprecated
    public abstract void enableVideoNetStream(long uid, boolean enable);

    public abstract SurfaceView obtainRendererView(long uid);

    @Deprecated
    public abstract void enableAudioNetStream(long uid, boolean enable, boolean pushToVendor);

    @Deprecated
    public abstract void enableAudioNetStream(long uid, boolean enable);

    public abstract void executeUserAction(long uid, boolean allow, boolean pushToVendor);

    public abstract void executeUserAction(long uid, boolean allow);

    public abstract void executeCommand(long ownUid, @RtcCommand int command);

    public abstract void setRemoteVolume(long uid, int slot);

    public abstract void syncMicState(int state);

    public abstract void muteAllRemoteAudio(boolean b);

    public abstract void muteAllRemoteVideo(boolean b);

    /**
     * Overload for a single command state; the List overload below takes a batch.
     */
    public abstract void handleCommand(IRtcCommandState commandState);

    public abstract void handleCommand(List<IRtcCommandState> commands);

    /**
     * 保持状态更新
     */
    public abstract void handleCommandSave(List<IRtcCommandState> commands);

    /**
     * Synchronized on this instance, so concurrent lookups on one server run one at a time;
     * passing GroupClassUserRtcStatus.class asks the bridge for that type, and what comes back for
     * an unknown uid depends on the bridge.
     */
    public synchronized GroupClassUserRtcStatus getUserRtcStatus(long uid) {
        return mLiveRoomProvider.getRtcBridge().getUserStatus(rtcBusinessTag, uid, GroupClassUserRtcStatus.class);
    }

    public abstract void handleAllCommand(IRtcCommandState commandState);

    public abstract void saveCommand(IRtcCommandState commandState);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void setEngineEventCallback() {
    }

    public abstract void startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration configuration);

    public abstract void setActive(boolean active);

    /**
     * The provider returned here reports group and token results through its GroupInterface
     * callbacks.
     */
    public abstract IGroupProvider getGroupProvider();

    public abstract void startSilenceDetection(long uid, long time, SilenceListener listener);

    public abstract void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode renderMode);

}
