package com.evrirex.common.tasks;

/**
 * 首页创建时建立数据预加载服务：初始化加速管理并设置预加载请求的发送者，即 InitNetAccTask
 * 所做的（启动时的任务列表中已不再有它）。重复运行无害：加速管理只初始化一次，发送者被替换为新的。
 */
public class InitPreloadServTask extends InitNetAccTask {
}
