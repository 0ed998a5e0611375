/*
 * Shows the child user name stored in AppBll's app info after binding and offers two actions: log
 * out and open the login module, or ask PersonalBll to delete the binding. initView must run
 * before initData, because initData fills the text view and attaches listeners to the buttons that
 * initView looked up. Both listeners are attached only when a non-empty child user name exists.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定子账号
 */
public class ChildAccountSuccessActivity extends XesActivity {
    private TextView tvChildUserName;
    private Button btnGoToLogin;
    private Button btnDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_mine_child_account_bindsuccess);
        initView();
        initData();
    }

    private void initData() {
        mTitleBar = new AppTitleBar(this, "绑定子帐号");
        String childUserName = AppBll.getInstance().getAppInfoEntity().getChildUserName();
        // TextUtils.isEmpty also returns true for null, so a missing or empty name leaves the text
        // at its layout default and both buttons without listeners.
        if (childUserName != null && !TextUtils.isEmpty(childUserName)) {
            tvChildUserName.setText(childUserName);
            btnGoToLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Logging out comes before opening the login route, so the login module starts
                    // with no session. This screen then stays up for 300 ms before it finishes,
                    // instead of closing right away.
                    AppBll.getInstance().loginOut(0);
                    EvriRexRouter.startModule(ChildAccountSuccessActivity.this, "/login/Login");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ChildAccountSuccessActivity.this.finish();
                        }
                    }, 300);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    PersonalBll bll = new PersonalBll(mContext);
                    // No callback is passed, so this screen does not itself react to the outcome
                    // of the delete.
                    bll.bindingChildDelete();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void initView() {
        tvChildUserName = findViewById(R.id.tv_mine_binding_childusername);
        btnGoToLogin = findViewById(R.id.btn_mine_child_binding_toto_login);
        btnDelete = findViewById(R.id.btn_mine_child_binding_delete);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void openActivity(Context mContext) {
        // Launches unconditionally; the decision about whether binding is still needed is made in
        // ChildAccountBindingActivity.openActivity.
        mContext.startActivity(new Intent(mContext, ChildAccountSuccessActivity.class));

    }
}
