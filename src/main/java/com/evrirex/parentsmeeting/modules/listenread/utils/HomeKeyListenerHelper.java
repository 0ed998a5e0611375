package com.evrirex.parentsmeeting.modules.listenread.utils;

/**
 * Home 键监听的回调：短按 Home 与长按 Home（最近任务），由 HomeKeyEventBroadcastReceiver 分发。
 */
public class HomeKeyListenerHelper {

    public interface HomeKeyListener {
        void onHomeKeyShortPressed();

        void onHomeKeyLongPressed();
    }
}
