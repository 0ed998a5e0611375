/*
 * Abstract base for startable modules. Each constructor records where the launch comes from (an
 * activity or a fragment), along with the module data and the navigation callback, creates a
 * ModuleStartCheck for that source, and then calls the subclass hook init(). Because init() runs
 * inside the superclass constructor, it runs before the subclass's own field initialisers; a value
 * assigned in init() to a subclass field that has an initialiser is overwritten afterwards.
 */
package com.evrirex.lib.xesrouter.route.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.IModuleNavigationCallback;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.ModuleStartCheck;

/**
 * 模块基类
 */
public abstract class BaseModule {

    /**
     * The application context, read once when the class loads.
     */
    protected static Context mContext = ContextManager.getApplication();

    /**
     * 模块数据
     */
    protected ModuleData mData;

    /**
     * source activity
     */
    protected Activity mSrcActivity;
    /**
     * source fragment
     */
    protected Fragment mSrcFragment;
    /**
     * 导航回调
     */
    protected IModuleNavigationCallback mCallback;

    /**
     * 是否需要网络环境
     */
    protected boolean mNeedNetwork = false;
    /**
     * 对模块进行相关检查
     */
    protected ModuleStartCheck mValidator = null;

    /**
     * 子类初始化配置,在构造函数中调用
     */
    protected abstract void init();

    /**
     * 配置模块数据
     *
     * @param fromActivity 来源
     * @param data         模块数据
     * @param callback     回调函数
     */
    public BaseModule(Activity fromActivity, ModuleData data, IModuleNavigationCallback callback) {
        // The validator is created before init() runs, so a subclass may reconfigure it there.
        mValidator = new ModuleStartCheck(fromActivity);
        this.mSrcActivity = fromActivity;
        this.mData = data;
        this.mCallback = callback;
        // init() is called last so it can see the source, data and callback. Each constructor sets
        // only one of mSrcActivity and mSrcFragment.
        init();
    }

    /**
     * 配置模块数据
     *
     * @param fromFragment 来源fragement
     * @param data         模块数据
     * @param callback     回调函数
     */
    public BaseModule(Fragment fromFragment, ModuleData data, IModuleNavigationCallback callback) {
        mValidator = new ModuleStartCheck(fromFragment);
        this.mSrcFragment = fromFragment;
        this.mData = data;
        this.mCallback = callback;
        init();
    }

    /**
     * 初始化打开方式
     *
     * @param intent
     * @param moduleStartType
     * @return
     */
    public Intent initStartType(Intent intent, int moduleStartType) {
        // A null intent is replaced with a new one, so the result is never null.
        if (intent == null) {
            intent = new Intent();
        }
        // Start types are mapped in pairs to a single flag; for example, 3 gives
        // FLAG_ACTIVITY_CLEAR_TOP. setFlags replaces any flags already set. Types outside 0–7
        // return the intent unchanged.
        switch (moduleStartType) {
        case 0:
        case 1:
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            break;
        case 2:
        case 3:
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            break;
        case 4:
        case 5:
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            break;
        case 6:
        case 7:
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            break;
        }
        return intent;
    }
}
