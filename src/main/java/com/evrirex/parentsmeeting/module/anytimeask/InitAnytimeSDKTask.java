package com.evrirex.parentsmeeting.module.anytimeask;

import com.evrirex.lib.framework.launchTask.task.Task;

/**
 * 初始化随时问
 */
public class InitAnytimeSDKTask extends Task {
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        AnytimeAskInit.initAnytimeSDK(mContext);
    }
}
