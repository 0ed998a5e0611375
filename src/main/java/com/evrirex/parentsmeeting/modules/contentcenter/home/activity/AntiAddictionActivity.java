/*
 * Shows an anti-addiction notice whose message and button label depend on an integer level passed
 * in the launching intent. onCreate first reads the AntiAddictionManager config and closes at once
 * if the feature is off. Otherwise it picks a landscape or portrait layout, fills the text for the
 * level, and reports a show event for levels 1 and 2. The confirm button only closes the screen,
 * while the settings link opens the settings module through the router and then closes. Every
 * transition becomes a fade because overridePendingTransition ignores the animations it is given.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.manager.AntiAddictionManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.common.util.BuryUtil;

/**
 * 防沉迷弹窗
 */
public class AntiAddictionActivity extends XesBaseActivity {
    /**
     * Intent extra key for the level: a missing extra reads as 0 and closes the screen, and 1 to 3
     * select a level.
     */
    public static final String TAG_AA_TYPE = "ANTI_ADDICTION_TYPE";
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Replaces whatever animations the caller passes with fade in/out, so every transition
        // started from this activity fades.
        super.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AntiAddictionManager.ConfigParams config = AntiAddictionManager.getInstance().getConfig();
        // Checked before setContentView, so a disabled feature closes without inflating any
        // layout.
        if (!config.isSupportAntiAddi()) {
            finish();
            return;
        }

        // 根据横竖屏切换不同页面
        if (XesScreenUtils.isLandscape()){
            setContentView(R.layout.activity_main_anti_condiction_h);
        }else {
            setContentView(R.layout.activity_main_anti_condiction);
        }

        final TextView titleView= (TextView) findViewById(R.id.tv_tiltle);
        titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        View settingsView= findViewById(R.id.tv_antiSettings);
        final TextView confirmView= (TextView) findViewById(R.id.tv_comfirm);
        // 防沉迷类型处理
        if (getIntent() != null) {
            int type = getIntent().getIntExtra(TAG_AA_TYPE, 0);
            // Values other than 0 to 3 match no case, so the layout keeps its default texts and no
            // show event is sent.
            switch (type) {
                case 0:
                    finish();
                    break;
                case 1:
                    // 第一档防沉迷
                    titleView.setText(config.getLevel1Desc());
                    confirmView.setText("我知道了");
                    BuryUtil.show(R.string.show_12_03_030);
                    break;
                case 2:
                    // 第二档防沉迷
                    titleView.setText(config.getLevel2Desc());
                    confirmView.setText("好的");
                    BuryUtil.show(R.string.show_12_03_032);
                    break;
                case 3:
                    // 第三档防沉迷
                    titleView.setText("好好睡一觉吧");
                    confirmView.setText("好的");
                    break;
            }
        }

        // 确认操作
        confirmView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // Closing comes first, and the fade is then applied to the exit.
                finish();
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
        // 防沉迷设置
        settingsView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // Starts the settings module while this activity is still alive and finishes it
                // afterwards, so the router still has a live context to start from.
                EvriRexRouter.startModule(AntiAddictionActivity.this, "/contentbase/antiAddiction/settings/xrsmodule");

                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The body is empty and super is not called, so nothing from the base implementation runs for
     * this screen.
     */
    @Override
    public void setDefaultPadWindowBackgroud() {
    }
}
