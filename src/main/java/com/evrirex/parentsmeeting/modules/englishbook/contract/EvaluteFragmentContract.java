package com.evrirex.parentsmeeting.modules.englishbook.contract;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;

/**
 * 描述:绘本跟读页的契约：播放录音、上传得分、统计未读页、进入结果页、解析绘本资源
 */
public class EvaluteFragmentContract {

    public interface View {

        void showToast(String text);

        void getMaxDuration(int duration);

        void onPlayProgress(int progress);

        void onPlayCompleted(String path);

        void onPlayPause(String path);

        void onPlayStop(String path);

        void onPlayError();

        void onPlaying(String path);

        void icSpeechEvaluationSuccess();

        void icSpeechEvaluationFailure(String msg);
    }

    public interface Presenter {

        void playAudio(Context context, int mType, String audioPath);

        void stop(Context context);

        void release(Context context);

        void upload(Context context, MediaPlayer mediaPlayer, Bundle arguments, String shelfId, int pageIndex);

        boolean checkAllEvaluted(String shelfId);

        int getUnreadCount(String shelfId);

        void goResultPage(Context context, MediaPlayer mediaPlayer, Bundle arguments, String shelfId, int allIndex);

        void initPagerData(EnglishBookListEntity entity);

        void parseResource(EnglishBookListEntity entity);

        void destroy();
    }
}
