/*
 * Hands the A/B test manager a student id, taken from the logged-in user's info or, when that is
 * empty, from the login id kept in non-cleared shared data. It runs after InitAppBllTask and
 * InitNetAccTask, and in every process rather than only the main one.
 */
package com.evrirex.common.tasks;

import android.text.TextUtils;

import com.evrirex.common.abtest.ABTestManager;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.launchTask.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置stuId
 */
public class InitABTestTask extends Task {
    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> dependsList = new ArrayList<>();
        dependsList.add(InitAppBllTask.class);
        dependsList.add(InitNetAccTask.class);
        return dependsList;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public void run() {
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (TextUtils.isEmpty(stuId)) {
            // 用户信息中没有stuId时，取本地保存的登录id
            ShareDataManager shareDataManager = ShareDataManager.getInstance();
            if (shareDataManager != null) {
                stuId = shareDataManager.getString("user_login_id",
                        "",
                        ShareDataManager.SHAREDATA_NOT_CLEAR);
            }
        }
        // setStuId is called even when both sources come up empty, and a null ShareDataManager
        // skips the fallback, so the A/B manager can receive an empty or null id.
        ABTestManager.getIstance().setStuId(stuId);
    }
}
