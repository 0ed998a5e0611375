package com.evrirex.common.util;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.view.XesViewUtils;

/**
 * 页面（Activity / Fragment）当前所处的状态
 */
public class TopPageUtil {

    /**
     * 页面状态：0 销毁、1 初建、2 前台可见、3 不在前台；与 {@link XesViewUtils#getPageStatus} 相同
     */
    public static int getPageStatus(LifecycleOwner owner) {
        return XesViewUtils.getPageStatus(owner);
    }
}
