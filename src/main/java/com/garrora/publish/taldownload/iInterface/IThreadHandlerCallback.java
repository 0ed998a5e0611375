package com.garrora.publish.taldownload.iInterface;

import android.os.Handler;

/**
 * 下载线程状态回调：处理各分块线程发来的消息并汇总任务进度
 */
public interface IThreadHandlerCallback extends Handler.Callback {

    boolean isFail();

    boolean isComplete();

    long getCurrentProgress();

    void updateCurrentProgress(long progress);

    Handler.Callback getHandlerCallback();
}
