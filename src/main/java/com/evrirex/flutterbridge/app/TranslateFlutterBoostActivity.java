/*
 * Hosts a Flutter page on top of FlutterBoost and makes sure a cached engine exists before the
 * base class starts. onCreate reads an optional statusBar URL parameter; on a post-resume, the
 * "white" style sets up the status bar once and then re-applies the light-status-bar flag.
 * Creation and finish are each written to UnifyLog, keyed by the instance hash code.
 */
package com.evrirex.flutterbridge.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.flutterbridge.R;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.unifylog.UnifyLog;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

import java.util.HashMap;
import java.util.Map;

/**
 * flutter 页面
 */
public class TranslateFlutterBoostActivity extends FlutterBoostActivity {
    /**
     * Style codes stored in statusBar; 0 means the status bar is left as the base class set it.
     */
    private static final int STATUS_BAR_WHITE = 0x01;
    private static final int STATUS_BAR_BLACK = 0x02;

    /**
     * 状态栏样式 0:正常，1：白色，2:黑色
     */
    private int statusBar = 0;

    /**
     * Makes the status bar setup in onPostResume happen once, so later resumes only re-apply the
     * light flag.
     */
    private boolean isHasStatus = false;

    private StatusBarConfig statusBarConfig;

    static String eventtype="flutter_boost_log";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the engine is already in the cache when the base activity
        // starts.
        ensureFlutterEngineExists();
        super.onCreate(savedInstanceState);
        try {
            // Any exception while reading URL params is swallowed, and statusBar stays 0.
            if (getIntent() != null && getUrlParams() != null && getUrlParams().get("statusBar") != null) {
                if (statusBarConfig == null) {
                    statusBarConfig = new StatusBarConfig();
                }
                // Values other than "white" or "black" leave statusBar at 0, even though a config
                // object has been created.
                if ("white".equals(getUrlParams().get("statusBar"))) {
                    statusBar = STATUS_BAR_WHITE;
                } else if ("black".equals(getUrlParams().get("statusBar"))) {
                    statusBar = STATUS_BAR_BLACK;
                }
            }
        } catch (Exception e) {
            //ignore
        }
        // Calls the static logging overload with an int, not the lifecycle method.
        onCreate(this.hashCode());
    }


    private void ensureFlutterEngineExists() {
        try {
            // Reuses the engine cached under this id and creates one only when it is absent. Any
            // failure is ignored.
            boolean exist = FlutterEngineCache.getInstance().contains("flutter_boost_default_engine");
            if (!exist) {
                FlutterEngine flutterEngine = new FlutterEngine(BaseApplication.getInstance());
                FlutterEngineCache.getInstance().put("flutter_boost_default_engine", flutterEngine);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // statusBarConfig is non-null here, because onCreate sets STATUS_BAR_WHITE only after it
        // creates the config.
        if (statusBar == STATUS_BAR_WHITE) {
            if (!isHasStatus) {
                statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
                statusBarConfig.setEnableStatusBar(true);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                setStatusBar();
                isHasStatus = true;
            }
            // Runs on every resume and replaces the decor view's system UI flags with just the
            // light-status-bar flag, so dark icons show on the white bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏初始化
     */
    private void setStatusBar() {
        if (statusBarConfig == null) {
            statusBarConfig = new StatusBarConfig();
        }
        doStatusBarConfigInternal(statusBarConfig);
    }

    private void doStatusBarConfigInternal(StatusBarConfig statusBarConfig) {
        // Returns when the config is already initialised, so the setup runs at most once per
        // config. Nothing happens unless enableStatusBar is true.
        if (statusBarConfig == null || statusBarConfig.isInit()) {
            return;
        }
        if (statusBarConfig.isEnableStatusBar()) {
            if (statusBarConfig.isFullScreen()) {
                XesBarUtils.setFullNoStatusBar(this, true);
            } else if (statusBarConfig.isFullScreenStable()) {
                XesBarUtils.setFullStatusBar(this);
            } else if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
                //针对设置了高度的问题
                ViewGroup content = findViewById(android.R.id.content);
                // On pads, the content view is pushed below a transparent full status bar by
                // padding it by the bar height and painting it the bar color. For example, padding
                // top 0 with a 72 px bar gives padding top 72.
                int paddingTop = content.getPaddingTop() + XesBarUtils.getStatusBarHeight(this);
                int paddingBottom = content.getPaddingBottom();
                int paddingLeft = content.getPaddingLeft();
                int paddingRight = content.getPaddingRight();
                content.setBackgroundColor(ContextCompat.getColor(this, statusBarConfig.getStatusBarColor()));
                content.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                XesBarUtils.setFullStatusBar(this);
            } else {
                XesBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, statusBarConfig.getStatusBarColor()));
            }
            if (statusBarConfig.isStatusBarLight()) {
                XesBarUtils.setStatusBarLight(this);
            }
            statusBarConfig.setInit(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Logged after super.finish with the same hash code as onCreate, so the two entries can be
        // paired.
        onFinish(this.hashCode());
    }

    /**
     * Both log methods send hashCode, type and eventtype to UnifyLog under the same fixed id.
     */
    public static void onCreate(int hashCode) {
        Map appLog = new HashMap<>();
        appLog.put("hashCode", ""+hashCode);
        appLog.put("type", "onCreate");
        appLog.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, appLog, "1001829", true);
    }

    public static void onFinish(int hashCode) {
        Map appLog = new HashMap<>();
        appLog.put("hashCode", ""+hashCode);
        appLog.put("type", "onFinish");
        appLog.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, appLog, "1001829", true);
    }
}
