package com.garrora.ssw.lib.common;

/**
 * 宿主处理权限申请后的结果回调
 */
public interface IResultHandler {
    void onResult(boolean accept, String msg);
}
