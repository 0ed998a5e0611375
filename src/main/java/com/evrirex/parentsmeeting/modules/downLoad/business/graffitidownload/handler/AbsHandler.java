/*
 * Base for the handlers of a chain of responsibility. Each handler holds the shared request bean
 * and the next handler, does its work in start, and calls next to pass the same CallBack along.
 * With no next handler, next reports SUCCESS, and it attaches an exception unless isLast returns
 * true. An exception thrown by the next handler's start becomes a SUCCESS result that carries it.
 * cancel marks the handler as canceled and drops the link, so a later next reports the end of the
 * chain instead of forwarding.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler;

import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiRequestBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiResultBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.CallBack;

/**
 * 责任链设计模式
 */
public abstract class AbsHandler implements IHandler {

    protected GraffitiRequestBean mGraffitiRequestBean;

    //是否取消了
    protected volatile boolean mCanceled;

    /**
     * Volatile because cancel clears it from another thread while next reads it.
     */
    protected volatile IHandler mNext;

    public AbsHandler(GraffitiRequestBean graffitiRequestBean, IHandler next) {
        this.mGraffitiRequestBean = graffitiRequestBean;
        this.mNext = next;
    }

    public boolean isLast() {
        return false;
    }

    /**
     * The default start does no work and returns true.
     */
    public boolean start(CallBack callBack) {
        return true;
    }

    protected void next(CallBack callBack) {
        synchronized (this) {
            // The field is read once, so the null check and the start call use the same handler.
            IHandler mNext = this.mNext;
            if (mNext == null) {
                if (isLast()) {
                    callBack.callback(this, new GraffitiResultBean(GraffitiResultBean.DownloadState.SUCCESS));
                } else {
                    callBack.callback(this, new GraffitiResultBean(GraffitiResultBean.DownloadState.SUCCESS, new Exception("最后一个要返回true")));
                }
            } else {
                try {
                    mNext.start(callBack);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    callBack.callback(this, new GraffitiResultBean(GraffitiResultBean.DownloadState.SUCCESS, exception));
                }
            }
        }
    }

    /**
     * 取消下载
     */
    @Override
    public void cancel() {
        synchronized (AbsHandler.class) {
            mCanceled = true;
            mNext = null;
        }
    }
}
