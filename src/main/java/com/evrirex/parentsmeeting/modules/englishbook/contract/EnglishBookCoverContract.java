package com.evrirex.parentsmeeting.modules.englishbook.contract;

import android.content.Context;

/**
 * 描述:绘本封面页的契约：播放封面语音，播完通知页面
 */
public class EnglishBookCoverContract {

    public interface View {

        void showToast(String msg);

        void onPlayCompleted(String url);
    }

    public interface Presenter {

        void play(Context context, String audioUrl);

        void pause(Context context);

        void stop(Context context);

        void release(Context context);

        void resume(Context context);
    }
}
