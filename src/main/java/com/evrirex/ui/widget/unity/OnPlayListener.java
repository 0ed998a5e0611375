package com.evrirex.ui.widget.unity;

public class OnPlayListener {

    /**
     * 播放结束
     *
     * @param actionName 动作名
     */
    public void onFinish(String actionName) {
    }

    /**
     * 播放错误
     *
     * @param error     错误码
     * @param errorInfo 错误信息
     */
    public void onError(int error, String errorInfo) {
    }

    /**
     * Called on the main thread when playback stops before the action reaches its last frame.
     */
    public void onCancle(String actionName) {

    }

}
