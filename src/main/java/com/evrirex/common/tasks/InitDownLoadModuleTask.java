package com.evrirex.common.tasks;

import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.xesrouter.route.ReflexCenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化远程文件下载模块（配置文件、so 等经 LoadFileUtils 下载），并建好下载目录；
 * 再初始化课程下载模块（要先有数据库与 xutils）
 */
public class InitDownLoadModuleTask extends Task {

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> list = new ArrayList<>();
        list.add(InitXutilsTask.class);
        list.add(InitDataBaseTask.class);
        return list;
    }

    @Override
    public void run() {
        LoadFileUtils.init();
        LoadFileUtils.getDownloadPath(mContext);
        // the course download module: its download instance and its courses' downloads (rebound once a user signs in)
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.downLoad.DownLoadEnter", "initDownLoadModule",
                new Class[]{Context.class}, new Object[]{mContext});
    }
}
