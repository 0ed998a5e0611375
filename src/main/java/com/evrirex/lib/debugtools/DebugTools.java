/*
 * Holds the debug tool setup for the app as one shared instance. init installs DoraemonKit with
 * the login switch and test environment kits. The register methods keep the app's callbacks in
 * fields, and the kits' floating views read those back through getInstance when the user makes a
 * choice. Because the views look the callbacks up at that moment, they may be registered before or
 * after init, and a callback left null is simply skipped.
 */
package com.evrirex.lib.debugtools;

import android.app.Application;
import android.content.Context;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.didichuxing.doraemonkit.kit.webdoor.WebDoorManager;
import com.evrirex.lib.debugtools.interfaces.DebugToolsWebDoorCallback;
import com.evrirex.lib.debugtools.interfaces.EnvSelectedCallback;
import com.evrirex.lib.debugtools.interfaces.LoginSwtichCallBack;
import com.evrirex.lib.debugtools.logintype.LoginSwitchKit;
import com.evrirex.lib.debugtools.logintype.LoginTypeUtils;
import com.evrirex.lib.debugtools.testevn.TestEvnSwitchKit;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 这是DebugTools
 */
public class DebugTools {

    /**
     * Stored by registLoginSwtichCacllBack and read by the login switch view; a new registration
     * replaces the previous one.
     */
    private LoginSwtichCallBack mLoginSwtichCallback;
    private EnvSelectedCallback mEnvSelectedCallback;

    public static DebugTools getInstance() {
        return ourInstance;
    }

    private static final DebugTools ourInstance = new DebugTools();

    private DebugTools() {

    }

    /**
     * 初始化doraemonkit
     *
     * @param application
     */
    public void init(Application application) {
        List<AbstractKit> kits = new ArrayList<>();
        kits.add(new LoginSwitchKit());
        kits.add(new TestEvnSwitchKit());
        // Only the two kits built here are handed to DoraemonKit.
        DoraemonKit.install(application, kits);
    }

    /**
     * 注册登录切换的回调
     *
     * @param callBack
     */
    public void registLoginSwtichCacllBack(LoginSwtichCallBack callBack) {

        this.mLoginSwtichCallback = callBack;
    }

    /**
     * 链接拦截处理
     *
     * @param callback
     */
    public void setWebDoorCallback(final DebugToolsWebDoorCallback callback) {
        // Wraps the app callback; when the callback passed in is null, the URL is dropped here.
        DoraemonKit.setWebDoorCallback(new WebDoorManager.WebDoorCallback() {
            @Override
            public void overrideUrlLoading(Context context, String url) {
                if (null != callback) {
                    callback.overrideUrlLoading(context, url);
                }
            }
        });
    }

    /**
     * 设置测试环境的监听
     *
     * @param selectedCallback
     */
    public void registEnvSelectedCallback(EnvSelectedCallback selectedCallback) {
        this.mEnvSelectedCallback = selectedCallback;
    }

    public LoginSwtichCallBack getLoginSwtichCallBack() {
        return mLoginSwtichCallback;
    }

    public EnvSelectedCallback getEnvSelectedCallback() {
        return mEnvSelectedCallback;
    }

    /**
     * Reads the same stored login type that the login switch view writes.
     */
    public boolean isDebugLogin(Context context) {
        return LoginTypeUtils.isDebugLogin(context);
    }
}
