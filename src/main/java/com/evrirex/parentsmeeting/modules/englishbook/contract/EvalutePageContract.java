package com.evrirex.parentsmeeting.modules.englishbook.contract;

import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;

/**
 * 描述:绘本跟读单页的契约：评测一页文字，回报开始、结束、得分和词级结果
 */
public class EvalutePageContract {

    public interface View {

        void showToast(String strToast);

        void speechBegin();

        void speechEnd();

        void speechRefuse();

        void speechSuccess(int totalScore);

        void speechError();

        void showScore(int score);

        void wordChangeColor(int score, ResultEntityDelegate resultEntity);
    }

    public interface Presenter {

        void evalute(SpeechManagerDelegate speechManagerDelegate, EnglishBookListEntity bookEntity, String mEvaluText, int pageIndex);

        void stopEvalute(SpeechManagerDelegate speechManagerDelegate);

        String getEvaText();

        String getFinalAudioPath();
    }
}
