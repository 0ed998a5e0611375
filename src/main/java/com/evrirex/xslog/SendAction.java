package com.evrirex.xslog;

/**
 * 一次日志发送：某天的日志交给发送任务
 */
class SendAction {
    /** 日期，yyyy-MM-dd */
    String date;
    XslogSendLogRunnable sendLogRunnable;

    boolean isValid() {
        return date != null && sendLogRunnable != null;
    }
}
