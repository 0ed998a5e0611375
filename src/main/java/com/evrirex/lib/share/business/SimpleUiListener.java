package com.evrirex.lib.share.business;

import com.tencent.tauth.IUiListener;

/**
 * QQ 分享回调的简化基类：子类只需实现完成、出错、取消，警告回调忽略
 */
public abstract class SimpleUiListener implements IUiListener {

    public void onWarning(int code) {
    }
}
