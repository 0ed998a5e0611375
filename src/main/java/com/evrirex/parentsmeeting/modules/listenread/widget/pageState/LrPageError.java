package com.evrirex.parentsmeeting.modules.listenread.widget.pageState;

import android.content.Context;

/**
 * 页面加载失败的原因：1 没有网络，2 服务器或请求出错，3 其他错误码；页面状态布局据此显示对应的出错页
 */
public class LrPageError {

    private final int errCode;

    public LrPageError(Context context, int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
