package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;

import java.util.List;

/**
 * Callbacks of the change-plan page: the plans to choose from and the text built for them.
 */
public interface CourseChangePlanContract {
    interface DataCallBack {
        void onChangePlanSuccess(List<StudyChapterTaskEntity> chapterTaskEntities, StringBuilder stringBuilder);

        void onChangePlanFailure(String msg);
    }

    interface ViewCallBack {
        void showLoading(DataLoadEntity loadEntity);

        void hideLoading(DataLoadEntity loadEntity);

        void showChangePlanList(List<StudyChapterTaskEntity> list, StringBuilder builder);
    }
}
