package com.evrirex.base.live.framework.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.base.live.framework.callback.FrameworkRequestCallback;
import com.evrirex.base.live.framework.callback.LiveActivityCallback;
import com.evrirex.base.live.framework.callback.PluginClickListener;
import com.evrirex.base.live.framework.enums.ChatUIConstrain;
import com.evrirex.base.live.framework.enums.LiveUIConstrain;
import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.base.live.framework.live.bean.LiveRegionType;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.live.entity.SurfaceTextureViewProxy;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.pluginaction.IPluginAction;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.base.live.rtc.IRtcBridgeProvider;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.server.TeamRtcServer;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Live plugin interface
 */
public interface ILiveRoomProvider extends ILifecycle {

    /**
     * 给插件添加控件用的接口
     *
     * @param liveBasePlugin     添加人
     * @param liveBasePluginView 添加的控件
     * @param liveViewRegion     添加范围
     */
    void addView(BaseLivePluginDriver liveBasePlugin, BaseLivePluginView liveBasePluginView, String key, LiveViewRegion liveViewRegion);

    /**
     * 给插件添加控件用的接口,根据优先级
     * @deprecated use #addView instead
     * @param liveBasePlugin 添加人
     * @param view           添加的控件
     * @param liveViewRegion 添加范围
     * @param priority       优先级
     */
    @Deprecated
    void addViewByLevel(BaseLivePluginDriver liveBasePlugin, BaseLivePluginView view, int priority, LiveViewRegion liveViewRegion);

    /**
     * 增加优先级
     * @deprecated
     * @param liveBasePlugin
     * @param key
     */
    @Deprecated
    void increasePriority(BaseLivePluginDriver liveBasePlugin, String key);


    /**
     * 修改控件区域
     *
     * @param liveBasePluginView 被修改的插件
     * @param liveViewRegion     区域
     */
    void changeViewRegion(BaseLivePluginView liveBasePluginView, LiveViewRegion liveViewRegion);

    /**
     * 减少优先级
     *
     * @param key
     */
    void restorePriority(String key);

    /**
     * 解绑控件
     *
     * @param key 解绑的控件key
     */
    void removeView(BaseLivePluginView key);

    /**
     * 销程某个插件
     *
     * @param name 插件名称
     */
    void destroyPlugin(BaseLivePluginDriver name);

    /**
     * 插件请求字段值
     *
     * @param type
     */
    void requestMetaData(int type);

    /**
     * 获取指定类型媒体
     *
     * @param type
     * @return
     */
    List<MetaDataEvent> getCurrentMetaData(int type);

    /**
     * 接交互消息
     *
     * @param type
     * @param ircMessage
     */
    void dispatchIrcMessage(String room, String type, String ircMessage);

    /**
     * 通过转换取处理IrcMessage
     *
     * @param type           消息type_asset
     * @param ircMessageBody 消息内容
     */
    void dispatchIrcMessageByConverter(String type, String ircMessageBody);

    /**
     * 处理关闭，返回
     */
    void backLiveRoom();

    /**
     * 顶部标题UI变化
     */
    void changeUiConstrain(@LiveUIConstrain String ui);

    void changeChatUIConstrain(@ChatUIConstrain String ui);

    /**
     * 直追状态下调用播放
     *
     * @param from 起始位置
     * @param to   结束位置
     */
    void doPlaying(long from, long to);

    /**
     * 开始seek
     *
     * @param from seek之前位置
     * @param to   seek之后位置
     */
    void doSeek(long from, long to);

    /**
     * 处理生硬暂停
     *
     * @param from 起始位置
     */
    void onAccuratePause(long from);


    /**
     * 开始播放
     */
    void doSeiCurrent(long time);

    /**
     * 增加加载对话框
     *
     * @param show
     */
    void showActivityLoading(boolean show);

    /**
     * 返回直播间基本数据
     *
     * @return 数据
     */
    LiveRoomData getLiveRoomData();

    /**
     * 返回全局存储工具
     *
     * @return
     */
    DataStorage getDataStorage();

