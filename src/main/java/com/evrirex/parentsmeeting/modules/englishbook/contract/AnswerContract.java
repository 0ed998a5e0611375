package com.evrirex.parentsmeeting.modules.englishbook.contract;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;

import java.util.Map;

/**
 * 描述:绘本答题页的契约
 */
public class AnswerContract {

    public interface View {

        void showToast(String msg);

        /**
         * @param body 答题历史的原始 JSON
         */
        void getAnswerHistorySuccess(String body);
    }

    public interface Presenter {

        void initPagerData(EnglishBookListEntity entity);

        void parseResource(EnglishBookListEntity entity);

        void saveBookEntity(EnglishBookListEntity entity);

        void getAnswerHistroy(Context context, Map<String, String> map);
    }
}
