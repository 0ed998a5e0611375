package com.evrirex.common.tasks;

import com.evrirex.common.business.PzcenterBll;
import com.evrirex.lib.framework.launchTask.task.Task;

/**
 * 闪屏后主线程空闲时做的首页前初始化（LaunchActivity 的 DelayInitDispatcher 中，每个进程一次）：
 * 把学员 id 交给 AB 测试（同 InitABTestTask，启动时的任务列表中已不再有它），并拉取 app 配置
 * （PzcenterBll 存下，如隐私协议版本 privacy_version，供闪屏和首页检查）。
 */
public class HomeDelayTask extends Task {

    @Override
    public void run() {
        new InitABTestTask().run();
        PzcenterBll.getInstance().getAppConfig();
    }
}
