/*
 * Runs the launch screen: it applies edge-to-edge window styling, sizes the logo, login button
 * margin and tourist entry for pad or phone, and starts install-attribution requests. The login
 * button fades in over 300 ms and only becomes clickable when that fade ends, which is also when
 * the tourist entry is shown if look-around is allowed. Tapping the tourist entry leads either to
 * grade selection or, through the pending user gift step, to HomeV2Activity, and tapping login
 * opens the login flow. The activity registers with EventBus in onCreate, unregisters in
 * onDestroy, and finishes itself when a login event reports the user as logged in.
 */
package com.evrirex.parentsmeeting.module.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.OcpcBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.common.util.XesPrivacyUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.advertmanager.business.UserGiftBusiness;
import com.evrirex.parentsmeeting.module.utils.HomeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动界面
 */

public class SplashActivity extends XesBaseActivity {
    private ImageView ivBgLogo;
    TextView tvLogin;
    ImageView ivLoading;
    private RelativeLayout rl_splash_tourist;
    private ViewGroup rootView;
    /**
     * Created in initData only when no split-package channel is stored, and read in the install
     * feedback callback; openInstallActivity uses its own local instance, not this field.
     */
    OcpcBll ocpcBll = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        XesPrivacyUtils.checkPrivacyAlert(mShareDataManager);
        // Registered here and unregistered in onDestroy, so onEvent receives LoginActionEvent only
        // while the activity lives.
        EventBus.getDefault().register(this);
        openInstallActivity();
        // Clears translucent status, draws the status bar background itself, keeps dark status
        // icons and lays content out under a transparent status bar; this is why initView adds the
        // status bar height to the tourist entry's top margin.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Runs after setContentView, so the inflated layout is already the first child of the
        // content frame whose padding gets cleared.
        removeWindowPadding();
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.loginregisters_1501003), AppBll.getInstance().getAppInfoEntity().getAppUUID());
        initView();
        // initView must run first, because initData sets a listener on rl_splash_tourist, which
        // initView binds.
        initData();
        /***自定义事件  每天活跃*****/
        MobAgent.saveDayLog();
    }

    /**
     * 移除多余的window内边距view，背景图沉底处理
     */
    private void removeWindowPadding() {
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        ViewGroup contentParent = findViewById(android.R.id.content);
        // The child-count check covers an empty content frame; only the first direct child is
        // reset, not deeper views.
        if (contentParent != null && contentParent.getChildCount() > 0) {
            View childView = contentParent.getChildAt(0);
            if (childView != null) {
                childView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * 未缓存时请求Openinstall数据
     */
    private void openInstallActivity() {
        // Only a stored value of 0 starts a new request; any other cached type skips it.
        final int openInstallModel = mShareDataManager.getInt("sp_ocpo_openinstall_cache_type_1", 0, 2);
        if (0 == openInstallModel) {
            OcpcBll ocpcBll = new OcpcBll(BaseApplication.getContext());
            ocpcBll.getOpenInstallData("1", 2);
        }
    }

    private void initView() {
        ivBgLogo = findViewById(R.id.iv_bg_logo);
        // Pads get a 345 by 99 dp logo and phones 200 by 63 dp; dp2px turns these into pixels for
        // the current density.
        int logoWidth = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? 345 : 200);
        int logoHeight = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? 99 : 63);
        ViewGroup.LayoutParams logoLayoutParams = ivBgLogo.getLayoutParams();
        logoLayoutParams.width = logoWidth;
        logoLayoutParams.height = logoHeight;
        ivBgLogo.setLayoutParams(logoLayoutParams);
        tvLogin = findViewById(R.id.tv_splash_login);
        //底部登陆 margin
        int splashLoginHeight = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? 46 : 40);
        ((LinearLayout.LayoutParams) tvLogin.getLayoutParams()).setMargins(0, 0, 0, splashLoginHeight);
        ivLoading = findViewById(R.id.iv_splash_loading);
        rl_splash_tourist = findViewById(R.id.rl_splash_tourist);
        rootView = findViewById(R.id.rl_splash_activity);
        // Debug builds only: attaches HomeUtils' five-click listener to the root layout.
        if (AppConfig.DEBUG) {
            HomeUtils homeUtils = new HomeUtils();
            homeUtils.fiveClickListener(rootView);
        }
        // Top margin is 60 dp on pad and 16 dp on phone, plus the status bar height because the
        // window draws under the status bar; right margin is 24 or 16 dp. A failed layout-params
        // cast is logged, and the margins keep their layout values.
        try {
            int marginTop = XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? XesDensityUtils.dp2px(60) : XesDensityUtils.dp2px(16);
            int marginRight = XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? XesDensityUtils.dp2px(24) : XesDensityUtils.dp2px(16);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rl_splash_tourist.getLayoutParams();
            params.topMargin = marginTop + XesBarUtils.getStatusBarHeight(this);
            params.rightMargin = marginRight;
            rl_splash_tourist.setLayoutParams(params);
        } catch (Exception e) {
            logger.e(e);
        }
        // Starts the login button fade; the click listener is only attached when the fade ends.
        initLoginBtn();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        // Only sets the init flag on the config passed in; the status bar itself is styled
        // directly in onCreate.
        statusBarConfig.setInit(true);
    }


    private void initData() {
        rl_splash_tourist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpBll.getInstance(SplashActivity.this).setClickedSkip(true);
                String touristGradeId = XesGradeUtils.getTouristGradeId();
                // Grade selection opens when a logged-in user has no grade code, or when no
                // tourist grade id is stored; a logged-out user with a stored tourist grade goes
                // to the gift step instead. The grade branch finishes at once, while the gift
                // branch finishes only inside its callback.
                if ((AppBll.getInstance().isAlreadyLogin() && TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getGradeCode())) || TextUtils.isEmpty(touristGradeId)) {
                    openGradeProvince();
                    finish();
                } else {
                    pendingUserGift();
                }
                // The click is recorded for both branches.
                XrsBury.clickBury(getResources().getString(R.string.login_click_01_06_002));
            }
        });
        try {
            // A null mShareDataManager counts as an empty channel, so install feedback is still
            // sent.
            String appChannel = mShareDataManager != null ? mShareDataManager.getString("xes_common_huawei_split_package_register_channel_key", "", 2) : "";
            if (TextUtils.isEmpty(appChannel)) {
                ocpcBll = new OcpcBll(mContext);
                // getTrackId runs only after appInstallFeedBack reports success; any exception
                // while setting this up is printed and the splash carries on.
                AppBll.getInstance().appInstallFeedBack(new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        if (ocpcBll != null) {
                            ocpcBll.getTrackId();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pendingUserGift() {
        UserGiftBusiness userGift = new UserGiftBusiness(this);
        // The splash stays open until UserGiftBusiness runs this callback, which opens
        // HomeV2Activity on the course tab and then finishes the splash.
        userGift.pendingUserGift(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, HomeV2Activity.class);
                intent.putExtra("tabTip", HomeV2Activity.TAB_TAG_SEL_COURSE);
                startActivity(intent);
                finish();
            }
        });
    }

    private void openGradeProvince() {
        try {
            // Loaded by class name; if the class cannot be found or the start fails, the router
            // path is used instead.
            Intent intent = new Intent(this, Class.forName("com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page.GradeProvinceActivity"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            EvriRexRouter.startModule(this, "/contentcenter/gradeSwitch");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both pages start here and end in onPause in reverse order; the look-around flag is sent
        // as a string with the first page.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.fusionlogin_pv_087), "" + AppBll.getInstance().isShowLookAroud());
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.login_pv_001));
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.login_pv_001));
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.fusionlogin_pv_087), "" + AppBll.getInstance().isShowLookAroud());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginActionEvent loginActionEvent) {
        // Events with isAlreadyLogin false are ignored; a logged-in event removes the splash, for
        // example once login completes from the screen it opened.
        if (loginActionEvent.isAlreadyLogin()) {
            finish();
        }
    }

    @Override
    protected boolean needJump() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static entry point that starts the splash from the given Context with no extras.
     */
    public static void openActivity(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, SplashActivity.class);
        ctx.startActivity(intent);
    }

    private void initLoginBtn() {
        // Fades tvLogin from half to full opacity over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvLogin, "alpha", 0.5f, 1);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs when the fade ends: marks the tourist timeout, shows the tourist entry only
                // when look-around is enabled, and only now makes the login button respond to
                // clicks.
                AppBll.getInstance().setTouristOverTime(true);
                if (AppBll.getInstance().isShowLookAroud()) {
                    rl_splash_tourist.setVisibility(View.VISIBLE);
                }
                tvLogin.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // Opens login with isTourist set to 0, records the click with the
                        // look-around flag and a login-register event, then applies a fade
                        // transition.
                        Bundle bundle = new Bundle();
                        bundle.putInt("isTourist", 0);
                        LoginEnter.openLogin(SplashActivity.this, true, bundle);
                        XrsBury.clickBury(mContext.getResources().getString(R.string.fusionlogin_click_01_06_001), "" + AppBll.getInstance().isShowLookAroud());
                        AppBll.getInstance().saveCurrentVersion(8);
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.loginregisters_1501001), AppBll.getInstance().getAppInfoEntity().getAppUUID());
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    public boolean isPadAlwaysFullScreen() {
        // Pads always count as full-screen, which also sends setPadOrientationIfNeed into its
        // landscape branch.
        return XesDeviceInfoUtils.isPad(this);
    }

    /**
     * Set after the first pad orientation pass; together with an existing landscape request it
     * lets later passes skip the background reset.
     */
    private boolean hasOrientationSet = false;

    @Override
    public void setPadOrientationIfNeed() {
        // On pad the first call requests landscape; a later call that finds landscape already
        // requested keeps landscape.
        if (isPadAlwaysFullScreen()) {
            //避免自适应方案发生问题
            int requestOrien = getRequestedOrientation();
            if (requestOrien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && hasOrientationSet) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // -1 is SCREEN_ORIENTATION_UNSPECIFIED, so any other requested orientation
                // reaching this branch is logged as a reset before the pad background and
                // landscape are applied.
                if (requestOrien != -1) {
                    Loger.d("PAD", "横竖屏被重置，请确定是否PAD适配方案出现问题." + this);
                }
                setDefaultPadWindowBackgroud();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            hasOrientationSet = true;
        } else {
            // On phones only BEHIND and NOSENSOR requests are changed, to portrait; every other
            // requested orientation is left as it is.
            int requestOrien = getRequestedOrientation();
            if (requestOrien == ActivityInfo.SCREEN_ORIENTATION_BEHIND
                    || requestOrien == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pads request landscape again after every configuration change.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
