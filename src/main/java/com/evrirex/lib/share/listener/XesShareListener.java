package com.evrirex.lib.share.listener;

/**
 * 分享结果，type 为分享渠道类型
 */
public interface XesShareListener {
    void onSuccess(int type);

    void onFailed(int type);

    void onCancel(int type);
}
