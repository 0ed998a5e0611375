/*
 * Base AppCompat activity that adds app-wide behaviour to each screen. It returns wrapped
 * ReplaceResources, forces landscape and a pad background on devices that the pad rules support,
 * and sends every activity start through AppInterceptor, so the real start happens only in the
 * interceptor's finish callback. It also records PV tracking between onResume and onPause, asks
 * JumpBll for a pending jump on resume, hooks the view root once on first focus, and catches
 * certain exceptions from touch dispatch, dump and state restore.
 */
package com.evrirex.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.resources.AppInterceptor;
import com.evrirex.common.resources.ReplaceResources;
import com.evrirex.common.resources.ResourcesHelper;
import com.evrirex.common.util.HookViewRootImpl;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dataload.DataLoadManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兼容androidX包的 Activity父类
 */
public class BaseCompatActivity extends AppCompatActivity implements PadAdaptionPage {
    private boolean hasOrientationSetted = false;
    private boolean isPadFullScreen;

    private boolean hook = false;

    private ReplaceResources xesResources;

    @Override
    public Resources getResources() {
        // If the base context already hands out ReplaceResources, that object is returned
        // unchanged so it is not wrapped twice.
        Resources resources = super.getResources();

        if (resources instanceof ReplaceResources) {
            return resources;
        }
        // The wrapper is created on first use and cached, so later calls return the same instance
        // for this activity.
        if (xesResources == null) {
            xesResources = new ReplaceResources(resources);
        }
        return xesResources;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        if (AppConfig.DEBUG) {
            Log.d(getClass().getSimpleName(), "dump:prefix=" + prefix);
        }
        // Exceptions from the framework dump are printed and not rethrown.
        try {
            super.dump(prefix, fd, writer, args);
        } catch (Exception sube) {
            sube.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        //hook资源类
        ResourcesHelper.replaceContextRes(newBase);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /*下面的各种方法用于处理横屏屏幕旋转时的处理*/
    @Override
    public void setTheme(final int resId) {
        // Orientation is settled before the theme is applied; both setTheme overloads do this.
        setPadOrientationIfNeed();
        super.setTheme(resId);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        setPadOrientationIfNeed();
        super.setTheme(theme);
    }

    @Override
    public void setPadOrientationIfNeed() {
        // On supported pads the activity is always forced to landscape; otherwise only BEHIND and
        // NOSENSOR requests are changed to portrait.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
            int requestedOrientation = this.getRequestedOrientation();
            // Landscape that this method set earlier is kept, so repeated calls do not change the
            // orientation.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && hasOrientationSetted) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // Any request other than UNSPECIFIED reaching this branch means something else set
                // an orientation first, so it is logged as a possible pad adaptation problem.
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    Loger.d("PAD", "横竖屏被重置，请确定是否PAD适配方案出现问题." + this);
                }
                // The pad background is applied only on the first call, or when the orientation
                // was changed elsewhere after this method set it.
                setDefaultPadWindowBackgroud();
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // Marks that this activity has set landscape itself, which selects the first branch on
            // later calls.
            hasOrientationSetted = true;
        } else {
            int requestedOrientation = this.getRequestedOrientation();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND
                    || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public int getContentAreaWidth() {
        // Pads get a suggested width from XesScreenUtils instead of the full screen width.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
            return XesScreenUtils.getSuggestWidth(this, true);
        } else {
            return XesScreenUtils.getScreenWidth();
        }
    }

    @Override
    public boolean isPadFullScreen() {
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
            // The flag set by setPadFullScreen only counts on supported pads; elsewhere this
            // always reports false.
            return isPadFullScreen;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPadAlwaysFullScreen() {
        return false;
    }

    @Override
    public boolean isSupportPadPageAdapter() {
        return true;
    }

    @Override
    public void setPadFullScreen(boolean padFullScreen) {
        this.isPadFullScreen = padFullScreen;
    }

    /*设置横屏背景色*/
    @Override
    public void setDefaultPadWindowBackgroud() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.COLOR_PAD_ADAPTER_BACKGROUD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    public void startActivities(Intent[] intents) {
        startActivities(intents, null);
    }

    @Override
    public void startActivities(final Intent[] intents, final Bundle options) {
        // The real start runs only when the interceptor calls onFinishRouter; onCancelRouter does
        // nothing, so a cancelled route starts no activity.
        AppInterceptor.getInstance().interceptRouter(false, intents, this, -1, options, new AppInterceptor.CallBack() {
            @Override
            public void onStartRouter() {

            }

            @Override
            public void onFinishRouter(boolean isDownload, boolean isResReady) {
                BaseCompatActivity.super.startActivities(intents, options);
            }

            @Override
            public void onCancelRouter() {
            }
        });
    }

    @Override
    public void startActivity(Intent intent) {
        // Plain starts go through the result path with request code -1, so they are intercepted as
        // well.
        startActivityForResult(intent, -1);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options) {
        // The first argument is true here and false in startActivities.
        AppInterceptor.getInstance().interceptRouter(true, intent, requestCode, options, this, new AppInterceptor.CallBack() {

            @Override
            public void onStartRouter() {

            }

            @Override
            public void onFinishRouter(boolean isDownload, boolean isResReady) {
                // The wrapper calls the superclass method directly; calling this class's override
                // again would route through the interceptor once more.
                startActivityForResultWrapper(intent, requestCode, options);
            }

            @Override
            public void onCancelRouter() {
            }
        });
    }

    /**
     * Starts the activity without interception; use it only when routing has already been done.
     */
    public void startActivityForResultWrapper(final Intent intent, final int requestCode, final Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subclasses can turn off automatic PV tracking; the start here pairs with the end in
        // onPause.
        if (needAutoPvBury()) {
            XrsBury.onPvStart();
        }
        // Runs on every resume with this activity's simple class name, so JumpBll can act on it.
        JumpBll.getInstance(this).jump2TargetActivity(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (needAutoPvBury()) {
            // getPvBuryParams lets a subclass attach parameters to the PV end event; by default
            // none are sent.
            XrsBury.onPvEnd(getPvBuryParams());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected Object getPvBuryParams() {
        return null;
    }

    /**
     * 是否自动打点PV，默认开启
     */
    protected boolean needAutoPvBury() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean touchEvent = false;
        try {
            // If dispatch throws IllegalArgumentException or IndexOutOfBoundsException, the stack
            // trace is printed and the event is reported as consumed.
            touchEvent = super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            touchEvent = true;
        }
        return touchEvent;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus triggers the hook, which runs once per activity instance.
        if (hasFocus){
            hookViewRootImpl();
        }
    }

    /**
     * 对ViewRootImpl进行hook，只执行一次
     */
    public void hookViewRootImpl() {
        if (hook) {
            return;
        }
        // The flag is set before the hook runs, so it is not retried even if the hook call throws.
        hook = true;
        HookViewRootImpl.hookViewRootImpl(this);
    }

    /**
     * EventBus delivers this on the main thread; an event with a null data load entity is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataLoadEvent(AppEvent.OnDataLoadingEvent onDataLoadingEvent) {
        if (onDataLoadingEvent.dataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, onDataLoadingEvent.dataLoadEntity);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A failure while restoring saved state is reported and swallowed, so the activity keeps
        // starting.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception xre) {
            XrsCrashReport.postCatchedException(xre);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
