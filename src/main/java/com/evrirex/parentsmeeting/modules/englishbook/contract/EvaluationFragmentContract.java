package com.evrirex.parentsmeeting.modules.englishbook.contract;

import android.content.Context;

/**
 * 描述:绘本听读单页的契约：播放本页音频并回报播放状态
 */
public class EvaluationFragmentContract {

    /**
     * 音频播放的状态回调
     */
    public interface View {

        void onPlaying();

        void getMaxDuration(int duration);

        void onPlayProgress(int currentPosition);

        void onPlayCompleted();

        void onPlayPause();

        void onPlayStop();

        void onPlayError();

        void showToast(String msg);
    }

    /**
     * 播放、停止与释放本页音频
     */
    public interface Presenter {

        void playAudio(Context context, String url);

        void stop(Context context);

        void release(Context context);
    }
}
