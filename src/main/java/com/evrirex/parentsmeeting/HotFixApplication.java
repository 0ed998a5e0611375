/*
 * Starts the hot-fix framework as early as the process allows and stores the patch version once a
 * patch reports a load. Every activity launch from the application context also goes through
 * XrsStartActivity first. attachBaseContext calls the framework setup after the base context
 * exists, and the patch callback later uses that context for its preferences. The nested stub
 * names XesApplication as the real application, so the business setup lives there and not here.
 */
package com.evrirex.parentsmeeting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.evrirex.common.base.XrsStartActivity;

/**
 * Extends the framework's application base so that patch loading can run before the real
 * application class is set up.
 */
public class HotFixApplication extends SophixApplication{
    private final String TAG = "Sophix";

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first because setContext(this) and the later getSharedPreferences call both
        // need the base context attached.
        super.attachBaseContext(base);
        // 尽可能早，在Application#attachBaseContext中初始化热修复
        initSophix();
    }

    /**
     * Application 里面的业务不要放到attachBaseContext这里
     */
    private void initSophix() {
        SophixManager.getInstance()
                .setContext(this)
                .setAppVersion("8040104")
                .setSecretMetaData(null, null, null)
                .setEnableDebug(false)

                //开启详细日志输出
                .setEnableFullLog()

                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        final String msg = "Mode:" + mode + " Code:" + code + " Info:" + info + " HandlePatchVersion:" + handlePatchVersion;
                        // Only codes 100, 1 and 12 trigger an action; every other code is ignored.
                        switch (code) {
                            case 100:
                            // Codes 100 and 1 share one branch, so both overwrite the same stored
                            // "version" key with handlePatchVersion.
                            case 1:
                                //存补丁加载成功的版本号
                                SharedPreferences preferences2 = getSharedPreferences("sophixVersion", MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences2.edit();
                                editor.putInt("version", handlePatchVersion);
                                // commit writes synchronously, so the value is on disk before the
                                // callback returns.
                                editor.commit();
                                break;
                            case 12:
                                Log.e("hotfix", "killProcessSafely");
                                // Code 12 asks the framework to end the process; nothing is saved
                                // in this branch.
                                SophixManager.getInstance().killProcessSafely();
                                break;
                        }
                    }
                })
                .initialize();
    }

    /**
     * Activity启动时先交给XrsStartActivity处理
     * @param intent
     */
    @Override
    public void startActivity(Intent intent) {
        // The helper gets the intent before the platform launch, and super still launches it
        // afterwards unless the helper throws.
        XrsStartActivity.startActivity(this, intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        // Same sequence as the one-argument overload, with the options bundle passed only to
        // super.
        XrsStartActivity.startActivity(this, intent);
        super.startActivity(intent, options);
    }

    /**
     * 注意：@SophixEntry注解的参数必须为实际的Application类
     */
    @Keep
    @SophixEntry(XesApplication.class)
    static class RealApplicationStub {
    }
}
