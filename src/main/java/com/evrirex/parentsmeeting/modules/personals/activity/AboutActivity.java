package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.AboutAdapter;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.debug.DebugH5HistoryActivity;
import com.evrirex.parentsmeeting.modules.personals.entity.AboutIllegalEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 关于活动
 */
public class AboutActivity extends XesBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        XesPermission.allPermissionStatistics(mContext);
        TextView tvAboutVersion = findViewById(R.id.tv_about_version);
        TextView tv_current_version = findViewById(R.id.tv_current_version);
        TextView tvAboutCopyright = findViewById(R.id.tv_about_copyright);
        TextView tvAboutAppName = findViewById(R.id.tv_about_app_name);
        TextView tvAboutCopyrightTitle = findViewById(R.id.tv_about_copyright_title);
        tvAboutAppName.setText(SDKInfo.appName);
        tvAboutCopyrightTitle.setText(SDKInfo.appName + " 版权所有");

        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // If the package lookup fails, packageInfo stays null and both version labels fall
            // back to the hard-coded text below.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When APP_NO_UPDATE is set, the update row and its divider are hidden and the
        // current-version label on that row is not filled.
        if (AppConfig.APP_NO_UPDATE) {
            findViewById(R.id.ll_check_update).setVisibility(View.GONE);
            findViewById(R.id.v_check_update_line).setVisibility(View.GONE);
        } else {
            tv_current_version.setText("当前V" + (packageInfo == null ? "8.8.8.08" : packageInfo.versionName));
            findViewById(R.id.ll_check_update).setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    AppBll.getInstance(mContext).checkUpdate(false, null);
                    BuryUtil.click4("click_05_02_032");
                }
            });
        }
        tvAboutVersion.setText("V" + (packageInfo == null ? "8.8.8.08" : packageInfo.versionName));

        // Each policy link puts its page address in the "url" extra for the /module/Browser route;
        // the training and children links also set fromoutside to true.
        findViewById(R.id.tv_about_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aboutUrl = AppBaseInfo.getPrivacyHtml(false);
                Bundle bundle = new Bundle();
                bundle.putString("url", aboutUrl);
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
            }
        });
        findViewById(R.id.tv_about_user_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                bundle.putString("url", AppBaseInfo.getUserAgreement(false));
                EvriRexRouter.startModule(AboutActivity.this, "/module/Browser", bundle);
            }
        });
        // This button uses BrowserActivity.openBrowser with the address as Intent data instead of
        // a router bundle.
        findViewById(R.id.btn_about_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("https://mp.learning-app.example/syjc-yhsytkhyszc.html"));
                BrowserActivity.openBrowser(intent, AboutActivity.this.mContext);
            }
        });
        findViewById(R.id.tv_about_train_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                bundle.putString("url", "https://h5.learning-app.example/5ee89463e4a4a2ab64ecc592.html");
                bundle.putBoolean("fromoutside", true);
                EvriRexRouter.startModule(AboutActivity.this, "/module/Browser", bundle);
            }
        });
        findViewById(R.id.tv_about_privacy_younger_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", AppBaseInfo.getChildrenAgreement(false));
                bundle.putBoolean("fromoutside", true);
                EvriRexRouter.startModule(AboutActivity.this, "/module/Browser", bundle);
            }
        });
        findViewById(R.id.iv_about_top_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Membership is tested with String.contains, both on this comma-separated text and
                // on the onlineDebugWhite configuration string.
                String aIdArr = "19462358,2402667,12929,19462358,54901280,64536051,20260209,9266601,19919258,14252985,64408480,5686704,55749463,2426689,11915609," +
                        "64216362,57096534,21883756,60345665,2434384,37759466,64231668,56117187,63851016,64542367,17397171,25507249,69923416,70634847,70066213,16527688," +
                        "50232720,46006593,25504612,72282381,69923416,21384845,70634847,69575390,70563877,72007034,59144,70066213,25507249,64420938,16527688,69607446,50232720,46006593,25504612,2438214";
                if (aIdArr.contains(UserBll.getInstance().getMyUserInfoEntity().getStuId()) ||
                        PzcenterBll.getInstance().getConfigure("onlineDebugWhite").contains(UserBll.getInstance().getMyUserInfoEntity().getStuId())) {
                    // Each tap adds one to the shared counter and starts a HideClick that removes
                    // it 3 s later. For example, taps at 0, 0.5, 1, 1.5 and 2 s reach 5 before the
                    // first removal and open the debug page, while a gap longer than 3 s lets
                    // earlier taps expire.
                    int count = HideClick.sIsAlive.incrementAndGet();
                    new HideClick().start();
                    if (count >= HideClick.sTotalCount) {
                        XesToastUtils.showToast("～～欢迎进入H5调试页面～～");
                        DebugH5HistoryActivity.actionActivity(AboutActivity.this);
                        // Resetting to 0 discards pending taps; HideClick threads still sleeping
                        // then find 0 and leave the counter there.
                        HideClick.sIsAlive.set(0);
                    }

                }
            }
        });

        mTitleBar = new AppTitleBar(this, "关于");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                finish();
            }
        });
        mTitleBar.setTitleBackGround(ContextCompat.getColor(this, R.color.COLOR_FFFFFF));
        mTitleBar.setHideBottomLine();
        // The year comes from the device clock when the activity is created.
        String copyright = "Copyright © " +
                Calendar.getInstance().get(Calendar.YEAR) +
                " " + AppBaseInfo.getCopyRight() +
                " All  Rights Reserved";
        tvAboutCopyright.setText(copyright);

        getAboutIllegal();
    }

    /**
     * Fills the list twice: first at once from the cached JSON string, then again when PersonalBll
     * returns a non-empty list, which replaces the cached items in the same adapter and layout. An
     * empty or unparsable cache, or an empty network result, leaves the list's visibility
     * unchanged.
     */
    private void getAboutIllegal() {
        LinearLayout rvAboutList = findViewById(R.id.rv_about_list);
        AboutAdapter aboutAdapter = new AboutAdapter(mContext);
        String cacheIllegal = mShareDataManager.getString("sp_about_illegal_20211118", null, 2);
        if (!TextUtils.isEmpty(cacheIllegal)) {
            List<AboutIllegalEntity> aboutIllegalEntities = JsonUtil.jsonToList(cacheIllegal, AboutIllegalEntity.class);
            if (aboutIllegalEntities != null && aboutIllegalEntities.size() > 0) {
                rvAboutList.setVisibility(View.VISIBLE);
                aboutAdapter.setAboutIllegalEntities(aboutIllegalEntities);
                aboutAdapter.setAboutAdapter(rvAboutList);
            }
        }
        PersonalBll personalBll = new PersonalBll(mContext);
        personalBll.getAboutIllegal(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                List<AboutIllegalEntity> aboutIllegalEntities = (List<AboutIllegalEntity>) objData[0];
                if (aboutIllegalEntities != null && aboutIllegalEntities.size() > 0) {
                    rvAboutList.setVisibility(View.VISIBLE);
                    aboutAdapter.setAboutIllegalEntities(aboutIllegalEntities);
                    aboutAdapter.setAboutAdapter(rvAboutList);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        // Turns on a white status bar, matching the white title bar background set in onCreate.
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    /**
     * Each instance is a one-shot timer for a single tap: it sleeps 3 s, then decrements sIsAlive
     * once unless it is already 0. sTotalCount is the tap count that opens the debug page.
     */
    static class HideClick extends Thread {
        public static final int sTotalCount = 5;
        public static volatile AtomicInteger sIsAlive = new AtomicInteger(0);

        @Override
        public void run() {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            int current;
            // The compare-and-set loop retries when another thread changes the counter between get
            // and set, and stops without writing at 0, so concurrent timers and the reset in the
            // click handler never push it below 0.
            do {
                current = sIsAlive.get();
            } while (current > 0 && !sIsAlive.compareAndSet(current, current - 1));
            super.run();
        }
    }
}
