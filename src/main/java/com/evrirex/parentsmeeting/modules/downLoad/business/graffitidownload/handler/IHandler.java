package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.handler;

import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.CallBack;

/**
 * 涂鸦下载责任链中的一步
 */
public interface IHandler {
    /**
     * 开始这一步，结果与进度经 callBack 报告；完成后由这一步启动下一步
     */
    boolean start(CallBack callBack);

    /**
     * 取消：不再启动后续步骤
     */
    void cancel();
}
