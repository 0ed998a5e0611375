/*
 * Shows a fixed error state saying the account that tried the task differs from the logged-in
 * account, with a button labeled 返回 that closes the screen.
 */
package com.evrirex.parentsmeeting.module.home;

import android.os.Bundle;
import android.view.View;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.AppTitleBar;

public class WrongUserIdTipActivity extends XesBaseActivity {
    private DataLoadView dataLoadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_user_id_tip);
        mTitleBar = new AppTitleBar(this, "");
        dataLoadView = findViewById(R.id.dlv_activity_wrong_user_id_tip);
        dataLoadView.setBtnRefreshTips("返回");
        dataLoadView.setWebErrorTipResource("您尝试完成任务的帐号与当前登录帐号不一致");
        dataLoadView.showErrorView();
        // The load view's click callback only finishes the activity; no reload is attempted.
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }
}
