/*
 * Drives a Unity character animation from a RecyclerView's scrolling. A vertical scroll plays a
 * chain of hide actions, and the list going idle queues a chain of show actions that ends back at
 * the default pose. realState records the action now playing. expectState records a pending show
 * request, which the hide callbacks read when their action finishes. Each step played with false
 * carries a PlayCallback whose onFinish picks and plays the next action, so the chain only
 * advances on finish events.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.ui.widget.unity.OnPlayListener;
import com.evrirex.ui.widget.unity.UnityControler;

public class OratorAqiuProcessor {
    private static final String TAG = "OratorAqiuProcessor";

    /**
     * Hide steps play in this order: MOVE1, then HEAD1, then HEAD2, and HEAD2 repeats until a show
     * is pending.
     */
    private static final String AQIU_ACTION_HIDE_FIRST = "SPEAKER_COMMOM_MOVE1";// 第一次隐藏
    private static final String AQIU_ACTION_HIDE_SECOND = "SPEAKER_COMMOM_HEAD1";// 第二次隐藏
    private static final String AQIU_ACTION_HIDE_THIRD = "SPEAKER_COMMOM_HEAD2";// 第三次隐藏

    private static final String AQIU_ACTION_SHOW_DEFAULT = "DEFAULT";

    private static final String AQIU_ACTION_SHOW_FIRST = "SPEAKER_COMMOM_HEAD3";
    private static final String AQIU_ACTION_SHOW_SECOND = "SPEAKER_COMMOM_MOVE2";
    private static final String AQIU_ACTION_SHOW_SPEAK = "SPEAKER_COMMOM_SPEAK";

    /**
     * aqiuShow sets this to SHOW_FIRST or SHOW_SECOND, and the hide callback that consumes it
     * resets it to UNKNOWN.
     */
    private AqiuState expectState = AqiuState.SHOW_DEFAULT; // 期望阿秋状态
    private AqiuState realState = AqiuState.SHOW_DEFAULT; // 阿秋实际状态
    private RecyclerView recyclerView;
    private UnityControler animControler;

    public OratorAqiuProcessor(RecyclerView recyclerView, UnityControler animController) {
        this.recyclerView = recyclerView;
        this.animControler = animController;
        initAnimController();
        initRecyclerView();
    }

    private void initAnimController() {
    }

    private void initRecyclerView() {
        recyclerView.setOnFlingListener(new OnFlingListener());
        recyclerView.addOnScrollListener(new OnScrollListener());
    }

    // 开始说话动画
    public void startSpeak() {
        // realState becomes SHOW_SPEAK, so aqiuHide ignores scrolling until stopSpeak restores
        // SHOW_DEFAULT.
        realState = AqiuState.SHOW_SPEAK;
        animControler.playAction(AQIU_ACTION_SHOW_SPEAK, true);
    }

    // 停止说话动画
    public void stopSpeak() {
        realState = AqiuState.SHOW_DEFAULT;
        animControler.playAction(AQIU_ACTION_SHOW_DEFAULT, true);
    }


    // 播放完动画回调回调
    public static abstract class PlayCallback extends OnPlayListener {
    }

    /**
     * Runs when scrolling stops; it does not play the show chain itself but tells the running hide
     * chain where to re-enter it.
     */
    private void aqiuShow() {
        Log.e(TAG, "aqiuShow expe: " + expectState);
        Log.e(TAG, "aqiuShow real: " + realState);
        if (expectState == AqiuState.SHOW_SPEAK) {
            return;
        }

        if (realState == AqiuState.UNKNOWN) {
            realState = AqiuState.SHOW_DEFAULT;
            animControler.playAction(AQIU_ACTION_SHOW_DEFAULT, true);
        } else if (realState == AqiuState.HIDE_FIRST) {
            // Example: if scrolling stops during MOVE1, that action's finish callback sees
            // SHOW_SECOND and jumps straight to MOVE2, skipping HEAD3.
            expectState = AqiuState.SHOW_SECOND;
        } else if (realState == AqiuState.HIDE_SECOND || realState == AqiuState.HIDE_THIRD) {
            // If HEAD1 or HEAD2 is playing, the chain first reaches the HEAD2 callback, which then
            // plays HEAD3 and after it MOVE2.
            expectState = AqiuState.SHOW_FIRST;
        }
    }

    private void aqiuHide() {
        Log.e(TAG, "aqiuHide: " + expectState);
        if (expectState == AqiuState.SHOW_SPEAK) {
            return;
        }
        // Only a character resting in the default pose starts hiding, so the many onScrolled calls
        // of one scroll do not restart the chain.
        if (realState != AqiuState.SHOW_DEFAULT) { // 非默认状态不处理
            return;
        }
        realState = AqiuState.HIDE_FIRST;
        animControler.playAction(AQIU_ACTION_HIDE_FIRST, false, actionHideFirst);
    }

    /**
     * When HEAD3 finishes, MOVE2 plays; when MOVE2 finishes, realState returns to SHOW_DEFAULT so
     * a later scroll can hide again.
     */
    private PlayCallback actionShowFirst = new PlayCallback() {
        @Override
        public void onFinish(String actionName) {
            realState = AqiuState.SHOW_SECOND;
            Log.e(TAG, "onActionFinish: s1 to s2");
            animControler.playAction(AQIU_ACTION_SHOW_SECOND, false, actionShowSecond);
        }
    };
    private PlayCallback actionShowSecond = new PlayCallback() {
        @Override
        public void onFinish(String actionName) {
            realState = AqiuState.SHOW_DEFAULT;
            Log.e(TAG, "onActionFinish: s2 to default");
            animControler.playAction(AQIU_ACTION_SHOW_DEFAULT, true);
        }
    };

    private PlayCallback actionHideThird = new PlayCallback() {
        @Override
        public void onFinish(String actionName) {
            // With no pending show, HEAD2 is replayed with this same callback, which keeps the
            // character hidden for as long as the list scrolls.
            if (expectState == AqiuState.SHOW_FIRST || expectState == AqiuState.SHOW_SECOND) {
                expectState = AqiuState.UNKNOWN;
                realState = AqiuState.SHOW_FIRST;
                animControler.playAction(AQIU_ACTION_SHOW_FIRST, false, actionShowFirst);
            } else {
                realState = AqiuState.HIDE_THIRD;
                animControler.playAction(AQIU_ACTION_HIDE_THIRD, false, actionHideThird);
            }
        }
    };

    private PlayCallback actionHideSecond = new PlayCallback() {
        @Override
        public void onFinish(String actionName) {
            realState = AqiuState.HIDE_THIRD;
            animControler.playAction(AQIU_ACTION_HIDE_THIRD, false, actionHideThird);
        }
    };
    private PlayCallback actionHideFirst = new PlayCallback() {
        @Override
        public void onFinish(String actionName) {
            // A pending SHOW_SECOND means the list stopped during MOVE1, so the reverse step MOVE2
            // is played at once.
            if (expectState == AqiuState.SHOW_SECOND) {
                expectState = AqiuState.UNKNOWN;
                realState = AqiuState.SHOW_SECOND;
                animControler.playAction(AQIU_ACTION_SHOW_SECOND, false, actionShowSecond);
            } else {
                realState = AqiuState.HIDE_SECOND;
                animControler.playAction(AQIU_ACTION_HIDE_SECOND, false, actionHideSecond);
            }
        }
    };

    public enum AqiuState {
        SHOW_DEFAULT,
        SHOW_SPEAK,

        SHOW_FIRST,
        SHOW_SECOND,

        HIDE_FIRST, // 第一次隐藏
        HIDE_SECOND, // 第二次隐藏
        HIDE_THIRD,  // 第三次隐藏

        UNKNOWN
    }

    public class OnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            //该两个参数分别表示RecyclerView横向和纵向的滚动距离。
            // 两个参数都为0的情况不应该尝试处理动画。
            if (dy != 0) {
                // Only vertical movement hides the character; a call with dy of 0 changes nothing.
                aqiuHide();
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // SCROLL_STATE_IDLE is the only state that queues a show; dragging and settling leave
            // the hide chain running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                aqiuShow();
            }
        }
    }

    public class OnFlingListener extends RecyclerView.OnFlingListener {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            //当前的fling的速度。velocityX, velocityY分别表示横向和竖向的速度
            Log.d(TAG, "onFling() called with: velocityX = [" + velocityX + "], velocityY = [" + velocityY + "]");
            // Returning false leaves the fling unconsumed, so RecyclerView performs its normal
            // fling and the scroll callbacks still fire.
            return false;
        }
    }

}
