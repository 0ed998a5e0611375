package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core;

import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiResultBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler.IHandler;

/**
 * 涂鸦下载的默认回调：下载在后台进行，不通知界面，只把每一步的状态写入日志
 */
public class CallBackImpl implements CallBack {

    @Override
    public void callback(IHandler handler, GraffitiResultBean result) {
        String step = handler == null ? "" : handler.getClass().getSimpleName();
        if (result == null) {
            GraffitiLog.w(step + " result is null");
            return;
        }
        switch (result.downloadState) {
            case ERROR:
                GraffitiLog.e(step + " ERROR " + (result.throwable == null ? "" : result.throwable.getMessage()));
                break;
            case SUCCESS:
                GraffitiLog.d(step + " SUCCESS" + (result.throwable == null ? "" : " " + result.throwable.getMessage()));
                break;
            default:
                GraffitiLog.d(step + " " + result.downloadState);
                break;
        }
    }
}
