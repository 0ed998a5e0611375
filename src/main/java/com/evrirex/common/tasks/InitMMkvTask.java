package com.evrirex.common.tasks;

import com.evrirex.lib.framework.launchTask.task.Task;
import com.tencent.mmkv.MMKV;

/**
 * 初始化 MMKV，之后各进程才能读写 MMKV 存储
 */
public class InitMMkvTask extends Task {

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean needRunAsSoon() {
        return true;
    }

    @Override
    public void run() {
        MMKV.initialize(mContext);
    }
}
