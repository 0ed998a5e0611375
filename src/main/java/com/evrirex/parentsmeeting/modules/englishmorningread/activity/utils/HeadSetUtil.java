package com.evrirex.parentsmeeting.modules.englishmorningread.activity.utils;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.englishmorningread.activity.receiver.MediaButtonReceiver;

/**
 * 耳机线控：open 把 MediaButtonReceiver 登记为媒体按键的接收者（页面关闭时由页面注销），
 * 接收者把每次按键交给 onHeadSetClick；一段时间内连按的次数合成一次单击、双击或三击回调
 */
public class HeadSetUtil {

    /**
     * 连按的间隔上限（ms）：上一次按键后这段时间内没有再按，就按已按的次数回调
     */
    private static final long CLICK_INTERVAL = 600;

    private static volatile HeadSetUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnHeadSetListener headSetListener;
    private int clickCount;

    private final Runnable clickRunnable = new Runnable() {
        @Override
        public void run() {
            int count = clickCount;
            clickCount = 0;
            if (headSetListener == null) {
                return;
            }
            if (count == 1) {
                headSetListener.onClick();
            } else if (count == 2) {
                headSetListener.onDoubleClick();
            } else if (count >= 3) {
                headSetListener.onThreeClick();
            }
        }
    };

    private HeadSetUtil() {
    }

    public static HeadSetUtil getInstance() {
        if (instance == null) {
            synchronized (HeadSetUtil.class) {
                if (instance == null) {
                    instance = new HeadSetUtil();
                }
            }
        }
        return instance;
    }

    public void setOnHeadSetListener(OnHeadSetListener listener) {
        this.headSetListener = listener;
    }

    /**
     * 开始接收耳机按键
     */
    public void open(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.registerMediaButtonEventReceiver(
                    new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName()));
        }
    }

    /**
     * 一次耳机按键（由 MediaButtonReceiver 调用）
     */
    public void onHeadSetClick() {
        clickCount++;
        handler.removeCallbacks(clickRunnable);
        if (clickCount >= 3) {
            clickRunnable.run();
        } else {
            handler.postDelayed(clickRunnable, CLICK_INTERVAL);
        }
    }

    public interface OnHeadSetListener {
        void onClick();

        void onDoubleClick();

        void onThreeClick();
    }
}
