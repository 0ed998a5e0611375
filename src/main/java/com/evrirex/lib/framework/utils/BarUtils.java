package com.evrirex.lib.framework.utils;

import com.evrirex.lib.frameutils.screen.XesBarUtils;

/**
 * 旧包名下的状态栏工具；所有方法与 XesBarUtils 相同，由它继承而来。
 */
public class BarUtils extends XesBarUtils {
}
