package com.evrirex.lib.framework.utils;

import com.evrirex.lib.frameutils.os.XesCrashReport;

/**
 * 旧包名下的异常上报；所有方法与 XesCrashReport 相同，由它继承而来。
 */
public class FrameCrashReport extends XesCrashReport {
}
