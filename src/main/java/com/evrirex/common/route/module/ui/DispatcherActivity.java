/*
 * Transparent activity that runs a named dispatcher through ModulePropertyReflector and stays open
 * until that work ends. It counts outstanding work: each startActivityForResult and attach adds
 * one, and each onActivityResult and detach removes one. A result is passed back to the caller and
 * finishes the activity, while detach finishes it once the count reaches zero. Tapping the
 * transparent layout also finishes it.
 */
package com.evrirex.common.route.module.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.xesrouter.route.module.ui.Attachable;
import com.evrirex.common.base.BaseActivity;
import com.evrirex.common.route.module.startParam.DispatcherActivityParam;
import com.evrirex.common.route.module.utils.ModulePropertyReflector;
import com.evrirex.parentsmeeting.base.R;

//新建一个透明的Activity去处理不同的模块跳转逻辑的执行，这样能够更好的与topActivity交互，例如处理他的生命周期
public class DispatcherActivity extends BaseActivity implements Attachable {

    /**
     * Short.MAX_VALUE - 1 evaluates to 32766.
     */
    public static final int DEFAULT_REQUESTCODE = Short.MAX_VALUE - 1;
    public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";
    public static final String EXTRA_STARTPARAM = "EXTRA_STARTPARAM";
    private static final String KEY_ISSAVEINSTANCE = "KEY_ISSAVEINSTANCE";

    // 未完成事件对象的数量
    private int sAttachObjCount = 0;
    /**
     * Lock held for every change to sAttachObjCount; detach posts its finish to the UI thread with
     * runOnUiThread.
     */
    private Object syncObject = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transparent_activity);
        findViewById(R.id.layout_transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DispatcherActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (isFromRestore(savedInstanceState)) {
            //activity被回收后重建，此时是从缓存恢复而来
            //进行特殊处理，否则当app被完全杀死后activity被重建，
            //此刻的intent携带的参数无论是类，还是跳转公共引起，都不是被期望的
            return;
        }
        DispatcherActivityParam dispatcherActivityParam = (DispatcherActivityParam) getIntent().getSerializableExtra
                (EXTRA_STARTPARAM);
        // A missing start param throws IllegalAccessError instead of leaving an empty transparent
        // screen.
        if (dispatcherActivityParam == null) {
            throw new IllegalAccessError("unknow dispatcher class.");
        }
        // The EXTRA_BUNDLE extra may be null; it is passed to the dispatcher as it is.
        ModulePropertyReflector.runDispatcher(dispatcherActivityParam.dispatcherClassName, this, getIntent()
                .getBundleExtra(EXTRA_BUNDLE), dispatcherActivityParam.requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Marks the saved state so that isFromRestore can tell a recreation apart from a fresh
        // launch.
        outState.putBoolean(KEY_ISSAVEINSTANCE, true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void startActivity(Intent intent) {
        // Blocked so that every launch goes through startActivityForResult and is counted.
        throw new IllegalAccessError("used the wrong start method , only can use startForResult in DispatcherActivity");
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        synchronized (syncObject) {
            ++sAttachObjCount;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        synchronized (syncObject) {
            --sAttachObjCount;
        }
        // Whatever the count, the first result is forwarded to the caller and ends this activity.
        setResult(resultCode, data);
        finish();
    }
    @Override
    public void attach(Object attacher) {
        synchronized (syncObject) {
            ++sAttachObjCount;
        }
    }

    @Override
    public void detach(Object attacher) {
        synchronized (syncObject) {
            --sAttachObjCount;
            // Uses <= 0 so an extra detach still finishes the activity. Example: attach, then
            // startActivityForResult, then detach leaves the count at 1, so the activity stays
            // open.
            if (sAttachObjCount <= 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DispatcherActivity.this.finish();
                    }
                });
            }
        }
    }

    private boolean isFromRestore(Bundle savedInstanceState) {
        // Requires both the key and a true value; a null bundle means a fresh start.
        return savedInstanceState != null && savedInstanceState.containsKey(KEY_ISSAVEINSTANCE) && savedInstanceState
                .getBoolean(KEY_ISSAVEINSTANCE);
    }

}
