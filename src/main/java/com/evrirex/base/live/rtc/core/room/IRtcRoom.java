package com.evrirex.base.live.rtc.core.room;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.core.wrapper.EngineWrapper;
import com.evrirex.base.live.rtc.listener.BaseStatusObserver;
import com.evrirex.base.live.rtc.listener.RtcEventListenerAdapter;
import com.evrirex.base.live.rtc.listener.SilenceListener;
import com.evrirex.base.live.rtc.strategy.BaseStrategy;

/**
 * Common room contract. RoomBuilder returns either a room that owns its own engine or a channel
 * room on the shared engine. T is the per-user status type.
 */
public interface IRtcRoom<T extends UserRTCStatus> {
    
    @Deprecated
    int initWithToken();

    int joinRoom();

    void leaveRoom();
    
    IRtcRoom setStrategy(Context context, BaseStrategy baseStrategy);
    
    void switchCamera();
    
    /**
     * Add and remove calls are paired. Pass the same instance to the remove call that was given to
     * the add call.
     */
    void addLocalVideoStatus(LocalVideoStatus localVideoStatus);

    /**
     * Kept separate from LocalVideoStatus. It reports mute changes, while the other reports
     * enabling or disabling local video.
     */
    void addMuteLocalVideoStatus(MuteLocalVideoStatus localVideoStatus);

    void removeLocalVideoStatus(LocalVideoStatus localVideoStatus);

    void removeMuteLocalVideoStatus(MuteLocalVideoStatus localVideoStatus);

    void hookStatusObserver(BaseStatusObserver statusObserver);

    void setAudioObserver(RTCEngine.IRTCAudioObserver audioObserver);

    /**
     * 创建sf
     */
    @Deprecated
    SurfaceView createRendererView();

    void setupVideo(long uid, View view);

    /**
     * 多房间会以弃用, 会根据用户绑定多次进行addListener, 进行全局管控
     *
     * @param eventListenerAdapter
     */
    void setEventListener(RtcEventListenerAdapter eventListenerAdapter);

    /**
     * 在onRoomCreate 时进行判断后使用
     *
     * @param eventListenerAdapter
     */
    void addEventListener(RtcEventListenerAdapter eventListenerAdapter);

    void removeEventListener(RtcEventListenerAdapter eventListenerAdapter);

    /**
     * 环境切换
     *
     * @param active
     */
    void setActive(boolean active);

    /**
     * 是否开启 mic 权限
     *
     * @param enable
     */
    void enableAudioCapture(boolean enable);

    /**
     * 是否开启 camera 权限
     *
     * @param enable
     */
    void enableVideoCapture(boolean enable);

    RoomInfo getRoomInfo();

    /**
     * RoomBuilder treats a null tag as an engine room that is not yet bound to a tag. It binds
     * that room through setToken instead of creating another engine.
     */
    String getTag();

    /**
     * 多房间 需要进行隔离, 默认为 方法名
     * @param which
     * @return
     */
    long getTimestamp(int which);

    /**
     * 用户进入房间
     *
     * @param tag
     * @param token
     */
    void setToken(String tag, String token, RoomListener roomListener);

    void addRoomListener(RoomListener listener);

    String getToken();

    void destroy();

    /**
     * 灌入 pcm 数据
     * @param data
     */
    void sendCustomPCMData(byte[] data);
    /**
     * 是否关闭内部处理视频帧数据
     * 默认为开启状态
     * @param enable
     */
    void enableExternalVideo(boolean enable);

    /**
     * This supplier is consulted for a user's renderer view. The returned ObtainSurfaceView says
     * whether that view was already set up.
     */
    OnObtainRendererView getObtainRendererView();

    void setObtainRendererView(OnObtainRendererView obtainRendererView);
    
    
    void setRemoteVolume(long uid, int volume);
    
    boolean sendCustomVideoData(byte[] buffer,
                                int width, int height, int bytes, int rtc_video_format_t);
    
    void setRemoteMirror(boolean mirror);
    void setMirror(boolean mirror);
    
