package com.evrirex.parentsmeeting.modules.englishbook.contract;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.englishbook.entity.BookResultEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.OldUserAwardEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.RewardTipsEntity;

import java.util.Map;

/**
 * 描述:绘本跟读结果页的契约：查询结果、检查本地录音、设置课程编号
 */
public class PbResultContract {

    public interface View {

        void showToast(String text);

        void getBookResultsSuccess(BookResultEntity bookResultEntity);

        void getBookResultsFailure(String errorMsg);

        void hasLocalAudio(boolean hasZip, boolean hasCover);

        void whetherShowShareSuccess(RewardTipsEntity tipsEntity);

        void whetherShowShareFailure();

        void oldUserAwardSuccess(OldUserAwardEntity entity);

        void oldUserAwardFailure();
    }

    public interface Presenter {

        void getBookResults(Context context, Map<String, Object> createInfoParams, boolean isRequestById);

        void checkLocalAudio(EnglishBookListEntity entity, boolean buyState);

        void setCourseId(EnglishBookListEntity mEnglishBookListEntity, String docourseId,
                         String thirdName, String lastChildChapterId);
    }
}
