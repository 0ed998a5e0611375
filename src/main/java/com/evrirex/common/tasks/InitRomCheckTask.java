package com.evrirex.common.tasks;

import com.evrirex.common.util.VerifyDeviceUtil;
import com.evrirex.lib.framework.launchTask.task.Task;

/**
 * 检查设备 ROM 是否为模拟器，结果由 VerifyDeviceUtil 上报
 */
public class InitRomCheckTask extends Task {

    @Override
    public void run() {
        VerifyDeviceUtil.isRealPhoneDevice();
    }
}
