/*
 * Base screen for the app's activities. onCreate either restarts the app when the launch state is
 * abnormal, or it loads the layout, binds views, injects route arguments, attaches the presenter
 * and an optional EventBus subscription, and then styles the status bar through onViewCreate.
 * Subclasses supply getLayout and getPresenter, and they may override onPrepareIntent,
 * isCancelPreload, registerEventBus and onViewCreate. onDestroy releases these registrations and
 * null-checks each one, so activities that exited early still tear down. The class also listens
 * for network changes and passes configuration changes to an auto-size stage when one is
 * registered.
 */
package com.garrora.publish.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.bean.HotSourceBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.commonwork.preload.CocosCoursewarePreloadManager;
import com.garrora.publish.common.dialog.DialogManager;
import com.garrora.publish.common.manager.HotSourceManager;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.common.utils.FitAndroidOUtil;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageTalAutoSize;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.networkUtil.NetworkType;
import com.garrora.publish.framework.utils.networkUtil.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity implements IView, NetworkUtil.OnNetworkStatusChangedListener {
    /**
     * Public and taken from the runtime class, so each subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected T mPresenter;
    /**
     * Filled from the launching intent's "key_hot_source_bean" extra; stays null when the intent
     * lacks it.
     */
    protected HotSourceBean sourceBean;
    private Unbinder mUnbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, ahead of any framework setup of the activity.
        FitAndroidOUtil.INSTANCE.fitAndroidO(this);
        super.onCreate(savedInstanceState);
        //onCreate 中加入是否需要重启app
        BookLogger.i(TAG, getClass().getSimpleName() + "  onCreate");
        // Unless APP_STATUS is 1 or the channel is external, the app is re-initialized and this
        // activity finishes before any view, presenter or listener is set up, which leaves
        // mPresenter and mUnbinder null.
        if (Constants.APP_STATUS != 1 &&
                !BookStageHelper.isChannelExternal()) {
            BookLogger.e(TAG, "非正常启动流程，直接重新初始化应用界面");
            CommonUtil.reInitApp();
            finish();
            return;
        }
        // The orientation at creation decides preload cancellation. Landscape always cancels with
        // true, and a subclass may cancel again through isCancelPreload, which passes true in
        // landscape and false otherwise.
        Configuration ca = this.getResources().getConfiguration();
        //如果当前是横屏，确保横屏预加载被停止
        if (ca.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CocosCoursewarePreloadManager.INSTANCE.cancelPreload(true);
        } else if (ca.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
        if (isCancelPreload(ca)) {
            CocosCoursewarePreloadManager.INSTANCE.cancelPreload(ca.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        Intent intent = getIntent();
        if (intent != null) {
            sourceBean = (HotSourceBean) intent.getParcelableExtra("key_hot_source_bean");
            if (sourceBean != null) {
                // Handed to the shared HotSourceManager instance only when present; a missing
                // extra leaves that manager untouched.
                HotSourceManager.Companion.getInstance().resetSourceBean(sourceBean);
            }
            // Runs before setContentView, so subclasses read extras before any view exists and
            // must not touch views here.
            onPrepareIntent(intent);
        }

        // A subclass returning 0 skips setContentView; the rest of setup still runs.
        int layout = getLayout();
        if (layout != 0) {
            // If inflation throws, onCreate returns right after logging and leaves mContext, the
            // presenter, bindings and listeners unset; the null checks in onDestroy cope with
            // that.
            try {
                setContentView(layout);
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG, e, "current devices is not normal");
                return;
            }
        }
        mContext = this;

        NetworkUtil.registerNetworkStatusChangedListener(this);
        // View binding must follow setContentView so the bound views exist; the returned Unbinder
        // is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        //注入路由
        ARouter.getInstance().inject(this);
        // Attached only after views are bound, so the views are ready by the time the presenter
        // holds this view.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Subscribing is opt-in through registerEventBus; the isRegistered check avoids
        // registering the same instance twice.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs last, once views, presenter and subscriptions are ready.
        onViewCreate();
    }

    /**
     * Default status-bar styling: translucent, then a light bar with a transparent color on API 23
     * and up, or a black bar below that. A subclass that overrides this without calling super
     * keeps its own immersive or full-screen setup from being reset here.
     */
    protected void onViewCreate() {//会导致沉浸，全屏等状态错乱（会重置状态）
        StatusBarCompat.setStatusBarTranslucent(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setLightStatusBar(this, true);
            StatusBarCompat.setStatusBarColorFullScreen(this, Color.TRANSPARENT);
        } else {
            StatusBarCompat.setStatusBarColorFullScreen(this, Color.BLACK);
        }
    }


    /**
     * Layout resource for setContentView; 0 skips it.
     */
    protected abstract int getLayout();

    /**
     * Called once in onCreate; may return null when the screen has no presenter.
     */
    protected abstract T getPresenter();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BookLogger.i(TAG, getClass().getSimpleName() + "  onDestroy");

        // Each teardown step checks for null or for registration because onCreate can return early
        // before setting anything up.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        NetworkUtil.unregisterNetworkStatusChangedListener(this);
        if (registerEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Asks the shared DialogManager to dismiss its dialog when the activity is destroyed.
        DialogManager.getInstance().dismissDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        BookLogger.i(TAG, getClass().getSimpleName() + "  onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        BookLogger.i(TAG, getClass().getSimpleName() + "  onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BookLogger.i(TAG, getClass().getSimpleName() + "  onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        BookLogger.i(TAG, getClass().getSimpleName() + "  onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BookLogger.i(TAG, getClass().getSimpleName() + "  onPause");
    }

    protected boolean registerEventBus() {
        return false;
    }

    /**
     * Adds FLAG_FULLSCREEN to the window attributes and FLAG_LAYOUT_NO_LIMITS, which lets the
     * window extend outside the screen bounds.
     */
    protected void fullscreen() {
        WindowManager.LayoutParams attrs = getWindow()
                .getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Hook called with the non-null launching intent before the layout is set; the default does
     * nothing.
     */
    protected void onPrepareIntent(Intent intent) {

    }

    /**
     * Subclass hook evaluated with the creation-time configuration; returning true cancels
     * courseware preloading, with the landscape flag taken from that configuration.
     */
    protected boolean isCancelPreload(Configuration ca) {
        return false;
    }

    /**
     * Empty defaults for the network callbacks registered in onCreate; subclasses override these
     * to react to connectivity changes.
     */
    @Override
    public void onConnected(NetworkType networkType) {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the auto-size stage is registered, it receives the new configuration before super
        // handles it.
        if (BookStageManager.INSTANCE.getStage(IPBStageTalAutoSize.class) != null) {
            BookStageManager.INSTANCE.getStage(IPBStageTalAutoSize.class).onConfigurationChanged(newConfig, this);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void finish() {
        // Hides the user manager's kick dialog on every finish, including the early finish in
        // onCreate.
        BookUserManager.getInstance().hideKickDialog();
        super.finish();
    }
}