    /**
     * 返回rtc桥接类
     *
     * @return
     */
    IRtcBridgeProvider getRtcBridge();

    /**
     * 获取直播的context
     *
     * @return context
     */
    WeakReference<Context> getWeakRefContext();

    /**
     * 获取http请求管理类
     *
     * @return
     */
    LiveHttpManager getHttpManager();

    /**
     * 添加云课堂接口请求回调
     */
    void addFrameworkRequestCallBack(FrameworkRequestCallback frameworkRequestCallback);

    /**
     * 切换直播模式
     *
     * @param md
     */
    void changeMode(String md);

    /**
     * 获取直播间的控制类
     *
     * @return
     */
    IircControllerProvider getIrcControllerProvider();

    /**
     * 获取日志系统
     *
     * @return
     */
    DLLogger getDLLogger();

    /**
     * 增加返回处理
     *
     * @param liveActivityCallback
     */
    void addActivityCallback(LiveActivityCallback liveActivityCallback);

    /**
     * 解除返回处理
     *
     * @param liveActivityCallback
     */
    void removeActivityCallback(LiveActivityCallback liveActivityCallback);

    /**
     * 回调
     *
     * @param keyEvent
     * @return
     */
    boolean continueActivityCallback(KeyEvent keyEvent, LiveActivityCallback liveActivityCallback);

    /**
     * Takes the same three parameters as Activity.onActivityResult, so an activity can forward
     * them unchanged.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Accepts any View, with no key or LiveViewRegion, unlike addView.
     */
    void addTestButton(View view);

    /**
     * Listeners are added by instance, so removal needs the same object that was added.
     */
    void addPluginOnClickListener(PluginClickListener pluginClickListener);

    /**
     * Removes by instance, matching addPluginOnClickListener.
     */
    void removePluginOnClickListener(PluginClickListener pluginClickListener);

    /**
     * Follows the same add, remove and continue pattern as the activity callbacks, with a boolean
     * result.
     */
    boolean dispatchPluginClickListener(View view);

    /**
     * Like continueActivityCallback, this takes the specific listener along with the event source.
     */
    boolean continuePluginOnClickListener(View view, PluginClickListener pluginClickListener);

    /**
     * Declared as a ViewGroup rather than a plain View.
     */
    ViewGroup getRootView();

    SurfaceTextureViewProxy getSurfaceTextureViewProxy(@LiveRegionType String type, long delayMillis, int playParamType, boolean isWeb);

    /**
     * 获取区域矩形(元素)
     *
     * @param liveRegionType
     * @return
     */
    Rect getAnchorPointViewRect(@LiveRegionType String liveRegionType);

    /**
     * 获取区域中老师的自身的矩形
     *
     * @param liveRegionType
     * @return
     */
    RectF getTeacherMainRect(@LiveRegionType String liveRegionType);

    /**
     * 处理配置变化
     *
     * @param config
     */
    void onConfigurationChanged(Configuration config);

    /**
     * 获取context的类型
     *
     * @param mode
     * @return
     */
    String getModule(String mode);

    /**
     * Returns a raw int array, and this signature fixes neither its length nor its order.
     */
    int[] getViewInRegion(View view);

    /**
     * 获取视频回看功能
     *
     * @return
     */
    IplaybackVideoProvider getPlaybackProvider();

    <T extends UserRTCStatus> T getUserStatus(String userId, long teamId,
                                              Class<T> uClass);

    /**
     * Stores a TeamRtcServer under a String key that getTagTeamRtcServer reads back.
     */
    void setTagTeamRtcServer(String key, TeamRtcServer teamRtcServer);

    /**
     * Looks up by the same String key used in setTagTeamRtcServer.
     */
    TeamRtcServer getTagTeamRtcServer(String key);

    /**
     * Registration takes the IPluginAction object itself.
     */
    void registerPluginAction(IPluginAction action);

    /**
     * Removal is by String key, not by the IPluginAction instance passed to registerPluginAction.
     */
    void unRegisterPluginAction(String key);

    /**
     * The request and the result are both PluginActionData.
     */
    PluginActionData doPluginAction(PluginActionData actionData);
}
