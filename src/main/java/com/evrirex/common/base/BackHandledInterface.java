package com.evrirex.common.base;

/**
 * 宿主 Activity 实现：记录当前在栈顶的 Fragment，返回键先交给它处理
 */
public interface BackHandledInterface {
    void setSelectedFragment(XesBaseFragment selectedFragment);
}
