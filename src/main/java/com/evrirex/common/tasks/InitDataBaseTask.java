package com.evrirex.common.tasks;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.lib.framework.launchTask.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开数据库：已登录时打开用户的库，否则打开游客库。要先有用户信息
 */
public class InitDataBaseTask extends Task {

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> list = new ArrayList<>();
        list.add(InitUserInfoTask.class);
        list.add(InitAppBllTask.class);
        return list;
    }

    @Override
    public void run() {
        DBManager.getInstance().initDatabase(AppBll.getInstance().isAlreadyLogin());
    }
}
