/*
 * Turns touches on one view into a press-and-hold gesture. A press starts once a move event
 * arrives after the system long-press timeout. Later moves report whether the finger is in the
 * keep zone or the cancel zone, and lifting ends the gesture with a cancel or a finish result
 * code. Subclasses implement the five callbacks. isPressStated, isVoiceCancel and isFinish carry
 * the gesture between events and are reset on up or cancel. Every touch event also broadcasts
 * VoicePlayerBrowserLayout.STOP_VOICE.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.voicecard;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

import com.evrirex.contentcommon.comment.view.VoicePlayerBrowserLayout;
import com.evrirex.lib.log.XesLog;

public abstract class OnLongPressStatusListener implements View.OnTouchListener {
    /**
     * Minimum hold in milliseconds, counted from the moment the press was recognized (lastTime),
     * not from ACTION_DOWN.
     */
    private static final long MIN_PRESSED_TIME = 1 * 1000;
    private final static String TAG = "OnLongPressStatusListen";

    /**
     * Result codes handed to onTouchFinish.
     */
    public static final int LONG_PRESSED_RESULT_CODE_OK = 0;
    public static final int LONG_PRESSED_RESULT_CODE_TIME_TOO_SHORT = 1;

    private boolean isPressStated;
    private boolean isVoiceCancel;
    private View vMySelf;
    private long touchStart;
    /**
     * System long-press timeout in milliseconds, compared against AnimationUtils time elapsed
     * since ACTION_DOWN.
     */
    private long longPress;
    private int[] location;
    private float lastX;
    private float lastY;
    private Context context;
    /**
     * Set by the dispatch methods. While true, every event except up and cancel is swallowed,
     * including a new ACTION_DOWN.
     */
    private boolean isFinish;
    private long lastTime;

    public OnLongPressStatusListener(Context context, View view) {
        this.context = context;
        this.vMySelf = view;
        longPress = ViewConfiguration.getLongPressTimeout();
        location = new int[2];
    }

    public abstract void onTouchPressed();

    public abstract void onTouchPressing();

    public abstract void onTouchFinish(int resultCode);

    public abstract void onTouchCancel();

    public abstract void onTouchPreCancel();

    /**
     * Public so the gesture can be ended from outside, for example when recording stops on its
     * own. Setting isFinish makes the following ACTION_UP reset state without a second callback.
     */
    public void dispatchTouchFinish(int resultCode) {
        lastTime = 0;
        isFinish = true;
        lastX = lastY = 0.0f;
        // 触屏结束
        onTouchFinish(resultCode);
    }

    public void dispatchTouchCancel() {
        XesLog.d(TAG, "dispatchTouchCancel");
        lastTime = 0;
        isFinish = true;
        lastX = lastY = 0.0f;
        onTouchCancel();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //发送全局广播去关闭语音消息播放
        context.sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
        int action = event.getActionMasked();
        // 已结束时忽略抬起或取消之外的事件
        if (isFinish && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return true;
        }
        boolean flag = true;
        switch (action) {
            // Returning true for the down keeps this listener receiving the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                touchStart = AnimationUtils.currentAnimationTimeMillis();
                isPressStated = false;
                isVoiceCancel = false;
                isFinish = false;
                lastY = event.getY();
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The press is recognized at most once per gesture, and only when a move event
                // arrives; a finger held perfectly still does not trigger it.
                if (!isPressStated) {
                    //超过长按时间
                    isPressStated = (AnimationUtils.currentAnimationTimeMillis() - touchStart) >= longPress;
                    if (isPressStated) {
                        lastTime = System.currentTimeMillis();
                        onTouchPressed();
                    }
                }
                // 触屏中
                if (isPressStated) {
                    // x1 and y1 are only logged. The event coordinates are relative to the view.
                    // The keep zone is the top-left two thirds in each direction, with integer
                    // division: a 300x150 view gives 200x100, so a touch at (250, 50) falls
                    // outside it and calls onTouchPreCancel.
                    vMySelf.getLocationInWindow(location);
                    int x1 = location[0];
                    int y1 = location[1];
                    int x2 = (int) event.getX();
                    int y2 = (int) event.getY();
                    int vw = vMySelf.getMeasuredWidth();
                    int vh = vMySelf.getMeasuredHeight();
                    int vw2_3 = (vw / 3) * 2;
                    int vh2_3 = (vh / 3) * 2;
                    boolean isInMySpace = x2 > 0 && x2 <= vw && y2 > 0 && y2 <= vh;
                    boolean isInMyVoiceMiddle= x2 > 0 && x2 <= vw2_3 && y2 > 0 && y2 <= vh2_3;
                    XesLog.d(TAG, "vw2_3: " + vw2_3 + " , vh2_3: " + vh2_3);
                    XesLog.d(TAG, "vw: " + vw + " , vh: " + vh);
                    XesLog.d(TAG, "x1: " + x1 + " , y1: " + y1 + " , x2: " + x2 + " , y2: " + y2);
                    XesLog.d(TAG, "isInMySpace:" + isInMySpace);
                    isVoiceCancel = !isInMyVoiceMiddle;
                    if (isVoiceCancel) {
                        onTouchPreCancel();
                    } else {
                        onTouchPressing();
                    }
                    // Returning false during an active press lets the view's own touch handling
                    // see these moves too.
                    flag = false;
                }
                break;
            // No break, so an up is handled exactly like a cancel.
            case MotionEvent.ACTION_UP:
                XesLog.d(TAG, "isInMySpace: " + "MotionEvent.ACTION_UP");
            case MotionEvent.ACTION_CANCEL:
                if (isFinish) {
                    // 已结束，只重置状态，不再回调
                } else if (isVoiceCancel) {
                    dispatchTouchCancel();
                } else {
                    long currentTime = System.currentTimeMillis();
                    // Example: with a 500 ms long-press timeout and release 1400 ms after the
                    // down, the press lasted 900 ms after recognition, so the result is
                    // TIME_TOO_SHORT. A release before recognition is also TIME_TOO_SHORT.
                    if (isPressStated && (currentTime - lastTime > MIN_PRESSED_TIME)) {
                        dispatchTouchFinish(LONG_PRESSED_RESULT_CODE_OK);
                    } else {
                        dispatchTouchFinish(LONG_PRESSED_RESULT_CODE_TIME_TOO_SHORT);
                    }
                }
                // Clearing isFinish here is what lets the next ACTION_DOWN pass the early return
                // above.
                isFinish = false;
                isVoiceCancel = false;
                isPressStated = false;
                flag = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
        }
        return flag;
    }
}
