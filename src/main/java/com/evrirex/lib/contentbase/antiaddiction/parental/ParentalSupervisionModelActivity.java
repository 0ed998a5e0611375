/*
 * Intro screen for parental supervision mode. It records a show event on creation. Its start
 * button records a click event and opens ParentalSupervisionPasswordActivity in first-time setting
 * mode.
 */
package com.evrirex.lib.contentbase.antiaddiction.parental;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.contentbase.antiaddiction.config.ParentalSupervisionPasswordConfig;
import com.evrirex.ui.widget.AppTitleBar;

public class ParentalSupervisionModelActivity extends XesBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_supervision_model);
        XrsBury.showBury4id("show_9Maoh1w9", "");
        initView();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void initView() {
        // An empty title with a white background, and Back simply closes the screen.
        mTitleBar = new AppTitleBar(this,"");
        mTitleBar.setTitleBackGround(Color.parseColor("#FFFFFF"));
        mTitleBar.setOnBtnBackListener(this::finish);

        findViewById(R.id.startSettingButton).setOnClickListener(v ->{
            XrsBury.clickBury4id("click_opdSQPig", "");
            Bundle bundle = new Bundle();
            // The type goes under TYPE_STRING_CONFIG, the key that
            // ParentalSupervisionPasswordActivity.initData reads.
            bundle.putInt(ParentalSupervisionPasswordConfig.TYPE_STRING_CONFIG, ParentalSupervisionPasswordConfig.TYPE_FIST_SETTING_PASSWORD);
            Intent intent = new Intent(this, ParentalSupervisionPasswordActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing here means Back from the password screen does not return to the intro.
            finish();
        });
    }
}
