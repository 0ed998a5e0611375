package com.garrora.speechonline.offline;

import com.evrirex.lib.framework.launchTask.task.Task;
import com.garrora.speech.client.TalAssessClient;

/**
 * 启动时初始化语音评测客户端（离线测评 SpeechOffline 与在线测评共用 TalAssessClient）
 */
public class TalAssessClientInitTask extends Task {

    @Override
    public void run() {
        TalAssessClient.getInstance().init(mContext);
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    /**
     * 评测服务可在独立进程中运行，所以不只在主进程初始化
     */
    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
