package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core;

import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiResultBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler.IHandler;

/**
 * 涂鸦下载各步骤的状态回调
 */
public interface CallBack {
    void callback(IHandler handler, GraffitiResultBean result);
}
