/*
 * Entry screen for network diagnosis: it shows a title bar and a single button that opens
 * NetworkDetectionProcessActivity and reports the click to two analytics trackers. It registers
 * with EventBus in onCreate and unregisters in onDestroy, and it finishes when a MiniEvent
 * carrying "finish" is posted, so any code posting that event can close it.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网络诊断首页
 */
public class NetworkDetectionHomeActivity extends XesActivity {

    private Button btnDiagnose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_network_detection_home);
        initView();
        initData();
        initListener();
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        btnDiagnose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(NetworkDetectionHomeActivity.this, NetworkDetectionProcessActivity.class);
                startActivity(intent);
                // Sends a custom business event keyed by a string resource after the next screen
                // is started, then the Sensors click hook records the tap.
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.personals_1321001));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initData() {
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "网络诊断");
        btnDiagnose = findViewById(R.id.btn_personals_network_detection_home_diagnose);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MiniEvent message) {
        if ("finish".equals(message.getMin())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
