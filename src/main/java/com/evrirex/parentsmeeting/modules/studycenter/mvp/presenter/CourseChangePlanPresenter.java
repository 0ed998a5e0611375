/*
 * Loads a course's change-plan chapter tasks through DataManager. The loading state is shown on
 * the attached view before the request and hidden on success, just before the list is shown.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.CourseChangePlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

public class CourseChangePlanPresenter extends BasePresenter<CourseChangePlanContract.ViewCallBack>
        implements CourseChangePlanContract.DataCallBack{
    private DataLoadEntity dataLoadEntity;

    /**
     * Set this before getCourseChangePlanList, because the same entity is passed to showLoading,
     * to the DataManager request and to hideLoading.
     */
    public void setDataLoadEntity(DataLoadEntity dataLoadEntity) {
        this.dataLoadEntity = dataLoadEntity;
    }

    public void getCourseChangePlanList(String vStuCourseId) {
        if (isViewAttached()) {
            getView().showLoading(dataLoadEntity);
        }
        DataManager.getInstance().getCourseChangePlanList(dataLoadEntity,vStuCourseId,this);
    }

    @Override
    public void onChangePlanSuccess(List<StudyChapterTaskEntity> chapterTaskEntities, StringBuilder stringBuilder) {
        // The view may have detached while the request was pending, so attachment is checked again
        // before touching it.
        if (isViewAttached()) {
            getView().hideLoading(dataLoadEntity);
            getView().showChangePlanList(chapterTaskEntities,stringBuilder);
        }
    }

    @Override
    public void onChangePlanFailure(String msg) {

    }
}
