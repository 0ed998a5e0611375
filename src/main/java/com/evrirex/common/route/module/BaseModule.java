/*
 * Base for module launchers. A constructor records the launch source, either an Activity or a
 * support Fragment, together with the module data and an optional callback. It builds a
 * ModuleStartCheck for that source and then calls the subclass's init(). Subclasses such as
 * BrowserModule use init() to set flags like mNeedNetwork, then read mData, mValidator and the
 * source in their start method.
 */
package com.evrirex.common.route.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evrirex.common.route.module.entity.ModuleData;
import com.evrirex.common.route.module.moduleInterface.IModuleNavigationCallback;
import com.evrirex.common.route.module.moduleInterface.ModuleStartCheck;
import com.evrirex.lib.framework.are.ContextManager;

/**
 * 模块启动基类
 */
abstract public class BaseModule {

    protected ModuleData mData;
    //启动模块的来源Activity
    protected Activity mSrcActivity;
    /**
     * Static, so it is read from ContextManager once when the class loads and is shared by every
     * module.
     */
    protected static Context mContext = ContextManager.getApplication();
    protected Fragment mSrcFragment;

    // 模块启动成功，失败进行的回调函数
    protected IModuleNavigationCallback mCallback;

    //网络检测标志
    protected boolean mNeedNetwork = false;

    protected ModuleStartCheck mValidator = null;

    /**
     * @param activity 启动来源Activity
     * @param data     模块数据
     * @param callback 模块启动成功，失败进行的回调函数
     */
    public BaseModule(Activity activity, ModuleData data,
                      IModuleNavigationCallback callback) {
        super();
        //构造检验器
        mValidator = new ModuleStartCheck(activity);
        // Only one of mSrcActivity and mSrcFragment is set per constructor; the other stays null.
        mSrcActivity = activity;
        mData = data;
        mCallback = callback;
        // init() runs before the subclass's own field initializers, so it may set base fields but
        // should not rely on subclass fields.
        init();
    }

    /**
     * @param fragment 启动来源Fragment
     * @param data     模块数据
     * @param callback 模块启动成功，失败进行的回调函数
     */
    public BaseModule(Fragment fragment, ModuleData data,
                      IModuleNavigationCallback callback) {
        super();
        //构造检验器
        mValidator = new ModuleStartCheck(fragment);
        mSrcFragment = fragment;
        mData = data;
        mCallback = callback;
        init();
    }

    protected abstract void init();

    /**
     * setFlags replaces every flag already on the intent. Types come in pairs: 0-1 and 4-5 give
     * NEW_TASK, 2-3 give CLEAR_TOP and 6-7 give SINGLE_TOP, while any other value leaves the
     * intent untouched. Example: startType 3 yields CLEAR_TOP only.
     */
    public Intent initStartType(Intent intent, int startType) {
        if (intent == null) {
            intent = new Intent();
        }
        switch (startType) {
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
            default:
                break;
        }
        return intent;
    }
}
