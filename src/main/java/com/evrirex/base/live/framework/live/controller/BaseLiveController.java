/*
 * Runs a live classroom's startup stages and serves as the hub that plugins talk to. The enter,
 * init-module and metadata results arrive through the public on...Success methods. Each one stores
 * its data in DataStorage and builds lookup maps: plugin configs by class name and module
 * properties by module id. The enter result also inflates the layout for the current pattern. Each
 * stage then goes to LiveProcessManager, whose completion callback loads that stage's plugins and
 * notifies the activity provider. mPattern is set from the enter response and steers the later
 * module patching, the layout choice and the teacher rectangles. Between onEnterReqSuccess and
 * destroy, plugins add views, register actions and attach priority-ordered key, touch and click
 * listeners here; destroy clears most of these maps and lists and sets them to null.
 */
package com.evrirex.base.live.framework.live.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.base.live.framework.callback.FrameworkRequestCallback;
import com.evrirex.base.live.framework.callback.LiveActivityCallback;
import com.evrirex.base.live.framework.callback.PluginClickListener;
import com.evrirex.base.live.framework.enums.ChatUIConstrain;
import com.evrirex.base.live.framework.enums.LiveUIConstrain;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.base.live.framework.http.bean.ModuleConfig;
import com.evrirex.base.live.framework.http.bean.RtcConfig;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.http.response.InitModuleEntity;
import com.evrirex.base.live.framework.http.response.MetaDataEntity;
import com.evrirex.base.live.framework.interfaces.IBaseLiveControllerProvider;
import com.evrirex.base.live.framework.interfaces.ILiveActivityProvider;
import com.evrirex.base.live.framework.interfaces.ILiveProcessCallBack;
import com.evrirex.base.live.framework.interfaces.LiveProcessType;
import com.evrirex.base.live.framework.live.bean.LiveRegionType;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.constant.LiveConstants;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.live.datastorage.GroupClassShareData;
import com.evrirex.base.live.framework.live.datastorage.TokenEnum;
import com.evrirex.base.live.framework.liveloading.LiveLoadingManager;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.LivePluginManager;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.plugin.pluginview.PluginTestView;
import com.evrirex.base.live.framework.pluginaction.IPluginAction;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.base.live.framework.utils.PluginConfFactory;
import com.evrirex.base.live.rtc.LiveStudentViewManager;
import com.evrirex.base.live.rtc.core.user.StatusCenter;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.server.TeamRtcServerManager;
import com.evrirex.base.liveframework.R;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.irc.chat.IrcChatManager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.XesLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseLiveController implements LifecycleObserver, IBaseLiveControllerProvider {

    /**
     * Tag for the local log and crash-report breadcrumbs written by this class.
     */
    private final static String TAG = "BaseLiveControlller";
    protected ILiveActivityProvider mLiveActivityProvider;
    protected LiveUIManager mUIManager;
    /**
     * Listeners told about init-module and metadata success. The list is created lazily by
     * addFrameworkRequestCallBack, so it is null until the first registration and again after
     * destroy.
     */
    protected List<FrameworkRequestCallback> mFrameworkRequestCallbacks;
    /**
     * Activity-level callbacks, kept sorted by descending priority by addActivityCallback. The
     * list is null until the first add and after destroy, so every dispatcher checks for null
     * first.
     */
    protected List<LiveActivityCallback> mActivityCallbacks;

    /**
     * Plugin configs keyed by plugin class name, in the order initPluginConfig returned them.
     * addView reads each plugin's view levels from here, so a plugin missing from this map cannot
     * place views through addView.
     */
    protected Map<String, PluginConfData> mPluginConfMap;
    /**
     * Maps a module id, as a decimal string, to that module's properties serialized as JSON text.
     * Each initmodule response with a non-null plugin list replaces the whole map.
     */
    protected Map<String, String> mInitModuleMap;
    /**
     * Action name to handler. Registering a second handler under the same name replaces the first.
     * The concurrent map allows lookups from any thread until destroy sets the field to null.
     */
    private Map<String, IPluginAction> mPluginActions = new ConcurrentHashMap<>();

    /**
     * The list returned by initPluginConfig, kept only so destroy can clear it.
     */
    private List<PluginConfData> mPluginConfData;//插件数据

    protected LivePluginManager mLivePluginManager;

    protected DataStorage mDataStorage;
    /**
     * Plugins currently running. This class only reads the map, to broadcast configuration and
     * focus changes, and clears it on destroy.
     */
    protected Map<String, BaseLivePluginDriver> mActivePluginMap = new ConcurrentHashMap<>();
    /**
     * Stays 1 until an enter response with plan info overrides it. It then selects the module
     * patches in buildInitModuleMap, the unify mapping and the rectangles in getViewRectInClass.
     */
    protected int mPattern = 1;

    protected DLLogger mDLLogger;

    private LiveProcessManager mLiveProcessManager;

    protected LiveHttpManager mHttpManager;

    protected StatusCenter statusCenter;

    /**
     * Subclasses return the plugin list for the given context and pattern. It is called once for
     * each onEnterReqSuccess that gets a non-null entity, before any plugin is loaded.
     */
    protected abstract List<PluginConfData> initPluginConfig(Context context, int pattern);

    /**
     * Replaces the map only for a non-empty list; a null or empty list keeps the previous map,
     * which may be null. On a duplicate class name the later entry's data wins but keeps the first
     * entry's position.
     */
    protected void buildPluginDataMap(List<PluginConfData> datas) {
        if (datas != null && datas.size() > 0) {
            Map<String, PluginConfData> dataMap = new LinkedHashMap<>();
            for (PluginConfData pluginData : datas) {
                dataMap.put(pluginData.getClassName(), pluginData);
            }
            mPluginConfMap = dataMap;
        }
    }

    /**
     * 根据initmodule返回的模块配置，建立模块id到配置的映射
     *
     * @param modules
     */
    private void buildInitModuleMap(List<ModuleConfig> modules) {
        // A null list leaves the previous map untouched, while any non-null list, even an empty
        // one, replaces it.
        if (modules != null) {
            mInitModuleMap = new ConcurrentHashMap<>();
            for (ModuleConfig config : modules) {
                // 特定模式下的指定模块关闭美颜贴纸
                if (mPattern == 39 && config.getModuleId() == 915
                        || mPattern == 15 && config.getModuleId() == 101) {
                    JsonObject properties = config.getProperties();
                    if (properties != null) {
                        properties.addProperty("hasFaceSticker", "0");
                    }
                }
                // Modules without properties are left out, so getModule returns null for their
                // ids.
                if (config.getProperties() != null) {
                    mInitModuleMap.put(config.getModuleId() + "", config.getProperties().toString());
                }
            }
            XesLog.dt("tag");
        }
    }

    /**
     * The provider supplies the UI and the lifecycle; this object registers as its observer first
     * and then builds its managers. LiveUIManager gets the same provider, so views added here and
     * through the UI manager land in the same activity.
     */
    public BaseLiveController(ILiveActivityProvider liveActivityProvider) {
        //提供了ui的代理，以及生命周期
        mLiveActivityProvider = liveActivityProvider;
        // 将生命周期类绑定给liveContext，也就是代理类 liveActivityProvider,由代理类来代理生命周期
        mLiveActivityProvider.addObserver(this);
        mLivePluginManager = new LivePluginManager(this);
        mDataStorage = new DataStorage();
        mDLLogger = new DLLogger();
        mLiveProcessManager = new LiveProcessManager(this);
        mUIManager = new LiveUIManager(mLiveActivityProvider);
        statusCenter = new StatusCenter();
    }

    /**
     * Default is false; subclasses may override it.
     */
    public boolean runInitGroundRules() {
        return false;
    }

    @Override
    public int getPattern() {
        return this.mPattern;
    }

    /**
     * 进教室接口请求成功
     *
     * @param enterEntity
     */
    public void onEnterReqSuccess(final EnterEntity enterEntity, boolean isSimplifyPattern) {
        // With a null entity only the layout for pattern 0 is inflated, but the enter stage is
        // still handed to the process manager below.
        if (enterEntity != null) {
            // Storage is filled first because loadSubView asks it isUnifyPlayBack and
            // getUnifyPattern when choosing the layout.
            mDataStorage.setEnterResp(enterEntity, isSimplifyPattern);
            if (enterEntity.getPlanInfo() != null) {
                mPattern = enterEntity.getPlanInfo().getPattern();
            }
            // The unify pattern is set only when both the simplify flag and the response's
            // playback flag hold. For example, pattern 14 stores 10001, pattern 6 stores 10002,
            // and pattern 2 is stored unchanged.
            if (isSimplifyPattern) {
                if (enterEntity.isSimplifyPlayback()) {
                    mDataStorage.setUnifyPattern(checkPatternToUnify(mPattern));
                }
            }
            // The plugin list is requested with the provider's pattern, not mPattern, and the map
            // built from it must exist before any plugin calls addView.
            mPluginConfData = initPluginConfig(mLiveActivityProvider.getContext(), mLiveActivityProvider.getPattern());
            buildPluginDataMap(mPluginConfData);
            // Without plan info mPattern keeps its old value, but the layout falls back to pattern
            // 0.
            if (enterEntity.getPlanInfo() != null) {
                loadSubView(mPattern);
            } else {
                loadSubView(0);
            }
            // DataStorage and DLLogger are linked both ways: storage gets the logger here, and the
            // logger gets the storage once storage has its group data and activity init.
            mDataStorage.setDLLogger(mDLLogger);
            GroupClassShareData groupClassShareData = createGroupClassShareData(enterEntity);
            mDataStorage.setGroupClassShareData(groupClassShareData);
            // Storage init runs only when the provider's context is an Activity.
            if (getWeakRefContext().get() instanceof Activity) {
                mDataStorage.init((Activity) getWeakRefContext().get());
            }
            mDLLogger.setDataStorage(mDataStorage, mLiveActivityProvider.getPattern());
            LiveStudentViewManager.newInstance().setLiveRoomProvider(this);
            // Tags later crash reports with the pattern and, when plan info exists, the plan id.
            CrashReport.putUserData(ContextManager.getApplication(), "live_pattern", mPattern + "");
            if (enterEntity.getPlanInfo() != null) {
                CrashReport.putUserData(ContextManager.getApplication(), "live_id", enterEntity.getPlanInfo().getId() + "");
            }
        } else {
            loadSubView(0);
        }
        // 进教室接口加载核心模块完成 处理进教室接口加载完的业务
        enterReqSuccessLoop();
    }

    /**
     * The RTC tokens and engine type are filled only when the extra info carries an RTC config;
     * otherwise an empty share-data object is still stored.
     */
    private GroupClassShareData createGroupClassShareData(final EnterEntity enterEntity) {
        GroupClassShareData groupClassShareData = new GroupClassShareData();
        if (enterEntity.getExtraInfo() != null && enterEntity.getExtraInfo().getRtcConfig() != null) {
            RtcConfig rtcConfig = enterEntity.getExtraInfo().getRtcConfig();
            groupClassShareData.putToken(TokenEnum.TEACHER, rtcConfig.getToken());
            groupClassShareData.putToken(TokenEnum.COUNSELOR, rtcConfig.getTutorToken());
            groupClassShareData.setEngineType(rtcConfig.getEngineType());
        }
        return groupClassShareData;
    }

    /**
     * 进教室接口请求成功之后的业务
     * 加载需要在进教室时加载的插件
     */
    private void enterReqSuccessLoop() {
        // The process manager gets the stage name and a callback. Plugins load only when it
        // reports completion for this same name, and they load before the provider is told the
        // stage is done.
        mLiveProcessManager.onNextProcess("enter_success", new LiveProcessManagerCallback() {
            @Override
            public void onProcessComplete(String toProcess) {
                if (toProcess.equals("enter_success")) {
                    // Loads nothing when storage has no plan info, for example after a null enter
                    // entity.
                    loadPluginWitchEnterReqSuccess();
                    mLiveActivityProvider.onEnterProcessComplete();
                }
            }
        });
    }

    /**
     * 初始化模块请求 开始
     */
    public void onInitModuleReqStart() {
        initModuleReqStartLoop();
    }

    /**
     * 初始化模块加载开始后的处理
     */
    private void initModuleReqStartLoop() {
        // Once the process manager completes this stage, the provider is only notified; no plugins
        // load here.
        mLiveProcessManager.onNextProcess("initmodule_start", new LiveProcessManagerCallback() {
            @Override
            public void onProcessComplete(String toProcess) {
                if (toProcess.equals("initmodule_start")) {
                    mLiveActivityProvider.onInitModuleStartProcessComplete();
                }
            }
        });
    }

    /**
     * initmodule请求成功之后，解析结果
     *
     * @param initModuleEntity
     */
    public void onInitModuleReqSuccess(final InitModuleEntity initModuleEntity) {
        // Listeners are notified even for a null entity, in which case the module map keeps its
        // previous contents.
        if (initModuleEntity != null) {
            buildInitModuleMap(initModuleEntity.getPlugins());
        }
        if (mFrameworkRequestCallbacks != null) {
            for (FrameworkRequestCallback callback : mFrameworkRequestCallbacks) {
                callback.onInitModuleRequestSuccess();
            }
        }
        // 初始化模块接口加载完后做什么业务
        initModuleReqSuccessLoop();
    }

    protected void initModuleReqSuccessLoop() {
        // The stage key uses a capital M, unlike "initmodule_start"; doNextProcess switches on
        // these exact strings, so they must stay in step.
        mLiveProcessManager.onNextProcess("initModule_success", new LiveProcessManagerCallback() {
            @Override
            public void onProcessComplete(String toProcess) {
                if (toProcess.equals("initModule_success")) {
                    loadPluginWitchInitModuleReqSuccess();
                    mLiveActivityProvider.onInitModuleSuccessProcessComplete();
                }
            }
        });
    }

    /**
     * Returns null when ground rules are off, nothing is cached, or parsing fails. The cache key
     * includes the pattern, so pattern 7 reads "key_init_module_cache7". Unlike
     * buildInitModuleMap, this applies no face-sticker patch and leaves mInitModuleMap untouched.
     */
    protected Map<String, String> createCacheModuleMap() {
        if (!LiveConstants.shouldGroundRule()) {
            return null;
        }
        String cachInitRes = ShareDataManager.getInstance().getString("key_init_module_cache" + getPattern(), "", 2);
        Map<String, String> initModuleMap = null;
        if (!TextUtils.isEmpty(cachInitRes)) {
            try {
                InitModuleEntity initModuleEntity = JsonUtil.jsonToObject(cachInitRes, InitModuleEntity.class);
                if (initModuleEntity.getPlugins() != null) {
                    initModuleMap = new ConcurrentHashMap<>();
                    for (ModuleConfig config : initModuleEntity.getPlugins()) {
                        initModuleMap.put(config.getModuleId() + "", config.getProperties().toString());
                    }
                }
            } catch (Exception e) {
                Log.e("BaseLiveController", "mergeLocalInitModule error:" + e.getStackTrace());
            }
        }
        return initModuleMap;
    }

    /**
     * 获取元数据接口请求成功
     *
     * @param metaDataEntity
     */
    public void onMetaDataSuccess(MetaDataEntity metaDataEntity) {
        // The response is stored before listeners hear of it, so they can read it from
        // DataStorage.
        mDataStorage.setMetaDataResp(metaDataEntity);
        onMetadataRequestSuccess();
    }

    /**
     * 加载进教室接口成功后，需要加载插件
     */
    protected void loadPluginWitchEnterReqSuccess() {
        if (mDataStorage.getPlanInfo() != null) {
            mLivePluginManager.loadEnterReqSuccessPlugin();
        }
    }

    /**
     * 加载initModule接口请求成功后，需要加载插件
     */
    protected void loadPluginWitchInitModuleReqSuccess() {
        mLivePluginManager.loadInitModuleReqSuccessPlugin();
    }

    /**
     * 加载插件模块需要的视图
     */
    protected void loadSubView(int livePatterns) {
        // A ViewStub can be inflated only once, so this must run once per activity layout.
        ViewStub viewStub = (ViewStub) mLiveActivityProvider.findViewById4Activity(R.id.live_root_viewstub);
        // In unify playback the layout comes from the stored unify pattern and the argument is
        // ignored.
        if (mDataStorage != null && mDataStorage.isUnifyPlayBack()) {
            viewStub.setLayoutResource(PluginConfFactory.getSubLayoutId(mDataStorage.getUnifyPattern()));
        } else {
            viewStub.setLayoutResource(PluginConfFactory.getSubLayoutId(livePatterns));
        }
        viewStub.inflate();
        XrsCrashReport.d(TAG, "loadSubView");
    }

    @Override
    public <T extends UserRTCStatus> T getUserStatus(String teamId, long userId, Class<T> userRTCStatusClass) {
        return statusCenter.getUserStatus(teamId, userId, userRTCStatusClass);
    }

    /**
     * 插件模块添加自己的视图,实现往common模块塞view的注册
     *
     * 新增view时，将该view绑定给插件模块,实现view和插件的关联
     *  @param view
     */
    @Override
    public void addView(BaseLivePluginDriver plugin, BaseLivePluginView view, String pluginViewId, LiveViewRegion viewRegion) {
        // Lookup uses the plugin's runtime class name, so a subclass needs its own config entry.
        // The first view-level key equal to pluginViewId wins, and a non-numeric level parses to
        // 0. When no config or key matches, the view is not added.
        String className = plugin.getClass().getName();
        if (mPluginConfMap != null && mPluginConfMap.get(className) != null) {
            List<PluginConfData.ViewLevelBean> arrayList = mPluginConfMap.get(className).getViewLevel();
            if (arrayList != null) {
                for (PluginConfData.ViewLevelBean viewLevelBean : arrayList) {
                    if (TextUtils.equals(pluginViewId, viewLevelBean.getKey())) {
                        addViewByLevel(plugin, view, XesConvertUtils.tryParseInt(viewLevelBean.getValue(), 0), viewRegion);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 添加view
     *
     * @param livelevel
     *  @param view
     */
    @Override
    public void addViewByLevel(BaseLivePluginDriver plugin, BaseLivePluginView view, int livelevel, LiveViewRegion viewRegion) {
        // A null view is reported to the crash reporter as a caught exception.
        if (view == null) {
            XrsCrashReport.postCatchedException(new Exception());
        }
        // Zero width and height mean match-constraint in ConstraintLayout, so the size comes from
        // the constraints that setPluginViewLayoutParams sets for the region.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        mUIManager.setPluginViewLayoutParams(layoutParams, viewRegion);
        mLiveActivityProvider.addView(view, livelevel, layoutParams, viewRegion);
        // Caching ties the view to its plugin so that destroyPlugin can remove it later.
        mUIManager.cachePluginView(plugin, view);
    }

    @Override
    public void addViewByProcess(BaseLivePluginView view, int livelevel, LiveViewRegion viewRegion) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        mUIManager.setPluginViewLayoutParams(layoutParams, viewRegion);
        mLiveActivityProvider.addView(view, livelevel, layoutParams, viewRegion);
    }

    /**
     * 将view从页面中移除
     *
     * @param view
     */
    @Override
    public void removeView(BaseLivePluginView view) {
        XesLog.dt("BaseLiveController", "removeView:view=" + view);
        mUIManager.removeView(view);
    }

    @Override
    public void changeViewRegion(BaseLivePluginView view, LiveViewRegion viewRegion) {
        // Reuses the view's current params and does nothing when they are null. The cast assumes
        // the view sits in a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getInflateView().getLayoutParams();
        if (layoutParams != null) {
            mUIManager.setPluginViewLayoutParams(layoutParams, viewRegion);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 添加测试用的button
     * 非DEBUG不添加
     *
     * @param v
     */
    @Override
    public void addTestButton(View v) {
        // Debug builds only. Until a view with the test id exists, a PluginTestView holding this
        // button is added at level 100000 (10 × 10000) in the "ppt" region; once one exists, later
        // buttons are appended to it.
        if (AppConfig.DEBUG) {
            ViewGroup viewGroup = ((ViewGroup) mLiveActivityProvider.findViewById4Activity(R.id.ll_liveroom_test));
            if (viewGroup == null) {
                PluginTestView testView = new PluginTestView(mLiveActivityProvider.getContext());
                testView.addTestButton(v);
                addViewByProcess(testView, 10 * 10000, new LiveViewRegion("ppt"));
            } else {
                viewGroup.addView(v);
            }
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        mLiveActivityProvider.addObserver(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mLiveActivityProvider.removeObserver(observer);
    }

    @Override
    public Lifecycle getLifecycleOwner() {
        return mLiveActivityProvider.getLifecycleOwner();
    }

    @Override
    public DataStorage getDataStorage() {
        return mDataStorage;
    }

    @Override
    public WeakReference<Context> getWeakRefContext() {
        // A fresh weak reference is made on each call; callers must still check get() for null.
        return new WeakReference<>(mLiveActivityProvider.getContext());
    }

    /**
     * 销毁插件内部属性
     *
     * @param plugin
     */
    @Override
    public void destroyPlugin(BaseLivePluginDriver plugin) {
        // The plugin's views are removed before the plugin manager destroys the plugin.
        mUIManager.removeViewsByPluginDestroy(plugin);
        mLivePluginManager.destroyPlugin(plugin);
    }

    @Override
    public ViewGroup getRootView() {
        return mLiveActivityProvider.getRootView();
    }

    /**
     * 加载插件
     *
     * @param className
     * @return
     */
    @Override
    public BaseLivePluginDriver loadPlugin(String className) {
        return mLivePluginManager.loadPlugin(className);
    }

    @Override
    public Map<String, BaseLivePluginDriver> getActivePluginMap() {
        return mActivePluginMap;
    }

    /**
     * 通过模块id来获取模块所对应的json配置
     *
     * @param moduleId
     */
    @Override
    public String getModule(String moduleId) {
        // Returns null when the map is missing or empty, or when it has no entry for the id.
        return mInitModuleMap == null || mInitModuleMap.isEmpty() ? null : mInitModuleMap.get(moduleId);
    }

    @Override
    public Map<String, String> getInitModuleMap() {
        return mInitModuleMap;
    }

    @Override
    public Map<String, PluginConfData> getPluginConfDataMap() {
        return mPluginConfMap;
    }

    /**
     * 销毁聊天并退出直播间
     */
    @Override
    public void backLiveRoom() {
        // Chat is torn down before the activity finishes.
        IrcChatManager.getInstance().destroy(getWeakRefContext().get(), null);
        mLiveActivityProvider.finishActivity();
    }

    //——————————————————————————————————————提供对Activity的生命周期监听——————————————————————————————————————————————

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLifecycleCreate(LifecycleOwner owner) {
        // Lifecycle hooks that subclasses may override; the base only logs creation.
        XesLog.dt(TAG, "onLifecycleCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onLifecycleStart(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onLifecycleResume(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onLifecyclePause(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onLifecycleStop(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy(LifecycleOwner owner) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Every active plugin gets the new configuration; the map is null after destroy, hence the
        // check.
        if (mActivePluginMap != null) {
            for (BaseLivePluginDriver driver : mActivePluginMap.values()) {
                driver.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        mLivePluginManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (mActivePluginMap != null) {
            for (BaseLivePluginDriver driver : mActivePluginMap.values()) {
                driver.onWindowFocusChanged(hasFocus);
            }
        }
    }

    /**
     * Callbacks run in descending priority, and the first that returns true stops dispatch.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mActivityCallbacks != null) {
            for (LiveActivityCallback callback : mActivityCallbacks) {
                if (callback.onActivityDispatchKeyEvent(event)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike key dispatch, every callback sees the touch event; the result is true if any of them
     * consumed it.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isConsume = false;
        if (mActivityCallbacks != null) {
            for (LiveActivityCallback callback : mActivityCallbacks) {
                if (callback.onActivityDispatchTouchEvent(event)) {
                    isConsume = true;
                }
            }
        }
        return isConsume;
    }

    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (mActivityCallbacks != null) {
            for (LiveActivityCallback callback : mActivityCallbacks) {
                callback.onOffsetChanged(appBarLayout, offset);
            }
        }
    }

    @Override
    public void addActivityCallback(LiveActivityCallback activityCallback) {
        // The whole list is re-sorted on each add. Collections.sort is stable, so equal priorities
        // keep insertion order; for example, priorities 5, 10 and 5 end up as 10, then the two 5s
        // in the order added.
        if (mActivityCallbacks == null) {
            mActivityCallbacks = new ArrayList<>();
        }
        mActivityCallbacks.add(activityCallback);
        Collections.sort(mActivityCallbacks, new Comparator<LiveActivityCallback>() {
            @Override
            public int compare(LiveActivityCallback lhs, LiveActivityCallback rhs) {
                return rhs.getPriority() - lhs.getPriority();
            }
        });
    }

    @Override
    public void removeActivityCallback(LiveActivityCallback activityCallback) {
        // Only the first matching entry is removed.
        if (mActivityCallbacks != null && activityCallback != null && mActivityCallbacks.contains(activityCallback)) {
            mActivityCallbacks.remove(activityCallback);
        }
    }

    @Override
    public boolean continueActivityCallback(KeyEvent event, LiveActivityCallback activityCallback) {
        if (event != null && mActivityCallbacks != null) {
            for (LiveActivityCallback callback : mActivityCallbacks) {
                if (callback != activityCallback) {
                    if (callback.onActivityDispatchKeyEvent(event)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void showActivityLoading(boolean isShow) {
        if (mLiveActivityProvider != null) {
            mLiveActivityProvider.showActivityLoading(isShow);
        }
    }

    @Override
    public void addFrameworkRequestCallBack(FrameworkRequestCallback callback) {
        if (mFrameworkRequestCallbacks == null) {
            mFrameworkRequestCallbacks = new ArrayList<>();
        }
        mFrameworkRequestCallbacks.add(callback);
    }

    @Override
    public void onMetadataRequestSuccess() {
        if (mFrameworkRequestCallbacks != null) {
            for (FrameworkRequestCallback callback : mFrameworkRequestCallbacks) {
                callback.onMetaDataRequestSuccess();
            }
        }
    }

    @Override
    public LiveHttpManager getHttpManager() {
        // Created on first use with the context current at that time, then reused.
        if (mHttpManager == null) {
            mHttpManager = new LiveHttpManager(getWeakRefContext().get(), true);
        }
        return mHttpManager;
    }

    @Override
    public DLLogger getDLLogger() {
        return mDLLogger;
    }

    public void addLiveProcessCallback(ILiveProcessCallBack liveProcessCallBack) {
        mLiveProcessManager.addLiveProcess(liveProcessCallBack);
    }

    @Override
    public void registerPluginAction(IPluginAction action) {
        // A null action is ignored, and after destroy the map is null, so later registrations are
        // dropped.
        if (mPluginActions != null && action != null) {
            mPluginActions.put(action.getActionName(), action);
        }
    }

    @Override
    public PluginActionData doPluginAction(PluginActionData pluginActionData) {
        // Returns null when the map is gone or no handler matches the action name;
        // pluginActionData must not be null.
        if (mPluginActions == null) {
            return null;
        }
        String action = pluginActionData.getActionName();
        IPluginAction pluginAction = mPluginActions.get(action);
        if (pluginAction != null) {
            return pluginAction.onAction(pluginActionData);
        }
        return null;
    }

    @Override
    public void unRegisterPluginAction(String action) {
        if (mPluginActions != null) {
            mPluginActions.remove(action);
        }
    }

    /**
     * Re-runs the named stage's loop; names must match exactly, case included, and any other name
     * does nothing.
     */
    @Override
    public void doNextProcess(@LiveProcessType String toProcess) {
        switch (toProcess) {
            case "enter_success":
                enterReqSuccessLoop();
                break;
            case "initmodule_start":
                initModuleReqStartLoop();
                break;
            case "initModule_success":
                initModuleReqSuccessLoop();
                break;
            default:
                break;
        }
    }

    /**
     * Click listeners kept in descending priority. Every access locks on the class object, so the
     * lock is shared by all controller instances.
     */
    private List<PluginClickListener> mPluginClickListener;

    @Override
    public void addPluginOnClickListener(PluginClickListener clickListener) {
        synchronized (BaseLiveController.class) {
            if (mPluginClickListener == null) {
                mPluginClickListener = new ArrayList<>();
            }
            mPluginClickListener.add(clickListener);
            // Same stable descending-priority sort as the activity callbacks.
            Collections.sort(mPluginClickListener, (lhs, rhs) -> rhs.getPriority() - lhs.getPriority());
        }
    }

    @Override
    public void removePluginOnClickListener(PluginClickListener pluginClickListener) {
        synchronized (BaseLiveController.class) {
            if (mPluginClickListener != null && pluginClickListener != null && mPluginClickListener.contains(pluginClickListener)) {
                mPluginClickListener.remove(pluginClickListener);
            }
        }
    }

    @Override
    public boolean continuePluginOnClickListener(View view, PluginClickListener activityCallback) {
        // Passes the click on to every listener except the caller, stopping at the first that
        // returns true.
        synchronized (BaseLiveController.class) {
            if (mPluginClickListener != null) {
                for (PluginClickListener callback : mPluginClickListener) {
                    if (callback != activityCallback) {
                        if (callback.onClick(view)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    public boolean dispatchPluginClickListener(View view) {
        // Listeners run in priority order, and the first that returns true ends dispatch.
        synchronized (BaseLiveController.class) {
            if (mPluginClickListener != null) {
                for (PluginClickListener callback : mPluginClickListener) {
                    if (callback.onClick(view)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    @Override
    public Rect getAnchorPointViewRect(@LiveRegionType String viewTag) {
        // Region geometry, view positions and UI constraints are all delegated to LiveUIManager.
        return mUIManager.getAnchorPointViewRect(viewTag);
    }

    @Override
    public int[] getViewInRegion(View view) {
        return mUIManager.getViewInRegion(view);
    }

    /**
     * 切换UI约束
     *
     * @param constrain
     */
    @Override
    public void changeUiConstrain(@LiveUIConstrain String constrain) {
        mUIManager.changeUiConstrain(constrain);
    }

    @Override
    public void changeChatUIConstrain(@ChatUIConstrain String constrain) {
        mUIManager.changeChatUiConstrain(constrain);
    }

    /**
     * 切换小节
     *
     * @param oldSectionsType
     * @param oldSectionsId
     * @param newSectionsType
     * @param newSectionsId
     */
    public void changeSections(int oldSectionsType, String oldSectionsId, int newSectionsType, String newSectionsId) {

    }

    /**
     * 切换章节
     *
     * @param oldChaptersId
     * @param newChaptersId
     */
    public void changeChapters(int oldChaptersId, int newChaptersId) {

    }

    /**
     * 直播切换模式
     *
     * @param mode
     */
    @Override
    public void changeMode(String mode) {

    }

    //——————————————————————————————————————播放器的回调通知——————————————————————————————————————————————

    /**
     * 直播的时候不允许调用播放器 sei的分发
     *
     * @param setCurrentTime
     */
    @Override
    public void doSeiCurrent(long setCurrentTime) {
        // Always throws; live mode must not dispatch player SEI.
        throw new IllegalArgumentException("直播的时候不允许调用播放器sei的分发");
    }

    /**
     * 回放实现，直播不需要调用
     *
     * @param currentPosition
     * @param duration
     */
    @Override
    public void doPlaying(long currentPosition, long duration) {

    }

    /**
     * 需要进行精准暂停的时候调用
     *
     * @param position
     */
    @Override
    public void onAccuratePause(long position) {

    }

    /**
     * 回放需要实现，直播不需要调用
     *
     * @param currentPosition
     * @param duration
     */
    @Override
    public void doSeek(long currentPosition, long duration) {
        // Always throws in live mode.
        throw new IllegalArgumentException("回放实现，直播不需要调用");
    }

    public boolean isUnifyPlayBack() {
        // True only when storage reports unify playback and the live is neither the new-mode
        // quality type nor the half 3v3 type.
        return mDataStorage != null && mDataStorage.isUnifyPlayBack()
                && !mDataStorage.isNewModeQualityLive() && !mDataStorage.isHalf3v3Live();
    }

    /**
     * 获取老师大屏所在位置
     *
     * @param tag
     * @return
     */
    @Override
    public RectF getTeacherMainRect(String tag) {
        return getViewRectInClass(tag);
    }

    protected RectF getViewRectInClass(String tag) {
        // Values are fractions of the class area from 0 to 1. The default, the right quarter by
        // the top third, is returned unchanged for unlisted patterns. For pattern 14 with
        // "teacher_header" the result is left 0.75, top 0, right 1, bottom 4/9, about 0.444.
        RectF rect = new RectF(3f / 4, 0, 1f, (float) 1 / 3);
        switch (getPattern()) {
            case 1:
            case 7:
            case 38:
            case 39:
                // The header rectangle equals the default; any other tag gets the left three
                // quarters at full height.
                if ("teacher_header".equals(tag)) {
                    rect.left = 3f / 4;
                    rect.right = 1f;
                    rect.top = 0;
                    rect.bottom = 1f / 3;
                } else {
                    rect.left = 0;
                    rect.right = 3f / 4;
                    rect.top = 0;
                    rect.bottom = 1f;
                }
                break;

            case 14:
            case 16:
                // Same as above, except the header reaches 4/9 of the height instead of 1/3.
                if ("teacher_header".equals(tag)) {
                    rect.left = 3f / 4;
                    rect.right = 1f;
                    rect.top = 0;
                    rect.bottom = 4f / 9;
                } else {
                    rect.left = 0;
                    rect.right = 3f / 4;
                    rect.top = 0;
                    rect.bottom = 1f;
                }
                break;

            case 32:
            case 33:
                // The header sits in the bottom-left quarter, and other tags get the full width of
                // the top three quarters.
                if ("teacher_header".equals(tag)) {
                    rect.left = 0f;
                    rect.right = 1f / 4;
                    rect.top = 3f / 4;
                    rect.bottom = 1f;
                } else {
                    rect.left = 0f;
                    rect.right = 1f;
                    rect.top = 0f;
                    rect.bottom = 3f / 4;
                }
                break;
            default:
                break;
        }
        return rect;
    }

    /**
     * Global singletons are released first, then the maps and lists are cleared and set to null.
     * After this getModule returns null and action registrations are dropped. DataStorage is
     * cleaned but kept, so getDataStorage still returns it.
     */
    protected void destroy() {
        LiveLoadingManager.newInstance().destroy();
        LiveStudentViewManager.newInstance().removeAll(this);
        if (mPluginConfMap != null) {
            mPluginConfMap.clear();
            mPluginConfMap = null;
        }
        if (mInitModuleMap != null) {
            mInitModuleMap.clear();
            mInitModuleMap = null;
        }
        if (mActivityCallbacks != null) {
            mActivityCallbacks.clear();
            mActivityCallbacks = null;
        }
        if (mFrameworkRequestCallbacks != null) {
            mFrameworkRequestCallbacks.clear();
            mFrameworkRequestCallbacks = null;
        }
        if (mPluginConfData != null) {
            mPluginConfData.clear();
            mPluginConfData = null;
        }
        if (mDataStorage != null) {
            mDataStorage.clean();
        }
        if (mActivePluginMap != null) {
            mActivePluginMap.clear();
            mActivePluginMap = null;
        }
        if (mPluginActions != null) {
            mPluginActions.clear();
            mPluginActions = null;
        }
        // Detaches this controller from the RTC server manager and clears all event-bus observers.
        TeamRtcServerManager.getInstance().destroy(this);
        PluginEventBus.cleanObserver();
    }

    // 统一回放时把模式归并到统一模式
    private int checkPatternToUnify(int pattern) {
        // Collapses several patterns into two shared values for unify playback: for example, 33
        // returns 10001, 11 returns 10002, and an unlisted 5 comes back as 5.
        switch (pattern) {
            case 1:
            case 7:
            case 14:
            case 16:
            case 32:
            case 33:
            case 38:
            case 39:
                return 10001;
            case 6:
            case 10:
            case 11:
            case 15:
                return 10002;
            default:
                return pattern;
        }
    }
}
