package com.evrirex.common.tasks;

/**
 * 虚拟内存收缩：按远程配置 VMShrink 给 32 位进程挂上线程栈与 WebView 预留内存的收缩钩子，
 * 并启动线程数/虚拟内存看门狗。做法同 InitMatrixHookTask
 */
public class InitVMShrinkTask extends InitMatrixHookTask {
}
