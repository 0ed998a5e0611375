package com.evrirex.common.tasks;

import android.text.TextUtils;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.launchTask.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开共享数据：建立 ShareDataManager，有登录 id（存储 2 的 user_login_id）时打开该用户的存储
 */
public class ShareDataTask extends Task {

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> list = new ArrayList<>();
        list.add(InitMMkvTask.class);
        // ShareDataManager reads through CacheSDKManager, which EvriRexRunningEnvironment.init sets up there.
        list.add(InitEvriRexRunningTask.class);
        return list;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public void run() {
        ShareDataManager manager = ShareDataManager.getInstance();
        String userId = manager.getString("user_login_id", "", 2);
        if (!TextUtils.isEmpty(userId)) {
            manager.initUserSP(userId);
        }
    }
}