    /**
     * 开放极清模式以获取take
     * @return
     */
    int takeLocalViewSnapshot();
    int takeRemoteViewSnapshot(long uid);
    
    int pushExternalAudioFrame(byte[] buffer, long originTs, int length, int frameNumber, int oneSampleByteNumInOneChannel, int sampleRateMS);

    /**
     * 切换模式只能切换 公有云 和 应屏云私有化
     *
     * @param mode
     */
    int setAudioMode(RTCEngine.RTCAudioMode mode);
    
    void setLocalRenderMode(RTCEngine.RTCVideoRenderMode mode);
    void setRemoteRenderMode (long uid,
                              RTCEngine.RTCVideoRenderMode mode);
    /**
     * Applies to every remote user at once, unlike the per-uid enableAudioNetStream and
     * enableVideoNetStream calls.
     */
    void muteAllRemoteAudio(boolean mutedAll) ;
    void muteAllRemoteVideo(boolean mutedAll);
    
    /**
     * 连麦申请
     * @param uid  申请uid
     * @param type 0 关闭， 1 打开
     */
    int applyRemoteStreamSubscribeAdvice(long uid,int type);
    void enableAudioNetStream(long uid, boolean enable);
    /**
     * The isLocalUser flag lets the caller say whether uid is the local user. The two-argument
     * form does not take it.
     */
    void enableAudioNetStream(long uid, boolean isLocalUser, boolean enable);
    void enableVideoNetStream(long uid, boolean enable);
    void enableVideoNetStream(long uid, boolean isLocalUser, boolean enable);
    
    int startPlayMusic(String fileLocalPath, boolean loop, boolean replace, int cycle);
    
    /**
     * engine 单独操作弃用
     * @return
     */
    @Deprecated
    EngineWrapper getEngine();
    
    /**
     * 弃用原来 利用 上层 sdk 的 recyclerview 优化，使用当初全量sf释放的优化，底层再次进行优化
     */
    public void clearSurfaceViewCache();
    /**
     * 静音检测开关
     * @param uid
     * @param silenceTime
     * @param silenceListener
     */
    void startSilenceDetection(long uid,long silenceTime,SilenceListener silenceListener);
    
    /**
     * 在出现声音交互后, 对推人和角色进行灵活配置
     *
     * @param role
     */
    int setRole(RTCEngine.RTCRole role);
    
    /**
     *  开始频道媒体流转发，多次调用该方法可以设置多个转发目标房间。
     * @param configuration 配置跨房间源，转发目标和流切分的信息
     */
    int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration  configuration, boolean inTheTime);
    
    /**
     * 默认三次
     * @param configuration
     * @return
     */
    int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration configuration);
    
    
    /** 停止频道媒体流转发。
     * @param inTheTime 立即停止?
     */
    int stopChannelMediaRelay(boolean inTheTime);
    
    /** 停止频道媒体流转发。
     *
     */
    int stopChannelMediaRelay();
    
    void enableLastmileProbeTest();
    void disableLastmileProbeTest();

    /**
     *
     *     是否启用本地用户设置的 UID
     *     @if English
     *     Whether to enable the UID set by the local user.
     *     @endif
     *     @param enable Whether to enable
     *     - true: Yes.
     *     - false: No
     *
     *
     * @param enable  true :则使用 longd 用户真实的 uid，
     *                false: 使用服务端产生的 uid
     */
    void enableAutoLocalUid(boolean enable);

    void enablePushOnly(long uid,boolean enable);

    void enableAudioOverlay(boolean overlay);
    
    /**
     * Returns a SurfaceView for one user. A custom source can be plugged in through
     * setObtainRendererView.
     */
    SurfaceView obtainRendererView(long userId);

    /**
     * Supplies a renderer view per uid, so an existing view can be handed back instead of a new
     * one being made.
     */
    interface OnObtainRendererView {
        ObtainSurfaceView obtainRendererView(long uid);
    }
    
    int setPlaybackAudioFrameParameters(int sampleRate, int channel,
                                        RTCEngine.RawAudioFrameOpMode mode, int samplesPerCall);
}
