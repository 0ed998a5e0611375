package com.evrirex.parentsmeeting.modules.englishbook.contract;

import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;

import java.util.Map;

/**
 * 描述:绘本阅读页的契约：提交整本测评、准备阅读页数据
 */
public class EnglishReadBookContract {

    public interface View {

        void icSpeechEvaluationSuccess();

        void icSpeechEvaluationFailure(String msg);
    }

    public interface Presenter {

        void icSpeechEvaluation(Map<String, Object> requestMap, boolean isFromStudy);

        void initEnglishBookPageData(EnglishBookListEntity entity);
    }
}
