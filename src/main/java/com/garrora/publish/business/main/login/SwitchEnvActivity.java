/*
 * Debug screen that shows the current build environment and the account identifiers, and lets the
 * user pick another environment from a list. Picking a row saves the chosen code under two
 * preference keys, logs the account out through a built logout config, then restarts the app. The
 * list order must match the numeric MODE codes 1 to 4 that are read at the top of onViewCreate.
 */
package com.garrora.publish.business.main.login;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.SwitchEnvAdapterAdapter;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.user.bean.UserLogoutConfig;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.framework.utils.ProcessUtils;

import java.util.ArrayList;
import java.util.List;

public class SwitchEnvActivity extends BaseActivity {

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_switch_env;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        TextView tv1 = findViewById(R.id.tv1);
        String env;
        // MODE codes 1 to 4 map to the same four labels used for the list below; any other value
        // leaves the label empty, so the header shows only its prefix.
        if (AppConfig.MODE == 1) {
            env = "开发环境";
        } else if (AppConfig.MODE == 2) {
            env = "测试环境";
        } else if (AppConfig.MODE == 3) {
            env = "预发环境";
        } else if (AppConfig.MODE == 4) {
            env = "正式环境";
        } else {
            env = "";
        }

        tv1.setText("当前环境：" + env);

        RecyclerView recyclerView = findViewById(R.id.recycleView);
        List<String> envList = new ArrayList<>();
        envList.add("开发环境");
        envList.add("测试环境");
        envList.add("预发环境");
        // The last option, code 4, is offered unless the build is both release and online, so a
        // release online build lists only codes 1 to 3.
        if (!AppConfig.isRelease() || !AppConfig.isOnline()) {
            envList.add("正式环境");
        }

        TextView tv_account = findViewById(R.id.tv_account);
        String deviceId = BookShareDataManager.getInstance().getString("push_devices", "", 2);
        // Shows the stored push device id and the user id on two lines, with the id prefixed by
        // test_ when not online; for device abc and user 42 offline this reads abc, a newline,
        // then test_42.
        tv_account.setText(deviceId + "\n" + (AppConfig.isOnline() ? "" : "test_") + BookUserManager.getInstance().getUserid());

        SwitchEnvAdapterAdapter switchEnvAdapter = new SwitchEnvAdapterAdapter(envList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        switchEnvAdapter.bindToRecyclerView(recyclerView);
        switchEnvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Environment codes start at 1, matching the list order
                int env = position + 1;
                // Both keys get the same code, and they are written before logout and restart so
                // they are already stored when the app comes back up.
                BookShareDataManager.getInstance().put("customEnv", env, 2);
                BookShareDataManager.getInstance().put("currentEnv", env, 2);
                UserLogoutConfig logoutConfig = new UserLogoutConfig.UserLogoutConfigBuilder()
                        .loginType(2)
                        .processType(ProcessUtils.isMainProcess(ContextManager.getContext()) ? 1 : 2)
                        .userRole(1)
                        .logoutType(100)
                        .build();
                BookUserManager.getInstance().accountLogout(logoutConfig);
                AppUtils.restartApp(SwitchEnvActivity.this);

            }
        });
    }

}
