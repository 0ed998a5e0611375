package com.evrirex.common.tasks;

import com.evrirex.lib.framework.launchTask.task.Task;

/**
 * 闪屏后主线程空闲时做的首页前初始化（LaunchActivity 的 DelayInitDispatcher 中，每个进程一次）：
 * 把学员 id 交给 AB 测试（同 InitABTestTask，启动时的任务列表中已不再有它）。
 */
public class HomeDelayTask extends Task {

    @Override
    public void run() {
        new InitABTestTask().run();
    }
}
